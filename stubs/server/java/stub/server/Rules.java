// Part of the API server stand-in: the rules that jobs need beyond answering seed data. Each area
// of the app has its own set; the first that answers a call wins.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

class Rules {

    /** One area's rules: an answer for the call, or null to pass it on. */
    interface Set {
        JsonObject answer(ApiServer server, String api, Map<String, String> form);

        /** A file download, or null. */
        default byte[] file(ApiServer server, String api, Map<String, String> form) {
            return null;
        }
    }

    private final ApiServer server;
    private final List<Set> sets = Arrays.asList(new StartRules(), new AccountRules(),
            new WebRules(), new RegistrationRules(), new ReportRules(), new InquiryRules(), new ChatRules(),
            new CardPayRules());

    Rules(ApiServer server) {
        this.server = server;
    }

    JsonObject answer(String api, Map<String, String> form) {
        for (Set set : sets) {
            JsonObject o = set.answer(server, api, form);
            if (o != null) return o;
        }
        return null;
    }

    byte[] file(String api, Map<String, String> form) {
        for (Set set : sets) {
            byte[] b = set.file(server, api, form);
            if (b != null) return b;
        }
        return null;
    }
}
