// Stand-in for RongCloud's FileMessage: a file message (only its extra and sender are used here).
package io.rong.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class FileMessage extends JsonMessage {

    public FileMessage() {
    }

    public FileMessage(byte[] data) {
        super(data);
    }

    @Override
    void writeFields(JSONObject json) throws JSONException {
    }

    @Override
    void readFields(JSONObject json) {
    }
}
