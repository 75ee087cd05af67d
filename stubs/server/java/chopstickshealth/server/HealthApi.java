// Stand-in for the platform server's health area: health tab header, key indicators, vital-sign uploads and trends, Bluetooth devices, health records and year reports.
package chopstickshealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoField;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Readings live in table "indicators", one row per value of the user (user_id, empi): indi_type
 * (1 blood sugar, 2 height, 3 systolic, 4 diastolic, 5 temperature, 6 weight, 7 heart rate, 8 SpO2,
 * 9 waist), indi_name, check_value, unit, checktime ("yyyy-MM-dd HH:mm"), data_sources (1 device,
 * 2 by hand), recording_period (1 空腹 .. 9 凌晨1-3时). A blood pressure is two rows, 3 and 4, with
 * the same checktime.
 * <p>
 * Table "indicator_types" names each type (indi_id, indi_name, unit) with its reference range
 * (lower, upper); height and waist have none, weight's comes from the user's height (BMI 18.5 - 24).
 * Table "doctor_indicators" lists the key indicators (indi_ids) each doctor follows for the
 * residents. Bluetooth devices: table "devices" (user_id, device_name, device_mac, device_pass).
 * The native archive: table "health_records" (user_id, item_type GUID, record_date,
 * question_name, org_name, prescription, content). Year reports: table "year_reports" (user_id,
 * year, summary), shown with the year's readings.
 * <p>
 * Trends (HealthMonitoring*) cover a period: start_time..end_time when given, else by
 * query_dimension 1 today, 2 the last 7 days, 3 the last 30 days; their latest value is the
 * latest in that period.
 */
public final class HealthApi {

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter LENIENT = new DateTimeFormatterBuilder().appendPattern("uuuu-M-d[ H:m[:s]]")
            .parseDefaulting(ChronoField.HOUR_OF_DAY, 0).parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0).toFormatter();
    private static final String[] PERIODS = {"", "空腹", "早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "凌晨1-3时"};
    private static final Map<String, String> RECORD_TYPES = Map.of(
            "F4DA8ED2-5033-47EB-A08F-E442A5E65DAB", "门诊记录",
            "EC3E41BF-BACD-46BA-9D3C-E2493D73C1DF", "住院记录",
            "6B7FA429-E724-401D-AAF7-47315901A53C", "体检记录",
            "EBCC89D1-88CF-4302-9FF7-FF4E29F4A44A", "出院记录");
    private static final String MAC = "([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}";

    private HealthApi() {
    }

    public static void register(Routes r) {
        r.api("ResidentApp/HealthHome", HealthApi::healthHome);
        r.api("ResidentApp/GetUserMetrics", HealthApi::userMetrics);
        r.api("ResidentApp/BloodChart", HealthApi::bloodChart);
        r.api("ResidentApp/GetUserKeyIndicators", HealthApi::keyIndicators);
        r.api("ResidentApp/HealthMonitoringStandard", HealthApi::monitoringStandard);
        r.api("ResidentApp/HealthMonitoringBloodChart", HealthApi::monitoringBloodChart);
        r.api("ResidentApp/ResidentsIndicators", HealthApi::residentsIndicators);
        r.api("ResidentApp/ResidentsBloodPressure", HealthApi::residentsBloodPressure);
        r.api("ResidentApp/GetUserIndiData", HealthApi::userIndiData);
        r.api("ResidentApp/MyDevice", HealthApi::myDevice);
        r.api("ResidentApp/BluetoothDevice", HealthApi::bluetoothDevice);
        r.api("ResidentApp/HealthView", HealthApi::healthView);
        r.page("ResidentApp/Health/YearReport", HealthApi::yearReportPage);
        r.page("ResidentApp/Health/HealthRecord", HealthApi::healthRecordPage);
    }

    // ---- the health tab ----

    /** HealthHomeData: name, avatar, age, gender and the address of the user's latest year report ("" when none). */
    static Object healthHome(Req req) {
        JsonObject u = req.requireUser();
        String icard = Json.str(u, "icard");
        String gender = Json.str(u, "gender");
        JsonObject report = null;
        for (JsonObject row : req.store().findAll("year_reports", "user_id", Json.str(u, "id"))) {
            if (report == null || Json.integer(row, "year", 0) > Json.integer(report, "year", 0)) {
                report = row;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", Json.str(u, "names").isEmpty() ? Json.str(u, "user_name") : Json.str(u, "names"));
        o.addProperty("avatar", req.abs(Json.str(u, "avatar")));
        o.addProperty("age", IdCard.age(icard));
        o.addProperty("gender", gender.isEmpty() && icard.length() == 18 ? IdCard.gender(icard) : gender);
        o.addProperty("year_report_url", report == null ? "" : req.abs("ResidentApp/Health/YearReport?id=" + Json.str(report, "id")));
        return o;
    }

    /** ?id=N: the report of the year with the year's readings, by indicator. */
    static Object yearReportPage(Req req) {
        JsonObject report = req.store().find("year_reports", "id", req.str("id"));
        if (report == null) {
            return null;
        }
        String year = Json.str(report, "year");
        StringBuilder sb = new StringBuilder("<h2>").append(Pages.esc(year)).append("年度健康报告</h2>")
                .append(Pages.p(Json.str(report, "summary"))).append("<h3>体征记录</h3>");
        int count = 0;
        for (JsonObject type : req.store().table("indicator_types")) {
            List<JsonObject> rows = req.store().filter("indicators", row -> Json.str(row, "user_id").equals(Json.str(report, "user_id"))
                    && Json.str(row, "indi_type").equals(Json.str(type, "indi_type")) && Json.str(row, "checktime").startsWith(year));
            if (!rows.isEmpty()) {
                count += rows.size();
                sb.append(Pages.field(Json.str(type, "indi_name"), rows.size() + " 次，最近一次 "
                        + Json.str(rows.get(rows.size() - 1), "check_value") + " " + Json.str(type, "unit")));
            }
        }
        if (count == 0) {
            sb.append(Pages.p("本年度暂无体征记录"));
        }
        return Pages.html("年度报告", sb.toString());
    }

    // ---- key indicators ----

    /** doctor_id: the key indicators the doctor follows, as UserMetricsListBean. */
    static Object userMetrics(Req req) {
        req.requireUser();
        JsonArray list = new JsonArray();
        JsonObject followed = req.store().find("doctor_indicators", "doctor_id", req.str("doctor_id"));
        if (followed != null) {
            for (JsonElement id : followed.getAsJsonArray("indi_ids")) {
                JsonObject type = req.store().find("indicator_types", "indi_id", id.getAsString());
                if (type != null) {
                    list.add(Json.pick(type, "indi_id", "indi_name"));
                }
            }
        }
        return Json.obj("userMetrics", list);
    }

    /** page: the user's blood pressures, newest first, 10 a page, with the systolic range (upper first). */
    static Object bloodChart(Req req) {
        JsonObject u = req.requireUser();
        List<JsonObject[]> pairs = pressures(req.store(), u, null, null);
        pairs.sort(Comparator.comparing((JsonObject[] p) -> Json.str(p[0], "checktime")).reversed());
        double[] sys = range(req.store(), u, 3);
        double[] dia = range(req.store(), u, 4);
        JsonArray chart = new JsonArray();
        for (JsonObject[] p : Store.page(pairs, req.integer("page", 1), 10)) {
            String state = worse(state(p[0], sys), state(p[1], dia));
            JsonObject o = new JsonObject();
            o.addProperty("systolic_pressure", Json.str(p[0], "check_value"));
            o.addProperty("diastolic_pressure", Json.str(p[1], "check_value"));
            o.addProperty("time", Json.str(p[0], "checktime"));
            o.addProperty("friendly_reminder", reminder("血压", state));
            o.addProperty("suggest", "正常".equals(state) ? "0" : "1");
            chart.add(o);
        }
        return Json.obj("blood_chart", chart, "basic_data", basicData(sys));
    }

    /** type, page: the user's readings of the type, newest first, 10 a page, with its range (upper first; none when it has none). */
    static Object keyIndicators(Req req) {
        JsonObject u = req.requireUser();
        int type = req.integer("type", 0);
        double[] range = range(req.store(), u, type);
        List<JsonObject> rows = readings(req.store(), u, type, null, null);
        rows.sort(Comparator.comparing((JsonObject row) -> Json.str(row, "checktime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject row : Store.page(rows, req.integer("page", 1), 10)) {
            String state = state(row, range);
            JsonObject o = new JsonObject();
            o.addProperty("title", Json.str(row, "indi_name"));
            o.addProperty("blood_sugar", Json.str(row, "check_value"));
            o.addProperty("time", Json.str(row, "checktime"));
            o.addProperty("friendly_reminder", reminder(Json.str(row, "indi_name"), state));
            o.addProperty("suggest", state.isEmpty() || "正常".equals(state) ? "0" : "1");
            list.add(o);
        }
        return Json.obj("blood_glucose", list, "basic_data", basicData(range));
    }

    // ---- trends ----

    /** type, query_dimension, start_time, end_time: HealthMonitoringStandardBean of the period. */
    static Object monitoringStandard(Req req) {
        JsonObject u = req.requireUser();
        int type = req.integer("type", 1);
        LocalDateTime[] period = period(req);
        List<JsonObject> rows = readings(req.store(), u, type, period[0], period[1]);
        JsonArray items = new JsonArray();
        for (JsonObject row : rows) {
            items.add(Json.obj("index_value", Json.str(row, "check_value"), "title", title(req.store(), u, row),
                    "time", Json.str(row, "checktime")));
        }
        JsonObject last = rows.isEmpty() ? null : rows.get(rows.size() - 1);
        return Json.obj("recent_parameter_value", Json.str(last, "check_value"),
                "recent_parameter_title", last == null ? "" : title(req.store(), u, last),
                "recent_parameter_time", Json.str(last, "checktime"), "xitems", items);
    }

    /** As monitoringStandard for blood pressures: values "systolic,diastolic". */
    static Object monitoringBloodChart(Req req) {
        JsonObject u = req.requireUser();
        LocalDateTime[] period = period(req);
        List<JsonObject[]> pairs = pressures(req.store(), u, period[0], period[1]);
        JsonArray items = new JsonArray();
        for (JsonObject[] p : pairs) {
            items.add(Json.obj("systolic_index_value", number(p[0]), "diastolic_index_value", number(p[1]),
                    "title", ",", "time", Json.str(p[0], "checktime")));
        }
        JsonObject[] last = pairs.isEmpty() ? null : pairs.get(pairs.size() - 1);
        return Json.obj("recent_parameter_value", last == null ? "" : Json.str(last[0], "check_value") + "," + Json.str(last[1], "check_value"),
                "recent_parameter_title", last == null ? "" : ",",
                "recent_parameter_time", last == null ? "" : Json.str(last[0], "checktime"), "xitems", items);
    }

    private static LocalDateTime[] period(Req req) {
        LocalDate today = LocalDate.now();
        LocalDateTime from = time(req.str("start_time"));
        LocalDateTime to = time(req.str("end_time"));
        if (from == null || to == null) {
            int days = new int[]{1, 1, 7, 30}[Math.max(0, Math.min(3, req.integer("query_dimension", 1)))];
            from = today.minusDays(days - 1).atStartOfDay();
            to = today.plusDays(1).atStartOfDay();
        } else {
            to = to.toLocalDate().plusDays(1).atStartOfDay();
        }
        return new LocalDateTime[]{from, to};
    }

    /** Sugar: the measuring period; weight: the BMI class when the height is known; others none. */
    private static String title(Store store, JsonObject u, JsonObject row) {
        int type = Json.integer(row, "indi_type", 0);
        if (type == 1) {
            int p = Json.integer(row, "recording_period", 0);
            return p > 0 && p < PERIODS.length ? PERIODS[p] : "";
        }
        double[] range = type == 6 ? range(store, u, 6) : null;
        if (range == null) {
            return "";
        }
        String state = state(row, range);
        return "偏低".equals(state) ? "偏瘦" : "偏高".equals(state) ? "偏胖" : state;
    }

    // ---- uploads ----

    /** check_type, check_value, monitor_time, data_sources, recording_period (form or JSON): one reading. */
    static Object residentsIndicators(Req req) {
        JsonObject u = req.requireUser();
        int type = req.integer("check_type", 0);
        LocalDateTime time = monitorTime(req);
        value(req.str("check_value"));
        insert(req, u, type, req.str("check_value").trim(), time);
        return null;
    }

    /** As residentsIndicators for a blood pressure: item = "[{type:1, check_value: high}, {type:2, check_value: low}]". */
    static Object residentsBloodPressure(Req req) {
        JsonObject u = req.requireUser();
        LocalDateTime time = monitorTime(req);
        String high = "";
        String low = "";
        JsonElement item = req.params().get("item");
        JsonArray items = item == null ? new JsonArray() : item.isJsonArray() ? item.getAsJsonArray() : Json.parse(item.getAsString()).getAsJsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (Json.integer(o, "type", 0) == 1) {
                high = Json.str(o, "check_value").trim();
            } else if (Json.integer(o, "type", 0) == 2) {
                low = Json.str(o, "check_value").trim();
            }
        }
        if (value(high) <= value(low)) {
            throw new ApiError("收缩压（高压）应高于舒张压（低压）");
        }
        insert(req, u, 3, high, time);
        insert(req, u, 4, low, time);
        return null;
    }

    private static LocalDateTime monitorTime(Req req) {
        LocalDateTime time = time(req.str("monitor_time"));
        if (time == null) {
            throw new ApiError("请选择测量时间");
        }
        if (time.isAfter(LocalDateTime.now().plusMinutes(1))) {
            throw new ApiError("测量时间不能晚于当前时间");
        }
        return time;
    }

    private static double value(String text) {
        try {
            double v = Double.parseDouble(text.trim());
            if (v > 0) {
                return v;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiError("请输入正确的检测值");
    }

    private static void insert(Req req, JsonObject u, int type, String value, LocalDateTime time) {
        JsonObject t = req.store().find("indicator_types", "indi_type", String.valueOf(type));
        if (t == null) {
            throw new ApiError("不支持的指标类型：" + type);
        }
        JsonObject row = Json.obj("user_id", Json.str(u, "id"), "empi", Json.str(u, "empi"), "indi_type", type,
                "indi_name", type == 3 ? "收缩压" : Json.str(t, "indi_name"), "check_value", value, "unit", Json.str(t, "unit"),
                "checktime", time.format(MINUTE), "data_sources", req.integer("data_sources", 2),
                "recording_period", req.integer("recording_period", 0));
        req.store().insert("indicators", "id", row);
    }

    /** types (0 all), source (0 all), pageindex, pagesize, begin_date, end_date: UserIndidataBean, newest first. */
    static Object userIndiData(Req req) {
        JsonObject u = req.requireUser();
        int types = req.integer("types", 0);
        int source = req.integer("source", 0);
        LocalDateTime from = time(req.str("begin_date"));
        LocalDateTime end = time(req.str("end_date"));
        LocalDateTime to = end == null ? null : end.toLocalDate().plusDays(1).atStartOfDay();
        List<JsonObject> rows = readings(req.store(), u, types, from, to);
        rows.removeIf(row -> source != 0 && Json.integer(row, "data_sources", 0) != source);
        rows.sort(Comparator.comparing((JsonObject row) -> Json.str(row, "checktime")).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject row : Store.page(rows, req.page(), req.pageSize())) {
            items.add(Json.obj("indi_type", Json.integer(row, "indi_type", 0), "check_value", Json.str(row, "check_value"),
                    "checktime", Json.str(row, "checktime")));
        }
        return Json.obj("total", rows.size(), "items", items);
    }

    // ---- devices ----

    /** The user's bound devices as BluetoothDeviceBean. */
    static Object myDevice(Req req) {
        JsonObject u = req.requireUser();
        JsonArray list = new JsonArray();
        for (JsonObject row : req.store().findAll("devices", "user_id", Json.str(u, "id"))) {
            list.add(Json.pick(row, "device_name", "device_mac", "device_pass"));
        }
        return Json.obj("device", list);
    }

    /** device_name, device_pass, device_mac: binds the device to the user (again: updates it); one owner per device. */
    static Object bluetoothDevice(Req req) {
        JsonObject u = req.requireUser();
        String mac = req.str("device_mac").toUpperCase();
        if (!mac.matches(MAC)) {
            throw new ApiError("设备地址格式错误");
        }
        JsonObject row = req.store().find("devices", "device_mac", mac);
        if (row != null && !Json.str(row, "user_id").equals(Json.str(u, "id"))) {
            throw new ApiError("该设备已被其他用户绑定");
        }
        if (row == null) {
            row = req.store().insert("devices", "id", Json.obj("user_id", Json.str(u, "id"), "device_mac", mac,
                    "bind_time", LocalDateTime.now().format(MINUTE)));
        }
        row.addProperty("device_name", req.str("device_name"));
        row.addProperty("device_pass", req.str("device_pass"));
        return null;
    }

    // ---- the native archive ----

    /** item_type (a type GUID, "" all), begin_date, end_date, page: HealthViewBean (item_type: the type's name), newest first, 10 a page. */
    static Object healthView(Req req) {
        JsonObject u = req.requireUser();
        String type = req.str("item_type");
        LocalDateTime from = time(req.str("begin_date"));
        LocalDateTime to = time(req.str("end_date"));
        List<JsonObject> rows = req.store().filter("health_records", row -> Json.str(row, "user_id").equals(Json.str(u, "id"))
                && (type.isEmpty() || type.equals(Json.str(row, "item_type")))
                && (from == null || !time(Json.str(row, "record_date")).isBefore(from))
                && (to == null || !time(Json.str(row, "record_date")).isAfter(to)));
        rows.sort(Comparator.comparing((JsonObject row) -> Json.str(row, "record_date")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject row : Store.page(rows, req.integer("page", 1), 10)) {
            String date = Json.str(row, "record_date");
            list.add(Json.obj("record_years", date.substring(0, 4), "record_month", date.substring(5),
                    "item_type", RECORD_TYPES.getOrDefault(Json.str(row, "item_type"), "健康记录"), "question_name", Json.str(row, "question_name"),
                    "org_name", Json.str(row, "org_name"), "prescription", req.abs(Json.str(row, "prescription")),
                    "content_url", req.abs("ResidentApp/Health/HealthRecord?id=" + Json.str(row, "id"))));
        }
        return Json.obj("healthViewAll", list);
    }

    /** ?id=N: one record of the archive. */
    static Object healthRecordPage(Req req) {
        JsonObject row = req.store().find("health_records", "id", req.str("id"));
        if (row == null) {
            return null;
        }
        return Pages.html(RECORD_TYPES.getOrDefault(Json.str(row, "item_type"), "健康记录"), "<h2>" + Pages.esc(Json.str(row, "question_name"))
                + "</h2>" + Pages.field("日期", Json.str(row, "record_date")) + Pages.field("机构", Json.str(row, "org_name"))
                + Pages.p(Json.str(row, "content")) + Pages.img(req, Json.str(row, "prescription")));
    }

    // ---- readings ----

    /** The user's readings of the type (0: all) in [from, to) (null: open), oldest first. */
    private static List<JsonObject> readings(Store store, JsonObject u, int type, LocalDateTime from, LocalDateTime to) {
        List<JsonObject> rows = store.filter("indicators", row -> {
            LocalDateTime t = time(Json.str(row, "checktime"));
            return Json.str(row, "user_id").equals(Json.str(u, "id")) && (type == 0 || Json.integer(row, "indi_type", 0) == type)
                    && t != null && (from == null || !t.isBefore(from)) && (to == null || t.isBefore(to));
        });
        rows.sort(Comparator.comparing((JsonObject row) -> Json.str(row, "checktime")));
        return rows;
    }

    /** Systolic and diastolic readings paired by their time, oldest first. */
    private static List<JsonObject[]> pressures(Store store, JsonObject u, LocalDateTime from, LocalDateTime to) {
        List<JsonObject> dia = readings(store, u, 4, from, to);
        List<JsonObject[]> pairs = new java.util.ArrayList<>();
        for (JsonObject sys : readings(store, u, 3, from, to)) {
            for (JsonObject d : dia) {
                if (Json.str(d, "checktime").equals(Json.str(sys, "checktime"))) {
                    pairs.add(new JsonObject[]{sys, d});
                    dia.remove(d);
                    break;
                }
            }
        }
        return pairs;
    }

    /** {lower, upper} of the type for the user, or null when it has none. */
    private static double[] range(Store store, JsonObject u, int type) {
        if (type == 6) {
            double h = Json.integer(u, "height", 0) / 100.0;
            return h > 0 ? new double[]{Math.round(18.5 * h * h * 10) / 10.0, Math.round(24 * h * h * 10) / 10.0} : null;
        }
        JsonObject t = store.find("indicator_types", "indi_type", String.valueOf(type));
        if (t == null || Json.str(t, "lower").isEmpty()) {
            return null;
        }
        return new double[]{Double.parseDouble(Json.str(t, "lower")), Double.parseDouble(Json.str(t, "upper"))};
    }

    /** "偏低", "正常" or "偏高"; "" without a range. */
    private static String state(JsonObject row, double[] range) {
        if (range == null) {
            return "";
        }
        double v = number(row);
        return v < range[0] ? "偏低" : v > range[1] ? "偏高" : "正常";
    }

    private static String worse(String a, String b) {
        return "正常".equals(a) ? b : a;
    }

    private static String reminder(String name, String state) {
        switch (state) {
            case "正常":
                return name + "正常，请继续保持良好的生活习惯";
            case "偏高":
                return name + "偏高，请注意饮食和休息，必要时咨询您的家庭医生";
            case "偏低":
                return name + "偏低，请注意营养和休息，必要时咨询您的家庭医生";
            default:
                return "";
        }
    }

    /** basic_data: the upper limit first, then the lower; empty without a range. */
    private static JsonArray basicData(double[] range) {
        JsonArray a = new JsonArray();
        if (range != null) {
            a.add(Json.obj("a1", plain(range[1])));
            a.add(Json.obj("a1", plain(range[0])));
        }
        return a;
    }

    private static String plain(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static double number(JsonObject row) {
        try {
            return Double.parseDouble(Json.str(row, "check_value"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "yyyy-M-d H:m[:s]" or "yyyy-M-d" (its start; the app's date dialogs send "2026-3-5"); null when neither. */
    static LocalDateTime time(String text) {
        try {
            return LocalDateTime.parse(text == null ? "" : text.trim(), LENIENT);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
