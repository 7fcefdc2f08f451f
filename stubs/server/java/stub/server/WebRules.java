// Part of the API server stand-in: the rules of home extras, search, web pages, deep links, push and the update download.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

class WebRules implements Rules.Set {

    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        return null;
    }
}
