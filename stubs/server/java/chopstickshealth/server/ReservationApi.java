// Stand-in for the platform server's reservation endpoints: doctors' schedules, booking a visit, a home visit, an expert or a service, and my bookings.
package chopstickshealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Bookings live in table "reservations" (keys: ReservationBean.ItemsBean's field names, plus
 * user_id of the account that booked). Types: 1 clinic visit, 2 home visit, 3 expert, 4 service.
 * States: 1 unpaid, 2 booked, 3 accepted, 4 done, 5 refused, 6 cancelled.
 * <p>
 * A clinic visit, home visit or service takes a slot of the doctor's weekly plan (table
 * "work_plans") on a day not past; an expert booking takes a date. Home visits and services take
 * items of the packages of the account's valid signs (tables "signs", "service_packages",
 * "service_items"): an item is free while the bookings not cancelled or refused that used it stay
 * under its times a year; beyond that it costs its price. A booking with a price is made unpaid
 * (state 1) with an unpaid order in table "orders" (order_type 1) under its orderno; the others
 * are booked (state 2) at once.
 */
public final class ReservationApi {

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String MOBILE = "1[3-9]\\d{9}";
    private static final int PLAN_DAYS = 7;

    private ReservationApi() {
    }

    public static void register(Routes r) {
        r.api("ResidentApp/TreatmentReservation", req -> reservationData(req, 1));
        r.api("ResidentApp/VisitServiceReservation", req -> reservationData(req, 2));
        r.api("ResidentApp/SpecialistReservation", req -> reservationData(req, 3));
        r.api("ResidentApp/ServiceReservation", req -> reservationData(req, 4));
        r.api("ResidentApp/DoctorWorkPlan", ReservationApi::doctorWorkPlan);
        r.api("ResidentApp/ReservationMyDoctor", ReservationApi::myDoctor);
        r.api("ResidentApp/ReservationOrgMembers", ReservationApi::orgMembers);
        r.api("ResidentApp/AddTreatmentReservation", req -> add(req, 1));
        r.api("ResidentApp/AddVisitServiceReservation", req -> add(req, 2));
        r.api("ResidentApp/AddSpecialistReservation", req -> add(req, 3));
        r.api("ResidentApp/AddServiceReservation", req -> add(req, 4));
        r.api("ResidentApp/GetReservationItems", ReservationApi::items);
        r.api("ResidentApp/GetReservationItem", ReservationApi::item);
        r.api("ResidentApp/CancelReservation", ReservationApi::cancel);
        r.api("ResidentApp/DeleteReservation", ReservationApi::delete);
        // Paying a booking's order (PayPresenter); no other area had this endpoint when it was written.
        r.api("OrderAPI/OrderAppPayStart", ReservationApi::payStart);
    }

    // ---- what a booking screen starts from ----

    /** doctor_id (empty: the family doctor) -> TreatmentReservationBean {doctor_info, member, packages (types 2, 4)}. */
    static Object reservationData(Req req, int type) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        JsonObject doctor = doctor(store, user, req.str("doctor_id"));
        JsonObject o = new JsonObject();
        o.add("doctor_info", doctorInfo(req, doctor));
        o.add("member", self(user));
        if (type == 2 || type == 4) {
            o.add("packages", packages(req, user));
        }
        return o;
    }

    private static JsonObject doctor(Store store, JsonObject user, String doctorId) {
        String id = doctorId.isEmpty() ? Json.str(user, "family_doctor_id") : doctorId;
        JsonObject doctor = store.find("doctors", "doctor_id", id);
        if (doctor == null) {
            throw new ApiError("未找到预约医生");
        }
        return doctor;
    }

    /** The doctor as TreatmentReservationBean.DoctorInfoBean reads it. */
    private static JsonObject doctorInfo(Req req, JsonObject doctor) {
        JsonObject org = req.store().find("orgs", "org_id", Json.str(doctor, "org_id"));
        JsonObject o = Json.pick(doctor, "doctor_id", "doctor_name", "doctor_mobile", "doctor_role", "team_id");
        o.addProperty("doctor_photo", req.abs(Json.str(doctor, "doctor_photo")));
        o.addProperty("doctor_org", Json.str(org, "org_name"));
        o.addProperty("doctor_org_id", Json.str(doctor, "org_id"));
        o.addProperty("doctor_org_address", Json.str(org, "hospital_address"));
        return o;
    }

    /** The account holder as FamilyBean.RowDataBean reads it (the default patient). */
    private static JsonObject self(JsonObject user) {
        String icard = Json.str(user, "icard");
        String name = Json.str(user, "names").isEmpty() ? Json.str(user, "user_name") : Json.str(user, "names");
        JsonObject o = new JsonObject();
        o.addProperty("member_empi", Json.str(user, "empi"));
        o.addProperty("member_name", name);
        o.addProperty("member_sex", Json.str(user, "gender"));
        o.addProperty("member_age", IdCard.age(icard));
        o.addProperty("member_id_card", icard);
        o.addProperty("member_relation", "本人");
        o.addProperty("member_relation_id", "0");
        o.addProperty("member_address", Json.str(user, "address"));
        o.addProperty("member_siteid", Json.str(user, "register_site"));
        o.addProperty("member_state", "1");
        return o;
    }

    /** The packages of the account's valid signs, as OrgAllPackageBean.PackagesBean reads them, with each item's uses. */
    private static JsonArray packages(Req req, JsonObject user) {
        Store store = req.store();
        String today = LocalDate.now().toString();
        JsonArray out = new JsonArray();
        for (JsonObject sign : store.findAll("signs", "user_id", Json.str(user, "id"))) {
            String end = Json.str(sign, "end_date");
            if (!"1".equals(Json.str(sign, "sign_status")) || end.compareTo(today) < 0 || !sign.has("service_pack_ids")) {
                continue;
            }
            for (JsonElement packId : sign.getAsJsonArray("service_pack_ids")) {
                JsonObject pack = store.find("service_packages", "service_pack_id", packId.getAsString());
                if (pack == null) {
                    continue;
                }
                JsonObject p = HomeApi.packageHead(req, pack);
                p.addProperty("remainder", String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end))));
                p.addProperty("agre_effe_time", Json.str(sign, "sign_date"));
                p.addProperty("qgre_expi_time", end);
                JsonArray items = new JsonArray();
                for (JsonElement itemId : pack.getAsJsonArray("items")) {
                    JsonObject item = store.find("service_items", "item_id", itemId.getAsString());
                    if (item == null) {
                        continue;
                    }
                    int limit = Json.integer(item, "times", 0);
                    int used = uses(store, user, Json.str(pack, "service_pack_id"), Json.str(item, "item_id"));
                    JsonObject i = new JsonObject();
                    i.addProperty("item_id", Json.str(item, "item_id"));
                    i.addProperty("item_name", Json.str(item, "item_name"));
                    i.addProperty("item_price", Double.parseDouble(Json.str(item, "item_price")));
                    i.addProperty("item_limit_use", limit);
                    i.addProperty("item_use_count", used);
                    i.addProperty("free", used < limit);
                    items.add(i);
                }
                p.add("items", items);
                out.add(p);
            }
        }
        return out;
    }

    /** How many of the account's bookings, not cancelled or refused, used the item of the package. */
    private static int uses(Store store, JsonObject user, String packId, String itemId) {
        int n = 0;
        for (JsonObject r : store.findAll("reservations", "user_id", Json.str(user, "id"))) {
            int state = Json.integer(r, "state", 0);
            if (state == 5 || state == 6 || !r.has("detailitems")) {
                continue;
            }
            for (JsonElement d : r.getAsJsonArray("detailitems")) {
                JsonObject detail = d.getAsJsonObject();
                if (packId.equals(Json.str(detail, "package_id")) && itemId.equals(Json.str(detail, "item_id"))) {
                    n++;
                }
            }
        }
        return n;
    }

    // ---- doctors and schedules ----

    /** @Body {doctor_id, orgid, siteid, date} -> DoctorWorkPlanBean {work_plan}: the doctor's working days in the week from date. */
    static Object doctorWorkPlan(Req req) {
        JsonObject doctor = req.store().find("doctors", "doctor_id", req.str("doctor_id"));
        if (doctor == null) {
            throw new ApiError("未找到该医生");
        }
        LocalDate from = day(req.str("date"));
        return Json.obj("work_plan", workPlan(req.store(), doctor, from == null ? LocalDate.now() : from));
    }

    /** The doctor's scheduled days among the PLAN_DAYS days from the date, as DoctorWorkPlanBean.WorkPlanBean reads them (a closed half: empty list). */
    private static JsonArray workPlan(Store store, JsonObject doctor, LocalDate from) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < PLAN_DAYS; i++) {
            LocalDate date = from.plusDays(i);
            JsonObject plan = plan(store, Json.str(doctor, "doctor_id"), date);
            if (plan == null) {
                continue;
            }
            JsonArray mor = plan.getAsJsonArray("mor_times");
            JsonArray aft = plan.getAsJsonArray("aft_times");
            boolean morning = mor != null && mor.size() > 0;
            boolean afternoon = aft != null && aft.size() > 0;
            if (!morning && !afternoon) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("date", date.toString());
            o.addProperty("date_short", date.format(DateTimeFormatter.ofPattern("MM-dd")));
            o.addProperty("day_in_week", WEEK[date.getDayOfWeek().getValue() - 1]);
            o.addProperty("time_interval", morning && afternoon ? "0" : morning ? "1" : "2");
            o.add("mor_times", morning ? mor.deepCopy() : new JsonArray());
            o.add("aft_times", afternoon ? aft.deepCopy() : new JsonArray());
            out.add(o);
        }
        return out;
    }

    private static JsonObject plan(Store store, String doctorId, LocalDate date) {
        for (JsonObject plan : store.findAll("work_plans", "doctor_id", doctorId)) {
            if (Json.integer(plan, "day_in_week", 0) == date.getDayOfWeek().getValue()) {
                return plan;
            }
        }
        return null;
    }

    /** doctor_id (empty: the family doctor) -> HomeDataBean.DoctorInfoBean with the week's plan. */
    static Object myDoctor(Req req) {
        JsonObject user = req.requireUser();
        return homeDoctor(req, doctor(req.store(), user, req.str("doctor_id")));
    }

    /** doctor_id (left out), orgid, page_index, page_size -> ReservationOrgMembersBean {row_count, Members}. */
    static Object orgMembers(Req req) {
        req.requireUser();
        String orgId = req.str("orgid");
        String except = req.str("doctor_id");
        List<JsonObject> rows = req.store().filter("doctors",
                d -> orgId.equals(Json.str(d, "org_id")) && !except.equals(Json.str(d, "doctor_id")));
        JsonArray members = new JsonArray();
        for (JsonObject d : Store.page(rows, req.page(), req.pageSize())) {
            members.add(homeDoctor(req, d));
        }
        return Json.obj("row_count", String.valueOf(rows.size()), "Members", members);
    }

    /** The doctor as HomeDataBean.DoctorInfoBean reads it: org, team, latest article and the week's plan. */
    private static JsonObject homeDoctor(Req req, JsonObject doctor) {
        Store store = req.store();
        JsonObject o = Json.pick(doctor, "doctor_id", "doctor_name", "doctor_mobile", "doctor_role", "org_id",
                "reply_rate", "doctor_intro", "team_id", "siteid", "im_account", "pract_experi", "profes_excell");
        o.addProperty("doctor_photo", req.abs(Json.str(doctor, "doctor_photo")));
        o.addProperty("doctor_score", Double.parseDouble(Json.str(doctor, "doctor_score").isEmpty() ? "0" : Json.str(doctor, "doctor_score")));
        o.addProperty("sign_count", Json.integer(doctor, "sign_count", 0));
        o.addProperty("doctor_im_account", Json.str(doctor, "im_account"));
        o.addProperty("org_name", Json.str(store.find("orgs", "org_id", Json.str(doctor, "org_id")), "org_name"));
        o.addProperty("team_name", Json.str(store.find("teams", "team_id", Json.str(doctor, "team_id")), "team_name"));
        JsonObject latest = null;
        for (JsonObject a : store.findAll("doctor_articles", "doctor_id", Json.str(doctor, "doctor_id"))) {
            if (latest == null || Json.str(a, "release_time").compareTo(Json.str(latest, "release_time")) > 0) {
                latest = a;
            }
        }
        o.addProperty("blog_id", Json.str(latest, "pid"));
        o.addProperty("blog_title", Json.str(latest, "article_title"));
        o.add("work_plan", workPlan(store, doctor, LocalDate.now()));
        return o;
    }

    // ---- booking ----

    /**
     * Form: r_empi, r_username, r_mobile, r_doctorid, r_doctorname, r_doctormobile, team_id, r_time,
     * t_empi, t_username, t_age, t_idcard, t_mobile, address, serveritem (types 2, 4: a JSON array of
     * {package_id, package_name, item_id, item_name, price}), remark (type 3)
     * -> ReservationSuccessBean {item: {id, orderno, price, state}}.
     */
    static Object add(Req req, int type) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        String time = req.str("r_time").trim();
        if (time.isEmpty()) {
            throw new ApiError("请选择预约时间");
        }
        if (req.str("t_username").isEmpty() && req.str("t_idcard").isEmpty()) {
            throw new ApiError("请选择就诊人");
        }
        if (!req.str("t_mobile").matches(MOBILE)) {
            throw new ApiError("请输入正确的联系电话");
        }
        JsonObject doctor = store.find("doctors", "doctor_id", req.str("r_doctorid"));
        if (doctor == null) {
            throw new ApiError("请选择预约医生");
        }
        String[] parts = time.split("\\s+", 2);
        LocalDate date = day(parts[0]);
        if (date == null || (type != 3 && parts.length < 2)) {
            throw new ApiError("预约时间格式不正确");
        }
        if (date.isBefore(LocalDate.now())) {
            throw new ApiError("预约时间已过，请重新选择");
        }
        if (type != 3) {
            checkSlot(store, doctor, date, parts[1]);
        }
        for (JsonObject r : store.findAll("reservations", "user_id", Json.str(user, "id"))) {
            int state = Json.integer(r, "state", 0);
            if (state >= 1 && state <= 3 && String.valueOf(type).equals(Json.str(r, "reservationtype"))
                    && Json.str(doctor, "doctor_id").equals(Json.str(r, "r_doctorid")) && time.equals(Json.str(r, "r_time"))
                    && req.str("t_idcard").equals(Json.str(r, "t_idcard")) && req.str("t_username").equals(Json.str(r, "t_username"))) {
                throw new ApiError("该就诊人已预约此时段，请勿重复预约");
            }
        }
        if (type == 2 && req.str("address").isEmpty()) {
            throw new ApiError("请选择上门服务地址");
        }

        String id = store.newId("reservations", "id");
        String now = AccountApi.now();
        double price = 0;
        JsonArray details = new JsonArray();
        List<String> names = new ArrayList<>();
        if (type == 2 || type == 4) {
            JsonArray chosen = serveritems(req.str("serveritem"));
            if (chosen.size() == 0) {
                throw new ApiError("请选择服务项目");
            }
            JsonArray packages = packages(req, user);
            for (JsonElement e : chosen) {
                JsonObject c = e.getAsJsonObject();
                JsonObject pack = null;
                JsonObject item = null;
                for (JsonElement p : packages) {
                    if (Json.str(p.getAsJsonObject(), "package_id").equals(Json.str(c, "package_id"))) {
                        pack = p.getAsJsonObject();
                        for (JsonElement i : pack.getAsJsonArray("items")) {
                            if (Json.str(i.getAsJsonObject(), "item_id").equals(Json.str(c, "item_id"))) {
                                item = i.getAsJsonObject();
                            }
                        }
                    }
                }
                if (item == null) {
                    throw new ApiError("服务项目不可用：" + Json.str(c, "item_name"));
                }
                boolean free = item.get("free").getAsBoolean();
                double itemPrice = free ? 0 : item.get("item_price").getAsDouble();
                price += itemPrice;
                names.add(Json.str(item, "item_name"));
                JsonObject d = new JsonObject();
                d.addProperty("id", id + "-" + (details.size() + 1));
                d.addProperty("reservation_id", id);
                d.addProperty("r_empi", req.str("r_empi"));
                d.addProperty("package_id", Json.str(pack, "package_id"));
                d.addProperty("package_name", Json.str(pack, "package_name"));
                d.addProperty("item_id", Json.str(item, "item_id"));
                d.addProperty("item_name", Json.str(item, "item_name"));
                d.addProperty("reservationtype", "4");
                d.addProperty("createtime", now);
                d.addProperty("price", money(itemPrice));
                d.addProperty("priceremark", free ? "服务套餐已包含" : "超出套餐次数");
                d.addProperty("isff", free ? "0" : "1");
                details.add(d);
            }
        }

        int state = price > 0 ? 1 : 2;
        String orderno = price > 0 ? "RS" + now.replaceAll("\\D", "") + id : "";
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("user_id", Json.str(user, "id"));
        r.addProperty("reservationtype", String.valueOf(type));
        for (String k : new String[]{"r_empi", "r_username", "r_mobile", "t_empi", "t_username", "t_age", "t_idcard", "t_mobile", "address"}) {
            r.addProperty(k, req.str(k));
        }
        r.addProperty("r_doctorid", Json.str(doctor, "doctor_id"));
        r.addProperty("r_doctorname", Json.str(doctor, "doctor_name"));
        r.addProperty("r_doctormobile", Json.str(doctor, "doctor_mobile"));
        r.addProperty("team_id", req.str("team_id").isEmpty() ? Json.str(doctor, "team_id") : req.str("team_id"));
        r.addProperty("r_time", time);
        r.addProperty("siteid", Json.str(user, "register_site"));
        r.addProperty("state", state);
        r.addProperty("statemark", state == 1 ? "待付款" : "预约中");
        r.addProperty("createtime", now);
        r.addProperty("remark", req.str("remark"));
        r.addProperty("price", money(price));
        r.addProperty("priceremark", type == 2 || type == 4 ? (price > 0 ? "超出套餐次数" : "服务套餐已包含") : "免费");
        r.addProperty("isff", price > 0 ? "1" : "0");
        r.addProperty("accepttime", "");
        r.addProperty("canceltime", "");
        r.addProperty("orderno", orderno);
        r.addProperty("doctorimg", Json.str(doctor, "doctor_photo"));
        r.add("detailitems", details);
        store.insert("reservations", "id", r);

        if (price > 0) {
            JsonObject order = new JsonObject();
            order.addProperty("id", store.newId("orders", "id"));
            order.addProperty("user_id", Json.str(user, "id"));
            order.addProperty("orderno", orderno);
            order.addProperty("ordertitle", (type == 2 ? "预约上门：" : "预约服务：") + String.join("，", names));
            order.addProperty("createtime", now);
            order.addProperty("pay_price", money(price));
            order.addProperty("pay_state", "1");
            order.addProperty("order_state", "1");
            order.addProperty("order_statename", "待支付");
            order.addProperty("order_type", "1");
            order.addProperty("reservation_id", id);
            store.insert("orders", "id", order);
        }
        return Json.obj("item", Json.obj("id", id, "orderno", orderno, "price", money(price), "state", String.valueOf(state)));
    }

    /** The slot (its start time, "09:00") must be in the doctor's plan for the day, and not begun when the day is today. */
    private static void checkSlot(Store store, JsonObject doctor, LocalDate date, String slot) {
        JsonObject plan = plan(store, Json.str(doctor, "doctor_id"), date);
        boolean planned = false;
        for (String half : new String[]{"mor_times", "aft_times"}) {
            if (plan != null && plan.get(half) != null && plan.get(half).isJsonArray()) {
                for (JsonElement s : plan.getAsJsonArray(half)) {
                    planned |= s.getAsString().equals(slot);
                }
            }
        }
        if (!planned) {
            throw new ApiError("该时段医生未排班，请重新选择");
        }
        if (date.equals(LocalDate.now())) {
            try {
                if (!LocalTime.parse(slot.substring(0, 5)).isAfter(LocalTime.now())) {
                    throw new ApiError("预约时间已过，请重新选择");
                }
            } catch (java.time.format.DateTimeParseException | StringIndexOutOfBoundsException e) {
                throw new ApiError("预约时间格式不正确");
            }
        }
    }

    private static JsonArray serveritems(String json) {
        if (json.trim().isEmpty()) {
            return new JsonArray();
        }
        try {
            JsonElement e = Json.parse(json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            throw new ApiError("服务项目格式不正确");
        }
    }

    // ---- my bookings ----

    /** type (0 all), pageindex, pagesize -> ReservationBean {total, items}, newest first. */
    static Object items(Req req) {
        JsonObject user = req.requireUser();
        int type = req.integer("type", 0);
        List<JsonObject> rows = req.store().filter("reservations", r -> Json.str(user, "id").equals(Json.str(r, "user_id"))
                && (type == 0 || type == Json.integer(r, "reservationtype", 0)));
        rows.sort(Comparator.comparingLong((JsonObject r) -> Long.parseLong(Json.str(r, "id"))).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject r : Store.page(rows, req.page(), req.pageSize())) {
            items.add(view(req, r));
        }
        return Json.obj("total", rows.size(), "items", items);
    }

    /** id, type -> ReservationDetailsBean {item}. */
    static Object item(Req req) {
        return Json.obj("item", view(req, mine(req)));
    }

    /** id, type, remark: a booking not yet done or refused becomes cancelled (6); its unpaid order is cancelled too. */
    static Object cancel(Req req) {
        JsonObject r = mine(req);
        switch (Json.integer(r, "state", 0)) {
            case 4:
                throw new ApiError("该预约已完成，不能取消");
            case 5:
                throw new ApiError("该预约受理失败，无需取消");
            case 6:
                throw new ApiError("该预约已撤销，请勿重复操作");
            default:
                break;
        }
        r.addProperty("state", 6);
        r.addProperty("statemark", "已撤销");
        r.addProperty("canceltime", AccountApi.now());
        r.addProperty("cancel_remark", req.str("remark"));
        JsonObject order = req.store().find("orders", "orderno", Json.str(r, "orderno"));
        if (order != null && "1".equals(Json.str(order, "pay_state"))) {
            order.addProperty("order_state", "4");
            order.addProperty("order_statename", "已取消");
        }
        return null;
    }

    /** id, type: only a booking done, refused or cancelled (4 to 6) can be deleted. */
    static Object delete(Req req) {
        JsonObject r = mine(req);
        if (Json.integer(r, "state", 0) < 4) {
            throw new ApiError("进行中的预约不能删除，请先取消预约");
        }
        req.store().delete("reservations", "id", Json.str(r, "id"));
        return null;
    }

    private static JsonObject mine(Req req) {
        JsonObject user = req.requireUser();
        JsonObject r = req.store().find("reservations", "id", req.str("id"));
        if (r == null || !Json.str(user, "id").equals(Json.str(r, "user_id"))) {
            throw new ApiError("预约信息不存在");
        }
        return r;
    }

    /** The row as ReservationBean.ItemsBean reads it: the doctor's photo made absolute, endday counted to today. */
    private static JsonObject view(Req req, JsonObject r) {
        JsonObject o = r.deepCopy();
        o.remove("user_id");
        o.addProperty("doctorimg", req.abs(Json.str(r, "doctorimg")));
        String endday = "";
        LocalDate date = day(Json.str(r, "r_time").split("\\s+")[0]);
        if (date != null && Json.integer(r, "state", 0) <= 3) {
            long days = ChronoUnit.DAYS.between(LocalDate.now(), date);
            endday = days > 0 ? "距预约还有" + days + "天" : days == 0 ? "今天就诊" : "已过预约时间";
        }
        o.addProperty("endday", endday);
        return o;
    }

    // ---- paying ----

    /**
     * orderid, orderno, paytype (1 WeChat, 2 Alipay) -> what the pay client starts from: {paytype,
     * wx} for WeChat (OrderPayBean.WXPayInfo), {paytype, payStr, orderno, pay_price} for Alipay
     * (AliPayBean). The order stays unpaid: only the payment platform's notice could make it paid,
     * and none reaches this server.
     */
    static Object payStart(Req req) {
        JsonObject user = req.requireUser();
        String orderno = req.str("orderno");
        JsonObject order = orderno.isEmpty() ? req.store().find("orders", "id", req.str("orderid"))
                : req.store().find("orders", "orderno", orderno);
        if (order == null || !Json.str(user, "id").equals(Json.str(order, "user_id"))) {
            throw new ApiError("订单不存在");
        }
        if ("4".equals(Json.str(order, "order_state"))) {
            throw new ApiError("订单已取消");
        }
        if (!"1".equals(Json.str(order, "pay_state"))) {
            throw new ApiError("订单已支付，请勿重复支付");
        }
        int paytype = req.integer("paytype", 0);
        String nonce = java.util.UUID.randomUUID().toString().replace("-", "");
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject o = new JsonObject();
        o.addProperty("paytype", paytype);
        o.addProperty("orderno", Json.str(order, "orderno"));
        o.addProperty("pay_price", Double.parseDouble(Json.str(order, "pay_price")));
        o.addProperty("orderstate", Json.integer(order, "order_state", 1));
        if (paytype == 1) {
            o.add("wx", Json.obj("appid", "wx0000000000000000", "partnerid", "1900000109",
                    "prepayid", "wx" + stamp + Json.str(order, "id"), "packageX", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", stamp, "sign", nonce.substring(0, 16).toUpperCase()));
        } else if (paytype == 2) {
            o.addProperty("payStr", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + stamp
                    + "&biz_content={\"out_trade_no\":\"" + Json.str(order, "orderno") + "\",\"total_amount\":\""
                    + Json.str(order, "pay_price") + "\",\"subject\":\"" + Json.str(order, "ordertitle") + "\"}");
        } else {
            throw new ApiError("请选择支付方式");
        }
        order.addProperty("paytype", paytype);
        return o;
    }

    /** "2026-12-18" or "2026-12-8" (the date picker leaves out zeros), or null. */
    private static LocalDate day(String text) {
        String[] p = text.trim().split("-");
        try {
            return p.length == 3 ? LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }
}
