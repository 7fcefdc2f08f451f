// Stand-in for RongCloud's VoiceMessage: a voice message (only its extra and sender are used here).
package io.rong.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class VoiceMessage extends JsonMessage {

    public VoiceMessage() {
    }

    public VoiceMessage(byte[] data) {
        super(data);
    }

    @Override
    void writeFields(JSONObject json) throws JSONException {
    }

    @Override
    void readFields(JSONObject json) {
    }
}
