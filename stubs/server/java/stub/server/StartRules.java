// Part of the API server stand-in: the rules of the start path and the four tabs: articles by
// group or tag, documents by code, the image captcha, the password login (XXTEA as the app
// encodes it, with the key of the "passwordKey" setting), one session per user (a request with an
// older session gets 104), the user and the IM token.
package stub.server;

import cn.zq.mobile.common.safe.Crypt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

class StartRules implements Rules.Set {

    private final Random random = new Random();

    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        String userid = form.get("userid");
        if (userid != null && server.db.has("sessions")) {
            JsonObject sessions = server.db.getAsJsonObject("sessions");
            String sent = form.get("header:x-ftweb-sessionid");
            if (sessions.has(userid) && sent != null && !"--".equals(sent)
                    && !sessions.get(userid).getAsString().equals(sent)) {
                return ApiServer.error(104, "您的账号已在其他设备登录，请重新登录");
            }
        }
        switch (api) {
            case "/pub/q/article/queryArticles":
                return ApiServer.ok(ApiServer.page(articles(server, form.get("queryBy"), form.get("queryId")), form));
            case "/pub/p/article/getInfoByCode":
                for (JsonElement e : server.list("articleInfos")) {
                    if (e.getAsJsonObject().get("articalCode").getAsString().equals(form.get("articalCode"))) {
                        return ApiServer.ok(e);
                    }
                }
                return ApiServer.error(1, "文章不存在");
            case "/comm/p/user/getLoginToken":
            case "/comm/p/user/getSmsSendImgToken":
                return ApiServer.ok(captcha(server));
            case "/comm/p/user/passwdLogin":
                return login(server, form);
            case "/comm/q/user/userInfo": {
                JsonObject user = user(server, "userid", userid);
                if (user == null) return ApiServer.error(1, "用户不存在");
                JsonObject info = new JsonObject();
                for (String field : new String[]{"name", "phone", "avatarUrl", "futangGuideEnable"}) {
                    if (user.has(field)) info.add(field, user.get(field));
                }
                return ApiServer.ok(info);
            }
            case "/ihos/q/user/getRcUserToken": {
                JsonObject token = new JsonObject();
                token.addProperty("token", "u" + userid + "@rc");
                return ApiServer.ok(token);
            }
            default:
                return null;
        }
    }

    static JsonArray articles(ApiServer server, String queryBy, String queryId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("articles")) {
            JsonObject a = e.getAsJsonObject();
            boolean match;
            if ("groupid".equalsIgnoreCase(queryBy)) {
                match = String.valueOf(a.get("groupId").getAsInt()).equals(queryId);
            } else if ("groupcode".equalsIgnoreCase(queryBy)) {
                match = a.has("groupcode") && a.get("groupcode").getAsString().equals(queryId);
            } else {
                match = a.has("tags") && a.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(queryId));
            }
            if (match) out.add(a);
        }
        return out;
    }

    static JsonObject user(ApiServer server, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : server.list("users")) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** A new four-digit code under a new key, drawn as a PNG. */
    private JsonObject captcha(ApiServer server) {
        String code = String.format("%04d", random.nextInt(10000));
        String key = UUID.randomUUID().toString();
        if (!server.db.has("captchas")) server.db.add("captchas", new JsonObject());
        server.db.getAsJsonObject("captchas").addProperty(key, code);
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(code, 20, 30);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("tokenKey", key);
        o.addProperty("tokenBase64Pic", Base64.getEncoder().encodeToString(png.toByteArray()));
        return o;
    }

    /** The code stored under the key is used up by one check, right or wrong. */
    static boolean captchaMatches(ApiServer server, String key, String code) {
        if (key == null || !server.db.has("captchas")) return false;
        JsonElement stored = server.db.getAsJsonObject("captchas").remove(key);
        return stored != null && stored.getAsString().equals(code);
    }

    private JsonObject login(ApiServer server, Map<String, String> form) {
        if (!captchaMatches(server, form.get("vCodeKey"), form.get("vCode"))) {
            return ApiServer.error(1002, "图片验证码错误");
        }
        JsonObject user = user(server, "phone", form.get("loginid"));
        if (user == null) return ApiServer.error(1003, "该手机号未注册");
        String key = server.db.get("passwordKey").getAsString();
        // Users who signed up or reset their password hold it as the app sent it (XXTEA).
        String expected = user.has("xxteaPassword") ? user.get("xxteaPassword").getAsString()
                : Crypt.xxteaEncode(user.get("password").getAsString(), key);
        if (!expected.equals(form.get("password"))) {
            int failures = user.has("failures") ? user.get("failures").getAsInt() + 1 : 1;
            user.addProperty("failures", failures);
            return failures >= 3 ? ApiServer.error(3000, "密码已连续输错3次，请重置密码")
                    : ApiServer.error(1001, "手机号或密码错误");
        }
        user.addProperty("failures", 0);
        String session = UUID.randomUUID().toString();
        if (!server.db.has("sessions")) server.db.add("sessions", new JsonObject());
        server.db.getAsJsonObject("sessions").addProperty(user.get("userid").getAsString(), session);
        JsonObject info = new JsonObject();
        info.addProperty("userid", user.get("userid").getAsString());
        info.addProperty("sessionid", session);
        info.addProperty("phone", user.get("phone").getAsString());
        info.addProperty("expireTime", "2099-12-31 23:59:59");
        return ApiServer.ok(info);
    }
}
