// Part of the API server stand-in: the rules of online consultation: doctors, services, patients, orders and ratings.
// Doctors, their hospitals and who follows them are registration.json's "doctors", "hospitalInfos"
// and "doctorConcerns", diseases web.json's "diseases" (each of one department, with its tags);
// everything else is inquiry.json's. An order's "state" (unpaid, paid,
// accepted, finished, cancelled, closed) decides what it shows; paying (markPaid), cancelling,
// closing and rating move it on.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class InquiryRules implements Rules.Set {

    private static final String[] STARS = {"不满意", "不满意", "一般", "比较满意", "满意", "非常满意"};

    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        String userid = form.getOrDefault("userid", "");
        switch (api) {
            // Diseases and departments
            case "/pub/q/disease/queryDiseaseWithTags": {
                for (JsonElement t : server.list("inqDiseaseTags")) {
                    if (str(t, "tagName").equals(form.get("tagName"))) return ApiServer.ok(tagWithDiseases(server, t.getAsJsonObject()));
                }
                return ApiServer.error(1, "没有该标签");
            }
            case "/pub/q/disease/queryDiseaseWithBigTag": {
                JsonArray out = new JsonArray();
                for (JsonElement t : server.list("inqDiseaseTags")) {
                    if (str(t, "bigTagId").equals(form.get("tagId"))) out.add(tagWithDiseases(server, t.getAsJsonObject()));
                }
                return ApiServer.ok(out);
            }
            case "/pub/q/disease/queryDiseaseWithDept": {
                List<String> depts = deptAndChildren(server, form.get("deptId"));
                JsonArray out = new JsonArray();
                for (JsonElement e : server.list("diseases")) {
                    if (depts.contains(str(e, "deptId"))) out.add(disease(e.getAsJsonObject()));
                }
                return ApiServer.ok(out);
            }
            case "/pub/q/disease/queryDiseaseByDoctorId": {
                JsonObject doctor = find(server, "doctors", "doctorId", form.get("doctorId"));
                JsonArray out = new JsonArray();
                for (JsonElement e : server.list("diseases")) {
                    if (doctor != null && str(e, "deptId").equals(str(doctor, "hospDeptId"))) out.add(disease(e.getAsJsonObject()));
                }
                return ApiServer.ok(out);
            }
            // Doctor lists
            case "/pub/q/unidoctor/queryUniDoctorByUniDept":
                return ApiServer.ok(ApiServer.page(doctors(server, deptAndChildren(server, form.get("deptId")), form.get("areaCode"),
                        form.get("orderBy"), form.get("fMedLevels"), form.get("fDoctorProf")), form));
            case "/pub/q/unidoctor/queryDoctorsByIdCode": {
                if (!"diseaseid".equals(form.get("queryBy"))) return null;
                JsonObject disease = find(server, "diseases", "diseaseId", form.get("queryKey"));
                if (disease == null) return ApiServer.error(1, "没有该疾病");
                return ApiServer.ok(ApiServer.page(doctors(server, Arrays.asList(str(disease, "deptId")), form.get("areaCode"),
                        form.get("orderBy"), form.get("medLevels"), form.get("doctorProfs")), form));
            }
            case "/pub/q/unidoctor/queryDoctorsByTagIdOrCode": {
                JsonArray out = new JsonArray();
                for (JsonElement id : server.list("inqRecommendDoctorIds")) {
                    JsonObject d = find(server, "doctors", "doctorId", id.getAsString());
                    if (d != null) out.add(d);
                }
                return ApiServer.ok(out);
            }
            case "/comm/q/unidoctor/queryMyDoctors": {
                JsonArray out = new JsonArray();
                for (JsonElement c : server.list("doctorConcerns")) {
                    JsonObject d = find(server, "doctors", "doctorId", str(c, "doctorId"));
                    if (str(c, "userid").equals(userid) && d != null) out.add(d);
                }
                return ApiServer.ok(ApiServer.page(out, form));
            }
            case "/pub/q/unidoctor/searchDoctorsByKeyword": {
                String scene = form.getOrDefault("sceneCode", "");
                if (!scene.equals("bchunidoctor") && !scene.equals("bchdoctorrecomnand")) return null;
                String keyword = form.getOrDefault("keyword", "");
                JsonArray out = new JsonArray();
                for (JsonElement e : server.list("doctors")) {
                    if (str(e, "doctorName").contains(keyword) || str(e, "hospDeptName").contains(keyword) || str(e, "goodat").contains(keyword)) {
                        out.add(e);
                    }
                }
                return ApiServer.ok(ApiServer.page(out, form));
            }
            // A doctor's page: reviews, notices, posts, services
            case "/pub/q/comment/getCommentList": {
                JsonArray out = new JsonArray();
                for (JsonElement c : server.list("doctorComments")) {
                    if (str(c, "doctorId").equals(form.get("doctorId"))) out.add(c);
                }
                return ApiServer.ok(ApiServer.page(out, form));
            }
            case "/pub/q/comment/getCommentListInfo": {
                int count = 0, sum = 0;
                for (JsonElement c : server.list("doctorComments")) {
                    if (str(c, "doctorId").equals(form.get("doctorId"))) {
                        count++;
                        sum += c.getAsJsonObject().get("star").getAsInt();
                    }
                }
                JsonObject top = new JsonObject();
                top.addProperty("commentNum", count);
                String score = count == 0 ? "0.0" : String.format(Locale.ROOT, "%.1f", (double) sum / count);
                top.addProperty("evaluateScore", score + "分");
                top.addProperty("evaluateScoreS", score);
                return ApiServer.ok(top);
            }
            case "/pub/q/unidoctor/queryDoctorAnnounces": {
                JsonArray out = new JsonArray();
                for (JsonElement a : server.list("doctorAnnounces")) {
                    if (str(a, "doctorId").equals(form.get("doctorId"))) out.add(a);
                }
                return ApiServer.ok(out);
            }
            case "/pub/q/drblog/queryDoctorPubFeeds": {
                String postType = form.getOrDefault("postType", "0");
                JsonArray out = new JsonArray();
                for (JsonElement f : server.list("doctorFeeds")) {
                    if (str(f, "doctorId").equals(form.get("doctorId")) && (postType.equals("0") || str(f, "postType").equals(postType))) {
                        out.add(feed(f.getAsJsonObject(), userid));
                    }
                }
                return ApiServer.ok(ApiServer.page(out, form));
            }
            case "/pub/q/drblog/doctorPubFeed": {
                JsonObject f = find(server, "doctorFeeds", "id", form.get("contentId"));
                return f == null ? ApiServer.error(1, "内容不存在") : ApiServer.ok(feed(f, userid));
            }
            case "/pub/p/drblog/likeCtrl": {
                if (userid.isEmpty()) return ApiServer.error(101, "请先登录");
                JsonObject f = find(server, "doctorFeeds", "id", form.get("blogId"));
                if (f == null) return ApiServer.error(1, "内容不存在");
                JsonArray likes = f.getAsJsonArray("likes");
                JsonPrimitive me = new JsonPrimitive(userid);
                if ("1".equals(form.get("action")) && !likes.contains(me)) {
                    likes.add(me);
                    f.addProperty("likeNum", f.get("likeNum").getAsInt() + 1);
                } else if ("2".equals(form.get("action")) && likes.remove(me)) {
                    f.addProperty("likeNum", f.get("likeNum").getAsInt() - 1);
                }
                return ApiServer.ok(null);
            }
            case "/pub/q/drblog/getBlogInfo": {
                JsonObject blog = find(server, "doctorBlogs", "doctorId", form.get("doctorId"));
                if (blog == null) return ApiServer.error(1, "医生不存在");
                JsonObject out = blog.deepCopy();
                int posts = 0, likes = 0;
                for (JsonElement f : server.list("doctorFeeds")) {
                    if (str(f, "doctorId").equals(form.get("doctorId"))) {
                        posts++;
                        likes += f.getAsJsonObject().get("likeNum").getAsInt();
                    }
                }
                out.addProperty("postNum", String.valueOf(posts));
                out.addProperty("likeNum", String.valueOf(likes));
                out.addProperty("concern", followed(server, form.getOrDefault("userId", userid), form.get("doctorId")) ? 1 : 0);
                return ApiServer.ok(out);
            }
            case "/ihos/q/user/servicePackage":
                return servicePackage(server, form.get("doctorId"), form.getOrDefault("userId", userid));
            case "/ihos/q/user/serviceEnable": {
                JsonObject s = service(server, form.get("doctorId"), form.get("serviceId"));
                if (s == null || s.get("status").getAsInt() == 0) return ApiServer.error(1, "医生暂未开通此业务");
                if (s.get("status").getAsInt() != 1) return ApiServer.error(1, "医生暂停接诊");
                JsonObject enable = new JsonObject();
                enable.addProperty("enable", true);
                return ApiServer.ok(enable);
            }
            // Patients
            case "/ihos/q/user/patients":
                return ApiServer.ok(patients(server, userid, form.get("doctorId")));
            case "/comm/p/arch/createPatient":
                return createPatient(server, userid, form.getOrDefault("name", "").trim(), form.getOrDefault("idCard", "").trim());
            case "/comm/p/arch/updatePatient": {
                JsonObject p = patient(server, userid, form.get("patId"));
                if (p == null) return ApiServer.error(1, "问诊人不存在");
                String idCard = form.getOrDefault("idCard", "").trim();
                if (!idCardValid(idCard)) return ApiServer.error(1, "身份证号格式错误");
                p.addProperty("IDCard", idCard);
                return ApiServer.ok(null);
            }
            case "/comm/q/patient/patHealthInfo": {
                JsonObject p = find(server, "patients", "patId", form.get("patId"));
                if (p == null) return ApiServer.error(1, "问诊人不存在");
                return ApiServer.ok(healthTags(server, p));
            }
            case "/ihos/p/inqorder/saveHealthInfo": {
                JsonObject p = find(server, "patients", "patId", form.get("patId"));
                if (p == null) return ApiServer.error(1, "问诊人不存在");
                if (form.getOrDefault("healthTags", "").isEmpty()) return ApiServer.error(1, "请选择健康信息");
                p.addProperty("healthTags", form.get("healthTags"));
                p.addProperty("healthInfos", form.getOrDefault("healthInfos", ""));
                return ApiServer.ok(null);
            }
            // Orders
            case "/ihos/p/inqorder/createOrder":
                return createOrder(server, userid, form);
            case "/ihos/p/inqorder/getQiniuToken": {
                JsonObject o = order(server, userid, form.get("orderId"));
                if (o == null) return ApiServer.error(1, "订单不存在");
                JsonArray tokens = new JsonArray();
                JsonArray images = o.getAsJsonArray("images");
                for (int i = 0; i < Integer.parseInt(form.getOrDefault("tokenSize", "0")); i++) {
                    String key = "inquiry/" + str(o, "orderId") + "/" + (images.size() + 1) + ".jpg";
                    images.add(key);
                    JsonObject t = new JsonObject();
                    t.addProperty("key", key);
                    t.addProperty("token", QiniuServer.get().token(key));
                    tokens.add(t);
                }
                return ApiServer.ok(tokens);
            }
            case "/ihos/q/user/umOrders": {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement e : server.list("inqOrders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (str(o, "userid").equals(userid) && ("0".equals(form.getOrDefault("serviceId", "0")) || str(o, "serviceId").equals(form.get("serviceId")))) {
                        mine.add(o);
                    }
                }
                mine.sort(Comparator.comparing((JsonObject o) -> str(o, "submitTime")).reversed());
                JsonArray out = new JsonArray();
                for (JsonObject o : mine) out.add(view(server, o));
                return ApiServer.ok(ApiServer.page(out, form));
            }
            case "/ihos/q/user/orderInfo": {
                JsonObject o = order(server, userid, form.get("orderId"));
                return o == null ? ApiServer.error(1, "订单不存在") : ApiServer.ok(view(server, o));
            }
            case "/ihos/p/user/orderControl":
                return orderControl(server, userid, form.get("orderId"), form.get("controlType"));
            case "/pub/q/comment/getOrderCommentList": {
                JsonArray out = new JsonArray();
                for (JsonElement c : server.list("doctorComments")) {
                    if (str(c, "orderId").equals(form.get("orderId"))) {
                        JsonObject item = new JsonObject();
                        int star = c.getAsJsonObject().get("star").getAsInt();
                        item.addProperty("pleasedInfo", STARS[star]);
                        item.add("content", c.getAsJsonObject().get("content"));
                        item.addProperty("star", star);
                        item.add("labelsName", c.getAsJsonObject().get("labelsName"));
                        out.add(item);
                    }
                }
                return ApiServer.ok(out);
            }
            case "/ihos/q/user/getUserChatHisUrl": {
                if (order(server, userid, form.get("orderId")) == null) return ApiServer.error(1, "订单不存在");
                JsonObject url = new JsonObject();
                url.addProperty("url", "${base}/pages/chatHistory.html?orderId=" + form.get("orderId"));
                return ApiServer.ok(url);
            }
            case "/ihos/q/user/hisDiseaseDescri": {
                // Service 1 is the consultations' descriptions, 3 those of report interpretation (chat.json's surveyOrders).
                boolean survey = "3".equals(form.get("serviceId"));
                JsonArray orders = survey ? server.list("surveyOrders") : server.list("inqOrders");
                JsonArray out = new JsonArray();
                for (JsonElement e : orders == null ? new JsonArray() : orders) {
                    JsonObject o = e.getAsJsonObject();
                    if (str(o, "userid").equals(userid) && (survey || str(o, "serviceId").equals(form.get("serviceId")))) {
                        JsonObject h = new JsonObject();
                        h.add("content", o.get("diseaseDescription"));
                        h.addProperty("patName", str(patientOf(server, o), "ptName"));
                        h.addProperty("serviceLabel", survey ? "报告解读" : "图文问诊");
                        h.addProperty("submitTime", str(o, survey ? "createTime" : "submitTime"));
                        out.add(h);
                    }
                }
                return ApiServer.ok(out);
            }
            // Ratings
            case "/comm/q/comment/commentPageInfo":
                return commentPageInfo(server, userid, form.get("orderId"));
            case "/comm/p/comment/subsComment":
                return subsComment(server, userid, form);
            default:
                return null;
        }
    }

    /** Marks an unpaid consultation order paid, as the payment does; false when it is not unpaid or its time is up. */
    static boolean markPaid(ApiServer server, String orderId, String channel) {
        JsonObject o = find(server, "inqOrders", "orderId", orderId);
        if (o == null || !str(o, "state").equals("unpaid") || payTimeLeft(o) <= 0) return false;
        o.addProperty("state", "paid");
        o.addProperty("payChannel", channel);
        o.addProperty("payTime", now());
        return true;
    }

    // ---- diseases and doctors

    private static JsonObject disease(JsonObject d) {
        JsonObject out = new JsonObject();
        out.add("diseaseId", d.get("diseaseId"));
        out.add("diseaseName", d.get("diseaseName"));
        return out;
    }

    private static JsonObject tagWithDiseases(ApiServer server, JsonObject tag) {
        JsonObject out = new JsonObject();
        out.add("tagId", tag.get("tagId"));
        out.add("tagName", tag.get("tagName"));
        JsonArray diseases = new JsonArray();
        for (JsonElement e : server.list("diseases")) {
            if (e.getAsJsonObject().getAsJsonArray("tagIds").contains(tag.get("tagId"))) diseases.add(disease(e.getAsJsonObject()));
        }
        out.add("diseases", diseases);
        return out;
    }

    /** A department id and, for a first-level department, the ids of its children. */
    private static List<String> deptAndChildren(ApiServer server, String deptId) {
        List<String> out = new ArrayList<>();
        out.add(deptId);
        for (JsonElement d : server.db.getAsJsonArray("/pub/q/unidept/queryUniDepts")) {
            if (str(d, "deptId").equals(deptId)) {
                for (JsonElement c : d.getAsJsonObject().getAsJsonArray("children")) out.add(str(c, "deptId"));
            }
        }
        return out;
    }

    /** The doctors of the departments, filtered by area, hospital grade and title, in the order asked for. */
    private static JsonArray doctors(ApiServer server, List<String> depts, String areaCode, String orderBy, String medLevels, String profs) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.list("doctors")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject hosp = find(server, "hospitalInfos", "hospId", str(d, "hospId"));
            if (!depts.contains(str(d, "hospDeptId"))) continue;
            if (areaCode != null && !areaCode.isEmpty() && !areaCode.equals("000000")
                    && !(str(hosp, "provinceCode").equals(areaCode) || str(hosp, "cityCode").equals(areaCode))) continue;
            if (profs != null && !profs.isEmpty() && !Arrays.asList(profs.split(",")).contains(str(d, "profCode"))) continue;
            if (!gradeMatches(medLevels, hosp == null ? 0 : hosp.get("medLevel").getAsInt())) continue;
            list.add(d);
        }
        if (orderBy == null || orderBy.isEmpty() || "101".equals(orderBy)) {
            // The comprehensive order puts the recommended doctors first.
            List<String> recommended = new ArrayList<>();
            for (JsonElement id : server.list("inqRecommendDoctorIds")) recommended.add(id.getAsString());
            list.sort(Comparator.comparingInt((JsonObject d) -> recommended.contains(str(d, "doctorId"))
                    ? recommended.indexOf(str(d, "doctorId")) : recommended.size()));
        } else if ("211".equals(orderBy)) {
            list.sort(Comparator.comparingInt((JsonObject d) -> d.get("inquiryTimes").getAsInt()).reversed());
        } else if ("221".equals(orderBy)) {
            list.sort(Comparator.comparingDouble((JsonObject d) -> d.get("userRating").getAsDouble()).reversed());
        }
        JsonArray out = new JsonArray();
        for (JsonObject d : list) out.add(d);
        return out;
    }

    /** "30" and "20" are the third and second grade, "33" the top of the third, "~302033" every other. */
    private static boolean gradeMatches(String codes, int level) {
        if (codes == null || codes.isEmpty()) return true;
        for (String code : codes.split(",")) {
            if (code.startsWith("~") ? level / 10 != 3 && level / 10 != 2
                    : code.equals("33") ? level == 33 : String.valueOf(level / 10 * 10).equals(code)) return true;
        }
        return false;
    }

    private static boolean followed(ApiServer server, String userid, String doctorId) {
        for (JsonElement c : server.list("doctorConcerns")) {
            if (str(c, "userid").equals(userid) && str(c, "doctorId").equals(doctorId)) return true;
        }
        return false;
    }

    private static JsonObject feed(JsonObject f, String userid) {
        JsonObject out = f.deepCopy();
        out.addProperty("ilike", f.getAsJsonArray("likes").contains(new JsonPrimitive(userid)) ? 1 : 0);
        out.remove("likes");
        return out;
    }

    private static JsonObject service(ApiServer server, String doctorId, String serviceId) {
        JsonObject ds = find(server, "doctorServices", "doctorId", doctorId);
        if (ds == null) return null;
        for (JsonElement s : ds.getAsJsonArray("services")) {
            if (str(s, "id").equals(serviceId)) return s.getAsJsonObject();
        }
        return null;
    }

    /** The doctor's services; the consultation service also lists the user's valid special-price packages. */
    private static JsonObject servicePackage(ApiServer server, String doctorId, String userid) {
        JsonObject ds = find(server, "doctorServices", "doctorId", doctorId);
        if (ds == null) return ApiServer.error(1, "暂无问诊套餐");
        JsonObject out = ds.deepCopy();
        JsonArray special = new JsonArray();
        for (JsonElement s : out.getAsJsonArray("services")) {
            if (!str(s, "id").equals("1")) continue;
            for (JsonObject sp : specialPackages(server, userid, doctorId)) {
                JsonObject p = new JsonObject();
                p.addProperty("id", s.getAsJsonObject().getAsJsonArray("packages").get(0).getAsJsonObject().get("id").getAsInt());
                p.addProperty("specialId", Integer.parseInt(str(sp, "spId")));
                p.add("patId", sp.get("patId"));
                p.addProperty("name", str(sp, "packageName") + "(专属价格)");
                p.add("price", sp.get("newPrice"));
                s.getAsJsonObject().getAsJsonArray("packages").add(p);
                special.add(p);
            }
        }
        out.add("specialPackages", special);
        return ApiServer.ok(out);
    }

    /** chat.json's special prices that are still open to the user for the doctor. */
    private static List<JsonObject> specialPackages(ApiServer server, String userid, String doctorId) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = server.list("specialPackages");
        if (all == null) return out;
        for (JsonElement e : all) {
            JsonObject sp = e.getAsJsonObject();
            if (str(sp, "userid").equals(userid) && str(sp, "doctorId").equals(doctorId)
                    && sp.get("status").getAsInt() == 1 && sp.get("timeLeft").getAsLong() > 0) out.add(sp);
        }
        return out;
    }

    // ---- patients

    private static JsonObject patient(ApiServer server, String userid, String patId) {
        JsonObject p = find(server, "patients", "patId", patId);
        return p != null && str(p, "userid").equals(userid) ? p : null;
    }

    private static JsonObject patients(ApiServer server, String userid, String doctorId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.list("patients")) {
            if (!str(e, "userid").equals(userid)) continue;
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("specialId", 0);
            for (JsonObject sp : specialPackages(server, userid, doctorId)) {
                if (str(sp, "patId").equals(str(p, "patId"))) p.addProperty("specialId", Integer.parseInt(str(sp, "spId")));
            }
            list.add(p);
        }
        JsonObject out = new JsonObject();
        out.add("patients", list);
        out.addProperty("restCount", Math.max(0, 10 - list.size()));
        return out;
    }

    private static JsonObject createPatient(ApiServer server, String userid, String name, String idCard) {
        if (userid.isEmpty()) return ApiServer.error(101, "请先登录");
        if (name.isEmpty()) return ApiServer.error(1, "请输入问诊人姓名");
        if (!idCardValid(idCard)) return ApiServer.error(1, "身份证号格式错误");
        int count = 0, maxId = 300;
        for (JsonElement e : server.list("patients")) {
            if (str(e, "userid").equals(userid)) count++;
            if (str(e, "IDCard").equalsIgnoreCase(idCard) && str(e, "userid").equals(userid)) return ApiServer.error(1, "该问诊人已存在");
            maxId = Math.max(maxId, e.getAsJsonObject().get("patId").getAsInt());
        }
        if (count >= 10) return ApiServer.error(1, "最多添加10位问诊人");
        String birth = idCard.substring(6, 14);
        int age = Math.max(0, Integer.parseInt(new SimpleDateFormat("yyyy", Locale.ROOT).format(new Date())) - Integer.parseInt(birth.substring(0, 4)));
        JsonObject p = new JsonObject();
        p.addProperty("userid", userid);
        p.addProperty("patId", maxId + 1);
        p.addProperty("ptName", name);
        p.addProperty("gender", (idCard.charAt(16) - '0') % 2 == 1 ? 1 : 2);
        p.addProperty("birthDay", birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6));
        p.addProperty("patAge", age + "岁");
        p.addProperty("IDCard", idCard.toUpperCase(Locale.ROOT));
        p.addProperty("medCardId", 0);
        p.addProperty("mcId", "");
        p.addProperty("mrId", "");
        p.addProperty("patSource", 0);
        p.addProperty("degreeOfHealth", 0);
        p.addProperty("defaultType", 0);
        p.addProperty("status", 1);
        p.addProperty("alertMsg", "");
        p.addProperty("healthTags", "");
        p.addProperty("healthInfos", "");
        server.list("patients").add(p);
        return ApiServer.ok(null);
    }

    /** Eighteen characters with a birth date and the check digit of the national standard. */
    static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
            day.setLenient(false);
            day.parse(id.substring(6, 14));
        } catch (java.text.ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** The health groups with the patient's saved choices marked and their texts filled in. */
    private static JsonArray healthTags(ApiServer server, JsonObject patient) {
        List<String> chosen = Arrays.asList(str(patient, "healthTags").split(","));
        String infos = str(patient, "healthInfos");
        JsonObject texts = infos.isEmpty() ? new JsonObject() : JsonParser.parseString(infos).getAsJsonObject();
        JsonArray out = new JsonArray();
        for (JsonElement g : server.list("healthTagGroups")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            group.addProperty("content", texts.has(str(group, "groupId")) ? texts.get(str(group, "groupId")).getAsString() : "");
            for (JsonElement t : group.getAsJsonArray("tags")) {
                t.getAsJsonObject().addProperty("selected", chosen.contains(str(t, "id")) ? 1 : 0);
            }
            out.add(group);
        }
        return out;
    }

    // ---- orders

    private static JsonObject order(ApiServer server, String userid, String orderId) {
        JsonObject o = find(server, "inqOrders", "orderId", orderId);
        return o != null && str(o, "userid").equals(userid) ? o : null;
    }

    private static JsonObject patientOf(ApiServer server, JsonObject order) {
        return find(server, "patients", "patId", str(order, "patId"));
    }

    /** The checks of the application form, then a new unpaid order. */
    private static JsonObject createOrder(ApiServer server, String userid, Map<String, String> form) {
        if (userid.isEmpty()) return ApiServer.error(101, "请先登录");
        JsonObject doctor = find(server, "doctors", "doctorId", form.get("doctorId"));
        JsonObject service = service(server, form.get("doctorId"), "1");
        if (doctor == null || service == null || service.get("status").getAsInt() != 1) return ApiServer.error(1, "医生暂停接诊");
        JsonObject pack = null;
        for (JsonElement p : service.getAsJsonArray("packages")) {
            if (str(p, "id").equals(form.get("packageId"))) pack = p.getAsJsonObject();
        }
        if (pack == null) return ApiServer.error(1, "请选择套餐");
        JsonObject patient = patient(server, userid, form.get("patId"));
        if (patient == null) return ApiServer.error(1, "请选择患儿");
        if (str(patient, "IDCard").isEmpty()) return ApiServer.error(1, "根据相关法规，需提交身份证信息后才可继续问诊");
        if (patient.get("status").getAsInt() != 1) return ApiServer.error(1, str(patient, "alertMsg"));
        if (form.getOrDefault("healthTags", "").isEmpty() || "null".equals(form.get("healthTags"))) return ApiServer.error(1, "健康信息不能为空");
        if (find(server, "/ihos/q/inqorder/sickDurations", "id", form.get("sickDuration")) == null) return ApiServer.error(1, "患病时长不能为空");
        if (!"0".equals(form.get("visited")) && !"1".equals(form.get("visited"))) return ApiServer.error(1, "请选择是否去过医院");
        if ("1".equals(form.get("visited")) && !"0".equals(form.get("diagnosed")) && !"1".equals(form.get("diagnosed"))) {
            return ApiServer.error(1, "请选择是否确诊疾病");
        }
        String description = form.getOrDefault("diseaseDescription", "");
        if (description.trim().length() < 10) return ApiServer.error(1, "病情描述不能少于10个字");
        String amount = str(pack, "price");
        String specialId = form.getOrDefault("specialId", "0");
        if (!specialId.equals("0")) {
            JsonObject sp = null;
            for (JsonObject s : specialPackages(server, userid, form.get("doctorId"))) {
                if (str(s, "spId").equals(specialId) && str(s, "patId").equals(form.get("patId"))) sp = s;
            }
            if (sp == null) return ApiServer.error(1, "专属价格已失效，请您重新选择");
            amount = str(sp, "newPrice");
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "IQ" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + server.list("inqOrders").size());
        o.addProperty("userid", userid);
        o.addProperty("serviceId", 1);
        for (String field : new String[]{"hosId", "doctorId", "patId", "packageId", "sickDuration", "visited", "diagnosed", "diseaseId", "specialId"}) {
            o.addProperty(field, Integer.parseInt(form.getOrDefault(field, "0")));
        }
        o.addProperty("amount", amount);
        o.addProperty("state", "unpaid");
        o.addProperty("healthTags", form.get("healthTags"));
        o.addProperty("healthInfos", form.getOrDefault("healthInfos", ""));
        o.addProperty("diseaseName", "null".equals(form.get("diseaseName")) ? "" : form.getOrDefault("diseaseName", ""));
        o.addProperty("diseaseDescription", description);
        o.addProperty("submitTime", now());
        o.add("images", new JsonArray());
        o.addProperty("commented", 0);
        o.addProperty("payDeadline", System.currentTimeMillis() + 30 * 60 * 1000L);
        o.addProperty("sessionType", "4".equals(str(doctor, "doctorType")) ? 2 : 0);
        o.addProperty("sessionId", 0);
        o.addProperty("targetId", "d" + str(doctor, "doctorId"));
        server.list("inqOrders").add(o);
        JsonObject out = new JsonObject();
        out.add("orderId", o.get("orderId"));
        return ApiServer.ok(out);
    }

    /** Milliseconds left to pay; seed orders give theirs in minutes from when they are first read. */
    private static long payTimeLeft(JsonObject o) {
        if (o.has("payMinutesLeft")) {
            o.addProperty("payDeadline", System.currentTimeMillis() + (long) (o.remove("payMinutesLeft").getAsDouble() * 60 * 1000));
        }
        return o.has("payDeadline") ? o.get("payDeadline").getAsLong() - System.currentTimeMillis() : 0;
    }

    /** Type 2 cancels an unpaid order, type 1 closes a paid consultation. */
    private static JsonObject orderControl(ApiServer server, String userid, String orderId, String type) {
        JsonObject o = order(server, userid, orderId);
        if (o == null) return ApiServer.error(1, "订单不存在");
        String state = str(o, "state");
        if ("2".equals(type) && state.equals("unpaid")) {
            o.addProperty("state", "cancelled");
        } else if ("1".equals(type) && (state.equals("paid") || state.equals("accepted"))) {
            o.addProperty("state", "closed");
            o.addProperty("finishedTime", now());
        } else {
            return ApiServer.error(1, "订单状态已变更，请刷新后重试");
        }
        return ApiServer.ok(null);
    }

    /** What the list and the detail screen read of an order, from its state. */
    private static JsonObject view(ApiServer server, JsonObject o) {
        String state = str(o, "state");
        JsonObject doctor = find(server, "doctors", "doctorId", str(o, "doctorId"));
        JsonObject patient = patientOf(server, o);
        JsonObject v = new JsonObject();
        v.add("orderId", o.get("orderId"));
        v.add("serviceId", o.get("serviceId"));
        v.add("serviceType", o.get("serviceId"));
        v.addProperty("serviceName", "3".equals(str(o, "serviceId")) ? "报告解读" : "图文问诊");
        v.add("userId", o.get("userid"));
        v.add("patId", o.get("patId"));
        v.addProperty("patName", str(patient, "ptName"));
        v.addProperty("patGender", patient == null ? 0 : patient.get("gender").getAsInt());
        v.addProperty("patAge", str(patient, "patAge"));
        v.add("doctorId", o.get("doctorId"));
        v.addProperty("doctorName", str(doctor, "doctorName"));
        v.addProperty("doctorAvatarUrl", str(doctor, "doctorAvatarUrl"));
        v.addProperty("profTitle", str(doctor, "uniProfTitle"));
        v.addProperty("deptName", str(doctor, "hospDeptName"));
        JsonObject pack = null;
        JsonObject service = service(server, str(o, "doctorId"), "1");
        if (service != null) {
            for (JsonElement p : service.getAsJsonArray("packages")) {
                if (str(p, "id").equals(str(o, "packageId"))) pack = p.getAsJsonObject();
            }
        }
        v.addProperty("packageName", str(pack, "name"));
        v.add("amount", o.get("amount"));
        v.addProperty("diseaseName", str(o, "diseaseName"));
        v.add("diseaseDescri", o.get("diseaseDescription"));
        v.add("submitTime", o.get("submitTime"));
        v.addProperty("startTime", str(o, "startTime"));
        v.addProperty("finishedTime", str(o, "finishedTime"));
        v.add("visited", o.get("visited"));
        v.add("diagnosed", o.get("diagnosed"));
        JsonArray images = new JsonArray();
        for (JsonElement key : o.getAsJsonArray("images")) {
            if (QiniuServer.get().file(key.getAsString()) == null) continue;
            JsonObject image = new JsonObject();
            image.addProperty("imageUrl", QiniuServer.get().url(key.getAsString()));
            images.add(image);
        }
        v.add("images", images);
        v.addProperty("recipeCount", o.has("recipeCount") ? o.get("recipeCount").getAsInt() : 0);
        v.addProperty("healthProductCount", 0);
        v.addProperty("sessionType", o.has("sessionType") ? o.get("sessionType").getAsInt() : 0);
        v.addProperty("sessionId", o.has("sessionId") ? o.get("sessionId").getAsInt() : 0);
        v.addProperty("targetId", str(o, "targetId"));
        v.addProperty("complainStatus", 0);
        v.addProperty("refuseReason", "");
        v.addProperty("remark", "");
        boolean paid = !state.equals("unpaid") && !state.equals("cancelled");
        v.addProperty("payStatus", state.equals("unpaid") ? 1 : state.equals("cancelled") ? 3 : state.equals("closed") ? 4 : 2);
        v.addProperty("payStatusLabel", state.equals("unpaid") ? "待支付" : state.equals("cancelled") ? "已取消" : state.equals("closed") ? "已退款" : "已支付");
        v.addProperty("payChannel", paid ? str(o, "payChannel") : "");
        v.addProperty("payTime", paid ? str(o, "payTime") : "");
        v.addProperty("payTimeLeft", state.equals("unpaid") ? payTimeLeft(o) : 0);
        v.addProperty("acceptTimeLeft", 0);
        v.addProperty("replyTimeLeft", 0);
        v.addProperty("finishTimeLeft", 0);
        int status;
        String label;
        switch (state) {
            case "unpaid": status = 2; label = payTimeLeft(o) > 0 ? "待支付" : "支付超时"; break;
            case "paid": status = 5; label = "待接诊"; break;
            case "accepted": status = 6; label = "问诊中"; break;
            case "finished": status = 8; label = "已完成"; break;
            case "cancelled": status = 9; label = "已取消"; break;
            default: status = 11; label = "已关闭"; break;
        }
        v.addProperty("inqStatus", status);
        v.addProperty("inqStatusLabel", label);
        // Once the time to pay is over, the order can only be cancelled.
        v.addProperty("payBtnShow", state.equals("unpaid") && payTimeLeft(o) > 0 ? 1 : 0);
        v.addProperty("orderCloseBtnShow", state.equals("unpaid") ? 1 : 0);
        v.addProperty("inquiryCloseBtnShow", state.equals("paid") || state.equals("accepted") ? 1 : 0);
        v.addProperty("chatEnable", state.equals("paid") || state.equals("accepted") ? 1 : 0);
        v.addProperty("chatRecordsShow", state.equals("accepted") || state.equals("finished") || state.equals("closed") ? 1 : 0);
        v.addProperty("inqAgainBtnShow", state.equals("finished") || state.equals("cancelled") || state.equals("closed") ? 1 : 0);
        // 0: can be rated, 1: rated, 2: not to be rated
        v.addProperty("commentFlag", !state.equals("finished") ? 2 : o.get("commented").getAsInt() == 1 ? 1 : 0);
        v.addProperty("surveyDoctorInfoShow", 0);
        v.addProperty("disposeResult", "");
        return v;
    }

    // ---- ratings

    private static JsonObject commentPageInfo(ApiServer server, String userid, String orderId) {
        JsonObject o = order(server, userid, orderId);
        if (o == null) return ApiServer.error(1, "订单不存在");
        JsonObject doctor = find(server, "doctors", "doctorId", str(o, "doctorId"));
        JsonObject comment = find(server, "doctorComments", "orderId", orderId);
        List<String> chosen = Arrays.asList(comment == null ? new String[0] : str(comment, "labelIds").split(","));
        JsonObject info = new JsonObject();
        info.addProperty("orderId", orderId);
        info.addProperty("commentType", comment == null ? 0 : 1);
        info.addProperty("star", comment == null ? 5 : comment.get("star").getAsInt());
        info.addProperty("other", 0);
        info.addProperty("otherContent", "");
        JsonArray labels = new JsonArray();
        for (JsonElement l : server.list("commentLabels")) {
            JsonObject label = l.getAsJsonObject().deepCopy();
            label.addProperty("selected", chosen.contains(str(l, "id")) ? 1 : 0);
            labels.add(label);
        }
        info.add("labelInfo", labels);
        JsonObject d = new JsonObject();
        d.addProperty("name", str(doctor, "doctorName"));
        d.addProperty("info", str(doctor, "hospDeptName") + " " + str(doctor, "uniProfTitle"));
        d.addProperty("avatar", str(doctor, "doctorAvatarUrl"));
        info.add("doctorInfo", d);
        info.add("doctorId", o.get("doctorId"));
        return ApiServer.ok(info);
    }

    /** A finished consultation can be rated once; the rating shows on the doctor's page and the order. */
    private static JsonObject subsComment(ApiServer server, String userid, Map<String, String> form) {
        JsonObject o = order(server, userid, form.get("orderId"));
        if (o == null) return ApiServer.error(1, "订单不存在");
        if (!str(o, "state").equals("finished")) return ApiServer.error(1, "问诊结束后才能评价");
        if (o.get("commented").getAsInt() == 1) return ApiServer.error(1, "您已评价过该问诊");
        int star = Integer.parseInt(form.getOrDefault("star", "5"));
        if (star < 1 || star > 5) return ApiServer.error(1, "请选择评分");
        String labelIds = form.getOrDefault("labelIds", "");
        List<String> names = new ArrayList<>();
        for (String id : labelIds.split(",")) {
            JsonObject label = find(server, "commentLabels", "id", id);
            if (label != null) names.add(str(label, "name"));
        }
        JsonObject user = find(server, "users", "userid", userid);
        String phone = str(user, "phone");
        JsonObject c = new JsonObject();
        c.add("doctorId", o.get("doctorId"));
        c.add("orderId", o.get("orderId"));
        c.addProperty("name", phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : "用户");
        c.addProperty("time", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        c.addProperty("content", form.getOrDefault("otherContent", ""));
        c.addProperty("star", star);
        c.addProperty("labelIds", labelIds);
        c.addProperty("labelsName", String.join(",", names));
        JsonArray comments = new JsonArray();
        comments.add(c);
        comments.addAll(server.list("doctorComments"));
        server.db.add("doctorComments", comments);
        o.addProperty("commented", 1);
        JsonObject out = new JsonObject();
        out.add("orderId", o.get("orderId"));
        return ApiServer.ok(out);
    }

    // ---- helpers

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    static String str(JsonElement o, String key) {
        if (o == null || !o.isJsonObject()) return "";
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static JsonObject find(ApiServer server, String list, String key, String value) {
        JsonArray all = list.startsWith("/") ? server.db.getAsJsonArray(list) : server.list(list);
        if (all == null || value == null) return null;
        for (JsonElement e : all) {
            if (str(e, key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }
}
