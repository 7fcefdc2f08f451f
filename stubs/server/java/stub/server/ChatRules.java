// Part of the API server stand-in: the rules of chat, notices, the message tab, check-in and report interpretation.
// Notices and sessions are per user; a read mark sticks, a removed notice (or group, or session)
// is gone, and a group's unread count is the number of its unread notices. Check-in and report
// interpretation orders are created here. Times in the seed data are relative to now
// ("daysAgo"/"time", "minutesAgo", "validMinutes") so that "today" and countdowns stay true.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ChatRules implements Rules.Set {

    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        String userid = form.get("userid");
        switch (api) {
            // Message tab and notices
            case "/comm/q/notice/userRecentMessages":
                return ApiServer.ok(recentMessages(server, userid));
            case "/comm/p/notice/ctrlNoticeGroups":
                return ctrlNoticeGroups(server, userid, form.get("groupId"), form.get("ctrlType"));
            case "/comm/q/notice/groupNotices":
                return ApiServer.ok(groupNotices(server, userid, form.get("groupId")));
            case "/comm/p/user/readNotice": {
                JsonObject notice = find(server, "notices", "id", form.get("noticeId"), userid);
                if (notice == null) return ApiServer.error(1, "通知不存在");
                notice.addProperty("readStatus", 1);
                return ApiServer.ok(null);
            }
            case "/comm/p/user/removeNotice": {
                JsonObject notice = find(server, "notices", "id", form.get("noticeId"), userid);
                if (notice == null) return ApiServer.error(1, "通知不存在");
                server.list("notices").remove(notice);
                return ApiServer.ok(null);
            }
            case "/ihos/p/message/deleteConv": {
                JsonObject session = null;
                for (JsonElement e : server.list("imSessions")) {
                    JsonObject s = e.getAsJsonObject();
                    if (mine(s, userid) && s.getAsJsonObject("imParams").get("sessionId").getAsString().equals(form.get("sessionId"))) {
                        session = s;
                    }
                }
                if (session == null) return ApiServer.error(1, "会话不存在");
                server.list("imSessions").remove(session);
                return ApiServer.ok(null);
            }
            // Chat screens
            case "/ihos/q/user/userSessionChatInfo": {
                JsonObject session = find(server, "chatSessions", "sessionId", form.get("sessionId"), userid);
                if (session == null) return ApiServer.error(1, "会话不存在");
                return ApiServer.ok(withValidTime(session));
            }
            case "/ihos/q/user/userChatInfo": {
                JsonObject order = find(server, "chatOrders", "orderId", form.get("orderId"), userid);
                if (order == null) return ApiServer.error(1, "订单不存在");
                return ApiServer.ok(withValidTime(order));
            }
            case "/ihos/q/message/queryGroupMember": {
                JsonObject session = find(server, "chatSessions", "sessionId", form.get("sessionId"), null);
                if (session == null || !session.has("members")) return ApiServer.error(1, "未获取到群组信息");
                return ApiServer.ok(session.get("members"));
            }
            case "/hosvc/q/qilu/queryUserMedCards": {
                // The user's cards of hospital 2, as the chat screens read them.
                JsonArray out = new JsonArray();
                for (JsonElement e : CardPayRules.cards(server, userid, "2")) {
                    JsonObject c = e.getAsJsonObject(), o = new JsonObject();
                    o.add("patId", c.get("patId"));
                    o.add("medCardId", c.get("medCardId"));
                    o.add("hospPMedcardCode", c.get("hospPMedcardCode"));
                    out.add(o);
                }
                return ApiServer.ok(out);
            }
            // Check-in
            case "/ihos/q/outline/userCheckInInvitePage": {
                for (JsonElement e : server.list("checkInInvites")) {
                    JsonObject i = e.getAsJsonObject();
                    if (same(i, "userid", userid) && same(i, "doctorId", form.get("doctorId")) && same(i, "patId", form.get("patId"))) {
                        return ApiServer.ok(i);
                    }
                }
                return ApiServer.error(1, "邀请不存在");
            }
            case "/ihos/q/outline/registEnable":
                return ApiServer.ok(registEnable(server, userid, form.get("doctorId"), form.get("medCardId")));
            case "/hosvc/q/patient/lastVisitInfo": {
                for (JsonElement e : server.list("lastVisits")) {
                    JsonObject v = e.getAsJsonObject();
                    if (same(v, "medCardId", form.get("medCardId")) && same(v, "doctorId", form.get("doctorId"))) {
                        return ApiServer.ok(v);
                    }
                }
                return ApiServer.error(1, "未查询到就诊记录");
            }
            case "/ihos/q/outline/queryInputShowInfo": {
                JsonObject doctor = find(server, "checkInDoctors", "doctorId", form.get("doctorId"), null);
                if (doctor == null) return ApiServer.error(1, "该医生暂未开通报到服务");
                return ApiServer.ok(doctor.get("inputShowInfo"));
            }
            case "/ihos/p/outline/createOrder":
                return createCheckInOrder(server, userid, form);
            case "/ihos/p/outline/createCaseQiniuToken": {
                JsonObject order = find(server, "checkInOrders", "orderId", form.get("orderId"), userid);
                if (order == null) return ApiServer.error(1, "订单不存在");
                if (!order.has("keys")) order.add("keys", new JsonArray());
                return ApiServer.ok(tokens(order.getAsJsonArray("keys"), "checkin/" + form.get("orderId"), form.get("tokenSize")));
            }
            case "/ihos/p/outline/updateOrderStatus": {
                JsonObject order = find(server, "checkInOrders", "orderId", form.get("orderId"), null);
                if (order == null) return ApiServer.error(1, "订单不存在");
                order.addProperty("status", 3);
                return ApiServer.ok(null);
            }
            case "/ihos/q/outline/queryStaticPageInfo": {
                JsonObject order = find(server, "checkInOrders", "orderId", form.get("orderId"), null);
                if (order == null) return ApiServer.error(1, "报到信息不存在");
                return ApiServer.ok(staticPage(order));
            }
            case "/ihos/q/outline/specialPackageInfo": {
                JsonObject sp = find(server, "specialPackages", "spId", form.get("specialPackageId"), userid);
                if (sp == null) return ApiServer.error(1, "专属价格不存在");
                return ApiServer.ok(sp);
            }
            // Report interpretation
            case "/ihos/p/survey/createOrder":
                return createSurveyOrder(server, userid, form);
            case "/ihos/p/survey/getQiniuToken": {
                JsonObject order = find(server, "inqOrders", "orderId", form.get("orderId"), userid);
                if (order == null || !same(order, "serviceId", "3")) return ApiServer.error(1, "订单不存在");
                return ApiServer.ok(tokens(order.getAsJsonArray("images"), "survey/" + form.get("orderId"), form.get("tokenSize")));
            }
            default:
                return null;
        }
    }

    private static boolean mine(JsonObject o, String userid) {
        return userid == null || !o.has("userid") || o.get("userid").getAsString().equals(userid);
    }

    private static boolean same(JsonObject o, String field, String value) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value);
    }

    /** The entry of the collection whose field has the value (and of the user, when given). */
    private static JsonObject find(ApiServer server, String key, String field, String value, String userid) {
        JsonArray list = server.list(key);
        if (list == null || value == null) return null;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (same(o, field, value) && mine(o, userid)) return o;
        }
        return null;
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /** When a seed notice was published: "daysAgo" days before today at "time". */
    private static Date published(JsonObject notice) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -notice.get("daysAgo").getAsInt());
        String[] hm = notice.get("time").getAsString().split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** A copy with serverTime now and validTime "validMinutes" later. */
    private static JsonObject withValidTime(JsonObject seed) {
        JsonObject o = seed.deepCopy();
        long now = System.currentTimeMillis();
        int minutes = o.has("validMinutes") ? o.get("validMinutes").getAsInt() : 0;
        o.addProperty("serverTime", format(new Date(now)));
        o.addProperty("validTime", format(new Date(now + minutes * 60000L)));
        return o;
    }

    private static List<JsonObject> notices(ApiServer server, String userid, String groupId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (mine(n, userid) && same(n, "groupId", groupId)) out.add(n);
        }
        out.sort((a, b) -> published(b).compareTo(published(a)));
        return out;
    }

    /** Notice groups and IM sessions of the user, with unread counts and the latest notice. */
    private static JsonArray recentMessages(ApiServer server, String userid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("noticeGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (!mine(g, userid)) continue;
            List<JsonObject> notices = notices(server, userid, g.get("groupId").getAsString());
            int unread = 0;
            for (JsonObject n : notices) if (n.get("readStatus").getAsInt() == 0) unread++;
            JsonObject row = new JsonObject();
            row.addProperty("entityType", 1);
            row.add("deleteEnable", g.get("deleteEnable"));
            row.add("title", g.get("title"));
            row.add("iconUrl", g.get("iconUrl"));
            row.addProperty("unreadNum", unread);
            row.addProperty("lastMsgLabel", notices.isEmpty() ? "" : notices.get(0).get("title").getAsString());
            row.addProperty("lastMsgTime", notices.isEmpty() ? 0 : published(notices.get(0)).getTime());
            JsonObject params = new JsonObject();
            params.add("groupId", g.get("groupId"));
            params.add("groupCode", g.get("groupCode"));
            params.addProperty("parentId", 0);
            params.addProperty("groupLevel", 1);
            row.add("noticeGroupParams", params);
            out.add(row);
        }
        for (JsonElement e : server.list("imSessions")) {
            JsonObject s = e.getAsJsonObject();
            if (!mine(s, userid)) continue;
            JsonObject row = s.deepCopy();
            row.remove("userid");
            row.remove("minutesAgo");
            row.addProperty("entityType", 3);
            row.addProperty("lastMsgTime", System.currentTimeMillis() - s.get("minutesAgo").getAsLong() * 60000L);
            out.add(row);
        }
        return out;
    }

    /** ctrlType 1 marks every notice of the group read, 2 removes the group with its notices. */
    private static JsonObject ctrlNoticeGroups(ApiServer server, String userid, String groupId, String ctrlType) {
        JsonObject group = find(server, "noticeGroups", "groupId", groupId, userid);
        if (group == null) return ApiServer.error(1, "消息分组不存在");
        List<JsonObject> notices = notices(server, userid, groupId);
        if ("1".equals(ctrlType)) {
            for (JsonObject n : notices) n.addProperty("readStatus", 1);
        } else if ("2".equals(ctrlType)) {
            for (JsonObject n : notices) server.list("notices").remove(n);
            server.list("noticeGroups").remove(group);
        } else {
            return ApiServer.error(1, "操作类型错误");
        }
        return ApiServer.ok(null);
    }

    /** The group's notices as pinned, today's and earlier ones, newest first. */
    private static JsonObject groupNotices(ApiServer server, String userid, String groupId) {
        JsonArray top = new JsonArray(), today = new JsonArray(), ago = new JsonArray();
        for (JsonObject n : notices(server, userid, groupId)) {
            JsonObject o = n.deepCopy();
            o.remove("userid");
            o.remove("daysAgo");
            o.remove("time");
            o.addProperty("publishTime", format(published(n)));
            if (n.get("top").getAsInt() == 1) {
                top.add(o);
            } else if (n.get("daysAgo").getAsInt() == 0) {
                today.add(o);
            } else {
                ago.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("topList", top);
        out.add("todayList", today);
        out.add("agoList", ago);
        return out;
    }

    /** Tag 1 when the doctor takes check-ins and this card has no open check-in with them. */
    private static JsonObject registEnable(ApiServer server, String userid, String doctorId, String medCardId) {
        JsonObject out = new JsonObject();
        if (find(server, "checkInDoctors", "doctorId", doctorId, null) == null) {
            out.addProperty("checkInTag", 0);
            out.addProperty("message", "该医生暂未开通报到服务");
            return out;
        }
        for (JsonElement e : server.list("checkInOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (mine(o, userid) && same(o, "doctorId", doctorId) && same(o, "medCardId", medCardId)
                    && o.get("status").getAsInt() != 3) {
                out.addProperty("checkInTag", 0);
                out.addProperty("message", "您已向该医生报到，请勿重复报到");
                return out;
            }
        }
        out.addProperty("checkInTag", 1);
        out.addProperty("message", "");
        return out;
    }

    private static JsonObject createCheckInOrder(ApiServer server, String userid, Map<String, String> form) {
        JsonObject doctor = find(server, "checkInDoctors", "doctorId", form.get("doctorId"), null);
        if (doctor == null) return ApiServer.error(1, "该医生暂未开通报到服务");
        JsonObject card = null;
        for (JsonElement e : CardPayRules.cards(server, userid, null)) {
            if (same(e.getAsJsonObject(), "medCardId", form.get("medCardId"))) card = e.getAsJsonObject();
        }
        if (card == null) return ApiServer.error(1, "就诊卡不存在");
        JsonObject show = doctor.getAsJsonObject("inputShowInfo");
        String reason = form.getOrDefault("reason", "");
        String groupIds = form.getOrDefault("groupIds", "");
        int diseaseId = Integer.parseInt(form.getOrDefault("diseaseId", "0"));
        if (show.get("diseaseRequired").getAsInt() == 1 && diseaseId == 0 && reason.isEmpty()) {
            return ApiServer.error(1, "请选择疾病");
        }
        if (show.get("groupRequired").getAsInt() == 1 && groupIds.isEmpty()) {
            return ApiServer.error(1, "请选择分组");
        }
        // The disease's name as the disease list gives it, or the typed reason.
        String disease = reason;
        for (JsonElement e : server.db.getAsJsonObject("/ihos/q/outline/queryCheckInDiseases").getAsJsonArray("diseaseObjList")) {
            JsonObject d = e.getAsJsonObject();
            List<JsonElement> names = new ArrayList<>();
            names.add(d);
            if (d.has("otherList")) for (JsonElement o : d.getAsJsonArray("otherList")) names.add(o);
            for (JsonElement n : names) {
                if (diseaseId != 0 && same(n.getAsJsonObject(), "diseaseId", String.valueOf(diseaseId))) {
                    disease = n.getAsJsonObject().get("diseaseName").getAsString();
                }
            }
        }
        JsonObject visit = null;
        for (JsonElement e : server.list("lastVisits")) {
            JsonObject v = e.getAsJsonObject();
            if (same(v, "medCardId", form.get("medCardId")) && same(v, "doctorId", form.get("doctorId"))) visit = v;
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "CI" + System.currentTimeMillis() + server.list("checkInOrders").size());
        order.addProperty("userid", userid);
        order.addProperty("doctorId", Integer.parseInt(form.get("doctorId")));
        order.addProperty("medCardId", Integer.parseInt(form.get("medCardId")));
        order.addProperty("groupIds", groupIds);
        order.addProperty("diseaseId", diseaseId);
        order.addProperty("reason", reason);
        order.addProperty("status", 1);
        order.add("doctorName", doctor.get("doctorName"));
        order.add("docAvatar", doctor.get("doctorAvatar"));
        order.add("patName", card.get("patName"));
        order.add("patAge", card.get("age"));
        order.addProperty("patAvatar", "");
        order.addProperty("diagnosis", visit == null ? "" : visit.get("diagnosis").getAsString());
        order.addProperty("disease", disease);
        order.addProperty("submitTime", format(new Date()));
        order.addProperty("lastVisitDate", visit == null ? "" : visit.get("lastVisitDate").getAsString());
        order.add("images", new JsonArray());
        server.list("checkInOrders").add(order);
        JsonObject out = new JsonObject();
        out.add("orderId", order.get("orderId"));
        return ApiServer.ok(out);
    }

    /** The summary page of a check-in: images uploaded so far are shown from the upload server. */
    private static JsonObject staticPage(JsonObject order) {
        JsonObject page = order.deepCopy();
        JsonArray images = page.getAsJsonArray("images");
        if (order.has("keys")) {
            for (JsonElement k : order.getAsJsonArray("keys")) {
                byte[] file = QiniuServer.get().file(k.getAsString());
                if (file == null) continue;
                JsonObject image = new JsonObject();
                image.addProperty("thumbnailUrl", QiniuServer.get().url(k.getAsString()));
                image.addProperty("largeImageUrl", QiniuServer.get().url(k.getAsString()));
                images.add(image);
            }
        }
        return page;
    }

    /** One upload token per image; the keys are added to what the order shows once uploaded. */
    private static JsonArray tokens(JsonArray keys, String prefix, String size) {
        JsonArray out = new JsonArray();
        int n = size == null ? 0 : Integer.parseInt(size);
        for (int i = 0; i < n; i++) {
            String key = prefix + "/" + (keys.size() + 1) + ".jpg";
            JsonObject t = new JsonObject();
            t.addProperty("key", key);
            t.addProperty("token", QiniuServer.get().token(key));
            out.add(t);
            keys.add(key);
        }
        return out;
    }

    /**
     * A report interpretation is an inquiry order of service 3 (the order list, the detail and
     * the cashier read it from "inqOrders"), without a doctor, unpaid until paid.
     */
    private static JsonObject createSurveyOrder(ApiServer server, String userid, Map<String, String> form) {
        JsonObject service = server.db.getAsJsonObject("/ihos/q/survey/serviceInfo");
        if (!service.get("packageId").getAsString().equals(form.get("packageId"))) {
            return ApiServer.error(1, "请选择套餐");
        }
        JsonObject patient = find(server, "patients", "patId", form.get("patId"), userid);
        if (patient == null) return ApiServer.error(1, "请选择患儿");
        if (patient.get("IDCard").getAsString().isEmpty()) return ApiServer.error(1, "根据相关法规，需提交身份证信息后才可继续问诊");
        String description = form.getOrDefault("diseaseDescription", "");
        if (description.trim().length() < 10) return ApiServer.error(1, "请输入病情描述");
        Date now = new Date();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "SV" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(now) + server.list("inqOrders").size());
        order.addProperty("userid", userid);
        order.addProperty("serviceId", 3);
        order.addProperty("hosId", 0);
        order.addProperty("doctorId", 0);
        order.addProperty("patId", Integer.parseInt(form.get("patId")));
        order.addProperty("packageId", Integer.parseInt(form.get("packageId")));
        order.add("amount", service.get("price"));
        order.addProperty("state", "unpaid");
        order.addProperty("healthTags", "");
        order.addProperty("healthInfos", "");
        order.addProperty("visited", 0);
        order.addProperty("diagnosed", 0);
        order.addProperty("diseaseId", 0);
        order.addProperty("diseaseName", "");
        order.addProperty("specialId", 0);
        order.addProperty("diseaseDescription", description);
        order.addProperty("submitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(now));
        order.add("images", new JsonArray());
        order.addProperty("commented", 0);
        order.addProperty("payDeadline", now.getTime() + 30 * 60 * 1000L);
        order.addProperty("sessionType", 0);
        order.addProperty("sessionId", 0);
        order.addProperty("targetId", "");
        server.list("inqOrders").add(order);
        JsonObject out = new JsonObject();
        out.add("orderId", order.get("orderId"));
        return ApiServer.ok(out);
    }
}
