/*
 * Custom Rong IM message content holding a content string and an extra string, tagged
 * "BCH:OrderInfo" so that it is counted and stored. It travels in three forms that must stay in
 * step. encode produces JSON bytes with the keys content, extra and user, which the byte-array
 * constructor reads back. writeToParcel writes a Parcel that the Parcel constructor reads in the
 * same order, and obtain builds the object directly. While encoding, "[/uXXXX]" markers in the
 * content become characters, and an empty extra or a user without an id is left out.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息类型：BCH 订单信息（会话头部病例）
 */
@MessageTag(value = "BCH:OrderInfo", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class BchChatHeaderMessage extends MessageContent {

    private String content;//内容详情
    private String extra;//扩展信息

    /**
     * 获得扩展信息
     *
     * @return extra
     */
    public String getExtra() {
        return extra;
    }

    /**
     * 获得内容详情
     *
     * @return content
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置内容详情
     *
     * @param content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 设置扩展信息
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // getEmotion is applied to the content, so the content must be non-null at encode
            // time; Pattern.matcher throws NullPointerException on null.
            jsonObj.put("content", getEmotion(getContent()));
            // A null or empty extra leaves the "extra" key out, and the byte-array constructor
            // then sets no extra.
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
        }

        try {
            // A JSONException above is swallowed, so the bytes hold whatever keys were put before
            // it; null is returned only if UTF-8 encoding is unsupported.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 把unicode字符串转成表情
     *
     * @param str 需要转化的原有消息
     *
     * @return 转化后的消息
     */
    private String getEmotion(String str) {
        // Matches "[/u" followed by one or more hex digits and "]". Example: "hi[/u41]" becomes
        // "hiA", since hex 41 is code point 65.
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");

        Matcher matcher = pattern.matcher(str);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            // A code point above 0xFFFF yields two chars, and quoteReplacement keeps a produced
            // "$" or "\" from being read as a group reference or escape. Hex too long for an int
            // throws NumberFormatException, and values above 0x10FFFF make toChars throw
            // IllegalArgumentException.
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(String.valueOf(Character.toChars(Integer.parseInt(matcher.group(1), 16)))));
        }
        matcher.appendTail(buffer);

        return buffer.toString();
    }


    public BchChatHeaderMessage() {
    }

    /**
     * Builds a message without user info; encode adds the "user" key only once user info with an
     * id has been set.
     */
    public static BchChatHeaderMessage obtain(String content, String extra) {
        BchChatHeaderMessage model = new BchChatHeaderMessage();
        model.content = content;
        model.extra = extra;
        return model;
    }

    /**
     * Parses JSON in the form encode writes. A missing key leaves its field null, and a
     * JSONException stops parsing while keeping the fields already set.
     */
    public BchChatHeaderMessage(byte[] data) {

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
                // A "user" value that is not a JSON object throws JSONException here; it is caught
                // below, and content and extra keep the values already set.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Writes content, extra and user info in this fixed order; any added field must be read at the
     * same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Android looks up a Parcelable's public static CREATOR field to rebuild the object, which
     * here goes through the Parcel constructor.
     */
    public static final Parcelable.Creator<BchChatHeaderMessage> CREATOR = new Parcelable.Creator<BchChatHeaderMessage>() {

        @Override
        public BchChatHeaderMessage createFromParcel(Parcel source) {
            return new BchChatHeaderMessage(source);
        }

        @Override
        public BchChatHeaderMessage[] newArray(int size) {
            return new BchChatHeaderMessage[size];
        }
    };


    public BchChatHeaderMessage(Parcel in) {
        // 读取顺序与 writeToParcel 的写入顺序一致
        setContent(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * 将消息中的 user 转换为 json 对象.
     *
     * @return 返回的 json 对象.
     */
    @Override
    public JSONObject getJSONUserInfo() {
        JSONObject userObj;

        // Returns null unless user info with a non-null id is set, in which case encode writes no
        // "user" key.
        if (getUserInfo() != null && getUserInfo().getUserId() != null) {
            userObj = new JSONObject();
            try {
                userObj.put("id", getUserInfo().getUserId());
                // Name and portrait are optional keys, added only when present.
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
        // Reports no special Parcel contents such as file descriptors.
        return 0;
    }

}
