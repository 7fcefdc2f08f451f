// Part of the API server stand-in: the rules of registration: hospitals, departments, doctors, schedules, slots and registration orders.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

class RegistrationRules implements Rules.Set {

    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        return null;
    }
}
