// Stand-in for RongCloud's InformationNotificationMessage: a grey notice line in a conversation.
package io.rong.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends JsonMessage {

    private String message;

    public InformationNotificationMessage() {
    }

    public InformationNotificationMessage(byte[] data) {
        super(data);
    }

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage notice = new InformationNotificationMessage();
        notice.message = message;
        return notice;
    }

    public String getMessage() {
        return message;
    }

    @Override
    void writeFields(JSONObject json) throws JSONException {
        json.putOpt("message", message);
    }

    @Override
    void readFields(JSONObject json) {
        message = json.optString("message", null);
    }
}
