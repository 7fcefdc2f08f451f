// Part of the API server stand-in: the rules of reports, find a doctor, admission registration and exam booking.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

class ReportRules implements Rules.Set {

    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        return null;
    }
}
