// Part of the API server stand-in: the rules of medical cards, recharge, payment, health records and insurance query.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

class CardPayRules implements Rules.Set {

    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        return null;
    }
}
