// Part of the API server stand-in: the rules of medical cards, recharge, payment, health records and insurance query.
// Cards: a bound or created card joins the user's list, an unbound or deleted one leaves it; a card
// password is checked against the stored one (reset by an SMS code); a physical card number can be
// changed. Recharges (here) and registration or consultation orders (registration.json's
// "regOrders", inquiry.json's "inqOrders") are answered with payment parameters whose notify_url
// is this server's /comm/p/pay/notify: only that notice, which a paying payment stand-in sends,
// marks an order paid and, for a recharge, adds the amount to the card's balance. Health records:
// archives, their visits and case reports (paged by the dateField cursor), and photo uploads
// through the Qiniu stand-in.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Serves the card, payment and health-record paths. Its answer runs inside ApiServer.answer, which
 * is synchronized on the server, so the reads and writes here do not overlap there. The cards,
 * orders and archives that the helpers find are the JsonObjects inside db's own arrays, not
 * copies. Changing a found object therefore changes what later calls see, until ApiServer.reset
 * reloads the seed data.
 */
class CardPayRules implements Rules.Set {

    /** Minutes an order may wait for payment. */
    static final int PAY_MINUTES = 15;
    /** Visit rows per page of a health record. */
    private static final int RECORDS_PAGE = 10;
    /** Health records a user may keep. */
    private static final int MAX_ARCHIVES = 10;
    /** Card fields that stay on the server. */
    private static final String[] PRIVATE_FIELDS = {"userid", "password", "balance", "appliedCode"};

    /**
     * Used only to make SMS codes, so a code cannot be known in advance; a test can read it back
     * from the cardSmsCodes collection.
     */
    private final Random random = new Random();

    /**
     * Picks the rule by the exact API path, which comes without the /ftapi prefix, and returns a
     * whole envelope. It returns null when the path is none of the cases below.
     */
    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        // Most rules below match records to this user. When the app sends no userid this is null,
        // and equals(null) is false, so user-scoped lookups find nothing and the rules answer with
        // their not-found errors.
        String userid = form.get("userid");
        switch (api) {
            // cards
            case "/hosvc/q/card/queryUserMedCards": {
                JsonArray out = new JsonArray();
                // Each card goes out through shown, a copy without the private fields, so the
                // stored card keeps them.
                for (JsonElement e : cards(server, userid, form.get("hospId"))) out.add(shown(e.getAsJsonObject()));
                return ApiServer.ok(out);
            }
            case "/hosvc/q/card/queryMyMedCardInfo": {
                // A card that belongs to another user gives the same not-found error as one that
                // does not exist.
                JsonObject card = card(server, userid, form.get("medCardId"));
                return card == null ? ApiServer.error(1, "就诊卡不存在") : ApiServer.ok(shown(card));
            }
            case "/hosvc/q/bch/card/medCardInfo":
                return bchCardInfo(server, userid, form.get("medCardId"));
            case "/hosvc/p/bch/card/unbindCard":
            case "/hosvc/p/qilu/removeChildCard": {
                JsonObject card = card(server, userid, form.get("medCardId"));
                if (card == null) return ApiServer.error(1, "就诊卡不存在");
                // card is the object stored in medCards, because cards() collects the stored
                // objects, so this removes the card from the user's list for every later call.
                server.list("medCards").remove(card);
                return ApiServer.ok(null);
            }
            case "/hosvc/p/bch/card/changeCardPassword":
                return changePassword(server, form);
            case "/hosvc/p/bch/card/getResetMedcardSmsToken": {
                JsonArray codes = server.list("cardSmsCodes");
                // Keeps at most one code per phone: an earlier code for the number is dropped
                // before the new one is stored.
                JsonObject sent = find(codes, "phone", form.get("phone"));
                if (sent != null) codes.remove(sent);
                sent = new JsonObject();
                sent.addProperty("phone", form.get("phone"));
                // Always six digits, zero-padded: a draw of 42 becomes "000042".
                sent.addProperty("code", String.format("%06d", random.nextInt(1000000)));
                codes.add(sent);
                return ApiServer.ok(new com.google.gson.JsonPrimitive("验证码已发送"));
            }
            case "/hosvc/p/bch/card/resetCardPassword":
                return resetPassword(server, form);
            case "/hosvc/q/qilu/medCardBalance": {
                // The card is found by medCardId alone, across all users' cards.
                JsonObject card = find(server.list("medCards"), "medCardId", form.get("medCardId"));
                if (card == null) return ApiServer.error(1, "就诊卡不存在");
                JsonObject balance = new JsonObject();
                // A card with no stored balance reports "0.00". Only notifyPaid writes a balance.
                balance.addProperty("balance", card.has("balance") ? card.get("balance").getAsString() : "0.00");
                return ApiServer.ok(balance);
            }
            case "/hosvc/p/qilu/rebindMedCard":
                return rebind(server, form);
            case "/hosvc/q/third/huarunRecipeInfo": {
                // Searches this user's cards of every hospital. A missing parameter makes find
                // return null, so the isEmpty test on the next line is only reached with a value.
                // An empty number is refused, although newCard stores "" in this field and would
                // match.
                JsonObject card = find(cards(server, userid, null), "hospPMedcardCode", form.get("hospPMedcardCode"));
                if (card == null || form.get("hospPMedcardCode").isEmpty()) return ApiServer.error(1, "未查询到该就诊卡的处方信息");
                JsonObject o = new JsonObject();
                // ${base} is replaced with the server's own address by ApiServer.handle before the
                // answer is sent.
                o.addProperty("url", "${base}/h5/huarun/recipes?card=" + card.get("hospPMedcardCode").getAsString());
                return ApiServer.ok(o);
            }
            // adding a patient
            case "/hosvc/q/bch/queryIdcardtypeV2":
                // idCardTypes is an object keyed by the card type as a string, with "1" as the
                // default. An unknown key gives null, and ok then leaves out data.
                return ApiServer.ok(server.db.getAsJsonObject("idCardTypes").get(form.getOrDefault("cardType", "1")));
            case "/hosvc/p/bch/card/bindCard":
                return bindCard(server, form);
            case "/hosvc/p/bch/card/checkCard":
                return checkCard(server, form);
            case "/hosvc/p/bch/card/createCardV2":
                return createCard(server, form);
            // recharge
            case "/hosvc/p/qilu/applyMedcardRecharge":
                return applyRecharge(server, form);
            case "/hosvc/q/recharge/queryOutpatientRechargeOrders": {
                JsonArray mine = new JsonArray();
                JsonArray all = server.list("rechargeOrders");
                // Orders are appended as they are made, so walking backwards lists the user's
                // newest first.
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (all.get(i).getAsJsonObject().get("userid").getAsString().equals(userid)) mine.add(all.get(i));
                }
                return ApiServer.ok(mine);
            }
            case "/hosvc/q/recharge/queryOutpatientRechargeOrderInfo": {
                JsonObject order = find(server.list("rechargeOrders"), "id", form.get("rechargeOrderId"));
                // Another user's order gives the same error as a missing one.
                return order == null || !order.get("userid").getAsString().equals(userid)
                        ? ApiServer.error(1, "充值记录不存在") : ApiServer.ok(order);
            }
            // paying orders
            case "/comm/q/pay/prepaymentInfo":
                return prepaymentInfo(server, form);
            case "/hosvc/p/bch/reg/aliAppPay":
            case "/ihos/p/inqorder/applyUniAlipay":
            case "/ihos/p/inqorder/applyUniWxpay": {
                // The order is checked in three steps: it must exist, it must not be paid, and it
                // must still have time left. Only then is the channel noted and parameters made.
                JsonObject order = payOrder(server, form.get("orderId"));
                if (order == null) return ApiServer.error(1, "订单不存在");
                if (isPaid(order)) return ApiServer.error(1, "订单已支付");
                if (payTimeLeft(server, order) <= 0) return ApiServer.error(1, "订单已超时");
                // The two Alipay paths and aliAppPay all give "alipay". Only a path ending in
                // Wxpay gives "wx".
                String channel = api.endsWith("Wxpay") ? "wx" : "alipay";
                // Records the channel so that notifyPaid can name it when the paid notice arrives.
                applied(server, order.get("orderId").getAsString(), channel);
                return ApiServer.ok(payParams(channel, order.get("orderId").getAsString(), amount(order)));
            }
            case "/comm/p/pay/notify":
                return notifyPaid(server, form);
            // health records
            case "/comm/q/arch/getUserArchList": {
                JsonArray out = new JsonArray();
                // Archives are listed in stored order, as the stored objects themselves.
                for (JsonElement e : server.list("archives")) {
                    if (e.getAsJsonObject().get("userid").getAsString().equals(userid)) out.add(e);
                }
                return ApiServer.ok(out);
            }
            case "/comm/q/arch/archivesPatInfo":
                return archivesPatInfo(server, form);
            case "/comm/q/arch/getArchivesInfo":
                return archivesInfo(server, form);
            case "/comm/p/arch/buildArchives":
                return buildArchives(server, form);
            case "/comm/q/arch/checkArchDel": {
                JsonObject archive = archive(server, userid, form.get("patId"));
                if (archive == null) return ApiServer.error(1, "健康档案不存在");
                // An archive with defaultFlag 1 cannot pass this check. Any other flag value
                // passes.
                if (archive.get("defaultFlag").getAsInt() == 1) return ApiServer.error(1, "默认健康档案不能删除");
                return ApiServer.ok(null);
            }
            case "/comm/p/arch/delArchives": {
                JsonObject archive = archive(server, userid, form.get("patId"));
                if (archive == null) return ApiServer.error(1, "健康档案不存在");
                server.list("archives").remove(archive);
                return ApiServer.ok(null);
            }
            case "/comm/q/arch/getMedicalRecord": {
                JsonObject record = find(server.list("medicalRecords"), "id", form.get("recordId"));
                return record == null || !record.get("userid").getAsString().equals(userid)
                        ? ApiServer.error(1, "病历不存在") : ApiServer.ok(record);
            }
            case "/comm/p/arch/saveMedicalRecord":
                return saveMedicalRecord(server, form);
            // insurance settlement
            case "/hosvc/q/bch/hospreg/querySettleProgress": {
                JsonObject settle = find(server.list("settlements"), "recordNo", form.get("recordNo"));
                // Both the record number and the exact patient name must match. Only progressMsg
                // is given back, not the whole settlement row.
                if (settle == null || !settle.get("patName").getAsString().equals(form.get("patName"))) {
                    return ApiServer.error(1, "未查询到结算信息，请核对病案号和姓名");
                }
                JsonObject o = new JsonObject();
                o.add("progressMsg", settle.get("progressMsg"));
                return ApiServer.ok(o);
            }
            default:
                return null;
        }
    }

    /** The user's cards, of one hospital when hospId is given (0 or none: all). */
    static JsonArray cards(ApiServer server, String userid, String hospId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("medCards")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userid").getAsString().equals(userid)
                    && (hospId == null || hospId.isEmpty() || "0".equals(hospId) || String.valueOf(c.get("hospId").getAsInt()).equals(hospId))) {
                out.add(c);
            }
        }
        return out;
    }

    /** One of the user's cards. */
    private static JsonObject card(ApiServer server, String userid, String medCardId) {
        // Returns the stored object, or null when the card is missing or belongs to someone else.
        return find(cards(server, userid, null), "medCardId", medCardId);
    }

    /** A card as the app is shown it: without the fields that stay on the server. */
    private static JsonObject shown(JsonObject card) {
        // deepCopy keeps the removal from touching the stored card.
        JsonObject o = card.deepCopy();
        for (String f : PRIVATE_FIELDS) o.remove(f);
        return o;
    }

    /**
     * Renames the stored card fields to the names this path uses. Absent fields become "" through
     * text, and both ID type labels fall back to a fixed default.
     */
    private static JsonObject bchCardInfo(ApiServer server, String userid, String medCardId) {
        JsonObject c = card(server, userid, medCardId);
        if (c == null) return ApiServer.error(1, "就诊卡不存在");
        JsonObject o = new JsonObject();
        o.addProperty("id", c.get("medCardId").getAsInt());
        o.addProperty("mcid", text(c, "hospMedcardCode"));
        o.addProperty("mcType", c.has("mcType") ? c.get("mcType").getAsInt() : 0);
        o.addProperty("name", text(c, "patName"));
        o.addProperty("gender", text(c, "gender"));
        o.addProperty("birthDate", text(c, "birthDate"));
        o.addProperty("idCardTypeLabel", c.has("idCardTypeLabel") ? text(c, "idCardTypeLabel") : "居民身份证");
        o.addProperty("idCardId", text(c, "idCardId"));
        o.addProperty("parentName", text(c, "parentName"));
        o.addProperty("parentPhone", text(c, "parentPhone"));
        o.addProperty("parentIdCardTypeLabel", c.has("parentIdCardTypeLabel") ? text(c, "parentIdCardTypeLabel") : "居民身份证");
        o.addProperty("parentIdCardId", text(c, "parentIdCardId"));
        o.addProperty("patRelation", text(c, "patRelation"));
        o.addProperty("province", text(c, "province"));
        o.addProperty("city", text(c, "city"));
        o.addProperty("address", text(c, "address"));
        return ApiServer.ok(o);
    }

    /**
     * The old password must equal the stored one; a card with none stores "", and a missing form
     * field never matches. The new one must be exactly six digits, so "12345a", "1234567" or an
     * absent field (String.valueOf gives "null") are refused.
     */
    private static JsonObject changePassword(ApiServer server, Map<String, String> form) {
        JsonObject card = card(server, form.get("userid"), form.get("medCardId"));
        if (card == null) return ApiServer.error(1, "就诊卡不存在");
        if (!text(card, "password").equals(form.get("oldPasswrod"))) return ApiServer.error(1, "原密码错误，请重新输入");
        if (!String.valueOf(form.get("newPasswrod")).matches("\\d{6}")) return ApiServer.error(1, "密码需为六位数字");
        card.addProperty("password", form.get("newPasswrod"));
        return ApiServer.ok(new com.google.gson.JsonPrimitive("修改成功"));
    }

    /** The code sent to the user's own phone, used up by a right answer. */
    private static JsonObject resetPassword(ApiServer server, Map<String, String> form) {
        JsonObject card = card(server, form.get("userid"), form.get("medCardId"));
        if (card == null) return ApiServer.error(1, "就诊卡不存在");
        JsonObject user = StartRules.user(server, "userid", form.get("userid"));
        JsonObject sent = find(server.list("cardSmsCodes"), "phone", user == null ? "" : user.get("phone").getAsString());
        if (sent == null || !sent.get("code").getAsString().equals(form.get("smsCode"))) {
            return ApiServer.error(1, "验证码错误");
        }
        if (!String.valueOf(form.get("newPasswrod")).matches("\\d{6}")) return ApiServer.error(1, "密码需为六位数字");
        // The code is consumed only after the new password passes its check, so a refused password
        // leaves the same code usable.
        server.list("cardSmsCodes").remove(sent);
        card.addProperty("password", form.get("newPasswrod"));
        return ApiServer.ok(new com.google.gson.JsonPrimitive("重置成功"));
    }

    /**
     * Changes the physical card number. It is refused when any other stored card, of any user,
     * already carries the number.
     */
    private static JsonObject rebind(ApiServer server, Map<String, String> form) {
        JsonObject card = card(server, form.get("userid"), form.get("medCardId"));
        if (card == null) return ApiServer.error(1, "就诊卡不存在");
        String number = form.get("hospMedCardId");
        for (JsonElement e : server.list("medCards")) {
            JsonObject other = e.getAsJsonObject();
            // The != is an identity test; it works because card is the very object held in
            // medCards.
            if (other != card && text(other, "hospMedcardCode").equals(number)) return ApiServer.error(1, "该卡号已被绑定");
        }
        card.addProperty("hospMedcardCode", number);
        // qrCode is kept equal to the card number, as newCard sets it.
        card.addProperty("qrCode", number);
        return ApiServer.ok(null);
    }

    /** Binds a card the hospital issued: number, child's name and guardian's ID must all match. */
    private JsonObject bindCard(ApiServer server, Map<String, String> form) {
        String userid = form.get("userid");
        JsonObject issued = find(server.list("hospitalCards"), "mcid", form.get("medcardid"));
        if (issued == null) return ApiServer.error(1, "未查询到该就诊卡，请核对卡号");
        if (!text(issued, "patName").equals(form.get("ptname"))
                || !text(issued, "parentIdCardId").equalsIgnoreCase(String.valueOf(form.get("parentcardid")))) {
            return ApiServer.error(1, "患儿姓名或家长身份证号与医院登记信息不符");
        }
        // Binding the same number twice is caught only among the user's hospital-1 cards, which is
        // where newCard puts every card.
        if (find(cards(server, userid, "1"), "hospMedcardCode", form.get("medcardid")) != null) {
            return ApiServer.error(1, "该就诊卡已绑定");
        }
        // The limit is checked before the card is made, so a refused bind leaves medCards
        // unchanged.
        JsonObject limit = overLimit(server, userid);
        if (limit != null) return limit;
        JsonObject card = newCard(server, userid, issued.get("mcid").getAsString());
        card.addProperty("patName", text(issued, "patName"));
        card.addProperty("idCardType", text(issued, "idCardType"));
        card.addProperty("idCardId", text(issued, "idCardId"));
        card.addProperty("birthDate", text(issued, "birthDate"));
        card.addProperty("gender", text(issued, "gender"));
        card.addProperty("parentName", text(issued, "parentName"));
        card.addProperty("parentIdCardId", text(issued, "parentIdCardId"));
        // ismiuser "1" stores mcType 3. Any other value, or none, stores 0.
        card.addProperty("mcType", "1".equals(form.get("ismiuser")) ? 3 : 0);
        server.list("medCards").add(card);
        return ApiServer.ok(shown(card));
    }

    /** 1302 with the card's number when the hospital already has a card for the child's ID. */
    private static JsonObject checkCard(ApiServer server, Map<String, String> form) {
        String id = String.valueOf(form.get("idCardId"));
        for (String key : new String[]{"hospitalCards", "medCards"}) {
            for (JsonElement e : server.list(key)) {
                JsonObject c = e.getAsJsonObject();
                if (!text(c, "idCardId").equalsIgnoreCase(id)) continue;
                if (key.equals("medCards") && text(c, "userid").equals(form.get("userid"))) {
                    return ApiServer.error(1, "该患儿已在您的就诊人中，无需重复注册");
                }
                JsonObject o = ApiServer.error(1302, "该患儿已在医院建档，可直接绑定二维码");
                JsonObject data = new JsonObject();
                data.addProperty("mcid", key.equals("hospitalCards") ? text(c, "mcid") : text(c, "hospMedcardCode"));
                data.addProperty("parentIdCardId", text(c, "parentIdCardId"));
                o.add("data", data);
                return o;
            }
        }
        return ApiServer.ok(null);
    }

    /** A new card without a QR-code number: the hospital's window issues one later. */
    private JsonObject createCard(ApiServer server, Map<String, String> form) {
        JsonObject check = checkCard(server, form);
        // Code 1302 is returned as it is, so a child the hospital already knows cannot be created
        // again and has to be bound instead.
        if (check.get("code").getAsInt() != 0) return check;
        String userid = form.get("userid");
        JsonObject limit = overLimit(server, userid);
        if (limit != null) return limit;
        // The empty code leaves both hospMedcardCode and qrCode blank until rebind or other data
        // sets them.
        JsonObject card = newCard(server, userid, "");
        card.addProperty("patName", form.get("ptName"));
        card.addProperty("phone", form.get("contactPhone"));
        // Each listed field is copied from the form as sent, and an absent one is stored as "".
        for (String f : new String[]{"idCardType", "idCardId", "birthDate", "gender", "nation", "nationality", "parentName",
                "parentPhone", "parentIdCardType", "parentIdCardId", "schoolName", "homeAddress", "bjDistrict", "bjAddress",
                "postcode", "zclj", "patRelation"}) {
            card.addProperty(f, form.getOrDefault(f, ""));
        }
        card.addProperty("address", form.getOrDefault("homeAddress", ""));
        server.list("medCards").add(card);
        JsonObject o = ApiServer.ok(shown(card));
        // The success msg is replaced, while code 0 and the card data stay.
        o.addProperty("msg", "注册二维码成功！请于就诊当天到医院门诊一层建码窗口申请二维码号");
        return o;
    }

    /**
     * The limit is 5 unless the queryBindCardHospital seed data has an entry for hospId 1, whose
     * maxCards then wins; with several such entries the last one counts. Only hospital-1 cards are
     * counted. With maxCards 3 and three cards, a fourth is refused.
     */
    private static JsonObject overLimit(ApiServer server, String userid) {
        int max = 5;
        for (JsonElement e : server.db.getAsJsonArray("/hosvc/q/card/queryBindCardHospital")) {
            if (e.getAsJsonObject().get("hospId").getAsInt() == 1) max = e.getAsJsonObject().get("maxCards").getAsInt();
        }
        return cards(server, userid, "1").size() >= max ? ApiServer.error(1, "您已达到绑定上限") : null;
    }

    /**
     * medCardId and patId are one more than the highest found over all users' cards. The phone
     * comes from the user's account, or "" without one. Only services 1 and 8 are listed.
     */
    private static JsonObject newCard(ApiServer server, String userid, String code) {
        JsonObject card = new JsonObject();
        card.addProperty("userid", userid);
        card.addProperty("medCardId", nextId(server.list("medCards"), "medCardId"));
        card.addProperty("patId", nextId(server.list("medCards"), "patId"));
        card.addProperty("hospId", 1);
        card.addProperty("hospName", hospName(server, 1));
        card.addProperty("hospMedcardCode", code);
        card.addProperty("qrCode", code);
        card.addProperty("hospPMedcardCode", "");
        card.addProperty("hospEMedcardCode", "");
        JsonObject user = StartRules.user(server, "userid", userid);
        card.addProperty("phone", user == null ? "" : user.get("phone").getAsString());
        JsonArray services = new JsonArray();
        services.add(service(1, "挂号"));
        services.add(service(8, "报告查询"));
        card.add("services", services);
        return card;
    }

    private static JsonObject service(int id, String name) {
        JsonObject s = new JsonObject();
        s.addProperty("serviceId", id);
        s.addProperty("serviceName", name);
        s.addProperty("serverStatus", 1);
        return s;
    }

    /** A recharge order for a card whose hospital takes recharges, 0 < amount ≤ 5000. */
    private static JsonObject applyRecharge(ApiServer server, Map<String, String> form) {
        JsonObject card = card(server, form.get("userid"), form.get("medCardId"));
        if (card == null) return ApiServer.error(1, "就诊卡不存在");
        boolean open = false;
        for (JsonElement s : card.getAsJsonArray("services")) {
            open |= s.getAsJsonObject().get("serviceId").getAsInt() == 6 && s.getAsJsonObject().get("serverStatus").getAsInt() == 1;
        }
        if (!open) return ApiServer.error(1, "该医院暂不支持就诊卡在线充值");
        BigDecimal amount;
        try {
            // An absent amount reaches BigDecimal as null. The NullPointerException it throws is a
            // RuntimeException and is answered like a malformed number.
            amount = new BigDecimal(form.get("amount"));
        } catch (RuntimeException e) {
            return ApiServer.error(1, "金额错误");
        }
        // Both ends are checked before rounding. "5000.001" is refused, and "0.005" passes and is
        // stored below as "0.01" under HALF_UP.
        if (amount.signum() <= 0 || amount.compareTo(BigDecimal.valueOf(5000)) > 0) {
            return ApiServer.error(1, "单笔充值金额不能大于5000元或者小于0元！");
        }
        JsonArray orders = server.list("rechargeOrders");
        // Ids count on from the list size: with two orders stored, the new one is C1003.
        String id = "C" + (1001 + orders.size());
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("orderId", id);
        order.addProperty("userid", form.get("userid"));
        order.add("medCardId", card.get("medCardId"));
        order.add("hospId", card.get("hospId"));
        order.addProperty("hospName", hospName(server, card.get("hospId").getAsInt()));
        order.addProperty("serviceName", "门诊充值");
        order.add("patName", card.get("patName"));
        order.add("hospCardId", card.get("hospMedcardCode"));
        // The stored amount always has two decimals, and the payment parameters below use that
        // rounded text.
        order.addProperty("amount", amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        order.addProperty("chargeTime", now());
        // payChannel is stored only as sent, and payParams reads it as "wx" or, for any other
        // value, Alipay.
        order.addProperty("payChannel", form.get("payChannel"));
        order.addProperty("statusTitle", "待支付");
        order.addProperty("payStatusTitle", "未支付");
        orders.add(order);
        return ApiServer.ok(payParams(form.get("payChannel"), id, order.get("amount").getAsString()));
    }

    /** What the app hands to WeChat or Alipay: the notice of payment comes back to this server. */
    private static JsonObject payParams(String channel, String orderId, String amount) {
        JsonObject p = new JsonObject();
        p.addProperty("orderId", orderId);
        if ("wx".equals(channel)) {
            p.addProperty("appId", "wxstub0000000000");
            p.addProperty("partnerId", "1900000000");
            p.addProperty("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
            p.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            p.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.addProperty("packageStr", "Sign=WXPay");
            p.addProperty("sign", "stub");
            p.addProperty("extData", orderId);
        } else {
            p.addProperty("orderStr", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + orderId
                    + "&total_amount=" + amount + "&notify_url=${base}" + ApiServer.PREFIX + "/comm/p/pay/notify");
        }
        return p;
    }

    /** Registration orders (registration.json) and consultation and interpretation orders (inquiry.json). */
    private static final String[] PAY_ORDERS = {"regOrders", "inqOrders"};

    /** An order to pay, in the collection its area keeps it in. */
    private static JsonObject payOrder(ApiServer server, String orderId) {
        for (String key : PAY_ORDERS) {
            JsonObject o = find(server.list(key), "orderId", orderId);
            if (o != null) return o;
        }
        return null;
    }

    private static boolean isRegistration(ApiServer server, JsonObject order) {
        // JsonArray.contains compares with equals, and Gson's JsonObject equals compares content,
        // so an equal copy also counts as a registration.
        return server.list("regOrders").contains(order);
    }

    private static boolean isPaid(JsonObject order) {
        // Only the state "unpaid" counts as unpaid, so an order with no state, or any other state,
        // counts as paid.
        return !"unpaid".equals(text(order, "state"));
    }

    private static String amount(JsonObject order) {
        return order.has("amount") ? order.get("amount").getAsString() : "0.00";
    }

    /** Notes the channel an order is being paid by, for the notice of payment. */
    private static void applied(ApiServer server, String orderId, String channel) {
        // One entry per order: paying again through another path overwrites the noted channel.
        JsonArray applies = server.list("payApplies");
        JsonObject o = find(applies, "orderId", orderId);
        if (o == null) {
            o = new JsonObject();
            o.addProperty("orderId", orderId);
            applies.add(o);
        }
        o.addProperty("channel", channel);
    }

    /** The cashier's header: what is paid for, how much, and the time left to pay. */
    private static JsonObject prepaymentInfo(ApiServer server, Map<String, String> form) {
        JsonObject order = payOrder(server, form.get("orderId"));
        if (order == null) return ApiServer.error(1, "订单不存在");
        if (isPaid(order)) return ApiServer.error(1, "订单已支付");
        JsonObject o = new JsonObject();
        JsonObject extra = new JsonObject();
        if (isRegistration(server, order)) {
            o.addProperty("serviceId", 4);
            o.addProperty("serviceName", "预约挂号");
            String doctor = text(order, "doctorName");
            // Without a doctor name only the department is shown; with one, the doctor and the
            // department are joined by a space.
            extra.addProperty("doctorName", doctor.isEmpty() ? text(order, "hospDeptName") : doctor + " " + text(order, "hospDeptName"));
            extra.addProperty("regPayType", "挂号费");
        } else {
            // Consultation orders must carry serviceId. 3 is labelled as interpretation and any
            // other value as a picture-and-text consultation.
            int serviceId = order.get("serviceId").getAsInt();
            o.addProperty("serviceId", serviceId);
            o.addProperty("serviceName", serviceId == 3 ? "报告解读" : "图文问诊");
            JsonObject doctor = find(server.list("doctors"), "doctorId", text(order, "doctorId"));
            extra.addProperty("doctorName", doctor == null ? "" : text(doctor, "doctorName"));
        }
        o.addProperty("serviceOrderId", order.get("orderId").getAsString());
        o.addProperty("payTimeLimit", PAY_MINUTES);
        // Clamped to zero so an overdue order shows no negative time. The pay paths themselves
        // refuse it because payTimeLeft is at most zero.
        o.addProperty("payTimeLeft", Math.max(0L, payTimeLeft(server, order)));
        o.addProperty("amount", amount(order));
        o.add("extraFields", extra);
        return ApiServer.ok(o);
    }

    /**
     * Milliseconds left to pay, as the order's own area counts them: a registration from when its
     * slot was locked, a consultation up to its payDeadline (payMinutesLeft in seed data).
     */
    private static long payTimeLeft(ApiServer server, JsonObject order) {
        if (isRegistration(server, order)) {
            long waited = order.has("lockedAt") ? System.currentTimeMillis() - order.get("lockedAt").getAsLong() : 0;
            return PAY_MINUTES * 60000L - waited;
        }
        if (order.has("payMinutesLeft")) {
            // The seed's relative payMinutesLeft becomes an absolute deadline on the first call
            // and is removed, so later calls count down from that deadline instead of restarting.
            order.addProperty("payDeadline", System.currentTimeMillis() + order.remove("payMinutesLeft").getAsLong() * 60000L);
        }
        return order.has("payDeadline") ? order.get("payDeadline").getAsLong() - System.currentTimeMillis() : 0;
    }

    /** The payment provider's notice: the order is paid (a recharge adds to the card's balance). */
    private static JsonObject notifyPaid(ApiServer server, Map<String, String> form) {
        // Any status other than TRADE_SUCCESS, or none, changes nothing but is still answered with
        // success.
        if (!"TRADE_SUCCESS".equals(form.get("trade_status"))) return ApiServer.ok(null);
        String id = form.get("out_trade_no");
        JsonObject recharge = find(server.list("rechargeOrders"), "id", id);
        if (recharge != null) {
            // A second notice for a paid recharge is acknowledged without adding the amount again.
            if (!"已支付".equals(text(recharge, "payStatusTitle"))) {
                recharge.addProperty("payStatusTitle", "已支付");
                recharge.addProperty("statusTitle", "充值成功");
                recharge.addProperty("chargeTime", now());
                recharge.addProperty("tradeNo", "T" + System.currentTimeMillis());
                JsonObject card = find(server.list("medCards"), "medCardId", recharge.get("medCardId").getAsString());
                if (card != null) {
                    BigDecimal balance = new BigDecimal(card.has("balance") ? card.get("balance").getAsString() : "0");
                    // For example, a stored "12.50" plus a recharge of "100.00" gives "112.50". A
                    // card without a balance starts from 0.
                    card.addProperty("balance", balance.add(new BigDecimal(recharge.get("amount").getAsString())).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                }
            }
            return ApiServer.ok(null);
        }
        JsonObject order = payOrder(server, id);
        if (order == null) return ApiServer.error(1, "订单不存在");
        JsonObject apply = find(server.list("payApplies"), "orderId", id);
        // Without a noted apply, or with any channel but wx, the order is named as paid by Alipay.
        String channel = apply != null && "wx".equals(text(apply, "channel")) ? "微信支付" : "支付宝";
        if (isRegistration(server, order)) {
            // A notice for a registration that is already paid, or past its time, is acknowledged
            // but leaves the order as it is.
            if (!isPaid(order) && payTimeLeft(server, order) > 0) {
                order.addProperty("state", "paid");
                order.addProperty("payTransId", "T" + System.currentTimeMillis());
                order.addProperty("payTime", now());
            }
        } else {
            InquiryRules.markPaid(server, id, channel);
        }
        return ApiServer.ok(null);
    }

    // health records

    private static JsonObject archive(ApiServer server, String userid, String patId) {
        // Returns null for another user's archive, so every caller treats it as missing.
        JsonObject a = find(server.list("archives"), "patId", patId);
        return a != null && a.get("userid").getAsString().equals(userid) ? a : null;
    }

    /** Visits and case reports, newest first, RECORDS_PAGE at a time before the dateField cursor. */
    private static JsonObject archivesPatInfo(ApiServer server, Map<String, String> form) {
        String patId = form.get("patId");
        JsonObject archive = archive(server, form.get("userid"), patId);
        if (archive == null) return ApiServer.error(1, "健康档案不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.list("archiveVisits")) {
            // Copied because dateLong is added to each row on the page, which must not change the
            // stored visits.
            if (String.valueOf(e.getAsJsonObject().get("patId").getAsInt()).equals(patId)) rows.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : server.list("medicalRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (!String.valueOf(r.get("patId").getAsInt()).equals(patId)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(r.get("id").getAsInt()));
            row.addProperty("type", 4);
            row.add("name", archive.get("name"));
            row.addProperty("time", text(r, "viewTime") + " 00:00:00");
            row.addProperty("title", "自建病历");
            row.addProperty("hospName", text(r, "hospital"));
            row.addProperty("deptName", text(r, "dept"));
            row.addProperty("doctorName", text(r, "doctor"));
            rows.add(row);
        }
        // The times are "yyyy-MM-dd HH:mm:ss" text, so comparing the strings orders them by time,
        // newest first.
        rows.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
        String cursor = form.getOrDefault("dateField", "");
        JsonArray page = new JsonArray();
        for (JsonObject r : rows) {
            if (page.size() == RECORDS_PAGE) break;
            // Only rows strictly earlier than the cursor are taken. The first call, with no
            // cursor, gets the 10 newest, and the answer's dateField is the time of the 10th. The
            // next call sent with it gets the 10 before that.
            if (!cursor.isEmpty() && r.get("time").getAsString().compareTo(cursor) >= 0) continue;
            r.addProperty("dateLong", time(r.get("time").getAsString()));
            page.add(r);
        }
        JsonObject o = new JsonObject();
        o.add("archivesPatInfoList", page);
        // An empty page echoes the cursor back, so the app can tell that nothing older is left.
        o.addProperty("dateField", page.size() == 0 ? cursor : page.get(page.size() - 1).getAsJsonObject().get("time").getAsString());
        return ApiServer.ok(o);
    }

    private static JsonObject archivesInfo(ApiServer server, Map<String, String> form) {
        JsonObject a = archive(server, form.get("userid"), form.get("patId"));
        if (a == null) return ApiServer.error(1, "健康档案不存在");
        JsonObject o = new JsonObject();
        o.add("patId", a.get("patId"));
        o.add("patName", a.get("name"));
        o.add("idCard", a.get("idCard"));
        o.addProperty("mecardCode", text(a, "mecardCode"));
        o.add("phone", a.get("phone"));
        o.add("picUrl", a.get("picUrl"));
        o.addProperty("defaultType", a.get("defaultFlag").getAsInt());
        JsonArray address = new JsonArray();
        JsonArray level = server.db.getAsJsonArray("/pub/q/common/queryDictArea");
        // addressCode is a comma list walked down the area tree: code A is looked up in the top
        // level, then code B in A's childArea, and so on. An unknown code is skipped and the
        // search stays on the same level.
        for (String code : text(a, "addressCode").split(",")) {
            JsonObject area = find(level, "code", code);
            if (area == null) continue;
            JsonObject part = new JsonObject();
            part.add("code", area.get("code"));
            part.add("name", area.get("name"));
            address.add(part);
            level = area.getAsJsonArray("childArea");
        }
        o.add("address", address);
        return ApiServer.ok(o);
    }

    /** Creates (archId 0) or updates a record; with an avatar, a Qiniu token for its upload. */
    private static JsonObject buildArchives(ApiServer server, Map<String, String> form) {
        String userid = form.get("userid");
        JsonArray archives = server.list("archives");
        JsonObject a;
        // archId "0" creates an archive. Any other value must name one of the user's own archives.
        if ("0".equals(form.get("archId"))) {
            int mine = 0;
            for (JsonElement e : archives) {
                JsonObject other = e.getAsJsonObject();
                if (!other.get("userid").getAsString().equals(userid)) continue;
                mine++;
                // ID numbers are compared ignoring case, and only among this user's archives,
                // before the limit is counted.
                if (text(other, "idCard").equalsIgnoreCase(form.get("idCard"))) return ApiServer.error(1, "该身份证号已建立健康档案");
            }
            if (mine >= MAX_ARCHIVES) return ApiServer.error(1, "健康档案最多建立" + MAX_ARCHIVES + "个");
            a = new JsonObject();
            // patId is one more than the highest over all users' archives.
            a.addProperty("patId", nextId(archives, "patId"));
            a.addProperty("userid", userid);
            a.addProperty("idCard", form.get("idCard"));
            a.addProperty("picUrl", "");
            a.addProperty("mecardCode", "");
            archives.add(a);
        } else {
            a = archive(server, userid, form.get("archId"));
            if (a == null) return ApiServer.error(1, "健康档案不存在");
            // On update the ID number is taken from the form only when the archive has none, so a
            // stored ID cannot be changed here.
            if (text(a, "idCard").isEmpty()) a.addProperty("idCard", form.get("idCard"));
        }
        a.addProperty("name", form.get("name"));
        a.addProperty("phone", form.get("phone"));
        a.addProperty("addressCode", form.getOrDefault("addressCode", ""));
        String id = text(a, "idCard");
        // Only an 18-character ID gives an age: the current year minus the four digits at
        // positions 7 to 10, with no check of month or day.
        a.addProperty("age", id.length() == 18 ? (java.time.LocalDate.now().getYear() - Integer.parseInt(id.substring(6, 10))) + "岁" : "");
        // Digit 17 of the ID decides: an odd digit such as 3 gives 2 − 1 = 1, and an even one such
        // as 4 gives 2 − 0 = 2. Other ID lengths give 0.
        a.addProperty("gender", id.length() == 18 ? 2 - (id.charAt(16) - '0') % 2 : 0);
        boolean isDefault = "1".equals(form.get("defaultType"));
        if (isDefault) {
            // Making one archive the default first clears the flag on all of the user's archives,
            // so at most one stays flagged by this path.
            for (JsonElement e : archives) {
                if (e.getAsJsonObject().get("userid").getAsString().equals(userid)) e.getAsJsonObject().addProperty("defaultFlag", 0);
            }
        }
        a.addProperty("defaultFlag", isDefault ? 1 : 0);
        JsonObject o = new JsonObject();
        o.addProperty("buildResult", 1);
        if ("1".equals(form.get("haveImage"))) {
            String key = "arch/" + a.get("patId").getAsInt() + "/" + UUID.randomUUID() + ".jpg";
            // The upload slot becomes the whole data object, so buildResult is set again. picUrl
            // points at the key before the app has uploaded anything.
            o = upload(key);
            o.addProperty("buildResult", 1);
            a.addProperty("picUrl", QiniuServer.get().url(key));
        }
        return ApiServer.ok(o);
    }

    /** Saves a case report; each new picture gets a Qiniu token, in order. */
    private static JsonObject saveMedicalRecord(ApiServer server, Map<String, String> form) {
        String userid = form.get("userid");
        if (archive(server, userid, form.get("patId")) == null) return ApiServer.error(1, "健康档案不存在");
        JsonArray records = server.list("medicalRecords");
        JsonObject r;
        // An id of "0", or no id, creates a record. Other ids must belong to this user.
        if ("0".equals(form.getOrDefault("id", "0"))) {
            r = new JsonObject();
            r.addProperty("id", nextId(records, "id"));
            // patId is parsed as an int, so a non-numeric value throws, and ApiServer.handle
            // answers it with status 500.
            r.addProperty("patId", Integer.parseInt(form.get("patId")));
            r.addProperty("userid", userid);
            r.add("picList", new JsonArray());
            records.add(r);
        } else {
            r = find(records, "id", form.get("id"));
            if (r == null || !r.get("userid").getAsString().equals(userid)) return ApiServer.error(1, "病历不存在");
        }
        for (String f : new String[]{"viewTime", "hospital", "dept", "doctor", "diagnosis", "medicine"}) {
            r.addProperty(f, form.getOrDefault(f, ""));
        }
        JsonArray pics = r.getAsJsonArray("picList");
        // Pictures are removed by the comma-separated ids, each trimmed. Ids that are not on this
        // record are ignored.
        for (String del : form.getOrDefault("delPicIds", "").split(",")) {
            JsonObject pic = find(pics, "picId", del.trim());
            if (pic != null) pics.remove(pic);
        }
        JsonArray tokens = new JsonArray();
        int count = Integer.parseInt(form.getOrDefault("picNum", "0"));
        // picNum new pictures get one upload slot each, and the slots are returned in the same
        // order as the picture entries added here.
        for (int i = 0; i < count; i++) {
            String key = "record/" + r.get("id").getAsInt() + "/" + UUID.randomUUID() + ".jpg";
            tokens.add(upload(key));
            JsonObject pic = new JsonObject();
            // Recomputed after each add, so pictures added in one call get rising ids that are
            // unique across all records.
            pic.addProperty("picId", nextPicId(records));
            pic.addProperty("picUrl", QiniuServer.get().url(key));
            pics.add(pic);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(r.get("id").getAsInt()));
        o.add("qiuniuList", tokens);
        return ApiServer.ok(o);
    }

    /** An upload slot on the Qiniu stand-in for one key. */
    private static JsonObject upload(String key) {
        QiniuServer qiniu = QiniuServer.get();
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("token", qiniu.token(key));
        o.addProperty("zone", "z0");
        o.addProperty("domain", "http://" + qiniu.host() + "/");
        return o;
    }

    // helpers

    static JsonObject find(JsonArray list, String field, String value) {
        // A null value or list finds nothing. Fields that are missing or JSON null are skipped.
        // Values are compared as text, so a stored number 5 matches "5". Elements that are not
        // objects would throw.
        if (value == null || list == null) return null;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    private static String text(JsonObject o, String field) {
        // A missing or JSON-null field reads as "", so callers can compare the result without null
        // checks.
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /**
     * One more than the highest value present: [3, 7] gives 8, and an empty list gives 1.
     */
    private static int nextId(JsonArray list, String field) {
        int max = 0;
        for (JsonElement e : list) {
            if (e.getAsJsonObject().has(field)) max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    /**
     * Takes the largest nextId over every record's picture list: with empty lists it gives 1, and
     * with a highest picture id of 4 anywhere it gives 5.
     */
    private static int nextPicId(JsonArray records) {
        int max = 0;
        for (JsonElement e : records) max = Math.max(max, nextId(e.getAsJsonObject().getAsJsonArray("picList"), "picId"));
        return max;
    }

    /**
     * An unknown hospital gives "".
     */
    private static String hospName(ApiServer server, int hospId) {
        for (JsonElement e : server.db.getAsJsonArray("/pub/q/hospital/queryHospital")) {
            if (e.getAsJsonObject().get("hospId").getAsInt() == hospId) return e.getAsJsonObject().get("hospName").getAsString();
        }
        return "";
    }

    /**
     * Same text format as the order times that archivesPatInfo sorts and parses.
     */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Text that does not parse gives 0 rather than an error.
     */
    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
