package com.alrevik.chho.chat.rongyun.customerMessage;

import android.os.Parcel;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's custom IM messages other than BchChatHeaderMessage: sent as UTF-8 JSON
 * {"content", "extra", "user"}, the same form as BchChatHeaderMessage. Each subclass gives its tag.
 */
public abstract class BchJsonMessage extends MessageContent {

    private String content;//内容详情
    private String extra;//扩展信息

    public String getExtra() {
        return extra;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Writes content, extra and user under the keys the byte[] constructor reads; empty ones are
     * left out.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            if (getContent() != null) {
                jsonObj.put("content", getEmotion(getContent()));
            }
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Replaces each [/u<hex>] marker with the character of that code point.
     */
    private String getEmotion(String str) {
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");

        Matcher matcher = pattern.matcher(str);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(String.valueOf(Character.toChars(Integer.parseInt(matcher.group(1), 16)))));
        }
        matcher.appendTail(buffer);

        return buffer.toString();
    }

    protected BchJsonMessage() {
    }

    /**
     * Reverse of encode; keys missing from the JSON stay null, and malformed JSON gives an empty
     * message.
     */
    protected BchJsonMessage(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }

            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }

            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads: content, extra, user info.
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    protected BchJsonMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * The sender as JSON {"id", "name", "portrait"}, or null without a user id.
     */
    @Override
    public JSONObject getJSONUserInfo() {
        JSONObject userObj;

        if (getUserInfo() != null && getUserInfo().getUserId() != null) {
            userObj = new JSONObject();
            try {
                userObj.put("id", getUserInfo().getUserId());
                if (!TextUtils.isEmpty(getUserInfo().getName())) {
                    userObj.put("name", getUserInfo().getName());
                }
                if (getUserInfo().getPortraitUri() != null) {
                    userObj.put("portrait", getUserInfo().getPortraitUri());
                }
            } catch (JSONException e) {
            }
            return userObj;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
