// Part of the API server stand-in: the rules of chat, notices, the message tab, check-in and report interpretation.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

class ChatRules implements Rules.Set {

    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        return null;
    }
}
