// Stand-in for RongCloud's ImageMessage: an image message (the picked image's URI).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends JsonMessage {

    private Uri imageUri;

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        super(data);
    }

    /**
     * Takes one URI; RongCloud's obtain takes a thumbnail URI and a local URI.
     */
    public static ImageMessage obtain(Uri imageUri) {
        ImageMessage message = new ImageMessage();
        message.imageUri = imageUri;
        return message;
    }

    @Override
    void writeFields(JSONObject json) throws JSONException {
        if (imageUri != null) {
            json.put("imageUri", imageUri.toString());
        }
    }

    @Override
    void readFields(JSONObject json) {
        String value = json.optString("imageUri", null);
        imageUri = value == null ? null : Uri.parse(value);
    }
}
