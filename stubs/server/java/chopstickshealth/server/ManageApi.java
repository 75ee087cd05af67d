// Stand-in for the platform server's health-management area: family members as patients, self-service report tasks (analysed by doctors) and the older check reports.
package chopstickshealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Tables: "family_members" (FamilyBean.RowDataBean keys plus family_id), "tasks" (the
 * constraint-driven tasks of the resident with that empi, also listed by the task book page: a
 * report the resident asks a doctor to analyse: task_status 0 unpaid, 1 waiting for analysis, 2 being
 * analysed, 3 analysed and waiting for the resident's confirmation, 4 done), "reports" (check
 * reports kept without analysis) and "orders" (shared: the unpaid orders of priced tasks).
 * <p>
 * SelectTaskResolution and SelectRreport take type 1 (all of the user's rows, paged by 10),
 * 2 (rows created between begin_date and end_date, dates like "2026-3-5") or 3 (one row by
 * task_id / id, the detail).
 */
final class ManageApi {

    private static final int PAGE = 10;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    private ManageApi() {
    }

    static void register(Routes r) {
        r.api("PublicAPI/PubFamilyMember", ManageApi::pubFamilyMember);
        r.api("ResidentApp/SelectTaskResolution", ManageApi::selectTaskResolution);
        r.api("ResidentApp/AddReleaseTask", ManageApi::addReleaseTask);
        r.api("ResidentApp/EditReleaseTask", ManageApi::editReleaseTask);
        r.api("ResidentApp/AnalysisCompleted", ManageApi::analysisCompleted);
        r.api("ResidentApp/SelectRreport", ManageApi::selectReport);
        r.api("ResidentApp/AddRreport", ManageApi::addReport);
    }

    // ---- family members ----

    /** The user as a member of the own family ("本人", relation id 0). */
    static JsonObject self(JsonObject user) {
        String name = Json.str(user, "names").isEmpty() ? Json.str(user, "user_name") : Json.str(user, "names");
        return Json.obj("member_empi", Json.str(user, "empi"), "member_name", name,
                "member_sex", Json.str(user, "gender"), "member_age", IdCard.age(Json.str(user, "icard")),
                "member_id_card", Json.str(user, "icard"), "member_relation", "本人", "member_relation_id", "0",
                "member_address", Json.str(user, "address"), "member_siteid", Json.str(user, "register_site"),
                "member_state", "1");
    }

    /** The user's family members in force (state 1), the user first. */
    static List<JsonObject> members(Store store, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        out.add(self(user));
        String familyId = Json.str(user, "family_id");
        for (JsonObject m : store.filter("family_members", row -> familyId.equals(Json.str(row, "family_id"))
                && "1".equals(Json.str(row, "member_state")))) {
            out.add(m);
        }
        return out;
    }

    /** type -> PublicFamilyBean {member_family}: the user (the default patient) and the family members in force. */
    static Object pubFamilyMember(Req req) {
        JsonObject user = req.requireUser();
        JsonArray out = new JsonArray();
        for (JsonObject m : members(req.store(), user)) {
            JsonObject o = m.deepCopy();
            o.remove("family_id");
            out.add(o);
        }
        return Json.obj("member_family", out);
    }

    /** The member with that empi among the user's family (the user included), or null. */
    static JsonObject member(Store store, JsonObject user, String empi) {
        for (JsonObject m : members(store, user)) {
            if (Json.str(m, "member_empi").equals(empi)) {
                return m;
            }
        }
        return null;
    }

    // ---- self-service report tasks ----

    static Object selectTaskResolution(Req req) {
        JsonObject user = req.requireUser();
        if (req.integer("type", 1) == 3) {
            JsonObject task = ownRow(req.store(), "tasks", "task_id", req.str("task_id"), user);
            return Json.obj("prescription", taskDetail(req, task), "imgdata", images(req, task));
        }
        List<JsonObject> rows = inRange(req, req.store().findAll("tasks", "user_id", Json.str(user, "id")));
        JsonArray list = new JsonArray();
        for (JsonObject t : Store.page(rows, req.page(), PAGE)) {
            list.add(listRow(t, Json.str(t, "task_id"), Json.str(t, "task_title"), Json.str(t, "task_status")));
        }
        return Json.obj("total", rows.size(), "row_data", list);
    }

    private static JsonObject taskDetail(Req req, JsonObject task) {
        JsonObject o = Json.pick(task, "task_id", "record_id", "doctor_id", "order_number", "task_title", "task_content",
                "report_type", "create_time", "social_rela", "own_name", "own_age", "own_gender", "id_card", "parse_content");
        o.addProperty("task_status", Json.integer(task, "task_status", 0));
        JsonObject doctor = req.store().find("doctors", "doctor_id", Json.str(task, "doctor_id"));
        o.addProperty("member_name", Json.str(doctor, "doctor_name"));
        o.addProperty("member_img_url", doctor == null ? "" : req.abs(Json.str(doctor, "doctor_photo")));
        o.addProperty("team_name", Json.str(req.store().find("teams", "team_id", Json.str(doctor, "team_id")), "team_name"));
        o.addProperty("tel", Json.str(doctor, "doctor_mobile"));
        return o;
    }

    /**
     * Form map: the patient (own_empi ... own_social_rela; none sent = the user), doctor_org_id,
     * doctor_team_id, task_type (report type 1..3), check_time, check_org, task_price, task_title,
     * task_content, task_imgUrl (uploaded URLs joined by ','). A price above 0 makes an unpaid
     * order and the task waits for payment (0); a free task waits for analysis (1).
     * -> ServicePackagePayBean {order_number, total_price, status}.
     */
    static Object addReleaseTask(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        int type = req.integer("task_type", 0);
        if (type < 1 || type > 3) {
            throw new ApiError("请选择报告类型");
        }
        for (String[] f : new String[][]{{"check_time", "请选择检查时间"}, {"check_org", "请输入检查机构"},
                {"task_title", "请输入标题"}, {"task_content", "请输入详细内容"}}) {
            if (req.str(f[0]).trim().isEmpty()) {
                throw new ApiError(f[1]);
            }
        }
        double price = price(req.str("task_price"));
        JsonObject patient = req.has("own_empi") ? member(store, user, req.str("own_empi")) : self(user);
        if (patient == null) {
            throw new ApiError("请选择家庭成员");
        }
        JsonObject task = new JsonObject();
        task.addProperty("user_id", Json.str(user, "id"));
        task.addProperty("empi", Json.str(user, "empi"));
        task.addProperty("own_empi", Json.str(patient, "member_empi"));
        task.addProperty("own_name", Json.str(patient, "member_name"));
        task.addProperty("own_gender", Json.str(patient, "member_sex"));
        task.addProperty("own_age", Json.str(patient, "member_age"));
        task.addProperty("id_card", Json.str(patient, "member_id_card"));
        task.addProperty("social_rela", Json.str(patient, "member_relation"));
        task.addProperty("doctor_org_id", req.str("doctor_org_id"));
        task.addProperty("doctor_team_id", req.str("doctor_team_id"));
        task.addProperty("doctor_id", "");
        task.addProperty("record_id", "");
        task.addProperty("report_type", String.valueOf(type));
        task.addProperty("check_time", req.str("check_time"));
        task.addProperty("check_org", req.str("check_org"));
        task.addProperty("task_price", String.format("%.2f", price));
        task.addProperty("task_title", req.str("task_title"));
        task.addProperty("task_content", req.str("task_content"));
        task.add("images", urls(req.str("task_imgUrl")));
        task.addProperty("parse_content", "");
        task.addProperty("create_time", AccountApi.now());
        store.insert("tasks", "task_id", task);
        task.addProperty("order_number", price > 0 ? newOrder(store, user, task, price) : "");
        task.addProperty("task_status", price > 0 ? "0" : "1");
        return payBean(task, price);
    }

    /**
     * task_price, task_id, order_number: a new price for a task still unpaid. Its order takes the
     * price (a new one when the task had none); a price of 0 drops the order and the task waits for
     * analysis. -> ServicePackagePayBean.
     */
    static Object editReleaseTask(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        JsonObject task = ownRow(store, "tasks", "task_id", req.str("task_id"), user);
        if (!"0".equals(Json.str(task, "task_status"))) {
            throw new ApiError("该任务已支付，不能修改金额");
        }
        double price = price(req.str("task_price"));
        JsonObject order = store.find("orders", "orderno", Json.str(task, "order_number"));
        task.addProperty("task_price", String.format("%.2f", price));
        if (price <= 0) {
            store.delete("orders", "orderno", Json.str(task, "order_number"));
            task.addProperty("order_number", "");
            task.addProperty("task_status", "1");
        } else if (order == null) {
            task.addProperty("order_number", newOrder(store, user, task, price));
        } else {
            order.addProperty("pay_price", String.format("%.2f", price));
        }
        return payBean(task, price);
    }

    /** task_id, record_id, doctor_id: the resident confirms the doctor's analysis (3 -> 4). */
    static Object analysisCompleted(Req req) {
        JsonObject task = ownRow(req.store(), "tasks", "task_id", req.str("task_id"), req.requireUser());
        if (!"3".equals(Json.str(task, "task_status"))) {
            throw new ApiError("该任务尚未解析完成");
        }
        if (!Json.str(task, "record_id").equals(req.str("record_id")) || !Json.str(task, "doctor_id").equals(req.str("doctor_id"))) {
            throw new ApiError("解析记录不存在");
        }
        task.addProperty("task_status", "4");
        task.addProperty("finish_time", AccountApi.now());
        return new JsonObject();
    }

    /** An unpaid order of the task in the shared table "orders" (order_type 3: paid through PayActivity). */
    private static String newOrder(Store store, JsonObject user, JsonObject task, double price) {
        String number = "RW" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + store.newId("orders", "id");
        store.insert("orders", "id", Json.obj("user_id", Json.str(user, "id"), "orderno", number,
                "ordertitle", "报告解析：" + Json.str(task, "task_title"), "createtime", AccountApi.now(),
                "pay_price", String.format("%.2f", price), "pay_state", "1", "order_state", "1", "order_statename", "待支付",
                "order_type", "3", "task_id", Json.str(task, "task_id")));
        return number;
    }

    private static JsonObject payBean(JsonObject task, double price) {
        return Json.obj("order_number", Json.str(task, "order_number"), "total_price", price > 0 ? price : 0,
                "status", "1");
    }

    private static double price(String text) {
        try {
            double p = text.trim().isEmpty() ? -1 : Double.parseDouble(text.trim());
            if (p >= 0) {
                return p;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new ApiError("请输入正确的金额");
    }

    // ---- check reports ----

    static Object selectReport(Req req) {
        JsonObject user = req.requireUser();
        if (req.integer("type", 1) == 3) {
            JsonObject report = ownRow(req.store(), "reports", "id", req.str("id"), user);
            JsonObject p = Json.pick(report, "report_title", "report_content", "report_type", "check_org", "create_time",
                    "social_rela", "own_name", "own_age", "own_gender", "id_card");
            return Json.obj("prescription", p, "imgdata", images(req, report));
        }
        List<JsonObject> rows = inRange(req, req.store().findAll("reports", "user_id", Json.str(user, "id")));
        JsonArray list = new JsonArray();
        for (JsonObject r : Store.page(rows, req.page(), PAGE)) {
            list.add(listRow(r, Json.str(r, "id"), Json.str(r, "report_title"), ""));
        }
        return Json.obj("total", rows.size(), "row_data", list);
    }

    /**
     * Form map: name, own_empi ... own_social_rela (a member of the user's family), check_time,
     * check_org, report_type, report_title, report_content, report_imgUrl, site_id.
     */
    static Object addReport(Req req) {
        JsonObject user = req.requireUser();
        JsonObject patient = member(req.store(), user, req.str("own_empi"));
        if (patient == null) {
            throw new ApiError("请选择家庭成员");
        }
        int type = req.integer("report_type", 0);
        if (type < 1 || type > 3) {
            throw new ApiError("请选择报告类型");
        }
        for (String[] f : new String[][]{{"check_time", "请选择检查时间"}, {"check_org", "请输入检查机构"},
                {"report_title", "请输入标题"}, {"report_content", "请输入详细内容"}}) {
            if (req.str(f[0]).trim().isEmpty()) {
                throw new ApiError(f[1]);
            }
        }
        JsonObject report = Json.obj("user_id", Json.str(user, "id"), "own_empi", Json.str(patient, "member_empi"),
                "own_name", Json.str(patient, "member_name"), "own_gender", Json.str(patient, "member_sex"),
                "own_age", Json.str(patient, "member_age"), "id_card", Json.str(patient, "member_id_card"),
                "social_rela", Json.str(patient, "member_relation"), "report_type", String.valueOf(type),
                "check_time", req.str("check_time"), "check_org", req.str("check_org"),
                "report_title", req.str("report_title"), "report_content", req.str("report_content"),
                "images", urls(req.str("report_imgUrl")), "site_id", req.str("site_id"), "create_time", AccountApi.now());
        req.store().insert("reports", "id", report);
        return new JsonObject();
    }

    // ---- shared ----

    /** The row by id, when it is the user's; fails otherwise. */
    private static JsonObject ownRow(Store store, String table, String idKey, String id, JsonObject user) {
        JsonObject row = store.find(table, idKey, id);
        if (row == null || !Json.str(row, "user_id").equals(Json.str(user, "id"))) {
            throw new ApiError("记录不存在");
        }
        return row;
    }

    /** Type 2 keeps the rows created on begin_date .. end_date; newest first either way. */
    private static List<JsonObject> inRange(Req req, List<JsonObject> rows) {
        if (req.integer("type", 1) == 2) {
            LocalDate from = day(req.str("begin_date"));
            LocalDate to = req.str("end_date").isEmpty() ? LocalDate.MAX : day(req.str("end_date"));
            rows.removeIf(r -> {
                LocalDate d = LocalDate.parse(Json.str(r, "create_time").substring(0, 10));
                return d.isBefore(from) || d.isAfter(to);
            });
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Json.str(r, "create_time")).reversed());
        return rows;
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw new ApiError("日期格式错误");
        }
    }

    /** A list row of ReportListBean: the creation date as year and month-day. */
    private static JsonObject listRow(JsonObject row, String id, String title, String status) {
        String time = Json.str(row, "create_time");
        return Json.obj("id", id, "report_title", title, "check_org", Json.str(row, "check_org"), "task_status", status,
                "create_year", time.substring(0, 4), "create_month", time.substring(5, 10));
    }

    /** ImgdataBean rows {img} of the row's image addresses (made absolute). */
    private static JsonArray images(Req req, JsonObject row) {
        JsonArray out = new JsonArray();
        JsonElement images = row.get("images");
        if (images != null && images.isJsonArray()) {
            for (JsonElement url : images.getAsJsonArray()) {
                out.add(Json.obj("img", req.abs(url.getAsString())));
            }
        }
        return out;
    }

    private static JsonArray urls(String joined) {
        JsonArray out = new JsonArray();
        for (String url : joined.split(",")) {
            if (!url.trim().isEmpty()) {
                out.add(url.trim());
            }
        }
        return out;
    }
}
