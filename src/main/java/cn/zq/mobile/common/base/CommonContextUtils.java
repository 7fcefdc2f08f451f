/*
 * Static holder for the application context, set once by init() and read through getContext().
 */
package cn.zq.mobile.common.base;

import android.content.Context;

import java.util.Map;
import java.util.Objects;

/**
 * <pre>
 *     desc   : 获取context工具类
 * </pre>
 */
public class CommonContextUtils {

    private static Context context;
    public static Map<String, Long> map;

    /**
     * Throws so that reflection cannot create an instance either.
     */
    private CommonContextUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 在application中初始化
     *
     * @param context
     */
    public static void init(Context context) {
        // Keeps the application context rather than the passed one, so the static field never
        // holds an Activity.
        CommonContextUtils.context = context.getApplicationContext();
    }

    /**
     * desc: 获取全局context
     *
     * @return
     */
    public static Context getContext() {
        // Throws NullPointerException with this message if init() was not called first.
        return Objects.requireNonNull(context, "u should init first");
    }

}
