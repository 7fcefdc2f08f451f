// Part of the API server stand-in: the rules of medical cards, recharge, payment, health records and insurance query.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class CardPayRules implements Rules.Set {

    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        switch (api) {
            case "/hosvc/q/card/queryUserMedCards":
                return ApiServer.ok(cards(server, form.get("userid"), form.get("hospId")));
            default:
                return null;
        }
    }

    /** The user's cards, of one hospital when hospId is given. */
    static JsonArray cards(ApiServer server, String userid, String hospId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("medCards")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userid").getAsString().equals(userid)
                    && (hospId == null || hospId.isEmpty() || String.valueOf(c.get("hospId").getAsInt()).equals(hospId))) {
                out.add(c);
            }
        }
        return out;
    }
}
