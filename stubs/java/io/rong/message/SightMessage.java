// Stand-in for RongCloud's SightMessage: a short video message (the recorded video's URI).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SightMessage extends JsonMessage {

    private Uri mediaUrl;

    public SightMessage() {
    }

    public SightMessage(byte[] data) {
        super(data);
    }

    /**
     * Takes only the video URI; RongCloud's obtain also takes the video's duration.
     */
    public static SightMessage obtain(Uri mediaUrl) {
        SightMessage message = new SightMessage();
        message.mediaUrl = mediaUrl;
        return message;
    }

    @Override
    void writeFields(JSONObject json) throws JSONException {
        if (mediaUrl != null) {
            json.put("mediaUrl", mediaUrl.toString());
        }
    }

    @Override
    void readFields(JSONObject json) {
        String value = json.optString("mediaUrl", null);
        mediaUrl = value == null ? null : Uri.parse(value);
    }
}
