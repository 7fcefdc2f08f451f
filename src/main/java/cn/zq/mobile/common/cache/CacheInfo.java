/*
 * Plain holder of one endpoint's cache settings, built in CacheManager.loadApiCacheConfig() and
 * stored under its url.
 */
package cn.zq.mobile.common.cache;

import java.util.concurrent.TimeUnit;

public class CacheInfo {
    public boolean cacheEnable;
    public int duration;
    public TimeUnit unit;
    public String url;

    @Override
    public String toString() {
        return "CacheInfo{" +
                "cacheEnable=" + cacheEnable +
                ", duration=" + duration +
                ", unit=" + unit +
                ", url='" + url + '\'' +
                '}';
    }
}
