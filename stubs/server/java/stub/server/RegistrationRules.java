// Part of the API server stand-in: the rules of registration: hospitals, departments, doctors, schedules, slots and registration orders.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Slots come from the "regSources" templates: each template runs on the day offsets (from today)
 * in its "days", and a slot's token is "T<sourceId>-<scheduleCode>-<yyyyMMdd>". A slot holds
 * tokenValidNum bookings; the orders that are not cancelled or returned take them up. Orders
 * ("regOrders") move through the states unpaid, booked, paid, cancelled and returned.
 */
class RegistrationRules implements Rules.Set {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TOKEN_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Seconds an unpaid order waits for its payment. */
    static final int PAY_SECONDS = 900;

    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        String userid = form.getOrDefault("userid", "");
        switch (api) {
            case "/pub/q/common/serverTime": {
                JsonObject o = new JsonObject();
                o.addProperty("time", LocalDateTime.now().format(TIME));
                return ApiServer.ok(o);
            }
            case "/pub/q/hospital/getHospitalInfo": {
                JsonObject h = find(server, "hospitalInfos", "hospId", form.get("hospitalId"));
                return h == null ? ApiServer.error(1, "医院不存在") : ApiServer.ok(h);
            }
            case "/hosvc/q/hospital/hospDepts": {
                JsonArray out = new JsonArray();
                for (JsonElement e : server.list("hospDepts")) {
                    if (str(e.getAsJsonObject(), "hospId").equals(form.get("hospId"))) out.add(e);
                }
                return ApiServer.ok(out);
            }
            case "/hosvc/q/hospital/getHospDeptInfo": {
                JsonObject d = dept(server, form.get("hospId"), form.get("hospDeptId"));
                if (d == null) return ApiServer.error(1, "科室不存在");
                JsonObject info = new JsonObject();
                info.addProperty("deptId", str(d, "hospDeptId"));
                info.addProperty("deptName", str(d, "hospDeptName"));
                info.addProperty("hospName", str(find(server, "hospitalInfos", "hospId", form.get("hospId")), "hospName"));
                for (String key : new String[]{"imageUrl", "iconUrl", "intro", "introRich"}) info.add(key, d.get(key));
                return ApiServer.ok(info);
            }
            case "/hosvc/q/bch/org/queryDeptRemark": {
                JsonObject d = dept(server, form.get("hospId"), form.get("hospDeptId"));
                JsonObject remark = new JsonObject();
                if (d != null) {
                    remark.add("deptId", d.get("hospDeptId"));
                    remark.add("deptName", d.get("hospDeptName"));
                    remark.add("remark", d.get("remark"));
                }
                return ApiServer.ok(remark);
            }
            case "/hosvc/q/bch/org/querySpecRemark": {
                List<String> codes = java.util.Arrays.asList(form.getOrDefault("specCodes", "").split(","));
                JsonArray out = new JsonArray();
                for (JsonElement e : server.list("specRemarks")) {
                    if (codes.contains(str(e.getAsJsonObject(), "specCode"))) out.add(e);
                }
                return ApiServer.ok(out);
            }
            case "/hosvc/q/hospital/queryHospDeptsByTagCode": {
                JsonArray out = new JsonArray();
                for (JsonObject d : subDepts(server, form.get("hospId"))) {
                    if (d.getAsJsonArray("tags").contains(new JsonPrimitive(form.getOrDefault("tagCode", "")))) out.add(d);
                }
                return ApiServer.ok(out);
            }
            case "/pub/q/unidoctor/queryDoctorsByIdCode":
                if (!"hospdeptid".equals(form.get("queryBy"))) return null;
                return ApiServer.ok(ApiServer.page(doctorsOfDept(server, form), form));
            case "/pub/q/unidoctor/searchDoctorsByKeyword": {
                String scene = form.getOrDefault("sceneCode", "");
                if (!scene.equals("bchhospitalhome") && !scene.equals("bchreg")) return null;
                // The registration search covers every hospital (by area); "bchreg" searches one.
                String hospId = scene.equals("bchreg") ? form.get("hospId") : null;
                return ApiServer.ok(ApiServer.page(search(server, form.getOrDefault("keyword", ""), form.get("areaCode"), hospId), form));
            }
            case "/pub/q/unidoctor/getDoctorInfo": {
                JsonObject d = find(server, "doctors", "doctorId", form.get("doctorId"));
                if (d == null) return ApiServer.error(1, "医生不存在");
                JsonObject out = d.deepCopy();
                String user = form.containsKey("userId") ? form.get("userId") : userid;
                out.addProperty("concern", concern(server, user, form.get("doctorId")) == null ? 0 : 1);
                return ApiServer.ok(out);
            }
            case "/comm/p/user/concernDoctor":
                return concernDoctor(server, userid, form.get("doctorId"), form.get("type"));
            case "/pub/q/unidoctor/queryDoctorMultiSitedLicensesInfo": {
                JsonObject d = find(server, "doctors", "doctorId", form.get("doctorId"));
                JsonArray out = new JsonArray();
                if (d != null) {
                    for (JsonElement h : d.getAsJsonArray("licenses")) {
                        JsonObject info = new JsonObject();
                        info.addProperty("hospId", h.getAsInt());
                        info.addProperty("hospName", str(find(server, "hospitalInfos", "hospId", h.getAsString()), "hospName"));
                        info.add("hospDeptName", d.get("hospDeptName"));
                        info.add("profTitle", d.get("hospProfTitle"));
                        out.add(info);
                    }
                }
                return ApiServer.ok(out);
            }
            case "/hosvc/q/reg/queryExpert": {
                JsonObject d = find(server, "doctors", "doctorId", form.get("doctorId"));
                JsonObject expert = new JsonObject();
                expert.addProperty("expert", d == null ? 0 : d.get("expert").getAsInt());
                expert.addProperty("msg", d == null ? "" : str(d, "expertMsg"));
                expert.addProperty("msgToast", "");
                return ApiServer.ok(expert);
            }
            case "/hosvc/q/regtoken/queryTokens":
                return ApiServer.ok(tokens(server, form));
            case "/hosvc/q/bch/reg/checkRegToken": {
                String refused = refusal(server, userid, form.get("regToken"), form.get("regType"));
                return refused == null ? ApiServer.ok(null) : ApiServer.error(2001, refused);
            }
            case "/hosvc/q/bch/reg/getUserPayTypeOption": {
                JsonObject slot = slot(server, form.get("regToken"));
                JsonObject option = new JsonObject();
                option.addProperty("showOptions", slot != null && "apt".equals(form.get("regType"))
                        && slot.get("hospId").getAsInt() == 1 ? 1 : 0);
                return ApiServer.ok(option);
            }
            case "/hosvc/p/bch/reg/putSpotReg":
                return register(server, userid, form, "spot");
            case "/hosvc/p/bch/reg/lockAptReg":
                return register(server, userid, form, "apt");
            case "/hosvc/q/reg/queryRegOrders":
                return ApiServer.ok(orders(server, userid, form.getOrDefault("visitDate", ""), form.getOrDefault("regStatus", "0")));
            case "/hosvc/q/reg/getRegOrderInfo":
            case "/hosvc/q/bch/regOrderInfo": {
                JsonObject o = order(server, userid, form.get("orderId"));
                return o == null ? ApiServer.error(1, "订单不存在") : ApiServer.ok(view(server, o));
            }
            case "/hosvc/p/bch/reg/cancelAptOrder":
            case "/hosvc/p/qilu/cancelRegOrder":
                return move(server, userid, form.get("orderId"), "booked", -1, "cancelled", "当前订单不可取消预约");
            case "/hosvc/p/bch/reg/unlockAptOrder":
                return move(server, userid, form.get("orderId"), "unpaid", 0, "cancelled", "当前订单不可取消");
            case "/hosvc/p/bch/reg/cancelPendingSpotOrder":
                return move(server, userid, form.get("orderId"), "unpaid", 1, "cancelled", "当前订单不可取消");
            case "/hosvc/p/bch/reg/userReturnRegOrder":
                return move(server, userid, form.get("orderId"), "paid", -1, "returned", "当前订单不可退号");
            case "/hosvc/p/qilu/checkInRegOrder":
                return checkIn(server, userid, form);
            default:
                return null;
        }
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static JsonObject find(ApiServer server, String list, String key, String value) {
        for (JsonElement e : server.list(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The second-level departments of a hospital. */
    static List<JsonObject> subDepts(ApiServer server, String hospId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("hospDepts")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "hospId").equals(hospId) && g.has("subDepts")) {
                for (JsonElement d : g.getAsJsonArray("subDepts")) out.add(d.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject dept(ApiServer server, String hospId, String deptId) {
        for (JsonObject d : subDepts(server, hospId)) {
            if (str(d, "hospDeptId").equals(deptId)) return d;
        }
        return null;
    }

    // ---- doctors

    /** Doctors of a department, filtered by hospital grade, title and consultation (opened, even if paused), then sorted. */
    private JsonArray doctorsOfDept(ApiServer server, Map<String, String> form) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.list("doctors")) {
            JsonObject d = e.getAsJsonObject();
            if (!str(d, "hospId").equals(form.get("hospId"))) continue;
            String dept = form.getOrDefault("queryKey", "0");
            if (!dept.equals("0") && !str(d, "hospDeptId").equals(dept)) continue;
            if (!matches(form.get("doctorProfs"), str(d, "profCode"))) continue;
            JsonObject hosp = find(server, "hospitalInfos", "hospId", str(d, "hospId"));
            if (!gradeMatches(form.get("medLevels"), hosp == null ? 0 : hosp.get("medLevel").getAsInt())) continue;
            if ("inq".equals(form.get("filtrate")) && serviceStatus(d, 1) == 0) continue;
            list.add(d);
        }
        String orderBy = form.getOrDefault("orderBy", "101");
        if (orderBy.equals("211")) {
            list.sort(Comparator.comparingInt((JsonObject d) -> d.get("inquiryTimes").getAsInt()).reversed());
        } else if (orderBy.equals("221")) {
            list.sort(Comparator.comparingDouble((JsonObject d) -> d.get("userRating").getAsDouble()).reversed());
        }
        JsonArray out = new JsonArray();
        for (JsonObject d : list) out.add(d);
        return out;
    }

    private static boolean matches(String codes, String code) {
        return codes == null || codes.isEmpty() || java.util.Arrays.asList(codes.split(",")).contains(code);
    }

    /** "30" and "20" are the third and second grade, "33" the top of the third, "~..." every other. */
    private static boolean gradeMatches(String codes, int level) {
        if (codes == null || codes.isEmpty()) return true;
        for (String code : codes.split(",")) {
            if (code.startsWith("~")) {
                if (level / 10 != 3 && level / 10 != 2) return true;
            } else if (code.endsWith("0") ? Integer.parseInt(code) / 10 == level / 10 : code.equals(String.valueOf(level))) {
                return true;
            }
        }
        return false;
    }

    static int serviceStatus(JsonObject doctor, int serviceId) {
        for (JsonElement s : doctor.getAsJsonArray("services")) {
            if (s.getAsJsonObject().get("serviceId").getAsInt() == serviceId) return s.getAsJsonObject().get("serverStatus").getAsInt();
        }
        return 0;
    }

    /** Doctors whose name, department or skills hold the keyword, within the area or hospital when given. */
    private JsonArray search(ApiServer server, String keyword, String areaCode, String hospId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("doctors")) {
            JsonObject d = e.getAsJsonObject();
            if (keyword.isEmpty() || !(str(d, "doctorName") + str(d, "hospDeptName") + str(d, "goodat")).contains(keyword)) continue;
            if (hospId != null && !str(d, "hospId").equals(hospId)) continue;
            if (areaCode != null && !areaCode.isEmpty() && !areaCode.equals("000000")) {
                JsonObject h = find(server, "hospitalInfos", "hospId", str(d, "hospId"));
                if (h == null || !(str(h, "provinceCode").equals(areaCode) || str(h, "cityCode").equals(areaCode))) continue;
            }
            out.add(d);
        }
        return out;
    }

    private static JsonObject concern(ApiServer server, String userid, String doctorId) {
        for (JsonElement e : server.list("doctorConcerns")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "userid").equals(userid) && str(c, "doctorId").equals(doctorId)) return c;
        }
        return null;
    }

    /** Type 1 follows, type 2 unfollows. */
    private JsonObject concernDoctor(ApiServer server, String userid, String doctorId, String type) {
        if (userid.isEmpty()) return ApiServer.error(101, "请先登录");
        if (find(server, "doctors", "doctorId", doctorId) == null) return ApiServer.error(1, "医生不存在");
        JsonObject c = concern(server, userid, doctorId);
        if ("1".equals(type) && c == null) {
            c = new JsonObject();
            c.addProperty("userid", userid);
            c.addProperty("doctorId", Integer.parseInt(doctorId));
            server.list("doctorConcerns").add(c);
        } else if ("2".equals(type) && c != null) {
            server.list("doctorConcerns").remove(c);
        }
        return ApiServer.ok(null);
    }

    // ---- slots

    private static List<LocalDate> days(String visitDate) {
        List<LocalDate> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        if (visitDate == null || visitDate.isEmpty() || visitDate.equals("all")) {
            for (int i = 0; i < 8; i++) out.add(today.plusDays(i));
        } else {
            out.add(LocalDate.parse(visitDate.replace("-", ""), TOKEN_DAY));
        }
        return out;
    }

    /**
     * The rows (one per source and day) that the query asks for, each with its slots: a
     * department's, a specialty's ("-" and its code) or a doctor's, whose rows cover every
     * hospital where the doctor practises.
     */
    private JsonArray tokens(ApiServer server, Map<String, String> form) {
        String doctorId = form.getOrDefault("doctorId", "");
        boolean doctor = !doctorId.isEmpty() && !doctorId.equals("0") && !doctorId.startsWith("-");
        String hospId = doctor ? null : form.get("hospId");
        boolean special = form.getOrDefault("optionFields", "").contains("bch_special_clinic");
        JsonArray out = new JsonArray();
        for (LocalDate day : days(form.get("visitDate"))) {
            long offset = ChronoUnit.DAYS.between(LocalDate.now(), day);
            for (JsonElement e : server.list("regSources")) {
                JsonObject s = e.getAsJsonObject();
                if (hospId != null && !hospId.isEmpty() && !str(s, "hospId").equals(hospId)) continue;
                if (doctorId.startsWith("-")) {
                    if (!str(s, "specCode").equals(doctorId.substring(1))) continue;
                } else if (doctor) {
                    if (!str(s, "doctorId").equals(doctorId)) continue;
                } else if (!str(s, "hospDeptId").equals(form.get("deptId")) || (s.get("special").getAsInt() == 1) != special) {
                    continue;
                }
                if (!s.getAsJsonArray("days").contains(new JsonPrimitive(offset))) continue;
                out.add(row(server, s, day));
            }
        }
        return out;
    }

    private JsonObject row(ApiServer server, JsonObject source, LocalDate day) {
        JsonObject row = source.deepCopy();
        for (String key : new String[]{"days", "special", "location", "sourceId"}) row.remove(key);
        row.addProperty("visitDate", day.format(DAY));
        JsonArray schedules = new JsonArray();
        for (JsonElement e : source.getAsJsonArray("schedules")) {
            JsonObject slot = e.getAsJsonObject().deepCopy();
            String token = "T" + str(source, "sourceId") + "-" + str(slot, "scheduleCode") + "-" + day.format(TOKEN_DAY);
            int left = slot.get("tokenValidNum").getAsInt() - taken(server, token);
            slot.addProperty("tokenCode", token);
            slot.addProperty("visitDate", day.format(DAY));
            slot.add("doctorName", source.get("doctorName"));
            slot.addProperty("tokenValidNum", Math.max(left, 0));
            slot.addProperty("tokenValidNumTitle", "剩余" + Math.max(left, 0) + "个号");
            if (slot.get("regEnable").getAsInt() == 1 && left <= 0) {
                slot.addProperty("regEnable", 0);
                slot.addProperty("regButtonTitle", "约满");
            }
            schedules.add(slot);
        }
        row.add("schedules", schedules);
        row.addProperty("orders", schedules.size());
        return row;
    }

    /** Orders that hold a slot: every one not cancelled or returned. */
    private static boolean active(JsonObject order) {
        String state = str(order, "state");
        return state.equals("unpaid") || state.equals("booked") || state.equals("paid");
    }

    private static int taken(ApiServer server, String token) {
        int n = 0;
        for (JsonElement e : server.list("regOrders")) {
            if (token.equals(str(e.getAsJsonObject(), "regToken")) && active(e.getAsJsonObject())) n++;
        }
        return n;
    }

    /** The slot of a token, with its source's fields and its day, or null. */
    static JsonObject slot(ApiServer server, String token) {
        if (token == null || !token.matches("T\\d+-\\d+-\\d{8}")) return null;
        String[] parts = token.substring(1).split("-");
        JsonObject source = find(server, "regSources", "sourceId", parts[0]);
        if (source == null) return null;
        LocalDate day = LocalDate.parse(parts[2], TOKEN_DAY);
        if (!source.getAsJsonArray("days").contains(new JsonPrimitive(ChronoUnit.DAYS.between(LocalDate.now(), day)))) return null;
        for (JsonElement e : source.getAsJsonArray("schedules")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "scheduleCode").equals(parts[1])) {
                JsonObject slot = source.deepCopy();
                slot.remove("schedules");
                for (Map.Entry<String, JsonElement> f : s.entrySet()) slot.add(f.getKey(), f.getValue());
                slot.addProperty("visitDate", day.format(DAY));
                slot.addProperty("regToken", token);
                return slot;
            }
        }
        return null;
    }

    /**
     * Why a slot can't be booked, or null: a same-day ("spot") booking takes only today's slots,
     * an appointment ("apt") only later ones; a closed slot, one the user holds already and a full
     * one are refused.
     */
    static String refusal(ApiServer server, String userid, String token, String regType) {
        JsonObject slot = slot(server, token);
        if (slot == null) return "号源不存在，请重新选择";
        boolean today = slot.get("visitDate").getAsString().equals(LocalDate.now().format(DAY));
        if ("spot".equals(regType) && !today) return "该号源不是当日号源，请选择预约挂号";
        if ("apt".equals(regType) && today) return "当日号源请选择当日挂号";
        if (slot.get("regEnable").getAsInt() != 1) return "当前排班不可约，请重新选择";
        for (JsonElement e : server.list("regOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (token.equals(str(o, "regToken")) && userid.equals(str(o, "userid")) && active(o)) return "您已预约该号源，请勿重复预约";
        }
        if (slot.get("tokenValidNum").getAsInt() - taken(server, token) <= 0) return "该号源已被锁定或已约满，请重新选择";
        return null;
    }

    // ---- orders

    /**
     * Books a slot for one of the user's cards. A same-day booking and a self-paying appointment
     * (userPayType 3) at hospital 1 wait for payment (orderStatus 2); an insured appointment and
     * every booking at another hospital are booked at once (orderStatus 1).
     */
    private JsonObject register(ApiServer server, String userid, Map<String, String> form, String regType) {
        String token = form.get("regToken");
        String refused = refusal(server, userid, token, regType);
        if (refused != null) return ApiServer.error(2001, refused);
        JsonObject slot = slot(server, token);
        JsonObject card = null;
        for (JsonElement c : CardPayRules.cards(server, userid, str(slot, "hospId"))) {
            if (str(c.getAsJsonObject(), "medCardId").equals(form.get("medCardId"))) card = c.getAsJsonObject();
        }
        if (card == null) return ApiServer.error(2002, "请选择本院就诊卡");
        boolean hosp1 = slot.get("hospId").getAsInt() == 1;
        boolean pay = hosp1 && (regType.equals("spot") || "3".equals(form.get("userPayType")));
        JsonArray orders = server.list("regOrders");
        JsonObject o = new JsonObject();
        String orderId = "R" + (2001 + orders.size());
        o.addProperty("orderId", orderId);
        o.addProperty("userid", userid);
        for (String key : new String[]{"hospId", "hospName", "hospDeptId", "hospDeptName", "doctorId", "doctorName",
                "specCode", "specName", "scheduleName", "schedulingCode", "visitDate", "regToken", "sourceId"}) {
            o.add(key, slot.get(key));
        }
        o.add("doctorProfTitle", slot.get("hospProfTitle"));
        o.add("avatar_url", slot.get("doctorAvatarUrl"));
        o.add("amount", slot.get("feeValueTitle"));
        o.addProperty("regType", regType.equals("spot") ? 1 : 0);
        o.addProperty("userPayType", Integer.parseInt(form.getOrDefault("userPayType", "0")));
        o.addProperty("state", pay ? "unpaid" : "booked");
        o.add("medCardId", card.get("medCardId"));
        o.add("patName", card.get("patName"));
        o.add("patid", card.get("patId"));
        o.add("mcid", card.get("hospMedcardCode"));
        o.addProperty("orderTime", LocalDateTime.now().format(TIME));
        o.addProperty("lockedAt", System.currentTimeMillis());
        o.addProperty("signedIn", 0);
        orders.add(o);
        JsonObject result = new JsonObject();
        result.addProperty("orderId", orderId);
        result.addProperty("orderStatus", pay ? 2 : 1);
        result.add("hospitalId", slot.get("hospId"));
        result.addProperty("timeLeft", pay ? PAY_SECONDS : 0);
        return ApiServer.ok(result);
    }

    static JsonObject order(ApiServer server, String userid, String orderId) {
        for (JsonElement e : server.list("regOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "orderId").equals(orderId) && str(o, "userid").equals(userid)) return o;
        }
        return null;
    }

    private static String visitDate(JsonObject o) {
        return o.has("visitDate") ? str(o, "visitDate") : LocalDate.now().plusDays(o.get("dayOffset").getAsInt()).format(DAY);
    }

    /**
     * The user's orders, newest first. visitDate "today" keeps today's; regStatus "1" asks for the
     * sign-in list: today's booked or paid orders, regStatus 0 while not signed in, 1 after.
     */
    private JsonArray orders(ApiServer server, String userid, String visitDate, String regStatus) {
        JsonArray out = new JsonArray();
        String today = LocalDate.now().format(DAY);
        List<JsonElement> all = new ArrayList<>();
        server.list("regOrders").forEach(all::add);
        all.sort(Comparator.comparing((JsonElement e) -> str(e.getAsJsonObject(), "orderTime")).reversed());
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "userid").equals(userid)) continue;
            if (visitDate.equals("today") && !visitDate(o).equals(today)) continue;
            JsonObject v = view(server, o);
            if (regStatus.equals("1")) {
                if (!str(o, "state").equals("booked") && !str(o, "state").equals("paid")) continue;
                boolean signed = signedIn(o);
                v.addProperty("regStatus", signed ? 1 : 0);
                v.addProperty("regStatusTitle", signed ? "已签到" : "待签到");
            }
            out.add(v);
        }
        return out;
    }

    private static boolean signedIn(JsonObject o) {
        return o.has("signedIn") && o.get("signedIn").getAsInt() == 1;
    }

    /** What the app reads of an order (list row and both detail screens), from its state. */
    static JsonObject view(ApiServer server, JsonObject o) {
        JsonObject v = o.deepCopy();
        String state = str(o, "state");
        String visitDate = visitDate(o);
        v.addProperty("visitDate", visitDate);
        v.addProperty("visitingDate", visitDate);
        v.add("visitTime", o.get("scheduleName"));
        v.add("visitingSchedule", o.get("scheduleName"));
        v.add("deptName", o.get("hospDeptName"));
        v.add("deptId", o.get("hospDeptId"));
        v.add("hospMedCardId", o.get("mcid"));
        v.addProperty("regId", o.get("orderId").getAsString().substring(1));
        JsonObject source = find(server, "regSources", "sourceId", str(o, "sourceId"));
        v.addProperty("visitingLocation", str(source, "location"));
        v.addProperty("hospAddress", str(find(server, "hospitalInfos", "hospId", str(o, "hospId")), "address"));
        v.addProperty("feeTitle", "¥" + str(o, "amount"));
        for (String key : new String[]{"payEnable", "cancelEnable", "unlockEnable", "returnEnable", "checkInBtnShow"}) v.addProperty(key, 0);
        v.addProperty("payCountdown", -1);
        switch (state) {
            case "unpaid": {
                long waited = o.has("lockedAt") ? (System.currentTimeMillis() - o.get("lockedAt").getAsLong()) / 1000 : 0;
                status(v, 2, "待支付", 1, "待支付");
                v.addProperty("payEnable", 1);
                v.addProperty("unlockEnable", 1);
                v.addProperty("payCountdown", Math.max(0, PAY_SECONDS - waited));
                break;
            }
            case "booked":
                status(v, 3, "预约成功", 0, "到院缴费");
                v.addProperty("cancelEnable", 1);
                v.addProperty("cancelTimeRange", "就诊前一日15:00前可取消预约");
                v.addProperty("checkInBtnShow", visitDate.equals(LocalDate.now().format(DAY)) ? 1 : 0);
                break;
            case "paid":
                status(v, 3, "挂号成功", 2, "已支付");
                v.addProperty("returnEnable", 1);
                v.addProperty("returnTimeRange", "就诊当日11:00前可退号");
                v.addProperty("spotOrderid", str(o, "orderId").substring(1));
                break;
            case "cancelled":
                status(v, 5, "已取消", 4, "已取消");
                break;
            default:
                status(v, 6, "已退号", -1, "退款中");
                break;
        }
        return v;
    }

    private static void status(JsonObject v, int regStatus, String regTitle, int payStatus, String payTitle) {
        v.addProperty("regStatus", regStatus);
        v.addProperty("regStatusTitle", regTitle);
        v.addProperty("payStatus", payStatus);
        v.addProperty("payStatusTitle", payTitle);
    }

    /** Moves an order of the user from one state to another; regType -1 takes any. */
    private static JsonObject move(ApiServer server, String userid, String orderId, String from, int regType, String to, String refusal) {
        JsonObject o = order(server, userid, orderId);
        if (o == null) return ApiServer.error(1, "订单不存在");
        if (!str(o, "state").equals(from) || (regType >= 0 && o.get("regType").getAsInt() != regType)) {
            return ApiServer.error(3001, refusal);
        }
        o.addProperty("state", to);
        return ApiServer.ok(null);
    }

    /** Signs in a booked or paid order of today, for a user within 3 km of the hospital. */
    private static JsonObject checkIn(ApiServer server, String userid, Map<String, String> form) {
        JsonObject o = order(server, userid, form.get("regOrderId"));
        if (o == null) return ApiServer.error(1, "订单不存在");
        if (!visitDate(o).equals(LocalDate.now().format(DAY)) || !(str(o, "state").equals("booked") || str(o, "state").equals("paid"))
                || signedIn(o)) {
            return ApiServer.error(3001, "当前订单不可签到");
        }
        JsonObject hosp = find(server, "hospitalInfos", "hospId", str(o, "hospId"));
        double lat = Double.parseDouble(form.getOrDefault("myLatitude", "0"));
        double lng = Double.parseDouble(form.getOrDefault("myLongitude", "0"));
        if (distance(lat, lng, hosp.get("latitude").getAsDouble(), hosp.get("longitude").getAsDouble()) > 3000) {
            return ApiServer.error(3002, "您不在医院附近，请到院后再签到");
        }
        o.addProperty("signedIn", 1);
        JsonObject ok = ApiServer.ok(null);
        ok.addProperty("msg", "签到成功");
        return ok;
    }

    /** Metres between two points on the earth. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
