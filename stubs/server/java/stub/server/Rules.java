// Part of the API server stand-in: the rules that jobs need beyond answering seed data.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

class Rules {

    private final ApiServer server;

    Rules(ApiServer server) {
        this.server = server;
    }

    /** The envelope a rule gives for this call, or null to answer the seed data. */
    JsonObject answer(String api, Map<String, String> form) {
        return null;
    }

    /** A file download (the update package), or null. */
    byte[] file(String api, Map<String, String> form) {
        return null;
    }
}
