package cn.zq.mobile.common.okhttp;

import com.google.gson.JsonElement;

/**
 * The API envelope read from raw response text: code, msg and the still-untyped data.
 */
public class ResponseBean {

    public int code;
    public String msg;
    public JsonElement data;
}
