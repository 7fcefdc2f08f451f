// Part of the API server stand-in: the rules of reports, find a doctor, admission registration and exam booking.
// A doctor's clinic schedule is read by doctor id. Reports are kept per card, dated some days back
// from today ("daysAgo"), and a query returns those within its date range. An admission record is
// read by card code; saving it stores the form and marks it saved. Exam slots are drawn from the
// source types for each day of the bookable range (today + "pacsDays"), less the live orders on
// them; a full slot is refused, and a cancelled order frees its place. Fetching a card's code gives
// it the code the hospital issued, if any.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

class ReportRules implements Rules.Set {

    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter YYMMDD = DateTimeFormatter.ofPattern("yyMMdd");
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /** Admission form fields sent as numbers. */
    private static final String[] INT_FIELDS = {"gender", "profession", "linkPersonRelation", "hospitalizationNum"};

    @Override
    public JsonObject answer(ApiServer server, String api, Map<String, String> form) {
        switch (api) {
            case "/pub/q/unidoctor/queryDoctorViewInfo": {
                JsonArray out = new JsonArray();
                for (JsonElement e : server.list("doctorViewInfos")) {
                    if (e.getAsJsonObject().get("doctorId").getAsString().equals(form.get("doctorId"))) out.add(e);
                }
                return ApiServer.ok(out);
            }
            case "/hosvc/p/bch/card/updateCreateCardInfo":
                return updateCreateCardInfo(server, form);
            case "/hosvc/q/lispacs/queryLisReports":
                return ApiServer.ok(reports(server, "lisReports", "reportTime", form));
            case "/hosvc/q/lispacs/v2/queryPacsReports":
                return ApiServer.ok(reports(server, "pacsReports", "reportTime", form));
            case "/hosvc/q/lispacs/queryPathologyReports":
                return ApiServer.ok(reports(server, "pathologyReports", "reportDate", form));
            case "/hosvc/q/lispacs/v2/queryPacsReportInfo":
                return report(server, "pacsReports", "reportId", "reportDate", form.get("id"));
            case "/hosvc/q/lispacs/queryPathologyReportInfo":
                return report(server, "pathologyReports", "id", "reportDate", form.get("id"));
            case "/hosvc/p/bch/hospreg/patInfo": {
                JsonObject record = find(server.list("hospRegPatients"), "cardNo", form.get("cardNo"));
                return record == null ? ApiServer.error(1, "未查询到该患儿的入院通知") : ApiServer.ok(record);
            }
            case "/hosvc/p/bch/hospreg/savePatInfo":
                return savePatInfo(server, form);
            case "/hosvc/q/bch/pacs/getPacsCfInfo": {
                JsonObject cf = find(server.list("pacsCfInfos"), "medCardId", form.get("medCardId"));
                return ApiServer.ok(cf == null ? new JsonObject() : cf);
            }
            case "/hosvc/q/bch/pacs/getPacsDataRange": {
                JsonObject range = new JsonObject();
                range.addProperty("startData", firstDay(server).format(YMD));
                range.addProperty("endData", lastDay(server).format(YMD));
                return ApiServer.ok(range);
            }
            case "/hosvc/q/bch/pacs/getPacsSource":
                return ApiServer.ok(sources(server, form.get("visitDate"), form.get("sourceType")));
            case "/hosvc/p/bch/pacs/checkPutPacsOrder": {
                JsonObject error = slotError(server, form.get("sourceId"));
                return error != null ? error : ApiServer.ok(null);
            }
            case "/hosvc/p/bch/pacs/putPacsOrder":
                return putPacsOrder(server, form);
            case "/hosvc/q/bch/pacs/getPacsOrderList": {
                JsonArray mine = new JsonArray();
                JsonArray all = orders(server);
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (all.get(i).getAsJsonObject().get("userid").getAsString().equals(form.get("userid"))) mine.add(all.get(i));
                }
                return ApiServer.ok(ApiServer.page(mine, form));
            }
            case "/hosvc/q/bch/pacs/getPacsOrderInfo": {
                JsonObject order = order(server, form);
                return order == null ? ApiServer.error(1, "预约记录不存在") : ApiServer.ok(order);
            }
            case "/hosvc/p/bch/pacs/cancelPacsOrder": {
                JsonObject order = order(server, form);
                if (order == null) return ApiServer.error(1, "预约记录不存在");
                if (order.get("orderStatus").getAsInt() != 1) return ApiServer.error(1, "该预约已取消，无需重复操作");
                order.addProperty("orderStatus", 2);
                order.addProperty("orderStatusText", "已取消");
                order.addProperty("showCancelBtn", 0);
                return ApiServer.ok(null);
            }
            default:
                return null;
        }
    }

    /** Fetches the code the hospital issued for a card ("appliedCode"), if it has issued one. */
    private static JsonObject updateCreateCardInfo(ApiServer server, Map<String, String> form) {
        for (JsonElement e : CardPayRules.cards(server, form.get("userid"), null)) {
            JsonObject card = e.getAsJsonObject();
            if (!String.valueOf(card.get("medCardId").getAsInt()).equals(form.get("medCardId"))) continue;
            if (!card.has("appliedCode")) return ApiServer.error(1, "未查询到二维码号，请先到医院门诊一层建码窗口申请");
            card.add("hospMedcardCode", card.get("appliedCode"));
            card.add("qrCode", card.remove("appliedCode"));
            return ApiServer.ok(null);
        }
        return ApiServer.error(1, "就诊卡不存在");
    }

    /** The card's reports dated within [startDate, endDate], newest first. */
    private static JsonArray reports(ApiServer server, String key, String dateField, Map<String, String> form) {
        String start = form.get("startDate"), end = form.get("endDate");
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list(key)) {
            JsonObject r = dated(e.getAsJsonObject(), dateField);
            String day = r.get(dateField).getAsString().substring(0, 10);
            if (String.valueOf(r.get("medCardId").getAsInt()).equals(form.get("medCardId"))
                    && (start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)) {
                out.add(r);
            }
        }
        return out;
    }

    private static JsonObject report(ApiServer server, String key, String idField, String dateField, String id) {
        JsonObject r = find(server.list(key), idField, id);
        return r == null ? ApiServer.error(1, "报告不存在") : ApiServer.ok(dated(r, dateField));
    }

    /** A report with its date set from daysAgo (today's date less that many days). */
    private static JsonObject dated(JsonObject r, String dateField) {
        if (!r.has(dateField) && r.has("daysAgo")) {
            r.addProperty(dateField, LocalDate.now().minusDays(r.get("daysAgo").getAsInt()).format(YMD) + " 10:30");
        }
        return r;
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** Stores the form in the card's admission record, with the names of the chosen codes. */
    private static JsonObject savePatInfo(ApiServer server, Map<String, String> form) {
        JsonObject record = find(server.list("hospRegPatients"), "cardNo", form.get("cardNo"));
        if (record == null) return ApiServer.error(1, "未查询到该患儿的入院通知");
        if (record.get("saveFlag").getAsInt() != 0) return ApiServer.error(1, "该患儿已有入院登记");
        for (Map.Entry<String, String> f : form.entrySet()) {
            if (f.getKey().startsWith("header:") || f.getKey().equals("userid")) continue;
            record.addProperty(f.getKey(), f.getValue());
        }
        for (String field : INT_FIELDS) {
            if (form.containsKey(field)) record.addProperty(field, Integer.parseInt(form.get(field)));
        }
        JsonObject consts = server.db.getAsJsonObject("/hosvc/p/bch/hospreg/regConstData");
        record.addProperty("nationalityName", name(consts, "nationality", form.get("nationalityCode")));
        record.addProperty("professionName", name(consts, "professType", form.get("profession")));
        record.addProperty("linkPersonRelationName", name(consts, "linkPersonRelation", form.get("linkPersonRelation")));
        record.addProperty("saveFlag", 1);
        JsonObject ok = ApiServer.ok(null);
        ok.addProperty("msg", "入院登记成功");
        return ok;
    }

    private static String name(JsonObject consts, String list, String code) {
        JsonObject item = find(consts.getAsJsonArray(list), "code", code);
        return item == null ? "" : item.get("name").getAsString();
    }

    private static LocalDate firstDay(ApiServer server) {
        return LocalDate.now().plusDays(server.db.getAsJsonObject("pacsDays").get("from").getAsInt());
    }

    private static LocalDate lastDay(ApiServer server) {
        return LocalDate.now().plusDays(server.db.getAsJsonObject("pacsDays").get("to").getAsInt());
    }

    /** A slot's id: the day (yyMMdd), the source type and the slot's index. */
    private static int sourceId(LocalDate day, int type, int slot) {
        return Integer.parseInt(day.format(YYMMDD)) * 100 + type * 10 + slot;
    }

    /** The orders, each with its visit day and slot id set from daysAhead. */
    private static JsonArray orders(ApiServer server) {
        JsonArray all = server.list("pacsOrders");
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("visitDate") && o.has("daysAhead")) {
                LocalDate day = LocalDate.now().plusDays(o.get("daysAhead").getAsInt());
                o.addProperty("visitDate", day.format(YMD));
                o.addProperty("visitWeek", WEEK[day.getDayOfWeek().getValue() - 1]);
                o.addProperty("sourceId", sourceId(day, o.get("sourceTypeId").getAsInt(), o.get("slot").getAsInt()));
            }
        }
        return all;
    }

    private static JsonObject order(ApiServer server, Map<String, String> form) {
        JsonObject order = find(orders(server), "orderId", form.get("orderId"));
        return order != null && order.get("userid").getAsString().equals(form.get("userid")) ? order : null;
    }

    /** Places left on a slot: its seed count less the live orders on it. */
    private static int left(ApiServer server, JsonObject slot, int sourceId) {
        int left = slot.get("sourceNum").getAsInt();
        for (JsonElement e : orders(server)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("sourceId").getAsInt() == sourceId && o.get("orderStatus").getAsInt() == 1) left--;
        }
        return Math.max(left, 0);
    }

    /** The source groups of the asked types on one day of the range, with their slots. */
    private static JsonArray sources(ApiServer server, String visitDate, String types) {
        JsonArray out = new JsonArray();
        LocalDate day;
        try {
            day = LocalDate.parse(visitDate, YMD);
        } catch (RuntimeException e) {
            return out;
        }
        if (day.isBefore(firstDay(server)) || day.isAfter(lastDay(server)) || types == null) return out;
        for (String t : types.split(",")) {
            JsonObject type = find(server.list("pacsSourceTypes"), "sourceType", t.trim());
            if (type == null) continue;
            JsonObject group = new JsonObject();
            group.addProperty("visitDate", visitDate);
            group.add("sourceType", type.get("sourceType"));
            group.add("sourceTypeText", type.get("sourceTypeText"));
            group.add("sourceTypePic", type.get("sourceTypePic"));
            JsonArray slots = new JsonArray();
            JsonArray seed = type.getAsJsonArray("slots");
            for (int i = 0; i < seed.size(); i++) {
                int id = sourceId(day, type.get("sourceType").getAsInt(), i);
                int left = left(server, seed.get(i).getAsJsonObject(), id);
                JsonObject slot = new JsonObject();
                slot.add("visitTime", seed.get(i).getAsJsonObject().get("visitTime"));
                slot.addProperty("sourceId", id);
                slot.addProperty("sourceNum", left);
                slot.addProperty("sourceStatus", left > 0 ? 1 : 0);
                slot.addProperty("sourceExpireTime", visitDate + " 00:00:00");
                slots.add(slot);
            }
            group.add("sourceList", slots);
            out.add(group);
        }
        return out;
    }

    /** The source type of a slot id, or null when the id names no slot of the range. */
    private static JsonObject slotType(ApiServer server, int id) {
        LocalDate day;
        try {
            day = LocalDate.parse(String.valueOf(id / 100), YYMMDD);
        } catch (RuntimeException e) {
            return null;
        }
        JsonObject type = find(server.list("pacsSourceTypes"), "sourceType", String.valueOf(id / 10 % 10));
        if (type == null || id % 10 >= type.getAsJsonArray("slots").size()
                || day.isBefore(firstDay(server)) || day.isAfter(lastDay(server))) {
            return null;
        }
        return type;
    }

    /** Why a slot can't be booked, or null when it can. */
    private static JsonObject slotError(ApiServer server, String sourceId) {
        int id;
        try {
            id = Integer.parseInt(sourceId);
        } catch (RuntimeException e) {
            return ApiServer.error(1, "号源不存在");
        }
        JsonObject type = slotType(server, id);
        if (type == null) return ApiServer.error(1, "号源不存在");
        if (left(server, type.getAsJsonArray("slots").get(id % 10).getAsJsonObject(), id) <= 0) {
            return ApiServer.error(1, "该时段已约满，请选择其他时段");
        }
        return null;
    }

    private static JsonObject putPacsOrder(ApiServer server, Map<String, String> form) {
        JsonObject error = slotError(server, form.get("sourceId"));
        if (error != null) return error;
        JsonObject card = null;
        for (JsonElement e : CardPayRules.cards(server, form.get("userid"), null)) {
            if (String.valueOf(e.getAsJsonObject().get("medCardId").getAsInt()).equals(form.get("medCardId"))) card = e.getAsJsonObject();
        }
        if (card == null) return ApiServer.error(1, "就诊卡不存在");
        int id = Integer.parseInt(form.get("sourceId"));
        int typeId = id / 10 % 10;
        JsonObject type = slotType(server, id);
        JsonArray all = orders(server);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "PO" + (1001 + all.size()));
        order.addProperty("userid", form.get("userid"));
        order.addProperty("medCardId", card.get("medCardId").getAsInt());
        LocalDate day = LocalDate.parse(String.valueOf(id / 100), YYMMDD);
        order.addProperty("visitDate", day.format(YMD));
        order.addProperty("visitWeek", WEEK[day.getDayOfWeek().getValue() - 1]);
        order.addProperty("sourceId", id);
        order.addProperty("sourceTypeId", typeId);
        order.addProperty("slot", id % 10);
        order.addProperty("orderStatus", 1);
        order.addProperty("orderStatusText", "预约成功");
        order.add("visitTime", type.getAsJsonArray("slots").get(id % 10).getAsJsonObject().get("visitTime"));
        order.add("sourceType", type.get("sourceTypeText"));
        order.add("sourceTypePic", type.get("sourceTypePic"));
        String item = "", presc = "";
        JsonObject cf = find(server.list("pacsCfInfos"), "medCardId", form.get("medCardId"));
        if (cf != null) {
            JsonObject p = find(cf.getAsJsonArray("prescriptions"), "sourceType", String.valueOf(typeId));
            if (p != null) {
                item = p.get("checkItemName").getAsString();
                presc = p.get("prescNo").getAsString();
            }
        }
        order.addProperty("checkItemName", item);
        order.addProperty("prescNo", presc);
        order.addProperty("showCancelBtn", 1);
        order.add("hospName", card.get("hospName"));
        order.add("patientName", card.get("patName"));
        all.add(order);
        JsonObject result = new JsonObject();
        result.add("orderId", order.get("orderId"));
        result.add("orderStatus", order.get("orderStatus"));
        result.add("orderStatusText", order.get("orderStatusText"));
        return ApiServer.ok(result);
    }
}
