// Stand-in helper for RongCloud's built-in message types: JSON body with an extra string and the sender.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** Subclass fields must have no initializers: readFields runs inside this constructor. */
abstract class JsonMessage extends MessageContent {

    private String extra;

    JsonMessage() {
    }

    JsonMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            readFields(json);
            if (json.has("extra")) {
                extra = json.optString("extra");
            }
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
            }
        } catch (JSONException e) {
            // malformed data leaves an empty message
        }
    }

    abstract void writeFields(JSONObject json) throws JSONException;

    abstract void readFields(JSONObject json);

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            writeFields(json);
            if (extra != null) {
                json.put("extra", extra);
            }
            JSONObject user = getJSONUserInfo();
            if (user != null) {
                json.put("user", user);
            }
        } catch (JSONException e) {
            // keeps what was written
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
