// Part of the API server stand-in: the rules of the account, the Me tab and settings: the image
// captcha checked before an SMS, SMS codes (kept in "smsCodes", as a phone would receive them),
// sign-up, password reset, nickname, account closure, mall entry URLs, the FAQ with its counters
// and the feedback chat with its replies.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class AccountRules implements Rules.Set {

    private final Random random = new Random();

    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        switch (api) {
            case "/comm/p/user/checkImgToken":
                if (!StartRules.captchaMatches(server, form.get("vCodeKey"), form.get("vCode"))) {
                    return ApiServer.error(1002, "图片验证码错误");
                }
                // A checked captcha stays valid for the one SMS request that follows it.
                object(server, "checkedCaptchas").addProperty(form.get("vCodeKey"), form.get("vCode"));
                return ApiServer.ok(null);
            case "/comm/p/user/getSignUpSmToken":
                return sendSms(server, form, "signup");
            case "/comm/p/user/getResetpasswdSmToken":
                return sendSms(server, form, "changePwd");
            case "/comm/p/user/signUp":
                return signUp(server, form);
            case "/comm/p/user/getResetpasswdToken": {
                if (!smsMatches(server, form.get("phone"), "changePwd", form.get("smstoken"))) {
                    return ApiServer.error(1005, "短信验证码错误");
                }
                JsonObject token = new JsonObject();
                token.addProperty("token", UUID.randomUUID().toString());
                object(server, "resetTokens").addProperty(form.get("phone"), token.get("token").getAsString());
                return ApiServer.ok(token);
            }
            case "/comm/p/user/resetPassword": {
                JsonElement token = object(server, "resetTokens").remove(String.valueOf(form.get("phone")));
                JsonObject user = StartRules.user(server, "phone", form.get("phone"));
                if (token == null || !token.getAsString().equals(form.get("token")) || user == null) {
                    return ApiServer.error(1006, "重置密码已失效，请重新获取验证码");
                }
                user.addProperty("xxteaPassword", form.get("password"));
                user.addProperty("failures", 0);
                JsonObject o = ApiServer.ok(null);
                o.addProperty("msg", "密码修改成功");
                return o;
            }
            case "/comm/p/user/setNickname": {
                JsonObject user = StartRules.user(server, "userid", form.get("userid"));
                if (user == null) return ApiServer.error(1, "用户不存在");
                user.addProperty("name", form.get("nickname"));
                return ApiServer.ok(null);
            }
            case "/comm/p/user/logoff": {
                JsonObject user = StartRules.user(server, "userid", form.get("userid"));
                if (user == null) return ApiServer.error(1, "用户不存在");
                server.list("users").remove(user);
                object(server, "sessions").remove(form.get("userid"));
                return ApiServer.ok(null);
            }
            case "/comm/q/user/getMallEnterUrl":
                for (JsonElement e : server.list("mallEnterUrls")) {
                    if (e.getAsJsonObject().get("action").getAsString().equals(form.get("action"))) {
                        JsonObject url = new JsonObject();
                        url.add("url", e.getAsJsonObject().get("url"));
                        return ApiServer.ok(url);
                    }
                }
                return ApiServer.error(1, "暂未开放");
            case "/pub/q/faq/clientServer": {
                JsonArray groups = new JsonArray();
                for (JsonElement e : server.list("faqGroups")) {
                    JsonObject g = e.getAsJsonObject().deepCopy();
                    g.add("questions", questions(server, g.get("id").getAsString(), -1));
                    groups.add(g);
                }
                return ApiServer.ok(groups);
            }
            case "/pub/q/faq/questions":
                return ApiServer.ok(questions(server, form.get("cateid"), -1));
            case "/pub/q/faq/questionInfo": {
                JsonObject q = question(server, form.get("id"));
                if (q == null) return ApiServer.error(1, "问题不存在");
                JsonObject info = new JsonObject();
                info.add("cateId", q.get("cateId"));
                info.add("title", q.get("title"));
                info.add("content", q.get("content"));
                info.add("others", questions(server, q.get("cateId").getAsString(), q.get("id").getAsInt()));
                return ApiServer.ok(info);
            }
            case "/pub/p/faq/clickQuestion":
                return count(server, form.get("faqId"), "clicks");
            case "/pub/p/faq/likeQuestion":
                return count(server, form.get("faqId"), "likes");
            case "/pub/q/faq/dislikeQuestion":
                return count(server, form.get("faqId"), "dislikes");
            case "/pub/q/faq/feedbacks": {
                JsonArray out = new JsonArray();
                for (JsonElement e : server.list("feedbacks")) {
                    if (e.getAsJsonObject().get("userid").getAsString().equals(form.get("userid"))) out.add(e);
                }
                return ApiServer.ok(out);
            }
            case "/pub/q/common/postFeedback": {
                String reply = server.db.get("feedbackReply").getAsString();
                server.list("feedbacks").add(feedback(form.get("userid"), 0, form.get("content")));
                server.list("feedbacks").add(feedback(form.get("userid"), 1, reply));
                JsonObject o = ApiServer.ok(null);
                o.addProperty("msg", reply);
                return o;
            }
            default:
                return null;
        }
    }

    private static JsonObject object(ApiServer server, String key) {
        if (!server.db.has(key)) server.db.add(key, new JsonObject());
        return server.db.getAsJsonObject(key);
    }

    /** An SMS code after a checked captcha: signup needs a new phone, changePwd a known one. */
    private JsonObject sendSms(ApiServer server, Map<String, String> form, String scene) {
        JsonElement checked = object(server, "checkedCaptchas").remove(String.valueOf(form.get("vCodeKey")));
        if (checked == null || !checked.getAsString().equals(form.get("vCode"))) {
            return ApiServer.error(1002, "图片验证码错误");
        }
        String phone = form.get("phone");
        boolean known = StartRules.user(server, "phone", phone) != null;
        if ("signup".equals(scene) && known) return ApiServer.error(102, "手机号已经注册");
        if ("changePwd".equals(scene) && !known) return ApiServer.error(101, "手机号不存在");
        removeSms(server, phone, scene);
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("scene", scene);
        // No SMS leaves the machine. The new code replaces any earlier one for this phone and
        // scene, and it is zero-padded to six digits, so 4217 becomes "004217".
        sms.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        server.list("smsCodes").add(sms);
        return ApiServer.ok(null);
    }

    /** The code sent to the phone for the scene is used up by one right answer. */
    private static boolean smsMatches(ApiServer server, String phone, String scene, String code) {
        for (JsonElement e : server.list("smsCodes")) {
            JsonObject sms = e.getAsJsonObject();
            if (sms.get("phone").getAsString().equals(phone) && sms.get("scene").getAsString().equals(scene)
                    && sms.get("code").getAsString().equals(code)) {
                removeSms(server, phone, scene);
                return true;
            }
        }
        return false;
    }

    private static void removeSms(ApiServer server, String phone, String scene) {
        for (Iterator<JsonElement> it = server.list("smsCodes").iterator(); it.hasNext(); ) {
            JsonObject sms = it.next().getAsJsonObject();
            if (sms.get("phone").getAsString().equals(phone) && sms.get("scene").getAsString().equals(scene)) it.remove();
        }
    }

    private JsonObject signUp(ApiServer server, Map<String, String> form) {
        String phone = form.get("phone");
        if (StartRules.user(server, "phone", phone) != null) return ApiServer.error(102, "手机号已经注册");
        if (!smsMatches(server, phone, "signup", form.get("smsToken"))) {
            return ApiServer.error(1005, "短信验证码错误");
        }
        int last = 0;
        for (JsonElement e : server.list("users")) {
            last = Math.max(last, Integer.parseInt(e.getAsJsonObject().get("userid").getAsString()));
        }
        JsonObject user = new JsonObject();
        user.addProperty("userid", String.valueOf(last + 1));
        user.addProperty("phone", phone);
        // The password arrives XXTEA-encoded; the login compares it in that form.
        user.addProperty("xxteaPassword", form.get("password"));
        user.addProperty("name", "");
        user.addProperty("avatarUrl", "");
        user.addProperty("futangGuideEnable", 0);
        server.list("users").add(user);
        JsonObject signUp = new JsonObject();
        signUp.add("userid", user.get("userid"));
        return ApiServer.ok(signUp);
    }

    /** The questions of a category as the lists show them (id and title), without one id. */
    private static JsonArray questions(ApiServer server, String cateId, int except) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("faqQuestions")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("cateId").getAsString().equals(cateId) && q.get("id").getAsInt() != except) {
                JsonObject item = new JsonObject();
                item.add("id", q.get("id"));
                item.add("title", q.get("title"));
                out.add(item);
            }
        }
        return out;
    }

    private static JsonObject question(ApiServer server, String id) {
        for (JsonElement e : server.list("faqQuestions")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject count(ApiServer server, String id, String field) {
        JsonObject q = question(server, id);
        if (q == null) return ApiServer.error(1, "问题不存在");
        q.addProperty(field, q.has(field) ? q.get(field).getAsInt() + 1 : 1);
        return ApiServer.ok(null);
    }

    private static JsonObject feedback(String userid, int type, String content) {
        JsonObject f = new JsonObject();
        f.addProperty("userid", userid);
        f.addProperty("type", type);
        f.addProperty("content", content);
        f.addProperty("recordTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return f;
    }
}
