/*
 * Reads cache settings from annotated Retrofit interface methods, derives cache keys by MD5 over
 * url and sorted params, and stores responses through greenDAO with an absolute expiry time.
 * setCacheEnable(true) must come first, because getCacheKey, readCache and loadApiCacheConfig
 * throw while the flag is false. Reads and writes use BaseApplication.daoSession.
 */
package cn.zq.mobile.common.cache;

import cn.zq.mobile.common.appbase.BaseApplication;
import cn.zq.mobile.common.cache.entity.ApiCache;
import cn.zq.mobile.common.cache.greendao.ApiCacheDao;
import cn.zq.mobile.common.cache.greendao.DaoSession;
import cn.zq.mobile.common.safe.MD5Util;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import retrofit2.http.GET;
import retrofit2.http.POST;

public class CacheManager {
    /**
     * Starts false, so the guarded methods throw until it is enabled.
     */
    private boolean mCacheEnable = false;
    private static volatile CacheManager sCacheManager;
    /**
     * Keyed by the exact path string from the POST or GET annotation, which getProjectCacheInfo()
     * looks up.
     */
    private Map<String, CacheInfo> mCacheMap = new HashMap<>();

    /**
     * Double-checked locking on a volatile field creates at most one instance.
     */
    public static CacheManager getInstance() {
        if (sCacheManager == null) {
            synchronized (CacheManager.class) {
                if (sCacheManager == null) {
                    sCacheManager = new CacheManager();
                }
            }
        }
        return sCacheManager;
    }

    public void setCacheEnable(boolean enable) {
        mCacheEnable = enable;
    }

    /**
     * Same url and params give the same key in any insertion order. Null params count as none, so
     * the key still differs by url. Any failure returns null.
     */
    public String getCacheKey(final String url, Map<String, String> params) {
        if (!mCacheEnable) {
            throw new RuntimeException("未开启缓存配置");
        }
        try {
            if (params == null) {
                params = new HashMap<>();
            }
            // 先将参数以其参数名的字典序升序进行排序
            Map<String, String> sortedParams = new TreeMap<>(params);
            Set<Map.Entry<String, String>> entrys = sortedParams.entrySet();
            // 遍历排序后的字典，将所有参数按"key=value"格式拼接在一起
            StringBuilder baseString = new StringBuilder(url + ":");
            for (Map.Entry<String, String> param : entrys) {
                baseString.append(param.getKey()).append("=").append(param.getValue()).append(";");
            }
            System.out.println("cache key 原始参数 :" + baseString);
            // Equal base strings always give equal keys.
            String key = MD5Util.getMd5(baseString.toString());
            System.out.println("cache key 加密参数 " + key);
            return key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String readCache(String cacheKey) {
        if (!mCacheEnable) {
            throw new RuntimeException("未开启缓存配置");
        }
        // A null key, such as one from a failed getCacheKey(), skips the query.
        if (cacheKey == null) {
            return null;
        }
        try {
            // 查找尚未过期的缓存，目前仅打印结果，不返回
            ApiCache cache = BaseApplication.daoSession.queryBuilder(ApiCache.class).where(ApiCacheDao.Properties.ApiKey.eq(cacheKey), ApiCacheDao.Properties.ValidTime.ge(System.currentTimeMillis())).limit(1).build().unique();
            if (cache != null) {
                System.out.println("greendao cache:" + cache.getResult());
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void loadApiCacheConfig(Class... classes) {
        if (!mCacheEnable) {
            throw new RuntimeException("未开启缓存配置");
        }
        for (Class clazz : classes) {
            System.out.println("注解----->>>类名：" + clazz.getName());
            // getMethods() returns public methods, including inherited ones.
            Method[] methods = clazz.getMethods();
            for (Method m : methods) {
                FutangCache cacheAnnotation = m.getAnnotation(FutangCache.class);
                if (null != cacheAnnotation && cacheAnnotation.cache()) {
                    int duration = cacheAnnotation.duration();
                    TimeUnit unit = cacheAnnotation.unit();
                    POST httpPOST = m.getAnnotation(POST.class);
                    GET httpGet = m.getAnnotation(GET.class);
                    String url = "";
                    // When both annotations are present, the POST path wins.
                    if (httpPOST != null) {
                        url = httpPOST.value();
                    } else if (httpGet != null) {
                        url = httpGet.value();
                    }
                    // Methods with no HTTP annotation, or an empty path, are not registered.
                    if (!url.isEmpty()) {
                        CacheInfo cacheInfo = new CacheInfo();
                        cacheInfo.cacheEnable = cacheAnnotation.cache();
                        cacheInfo.duration = duration;
                        cacheInfo.unit = unit;
                        cacheInfo.url = url;
                        // A later method with the same path replaces the earlier entry, even one
                        // from another class.
                        mCacheMap.put(url, cacheInfo);
                    }
                }
            }
        }
        for (Map.Entry<String, CacheInfo> entry : mCacheMap.entrySet()) {
            System.out.println("注解缓存----->>>" + entry.getKey() + ":" + entry.getValue());
        }
    }

    public CacheInfo getProjectCacheInfo(String url) {
        try {
            // Returns null for a path that was never registered. Unlike the other lookups, this
            // one does not check the enable flag.
            return mCacheMap.get(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void updateCache(final String cacheKey, final String result, final CacheInfo cacheInfo) {
        // Runs on a new thread and returns at once. Separate calls for the same key have no order
        // between them.
        new Thread(new Runnable() {
                       @Override
                       public void run() {
                           try {
                               DaoSession daoSession = BaseApplication.daoSession;
                               ApiCacheDao apiCacheDao = daoSession.getApiCacheDao();
                               // Reusing an existing row keeps its create time.
                               ApiCache apiCache = apiCacheDao.queryBuilder().where(ApiCacheDao.Properties.ApiKey.eq(cacheKey)).build().unique();
                               if (apiCache == null) {
                                   apiCache = new ApiCache();
                                   apiCache.setApiKey(cacheKey);
                                   apiCache.setCreateTime(System.currentTimeMillis());
                               }
                               apiCache.setUrl(cacheInfo.url);
                               apiCache.setParams("");
                               apiCache.setResult(result);
                               apiCache.setUpdateTime(System.currentTimeMillis());
                               int duration = cacheInfo.duration;
                               TimeUnit unit = cacheInfo.unit;
                               // 每个时间单位对应的秒数，默认按天计算
                               long dayF = 24 * 60 * 60;
                               if (unit == TimeUnit.SECONDS) {
                                   dayF = 1;
                               } else if (unit == TimeUnit.MINUTES) {
                                   dayF = 60;
                               } else if (unit == TimeUnit.HOURS) {
                                   dayF = 60 * 60;
                               } else if (unit == TimeUnit.DAYS) {
                                   dayF = 24 * 60 * 60;
                               }
                               // Long arithmetic: 2 HOURS gives 2 × 3600 × 1000 = 7,200,000 ms.
                               long cacheDuration = duration * dayF * 1000L;
                               // An absolute epoch time in milliseconds, compared against the
                               // current time in readCache().
                               apiCache.setValidTime(System.currentTimeMillis() + cacheDuration);
                               apiCacheDao.insertOrReplace(apiCache);
                           } catch (Exception e) {
                               e.printStackTrace();
                           }
                       }
                   }

        ).start();

    }
}
