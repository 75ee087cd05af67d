// Stand-in for the platform server's "my" endpoints: family members, feedback, orders, the user's evaluations, points and business card.
package chopstickshealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Tables:
 * <ul>
 * <li>"family_members": FamilyBean.RowDataBean's keys plus family_id (member_state 0 under review,
 * 1 in force, 2 returned). A family is every user row and member row with one family_id; a user's
 * social_relationship is its relation to the householder (0 the householder). A new member waits
 * for the platform's review (state 0); switching to a member in force logs in as the member's own
 * account (a user row made on the first switch, with the member's empi, no phone and no
 * password).</li>
 * <li>"orders": the purchases of every area (sign packages, bookings, tasks ...): id, user_id,
 * orderno, ordertitle, createtime ("yyyy-MM-dd HH:mm:ss"), pay_price, pay_state (1 unpaid, 2 paid,
 * 3 refunded), order_state (1 待支付, 2 已支付, 3 已结束, 4 已取消: the index of MyOrderActivity's
 * menu), order_type (1 booking, 5 clinic bill; the others as their area sets them). Only an unpaid
 * order can be cancelled; a booking's order (reservation_id) takes its unpaid booking with it.</li>
 * <li>"comments" (another area's: id, user_id, doctor_id, title, state 1 waiting / 2 done,
 * rated_content, rated_star_rating, create_time, release_time) read by ResidentApp/MyComment.</li>
 * <li>"integral_rules" (the site's point rules: scenecode, value = points per completion, use_num =
 * completions a period allows, add_period 1 a day / 2 a month) and "integral_records" (user_id,
 * rule_id and TradingRecordItem's keys; transaction_category 1 coins, 2 points, 3 coins spent, 4
 * points spent). A user's points are the sum of the records.</li>
 * <li>"feedbacks": id, user_id, type, phone, feedback_content, time.</li>
 * </ul>
 * The business card's QR image is served at mycard/EMPI.png; its text is the JSON the app's scanner
 * reads (QrCodeBean: id, pid, type 1 = resident, siteid, orgid).
 */
public final class MyApi {

    private static final String[] ORDER_STATES = {"", "待支付", "已支付", "已结束", "已取消"};

    private MyApi() {
    }

    public static void register(Routes r) {
        r.api("PublicAPI/SocialRelationship", MyApi::socialRelationship);
        r.api("ResidentApp/MyFamilyMember", MyApi::myFamilyMember);
        r.api("ResidentApp/AddMyFamilyMember", MyApi::addMyFamilyMember);
        r.api("ResidentApp/ChangeFamilyInfo", MyApi::changeFamilyInfo);
        r.api("ResidentApp/Feedback", MyApi::feedback);
        r.api("ResidentApp/MyOrder", MyApi::myOrder);
        r.api("OrderAPI/GetOrderInfoById", MyApi::orderInfo);
        r.api("OrderAPI/CancelOrderById", MyApi::cancelOrder);
        r.api("ResidentApp/MyComment", MyApi::myComment);
        r.api("PublicAPI/DoctorResidentAccountInformation", MyApi::accountInformation);
        r.api("PublicAPI/GetIntegralRuleItems", MyApi::integralRuleItems);
        r.api("ResidentApp/ModuleGetIntegral", MyApi::moduleGetIntegral);
        r.api("PublicAPI/IntegralChopstickTradingRecord", MyApi::tradingRecord);
        r.api("PublicAPI/MyCard", MyApi::myCard);
        r.pagePrefix("mycard/", MyApi::cardQrCode);
    }

    // ---- family ----

    /** -> SocialRelationshipBean {socialRelationship: [{id, name}]}. */
    static Object socialRelationship(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject row : req.store().table("social_relationships")) {
            list.add(Json.pick(row, "id", "name"));
        }
        return Json.obj("socialRelationship", list);
    }

    /** The user's family, checked against the family_id the app sends; real name required. */
    private static String ownFamily(JsonObject user, String familyId) {
        if (!"1".equals(Json.str(user, "verified"))) {
            throw new ApiError("请先进行实名认证");
        }
        String own = Json.str(user, "family_id");
        if (!own.equals(familyId)) {
            throw new ApiError("无权操作该家庭");
        }
        return own;
    }

    /** The user row as a member row, its relation seen by the viewer. */
    private static JsonObject memberOf(Store store, JsonObject u, JsonObject viewer) {
        String relation;
        int rel = Json.integer(u, "social_relationship", 0);
        if (u == viewer) {
            relation = "本人";
        } else if (rel == 0) {
            relation = "户主";
        } else {
            relation = Json.str(store.find("social_relationships", "id", String.valueOf(rel)), "name");
        }
        return Json.obj("member_empi", Json.str(u, "empi"), "member_name", Json.str(u, "names"),
                "member_sex", Json.str(u, "gender"), "member_age", IdCard.age(Json.str(u, "icard")),
                "member_id_card", Json.str(u, "icard"), "member_relation", relation,
                "member_relation_id", String.valueOf(u == viewer ? 0 : rel), "member_address", Json.str(u, "address"),
                "member_siteid", Json.str(u, "register_site"), "member_state", "1");
    }

    /** Every member of the family: its accounts first (the viewer's own first), then the other member rows. */
    private static List<JsonObject> family(Store store, JsonObject viewer, String familyId) {
        List<JsonObject> out = new ArrayList<>();
        List<String> cards = new ArrayList<>();
        out.add(memberOf(store, viewer, viewer));
        cards.add(Json.str(viewer, "icard").toUpperCase());
        for (JsonObject u : store.findAll("users", "family_id", familyId)) {
            if (u != viewer && !Json.str(u, "icard").isEmpty()) {
                out.add(memberOf(store, u, viewer));
                cards.add(Json.str(u, "icard").toUpperCase());
            }
        }
        for (JsonObject m : store.findAll("family_members", "family_id", familyId)) {
            if (!cards.contains(Json.str(m, "member_id_card").toUpperCase())) {
                JsonObject o = m.deepCopy();
                o.remove("family_id");
                out.add(o);
            }
        }
        return out;
    }

    /** family_id -> FamilyBean {row_data}. */
    static Object myFamilyMember(Req req) {
        JsonObject user = req.requireUser();
        String familyId = ownFamily(user, req.str("family_id"));
        return Json.obj("row_data", Json.array(family(req.store(), user, familyId)));
    }

    /**
     * type 1, family_id, name, gender, social_relationship (an id of social_relationships),
     * license_number (the card number), id_card_url, id: a new member under review.
     */
    static Object addMyFamilyMember(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        String familyId = ownFamily(user, req.str("family_id"));
        String name = req.str("name").trim();
        String card = req.str("license_number").toUpperCase();
        if (name.isEmpty()) {
            throw new ApiError("请输入成员姓名");
        }
        if (!IdCard.valid(card)) {
            throw new ApiError("身份证号码不正确");
        }
        JsonObject relation = store.find("social_relationships", "id", req.str("social_relationship"));
        if (relation == null) {
            throw new ApiError("请选择成员关系");
        }
        for (JsonObject m : family(store, user, familyId)) {
            if (card.equals(Json.str(m, "member_id_card").toUpperCase())) {
                throw new ApiError("该成员已在您的家庭中");
            }
        }
        String gender = req.str("gender");
        JsonObject row = Json.obj("family_id", familyId,
                "member_empi", String.format("E1%09d", Long.parseLong(store.newId("family_members", "member_empi")) % 1_000_000_000L),
                "member_name", name, "member_sex", gender.isEmpty() ? IdCard.gender(card) : gender,
                "member_age", IdCard.age(card), "member_id_card", card, "member_relation", Json.str(relation, "name"),
                "member_relation_id", Json.str(relation, "id"), "member_address", "",
                "member_siteid", Json.str(user, "register_site"), "member_state", "0",
                "id_card_url", req.str("id_card_url"), "add_user_id", Json.str(user, "id"), "add_time", AccountApi.now());
        store.table("family_members").add(row);
        return new JsonObject();
    }

    /** familyid, idcard -> UserBean: a session of the member's own account. */
    static Object changeFamilyInfo(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        String familyId = ownFamily(user, req.str("familyid"));
        String card = req.str("idcard").toUpperCase();
        if (card.isEmpty() || card.equals(Json.str(user, "icard").toUpperCase())) {
            throw new ApiError("请选择要切换的家庭成员");
        }
        JsonObject target = null;
        for (JsonObject u : store.findAll("users", "family_id", familyId)) {
            if (card.equals(Json.str(u, "icard").toUpperCase())) {
                target = u;
            }
        }
        if (target == null) {
            JsonObject member = null;
            for (JsonObject m : store.findAll("family_members", "family_id", familyId)) {
                if (card.equals(Json.str(m, "member_id_card").toUpperCase())) {
                    member = m;
                }
            }
            if (member == null) {
                throw new ApiError("未找到该家庭成员");
            }
            if ("0".equals(Json.str(member, "member_state"))) {
                throw new ApiError("该家庭成员正在认证中");
            }
            if (!"1".equals(Json.str(member, "member_state"))) {
                throw new ApiError("该家庭成员的认证未通过");
            }
            target = store.find("users", "icard", card);
            if (target == null) {
                target = memberAccount(store, member, user);
            }
        }
        target.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        target.addProperty("last_login", AccountApi.now());
        return AccountApi.userBean(store, target);
    }

    /** The account of a member in force: no phone, a password nobody knows. */
    private static JsonObject memberAccount(Store store, JsonObject member, JsonObject householder) {
        String id = store.newId("users", "id");
        String empi = Json.str(member, "member_empi");
        String site = Json.str(member, "member_siteid");
        JsonObject u = Json.obj("id", id, "phone", "", "password", UUID.randomUUID().toString(),
                "user_name", Json.str(member, "member_name"), "names", Json.str(member, "member_name"),
                "gender", Json.str(member, "member_sex"), "icard", Json.str(member, "member_id_card"),
                "address", Json.str(member, "member_address"), "verified", "1", "sign_status", "0",
                "register_site", site.isEmpty() ? Json.str(householder, "register_site") : site, "person_id", id,
                "family_id", Json.str(member, "family_id"), "empi", empi, "im_account", "r" + empi.toLowerCase(),
                "im_password", UUID.randomUUID().toString().replace("-", "").substring(0, 12),
                "social_relationship", Json.integer(member, "member_relation_id", 0), "devices", new JsonArray(),
                "register_time", AccountApi.now());
        store.table("users").add(u);
        return u;
    }

    // ---- feedback ----

    /** type, phone, feedback_content. */
    static Object feedback(Req req) {
        JsonObject user = req.requireUser();
        String content = req.str("feedback_content").trim();
        if (content.isEmpty()) {
            throw new ApiError("请输入反馈内容");
        }
        String phone = req.str("phone");
        req.store().insert("feedbacks", "id", Json.obj("user_id", Json.str(user, "id"), "type", req.str("type"),
                "phone", phone.isEmpty() ? Json.str(user, "phone") : phone, "feedback_content", content,
                "time", AccountApi.now()));
        return new JsonObject();
    }

    // ---- orders ----

    /** page, state (0 all, else order_state), order_type (0 all) -> OrderListBean {total, item}, 10 a page, newest first. */
    static Object myOrder(Req req) {
        String userId = Json.str(req.requireUser(), "id");
        String state = String.valueOf(req.integer("state", 0));
        String type = String.valueOf(req.integer("order_type", 0));
        List<JsonObject> rows = req.store().filter("orders", o -> userId.equals(Json.str(o, "user_id"))
                && ("0".equals(state) || state.equals(Json.str(o, "order_state")))
                && ("0".equals(type) || type.equals(Json.str(o, "order_type"))));
        rows.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "createtime"))
                .thenComparing(o -> Json.integer(o, "id", 0)).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject o : Store.page(rows, req.page(), 10)) {
            String time = Json.str(o, "createtime");
            items.add(Json.obj("id", Json.str(o, "id"), "ordertitle", Json.str(o, "ordertitle"),
                    "order_state", Json.str(o, "order_state"), "order_statename", stateName(o),
                    "order_years", time.length() >= 4 ? time.substring(0, 4) : "",
                    "order_month", time.length() >= 10 ? time.substring(5, 10) : ""));
        }
        return Json.obj("total", rows.size(), "item", items);
    }

    private static String stateName(JsonObject order) {
        int s = Json.integer(order, "order_state", 0);
        return s > 0 && s < ORDER_STATES.length ? ORDER_STATES[s] : "未知";
    }

    /** The user's order by orderid, else by orderno. */
    private static JsonObject ownOrder(Req req, JsonObject user) {
        String orderno = req.str("orderno");
        JsonObject order = orderno.isEmpty() ? req.store().find("orders", "id", req.str("orderid"))
                : req.store().find("orders", "orderno", orderno);
        if (order == null || !Json.str(user, "id").equals(Json.str(order, "user_id"))) {
            throw new ApiError("订单不存在");
        }
        return order;
    }

    /** orderid, orderno -> OrderDetails1Bean {item}. */
    static Object orderInfo(Req req) {
        JsonObject order = ownOrder(req, req.requireUser());
        return Json.obj("item", Json.pick(order, "orderno", "ordertitle", "createtime", "pay_price", "pay_state",
                "order_state", "order_type"));
    }

    /** orderid, orderno: an unpaid order becomes cancelled (and its unpaid booking, state 6). */
    static Object cancelOrder(Req req) {
        JsonObject order = ownOrder(req, req.requireUser());
        switch (Json.str(order, "order_state")) {
            case "1":
                break;
            case "4":
                throw new ApiError("订单已取消，请勿重复操作");
            case "2":
                throw new ApiError("订单已支付，不能取消");
            default:
                throw new ApiError("订单已结束，不能取消");
        }
        order.addProperty("order_state", "4");
        order.addProperty("order_statename", ORDER_STATES[4]);
        order.addProperty("canceltime", AccountApi.now());
        // the unpaid booking the order was for is cancelled with it
        JsonObject booking = req.store().find("reservations", "id", Json.str(order, "reservation_id"));
        if (booking != null && Json.integer(booking, "state", 0) == 1) {
            booking.addProperty("state", 6);
            booking.addProperty("statemark", "已撤销");
            booking.addProperty("canceltime", AccountApi.now());
        }
        return new JsonObject();
    }

    // ---- evaluations ----

    /** pageindex, pagesize -> CommentBean {total, commentData}: the user's services to evaluate and evaluated, newest first. */
    static Object myComment(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        List<JsonObject> rows = store.findAll("comments", "user_id", Json.str(user, "id"));
        rows.sort(Comparator.comparing((JsonObject c) -> Json.str(c, "create_time"))
                .thenComparing(c -> Json.integer(c, "id", 0)).reversed());
        String name = Json.str(user, "names").isEmpty() ? Json.str(user, "user_name") : Json.str(user, "names");
        JsonArray list = new JsonArray();
        for (JsonObject c : Store.page(rows, req.page(), req.pageSize())) {
            JsonObject doctor = store.find("doctors", "doctor_id", Json.str(c, "doctor_id"));
            JsonObject org = store.find("orgs", "org_id", Json.str(doctor, "org_id"));
            int state = Json.integer(c, "state", 1);
            String time = state == 1 ? Json.str(c, "create_time") : Json.str(c, "release_time");
            list.add(Json.obj("id", Json.str(c, "id"), "title", Json.str(c, "title"), "name", name,
                    "img", req.abs(Json.str(user, "avatar")), "comment_doctor", Json.str(doctor, "doctor_name"),
                    "doctor_org", Json.str(org, "org_name"), "release_interval", time,
                    "rated_content", Json.str(c, "rated_content"), "rated_star_rating", Json.str(c, "rated_star_rating"),
                    "state", state));
        }
        return Json.obj("total", rows.size(), "commentData", list);
    }

    // ---- points ----

    /** The token's user, who must be the account the app names (empi). */
    private static JsonObject accountUser(Req req, String empi) {
        JsonObject user = req.requireUser();
        if (!empi.isEmpty() && !empi.equals(Json.str(user, "empi"))) {
            throw new ApiError("无权查看该账户");
        }
        return user;
    }

    private static double sum(Store store, JsonObject user, String plus, String minus) {
        double total = 0;
        for (JsonObject r : store.findAll("integral_records", "user_id", Json.str(user, "id"))) {
            String category = Json.str(r, "transaction_category");
            double v = Math.abs(Double.parseDouble(Json.str(r, "transaction_volume")));
            total += category.equals(plus) ? v : category.equals(minus) ? -v : 0;
        }
        return total;
    }

    private static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** pid (the user's empi) -> AccountInformation: points and coins summed from the records. */
    static Object accountInformation(Req req) {
        Store store = req.store();
        JsonObject user = accountUser(req, req.str("pid"));
        String updated = Json.str(user, "register_time");
        for (JsonObject r : store.findAll("integral_records", "user_id", Json.str(user, "id"))) {
            if (Json.str(r, "transaction_time").compareTo(updated) > 0) {
                updated = Json.str(r, "transaction_time");
            }
        }
        return Json.obj("doctor_bid", Json.str(user, "id"), "doctor_id", Json.str(user, "person_id"),
                "empi", Json.str(user, "empi"), "personal_id", Json.str(user, "person_id"),
                "name", Json.str(user, "names").isEmpty() ? Json.str(user, "user_name") : Json.str(user, "names"),
                "chopsticks_coins", number(sum(store, user, "1", "3")), "integral", number(sum(store, user, "2", "4")),
                "update_time", updated, "alipay_account", "", "wechat_account", "", "bank_name", "", "bank_card", "",
                "org_id", Json.str(user, "doctor_org_id"), "siteid", Json.str(user, "register_site"));
    }

    /** The user's completions of the rule in its current period (a day, or a month). */
    private static int doneInPeriod(Store store, JsonObject user, JsonObject rule) {
        String today = LocalDate.now().toString();
        String period = Json.integer(rule, "add_period", 1) == 2 ? today.substring(0, 7) : today;
        int n = 0;
        for (JsonObject r : store.findAll("integral_records", "user_id", Json.str(user, "id"))) {
            if (Json.str(rule, "id").equals(Json.str(r, "rule_id")) && Json.str(r, "transaction_time").startsWith(period)) {
                n++;
            }
        }
        return n;
    }

    private static boolean inForce(JsonObject rule) {
        String today = LocalDate.now().toString();
        return Json.integer(rule, "state", 0) == 1 && Json.str(rule, "begintime").compareTo(today) <= 0
                && Json.str(rule, "endtime").compareTo(today) >= 0;
    }

    /** scenetype, pageindex, pagesize -> IntegralRule {items, total}: the site's rules in force, total_num = the user's completions this period. */
    static Object integralRuleItems(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        String site = Json.str(user, "register_site");
        String sceneType = req.str("scenetype");
        List<JsonObject> rules = store.filter("integral_rules", r -> site.equals(Json.str(r, "siteid")) && inForce(r)
                && (sceneType.isEmpty() || sceneType.equals(Json.str(r, "scene_type"))));
        JsonArray items = new JsonArray();
        for (JsonObject rule : Store.page(rules, req.page(), req.pageSize())) {
            JsonObject o = rule.deepCopy();
            o.addProperty("total_num", doneInPeriod(store, user, rule));
            items.add(o);
        }
        return Json.obj("items", items, "total", rules.size());
    }

    /** scene_code -> ModuleGetIntegral {addnum, integral, scene_code}: the rule's points, 0 once its period's completions are used up. */
    static Object moduleGetIntegral(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        String site = Json.str(user, "register_site");
        String code = req.str("scene_code");
        List<JsonObject> rules = store.filter("integral_rules", r -> site.equals(Json.str(r, "siteid")) && inForce(r)
                && code.equals(Json.str(r, "scenecode")));
        if (rules.isEmpty()) {
            throw new ApiError("该任务不存在或已结束");
        }
        JsonObject rule = rules.get(0);
        int done = doneInPeriod(store, user, rule);
        if (done >= Json.integer(rule, "use_num", 1)) {
            return Json.obj("addnum", String.valueOf(done), "integral", "0", "scene_code", code);
        }
        String value = Json.str(rule, "value");
        store.insert("integral_records", "id", Json.obj("user_id", Json.str(user, "id"), "rule_id", Json.str(rule, "id"),
                "account_category", "1", "account_id", Json.str(user, "id"), "account_pid", Json.str(user, "empi"),
                "scene_coding", code, "trader_id", Json.str(user, "id"),
                "trader_name", Json.str(user, "names").isEmpty() ? Json.str(user, "user_name") : Json.str(user, "names"),
                "trading_instructions", Json.str(rule, "name"), "transaction_category", "2",
                "transaction_time", AccountApi.now(), "transaction_volume", "+" + value, "state", "1",
                "siteid", site, "siteid_name", Json.str(rule, "sitename"), "orgid", "", "org_name", ""));
        return Json.obj("addnum", String.valueOf(done + 1), "integral", value, "scene_code", code);
    }

    /** raderID (the user's empi), orgid, pageindex, pagesize -> TradingRecord {items, total}, newest first. */
    static Object tradingRecord(Req req) {
        Store store = req.store();
        JsonObject user = accountUser(req, req.str("raderID"));
        String org = req.str("orgid");
        List<JsonObject> rows = store.filter("integral_records", r -> Json.str(user, "id").equals(Json.str(r, "user_id"))
                && (org.isEmpty() || org.equals(Json.str(r, "orgid"))));
        rows.sort(Comparator.comparing((JsonObject r) -> Json.str(r, "transaction_time"))
                .thenComparing(r -> Json.integer(r, "id", 0)).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject r : Store.page(rows, req.page(), req.pageSize())) {
            JsonObject o = r.deepCopy();
            o.remove("user_id");
            o.remove("rule_id");
            items.add(o);
        }
        return Json.obj("items", items, "total", rows.size());
    }

    // ---- business card ----

    /** The names of the division and the levels above it, from the top ("四川省成都市武侯区"). */
    private static String area(Store store, String code) {
        StringBuilder out = new StringBuilder();
        JsonObject d = store.find("divisions", "coding_id", code);
        while (d != null) {
            out.insert(0, Json.str(d, "coding_name"));
            String parent = Json.str(d, "parent_id");
            d = parent.isEmpty() ? null : store.find("divisions", "coding_id", parent);
        }
        return out.toString();
    }

    /** type (1 resident) -> BusinessCardBean: avatar, name, gender, the site's area, the QR image's URL. */
    static Object myCard(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        JsonObject site = store.find("sites", "id", Json.str(user, "register_site"));
        return Json.obj("member_name", Json.str(user, "names").isEmpty() ? Json.str(user, "user_name") : Json.str(user, "names"),
                "member_sex", Json.str(user, "gender"), "member_relation", req.abs(Json.str(user, "avatar")),
                "address", area(store, Json.str(site, "location")),
                "qr_code", req.abs("mycard/" + Json.str(user, "empi") + ".png"));
    }

    /** mycard/EMPI.png: the QR code of the user's card. */
    static Object cardQrCode(Req req) throws IOException, WriterException {
        String name = req.path.substring(req.path.indexOf('/') + 1);
        JsonObject user = name.endsWith(".png") ? req.store().find("users", "empi", name.substring(0, name.length() - 4)) : null;
        if (user == null) {
            return null;
        }
        String text = Json.write(Json.obj("id", Json.str(user, "id"), "pid", Json.str(user, "person_id"), "type", "1",
                "siteid", Json.str(user, "register_site"), "orgid", Json.str(user, "doctor_org_id")));
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, hints);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
