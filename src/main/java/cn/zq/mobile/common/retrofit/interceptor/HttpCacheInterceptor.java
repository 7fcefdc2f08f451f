/*
 * OkHttp interceptor that answers requests for configured paths from a local cache and stores
 * network replies for them. Paths without a cache rule go straight to the network. For a
 * configured path, the form fields and the path make up a cache key. A hit becomes a synthetic 200
 * response. A miss is fetched, and its body has its percent signs fixed, is URL-decoded, is stored
 * and is rebuilt into the response.
 */
package cn.zq.mobile.common.retrofit.interceptor;

import cn.zq.mobile.common.cache.CacheInfo;
import cn.zq.mobile.common.cache.CacheManager;
import cn.zq.mobile.common.log.CommonLog;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Http 缓存拦截器
 */
public class HttpCacheInterceptor implements Interceptor {

    private static final String TAG = "缓存拦截器-HttpCacheInterceptor:";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Only the path is used, so requests that differ only in host or query string share the
        // same cache rule and the same key.
        final String url = request.url().url().getPath();

        CacheInfo cacheInfo = CacheManager.getInstance().getProjectCacheInfo(url);
        if(cacheInfo == null){
            CommonLog.i(TAG,"url:"+url+" 没有配置缓存,从网络获取");
            return chain.proceed(request);
        }

        RequestBody requestBody = request.body();
        Map<String,String> params = new HashMap<>();
        // Only a form body supplies fields; a null or other body leaves the map empty, and a
        // repeated field name keeps its last value.
        if (requestBody instanceof FormBody) {
            FormBody body = (FormBody) requestBody;
            if(body!=null && body.size()>0){
                for (int i = 0; i < body.size(); i++) {
                    params.put(body.name(i),body.value(i));
                }
            }
        }

        //缓存的key,包含了参数
        String key = CacheManager.getInstance().getCacheKey(url,params);

        //根据key读取缓存
        String cache_str = CacheManager.getInstance().readCache(key);
        Response response;

        // A hit never reaches the network, and its body is always labelled UTF-8 JSON whatever the
        // stored reply's type was.
        if (cache_str != null) {
            CommonLog.i(TAG,"找到缓存配置或者缓存，从缓存读取");

            //创建假数据response
            response = new Response.Builder()
                    .code(200)
                    .protocol(Protocol.HTTP_1_1)
                    .message("来自缓存")
                    .body(ResponseBody.create(MediaType.parse("application/json;charset=UTF-8"), cache_str))
                    .request(chain.request())
                    .build();
        }else {

             response = chain.proceed(request);

            try {

                //读取数据
                Response response_net = response.newBuilder().build();
                ResponseBody responseBody = response_net.body();
                if (null != responseBody) {

                    //仅处理有contentType的响应
                    MediaType contentType = responseBody.contentType();
                    if(null != contentType) {
                        // string() consumes the network body, which is why a new body is built
                        // below; a reply without a content type is returned unread and is not
                        // cached.
                        String body = responseBody.string();

                        //不属于合法转义序列的%转换为%25
                        body = convertPercent(body);

                        //追加utf-8,解码
                        body  = URLDecoder.decode(body,"utf-8");

                        //更新到缓存文件中
                        CacheManager.getInstance().updateCache(key, body, cacheInfo);

                        //封装响应数据
                        ResponseBody body1 = ResponseBody.create(contentType, body);
                        // The caller receives the decoded text, the same content that was written
                        // to the cache, rather than the raw server bytes.
                        response = response.newBuilder().body(body1).build();


                    }
                }
            }catch (Exception e){
                // On any failure the cache is not updated, and the error is passed on to the
                // caller.
                e.printStackTrace();
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }
        }

        return response;


    }

    //%转换为%25
    public static String convertPercent(String url) {
        // Escapes each percent sign not followed by two hex digits, so URLDecoder does not reject
        // it. For example, "50%off" becomes "50%25off", "%41" is kept, and "100%" becomes
        // "100%25", because a percent sign in the last two positions is always escaped. The
        // inserted "25" holds no percent sign, so the loop passes over it.
        StringBuilder buffer = new StringBuilder(url);

        for (int i = 0; i < buffer.length(); i++) {
            char c = buffer.charAt(i);
            if (c == '%') {
                if (i + 2 < buffer.length()) {
                    char c1 = buffer.charAt(i + 1);
                    char c2 = buffer.charAt(i + 2);
                    if (!isHex(c1) || !isHex(c2)) {
                        buffer.insert(i+1, "25");
                        continue;
                    }
                }else{
                    buffer.insert(i+1, "25");
                }
            }
        }
        return buffer.toString();
    }


    /**
     * Accepts ASCII digits and the letters a to f in either case.
     */
    public static boolean isHex(char c) {
        if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F')) {
            return true;
        } else {
            return false;
        }
    }
}
