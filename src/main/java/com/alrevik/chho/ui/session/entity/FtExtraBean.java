/*
 * Holds a session id, a control type and a session type, and turns them into a Base64 (NO_WRAP)
 * string of their Gson JSON and back. Both directions use the platform default charset, so decode
 * reads what encode wrote with the same charset.
 */
package com.alrevik.chho.ui.session.entity;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.Charset;

public class FtExtraBean {
    public int sessionId;
    public int controlType;//控制类型 0不控制，1自由通话，2禁止发消息，3禁止语音电话
    public int sessionType;//会话类型 0图文 1音频 2视频

    public FtExtraBean(int sessionId, int controlType, int sessionType) {
        this.sessionId = sessionId;
        this.controlType = controlType;
        this.sessionType = sessionType;
    }

    /**
     * controlType and sessionType are left at 0, meaning no control and an image-text session.
     */
    public FtExtraBean(int sessionId) {
        this.sessionId = sessionId;
    }


    public String encode() {
        try {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(this);
            return Base64.encodeToString(jsonStr.getBytes(Charset.defaultCharset()), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is returned if serialisation or encoding throws.
        return null;
    }

    public static FtExtraBean decode(String encodeStr) {

        // Null or empty input yields null without attempting to decode.
        if (TextUtils.isEmpty(encodeStr)) {
            return null;
        }

        try {
            byte[] byteContent = Base64.decode(encodeStr, Base64.NO_WRAP);
            String jsonStr = new String(byteContent, Charset.defaultCharset());
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, new TypeToken<FtExtraBean>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

}
