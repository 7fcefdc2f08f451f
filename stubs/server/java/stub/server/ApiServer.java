// Stand-in for the hospital API server behind ClientApiService: a loopback HTTP server that answers
// each path with the seed data of stubs/server/data in BasicResponse's envelope, with code only
// where a job needs a rule (see Rules).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

    static final String PREFIX = "/ftapi";

    /**
     * Seed data and everything the jobs write. Each file of stubs/server/data is one JSON object:
     * a key that starts with "/" is the data answered for that API path (without /ftapi), any
     * other key a collection that rules read and write. All files share one name space.
     */
    public final JsonObject db = new JsonObject();
    final Rules rules = new Rules(this);
    private HttpServer server;

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        s.reset();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    static File dataDir() {
        return new File(System.getProperty("stub.server.data", "stubs/server/data"));
    }

    /** Loads the seed data again, dropping all that the jobs wrote. */
    public synchronized void reset() throws IOException {
        File dir = dataDir();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("no seed data in " + dir.getAbsolutePath());
        for (String key : new java.util.ArrayList<>(db.keySet())) db.remove(key);
        for (File f : files) {
            JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) db.add(e.getKey(), e.getValue());
        }
    }

    /** Replaces the seed answer of an API path (without /ftapi), as the server's operators do. */
    public synchronized void set(String api, String json) {
        db.add(api, JsonParser.parseString(json));
    }

    /** The code of the newest image captcha: what a person reads off the picture. */
    public synchronized String lastCaptcha() {
        String code = null;
        if (db.has("captchas")) for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("captchas").entrySet()) code = e.getValue().getAsString();
        return code;
    }

    /** A collection of the seed data, by its key. */
    public JsonArray list(String key) {
        return db.getAsJsonArray(key);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json;charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
            if (ex.getRequestURI().getRawQuery() != null) form.putAll(parseForm(ex.getRequestURI().getRawQuery()));
            // Rules may read the request headers too, under "header:<lower-case name>".
            for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
                form.put("header:" + h.getKey().toLowerCase(java.util.Locale.ROOT), h.getValue().get(0));
            }
            String api = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
            byte[] file = rules.file(api, form);
            if (file != null) {
                out = file;
                type = "application/octet-stream";
            } else {
                // "${base}" in seed data stands for this server's own address (pages, images, files).
                out = new Gson().toJson(answer(api, form)).replace("${base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The envelope for one API call: a rule's answer, else the seed data stored under the path. */
    synchronized JsonObject answer(String api, Map<String, String> form) {
        JsonObject rule = rules.answer(api, form);
        if (rule != null) return rule;
        JsonElement data = db.get(api);
        if (data == null) return error(404, "无此接口: " + api);
        return ok(page(data, form));
    }

    /** Lists honour the page (1-based) and pagesize fields the app sends. */
    static JsonElement page(JsonElement data, Map<String, String> form) {
        if (!data.isJsonArray() || !form.containsKey("page")) return data;
        int page = Integer.parseInt(form.get("page"));
        int size = Integer.parseInt(form.getOrDefault("pagesize", form.getOrDefault("pageSize", "10")));
        JsonArray all = data.getAsJsonArray(), part = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) part.add(all.get(i));
        return part;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    static Map<String, String> parseForm(byte[] body) throws UnsupportedEncodingException {
        return parseForm(new String(body, StandardCharsets.UTF_8));
    }

    static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        if (body.isEmpty()) return form;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    /** Starts the stand-in by hand: port as the argument (0 or none: a free port). */
    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in on " + s.baseUrl() + " (run the app with -Dapi.base.url=" + s.baseUrl() + ")");
    }
}
