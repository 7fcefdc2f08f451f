// Stand-in for RongCloud's LocationMessage: a location message (only its extra and sender are used here).
package io.rong.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:LBSMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class LocationMessage extends JsonMessage {

    public LocationMessage() {
    }

    public LocationMessage(byte[] data) {
        super(data);
    }

    @Override
    void writeFields(JSONObject json) throws JSONException {
    }

    @Override
    void readFields(JSONObject json) {
    }
}
