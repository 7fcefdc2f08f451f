package cn.zq.mobile.common.okhttp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Parses raw API answers (as returned by OkHttpUtil.post) and turns their data into entities.
 */
public class ResponseUtil {

    private static volatile ResponseUtil sInstance;
    private final Gson mGson = new Gson();

    private ResponseUtil() {
    }

    public static ResponseUtil getInstance() {
        if (sInstance == null) {
            synchronized (ResponseUtil.class) {
                if (sInstance == null) {
                    sInstance = new ResponseUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Envelope of a JSON answer; Gson throws JsonSyntaxException on text that is not JSON.
     */
    public ResponseBean getResponse(String json) {
        return mGson.fromJson(json, ResponseBean.class);
    }

    /**
     * Converts envelope data (a JsonElement, or any object Gson can write) into the given type.
     */
    public Object transformDataToEntity(Object data, Type type) {
        if (data == null) {
            return null;
        }
        JsonElement tree = data instanceof JsonElement ? (JsonElement) data : mGson.toJsonTree(data);
        return mGson.fromJson(tree, type);
    }
}
