// Stand-in for Qiniu's storage servers that the served Qiniu SDK (com.qiniu:qiniu-android-sdk 7.3.15) talks to.
// The SDK asks https://uc.qbox.me/v2/query?ak=&bucket= for the upload hosts (and may post its
// logs to https://uplog.qbox.me/log/3), then posts each file as a multipart form (token, key,
// file, crc32) to http://<host>/. This stand-in answers the host query with its own loopback
// address, keeps what is posted with a token it signed (readable by tests, served back under
// http://<host>/<key>), and reaches the unchanged SDK through the JVM's proxy settings: it sets
// https.proxyHost/https.proxyPort to a small CONNECT proxy that lets only the Qiniu host names
// through, to its own HTTPS server (its certificate, stubs/server/qiniu/server.p12, is trusted
// through -Djavax.net.ssl.trustStore=stubs/server/qiniu/truststore.p12). Loopback only; started by
// the first token that the API server stand-in issues.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class QiniuServer {

    static final String BUCKET = "chho-stub";
    static final String ACCESS_KEY = "stub-ak";
    private static final String SECRET_KEY = "stub-sk";
    /** The host names the SDK asks for; the proxy tunnels nothing else. */
    static final List<String> HOSTS = Arrays.asList("uc.qbox.me", "uplog.qbox.me");
    private static final String PASSWORD = "stubpass";

    private static QiniuServer running;

    /** What was posted, by key. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer up;

    private QiniuServer() {
    }

    /** The running stand-in; the first call starts it and points the JVM's HTTPS proxy at it. */
    public static synchronized QiniuServer get() {
        if (running == null) {
            try {
                running = new QiniuServer();
                running.start();
            } catch (Exception e) {
                running = null;
                throw new IllegalStateException("Qiniu stand-in failed to start", e);
            }
        }
        return running;
    }

    private void start() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        up = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        up.createContext("/", this::upload);
        up.start();

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(ApiServer.dataDir().getParentFile(), "qiniu/server.p12"))) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer uc = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        uc.setHttpsConfigurator(new HttpsConfigurator(tls));
        uc.createContext("/", this::uc);
        uc.start();

        ServerSocket proxy = new ServerSocket(0, 50, loopback);
        int ucPort = uc.getAddress().getPort();
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client, ucPort), "qiniu-proxy").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "qiniu-proxy-accept");
        accept.setDaemon(true);
        accept.start();
        // Loopback addresses stay direct (the JDK's default http.nonProxyHosts).
        System.setProperty("https.proxyHost", loopback.getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    /** The upload host answered to the SDK: this stand-in's own loopback address. */
    public String host() {
        return "127.0.0.1:" + up.getAddress().getPort();
    }

    /** Where a stored file is served, as the app shows it after upload. */
    public String url(String key) {
        return "http://" + host() + "/" + key;
    }

    /** An upload token for one key, in the form the SDK parses: access key, signature, policy. */
    public String token(String key) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET + ":" + key);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    /** The key a token may write, when it is signed here and not expired; else null. */
    static String keyOf(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(sign(parts[2]))) return null;
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) return null;
        String scope = policy.get("scope").getAsString();
        return scope.startsWith(BUCKET + ":") ? scope.substring(BUCKET.length() + 1) : null;
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes posted under the key, or null. */
    public byte[] file(String key) {
        return files.get(key);
    }

    /** A CONNECT tunnel from the SDK to the HTTPS server, for the Qiniu host names only. */
    private static void tunnel(Socket client, int ucPort) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String request = readLine(in);
            while (!readLine(in).isEmpty()) {
                // the request's headers
            }
            String[] parts = request.split(" ");
            String host = parts.length > 1 ? parts[1].split(":")[0] : "";
            OutputStream out = c.getOutputStream();
            if (!"CONNECT".equals(parts[0]) || !HOSTS.contains(host)) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket server = new Socket(InetAddress.getLoopbackAddress(), ucPort)) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread back = new Thread(() -> pump(server, c), "qiniu-proxy-back");
                back.start();
                pump(c, server);
                back.join();
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    private static void pump(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // one side closed
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int b; (b = in.read()) >= 0 && b != '\n'; ) {
            if (b != '\r') line.append((char) b);
        }
        return line.toString();
    }

    /** uc.qbox.me's host query, and uplog.qbox.me's log post (taken and dropped). */
    private void uc(HttpExchange ex) throws IOException {
        ApiServer.readAll(ex.getRequestBody());
        String path = ex.getRequestURI().getPath();
        if (path.equals("/v2/query")) {
            JsonObject up = new JsonObject();
            for (String kind : new String[]{"acc", "src", "old_acc", "old_src"}) {
                JsonObject hosts = new JsonObject();
                JsonArray main = new JsonArray();
                main.add(host());
                hosts.add("main", main);
                hosts.add("backup", new JsonArray());
                up.add(kind, hosts);
            }
            JsonObject zone = new JsonObject();
            zone.addProperty("ttl", 86400);
            zone.add("up", up);
            reply(ex, 200, zone);
        } else if (path.startsWith("/log")) {
            reply(ex, 200, new JsonObject());
        } else {
            reply(ex, 404, error("no such path"));
        }
    }

    /** The form upload (POST /) and the stored files (GET /key). */
    private void upload(HttpExchange ex) throws IOException {
        byte[] body = ApiServer.readAll(ex.getRequestBody());
        if ("GET".equals(ex.getRequestMethod())) {
            byte[] file = files.get(ex.getRequestURI().getPath().substring(1));
            if (file == null) {
                reply(ex, 404, error("no such file or directory"));
            } else {
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                ex.sendResponseHeaders(200, file.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(file);
                }
            }
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> form = type != null && type.contains("boundary=")
                ? multipart(body, type.substring(type.indexOf("boundary=") + 9)) : new HashMap<>();
        String allowed = keyOf(text(form.get("token")));
        String key = text(form.get("key"));
        if (allowed == null) {
            reply(ex, 401, error("bad token"));
        } else if (!allowed.equals(key) || form.get("file") == null) {
            reply(ex, 400, error("key doesn't match with scope"));
        } else {
            files.put(key, form.get("file"));
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            o.addProperty("hash", Integer.toHexString(Arrays.hashCode(form.get("file"))));
            reply(ex, 200, o);
        }
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.US_ASCII);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                // the part's data ends before the CRLF that precedes the next delimiter
                parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static void reply(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] out = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
