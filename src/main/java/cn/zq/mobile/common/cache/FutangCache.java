/*
 * Runtime-retained method annotation read by CacheManager.loadApiCacheConfig(). A method is
 * registered only when cache() is true and it has a non-empty POST or GET path.
 */
package cn.zq.mobile.common.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

/**
 * 注解工具类
 * cache 是否开启缓存
 * duration 时长
 * unit 时间单位
 * <p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FutangCache {

    boolean cache() default false;

    int duration() default 0;

    TimeUnit unit() default TimeUnit.SECONDS;
}
