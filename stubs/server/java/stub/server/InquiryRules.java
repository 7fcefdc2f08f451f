// Part of the API server stand-in: the rules of online consultation: doctors, services, patients, orders and ratings.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

class InquiryRules implements Rules.Set {

    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        return null;
    }
}
