// Stand-in for RongCloud's TextMessage: a text message.
package io.rong.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TextMessage extends JsonMessage {

    private String content;

    public TextMessage() {
    }

    public TextMessage(byte[] data) {
        super(data);
    }

    public static TextMessage obtain(String content) {
        TextMessage message = new TextMessage();
        message.content = content;
        return message;
    }

    public String getContent() {
        return content;
    }

    @Override
    void writeFields(JSONObject json) throws JSONException {
        json.putOpt("content", content);
    }

    @Override
    void readFields(JSONObject json) {
        content = json.optString("content", null);
    }
}
