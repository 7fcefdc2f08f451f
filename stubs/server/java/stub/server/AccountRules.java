// Part of the API server stand-in: the rules of account, Me tab, settings, search and web jobs.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

class AccountRules implements Rules.Set {

    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        return null;
    }
}
