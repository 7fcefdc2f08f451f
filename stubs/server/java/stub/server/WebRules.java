// Part of the API server stand-in: the rules of home extras, search, web pages, deep links, push and the update download.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The global search looks through the doctors and the second-level departments of hospital 1
 * (registration data) and the "diseases" by name (doctors also by department and speciality); the scanned-code check and the share card answer from
 * what was sent; the update files ("updateFiles": path and content) are served as downloads.
 */
class WebRules implements Rules.Set {

    /** The address of the doctors' QR codes that the main screen accepts. */
    static final String DOCTOR_QR = "https://qr.hospital-app.example/";

    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        switch (api) {
            case "/pub/q/search/hospGlobalSearch":
                return ApiServer.ok(search(server, form));
            case "/pub/q/disease/queryDiseaseByKeyword":
                return ApiServer.ok(ApiServer.page(diseases(server, form.getOrDefault("keyword", "")), form));
            case "/pub/q/common/preProcessQrCode":
                return ApiServer.ok(qrCode(form.getOrDefault("qrContent", "")));
            case "/pub/q/common/preProcessShareInfo":
                return ApiServer.ok(shareInfo(server, form.getOrDefault("entityInfo", "")));
            default:
                return null;
        }
    }

    @Override
    public byte[] file(ApiServer server, String api, Map<String, String> form) {
        if (!server.db.has("updateFiles")) return null;
        for (JsonElement e : server.list("updateFiles")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("path").getAsString().equals(api)) {
                return f.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** Category 1 (recommended) gives all three kinds; 2 only doctors and 3 only departments, paged. */
    private static JsonObject search(ApiServer server, Map<String, String> form) {
        String key = form.getOrDefault("key", "").trim();
        String category = form.getOrDefault("category", "1");
        JsonArray doctors = new JsonArray();
        JsonArray depts = new JsonArray();
        if (!key.isEmpty()) {
            for (JsonElement e : server.list("doctors")) {
                JsonObject d = e.getAsJsonObject();
                if (!RegistrationRules.str(d, "hospId").equals("1")) continue;
                if (contains(d, "doctorName", key) || contains(d, "hospDeptName", key) || contains(d, "goodat", key)) {
                    doctors.add(d);
                }
            }
            for (JsonObject d : RegistrationRules.subDepts(server, "1")) {
                if (contains(d, "hospDeptName", key)) depts.add(d);
            }
        }
        JsonObject out = new JsonObject();
        switch (category) {
            case "2":
                out.add("doctors", ApiServer.page(doctors, form));
                break;
            case "3":
                out.add("depts", ApiServer.page(depts, form));
                break;
            default:
                out.add("doctors", doctors);
                out.add("depts", depts);
                out.add("diseases", key.isEmpty() ? new JsonArray() : diseases(server, key));
                out.add("goods", new JsonArray());
        }
        return out;
    }

    private static JsonArray diseases(ApiServer server, String keyword) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("diseases")) {
            if (contains(e.getAsJsonObject(), "diseaseName", keyword.trim())) out.add(e);
        }
        return out;
    }

    private static boolean contains(JsonObject o, String field, String key) {
        return RegistrationRules.str(o, field).contains(key);
    }

    /** A doctor's code is handed back as such, another web address opens in the app, anything else is refused. */
    private static JsonObject qrCode(String content) {
        JsonObject o = new JsonObject();
        if (content.startsWith(DOCTOR_QR)) {
            o.addProperty("action", "qrCodeUrl");
        } else if (content.startsWith("http")) {
            o.addProperty("action", "openUrlInWebview");
        } else {
            o.addProperty("action", "alertMessage");
        }
        o.addProperty("data", content);
        return o;
    }

    /** The card of the shared page: the article's title and picture when it is one of ours. */
    private static JsonObject shareInfo(ApiServer server, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("title", "儿童医院");
        o.addProperty("description", "");
        o.addProperty("thumbImageUrl", "");
        for (JsonElement e : server.list("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (RegistrationRules.str(a, "contentUrl").replace("${base}", server.baseUrl()).equals(url)) {
                o.add("title", a.get("title"));
                o.addProperty("description", RegistrationRules.str(a, "subTitle"));
                o.add("thumbImageUrl", a.get("thumbnailUrl"));
            }
        }
        o.addProperty("shareUrl", url);
        return o;
    }
}
