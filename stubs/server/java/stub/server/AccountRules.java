// Part of the API server stand-in: the rules of the account, the Me tab and settings.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

class AccountRules implements Rules.Set {

    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        return null;
    }
}
