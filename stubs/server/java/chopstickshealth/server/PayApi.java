// Stand-in for the platform server's order and payment endpoints: clinic bills, starting a WeChat/Alipay payment, H5 questionnaires and product orders.
package chopstickshealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Set;

/**
 * Orders live in table "orders" (id, orderno, user_id, order_type, ordertitle, pay_price,
 * order_state, order_statename, pay_state, createtime, plus what the order is for), shared with the
 * other areas. order_type here: 2 service packages, 4 H5 product, 5 clinic bills (1 bookings and 3
 * report analyses are ReservationApi's and ManageApi's); order_state: 1 待支付, 2 已支付; pay_state
 * 1 unpaid, 2 paid. Orders are made unpaid; starting a payment (ResidentApp/OrderAppPayStart here,
 * OrderAPI/OrderAppPayStart in ReservationApi) answers the parameters the WeChat / Alipay SDK
 * takes, but only the payment provider's notice ({@link #complete}) could make an order paid, and
 * none reaches this server from the app. A free order is complete when it is made.
 * <p>
 * Clinic bills (table "clinic_bills": invoice_no, icard, his_orgid, his_orgname, his_paytype,
 * items [{invoice_name, price}], pay_state 0 unpaid / 1 paid ...) come from the hospitals' systems.
 */
public final class PayApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] STATE_NAMES = {"", "待支付", "已支付"};
    /** The merchant ids the payment parameters carry. */
    private static final String WX_APPID = "YOUR_WX_APPID";
    private static final String WX_MCH_ID = "1480000001";
    private static final String ALIPAY_APPID = "2017000000000001";

    private PayApi() {
    }

    public static void register(Routes r) {
        r.api("ResidentApp/GetClinicPayItems", PayApi::clinicBills);
        r.api("ResidentApp/OrderAppPayStart", PayApi::payBills);
        r.api("PublicAPI/QuestionnaireResults", PayApi::questionnaireResults);
        r.api("PublicAPI/ProductGeneOrderInfor", PayApi::productOrder);
    }

    // ---- orders, for the areas that make them ----

    /** A new unpaid order of the user (total 0 makes it complete at once: call complete). */
    public static JsonObject newOrder(Store store, JsonObject user, String type, String title, double total) {
        LocalDateTime now = LocalDateTime.now();
        JsonObject o = new JsonObject();
        String id = store.newId("orders", "id");
        o.addProperty("id", id);
        o.addProperty("orderno", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", Long.parseLong(id) % 10000));
        o.addProperty("user_id", Json.str(user, "id"));
        o.addProperty("order_type", type);
        o.addProperty("ordertitle", title);
        o.addProperty("pay_price", String.format("%.2f", total));
        setState(o, 1);
        o.addProperty("pay_state", "1");
        o.addProperty("createtime", now.format(TIME));
        store.insert("orders", "id", o);
        return o;
    }

    static void setState(JsonObject order, int state) {
        order.addProperty("order_state", String.valueOf(state));
        order.addProperty("order_statename", STATE_NAMES[state]);
    }

    /** The order is paid (or free): what it bought takes effect. */
    public static void complete(Store store, JsonObject order) {
        setState(order, 2);
        order.addProperty("pay_state", "2");
        order.addProperty("paytime", LocalDateTime.now().format(TIME));
        if ("2".equals(Json.str(order, "order_type"))) {
            SignApi.addPackages(store, order);
        } else if ("5".equals(Json.str(order, "order_type"))) {
            for (JsonElement no : order.getAsJsonArray("invoice_nos")) {
                store.find("clinic_bills", "invoice_no", no.getAsString()).addProperty("pay_state", "1");
            }
        }
    }

    // ---- clinic bills ----

    /** icard -> PaymentOrderBean: the unpaid bills of the user's card, newest first. */
    static Object clinicBills(Req req) {
        JsonObject user = req.requireUser();
        String card = req.str("icard");
        if (card.isEmpty()) {
            throw new ApiError("请先完成实名认证");
        }
        if (!card.equalsIgnoreCase(Json.str(user, "icard"))) {
            throw new ApiError("只能查看本人的缴费单据");
        }
        List<JsonObject> bills = req.store().filter("clinic_bills",
                b -> card.equalsIgnoreCase(Json.str(b, "icard")) && !"1".equals(Json.str(b, "pay_state")));
        bills.sort((a, b) -> Json.str(b, "invoice_data").compareTo(Json.str(a, "invoice_data")));
        JsonArray list = new JsonArray();
        for (JsonObject b : bills) {
            list.add(Json.pick(b, "invoice_no", "invoice_data", "doctor_name", "his_orgid", "his_orgname", "section", "siteid", "his_paytype", "items"));
        }
        return Json.obj("invoiceitems", list);
    }

    /**
     * JSON body invoicenos (joined with ';'), paytype, his_orgid, siteid, his_orgname -> OrderPayBean:
     * one order for the chosen unpaid bills of one hospital (the same bills reuse their unpaid order).
     */
    static Object payBills(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        List<String> nos = new ArrayList<>();
        for (String no : req.str("invoicenos").split(";")) {
            if (!no.trim().isEmpty()) {
                nos.add(no.trim());
            }
        }
        if (nos.isEmpty()) {
            throw new ApiError("请选择你想要付款的单据");
        }
        int paytype = req.integer("paytype", 0);
        double total = 0;
        JsonObject first = null;
        for (String no : nos) {
            JsonObject bill = store.find("clinic_bills", "invoice_no", no);
            if (bill == null || !Json.str(bill, "icard").equalsIgnoreCase(Json.str(user, "icard"))) {
                throw new ApiError("单据不存在：" + no);
            }
            if ("1".equals(Json.str(bill, "pay_state"))) {
                throw new ApiError("单据已缴费：" + no);
            }
            if (!Json.str(bill, "his_orgid").equals(req.str("his_orgid"))) {
                throw new ApiError("不同的就诊医院不能一起付款");
            }
            if (!Set.of(Json.str(bill, "his_paytype").split(",")).contains(String.valueOf(paytype))) {
                throw new ApiError("该医院不支持此支付方式");
            }
            for (JsonElement item : bill.getAsJsonArray("items")) {
                total += item.getAsJsonObject().get("price").getAsDouble();
            }
            first = first == null ? bill : first;
        }
        JsonArray invoices = Json.array(nos.stream().map(com.google.gson.JsonPrimitive::new).toList());
        JsonObject order = null;
        for (JsonObject o : store.findAll("orders", "user_id", Json.str(user, "id"))) {
            if ("5".equals(Json.str(o, "order_type")) && "1".equals(Json.str(o, "order_state")) && invoices.equals(o.get("invoice_nos"))) {
                order = o;
            }
        }
        if (order == null) {
            order = newOrder(store, user, "5", Json.str(first, "his_orgname") + " 门诊缴费", total);
            order.add("invoice_nos", invoices);
            order.addProperty("his_orgid", Json.str(first, "his_orgid"));
        }
        return payParams(order, paytype);
    }

    /** Records the attempt; answers OrderPayBean's fields: paytype, payStr (Alipay), wx (WeChat), orderno, pay_price ... */
    private static JsonObject payParams(JsonObject order, int paytype) {
        if (paytype != 1 && paytype != 2) {
            throw new ApiError("请选择支付方式");
        }
        String now = LocalDateTime.now().format(TIME);
        order.addProperty("paytype", paytype);
        order.addProperty("pay_started", now);
        JsonObject out = Json.obj("paytype", paytype, "orderno", Json.str(order, "orderno"), "orderstate", 1, "status", 1, "msg", "",
                "pay_price", Double.parseDouble(Json.str(order, "pay_price")), "payStr", "", "wx", null);
        if (paytype == 1) {
            String prepay = "wx" + now.replaceAll("\\D", "") + random(10);
            String nonce = random(32);
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            String signed = "appid=" + WX_APPID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_MCH_ID
                    + "&prepayid=" + prepay + "&timestamp=" + ts;
            out.add("wx", Json.obj("appid", WX_APPID, "partnerid", WX_MCH_ID, "prepayid", prepay, "packageX", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", ts, "sign", md5(signed)));
            order.addProperty("prepayid", prepay);
        } else {
            String biz = Json.write(Json.obj("out_trade_no", Json.str(order, "orderno"), "total_amount", Json.str(order, "pay_price"),
                    "subject", Json.str(order, "ordertitle"), "product_code", "QUICK_MSECURITY_PAY"));
            String content = "app_id=" + ALIPAY_APPID + "&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + now + "&version=1.0";
            out.addProperty("payStr", content + "&sign=" + md5(content));
        }
        return out;
    }

    private static String random(int n) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- H5 pages ----

    /**
     * questionnaire_id, empi, questionnaire (GetRecordOption()'s answers: a JSON array of {id, title,
     * answer}, maybe still quoted as a JS string): every question must be answered; a new
     * submission replaces the user's earlier answers to that questionnaire.
     */
    static Object questionnaireResults(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        if (!req.str("empi").equals(Json.str(user, "empi"))) {
            throw new ApiError("问卷与当前居民不一致");
        }
        JsonObject q = store.find("questionnaires", "id", req.str("questionnaire_id"));
        if (q == null) {
            throw new ApiError("问卷不存在或已下线");
        }
        JsonArray answers = SignApi.answers(req.str("questionnaire"));
        int n = 1;
        for (JsonElement e : q.getAsJsonArray("questions")) {
            String qid = Json.str(e.getAsJsonObject(), "id");
            boolean answered = false;
            for (JsonElement a : answers) {
                answered |= qid.equals(Json.str(a.getAsJsonObject(), "id")) && !Json.str(a.getAsJsonObject(), "answer").isEmpty();
            }
            if (!answered) {
                throw new ApiError("请回答第" + n + "题后再提交");
            }
            n++;
        }
        String qid = Json.str(q, "id");
        store.table("questionnaire_results").removeIf(r -> Json.str(r, "empi").equals(Json.str(user, "empi"))
                && Json.str(r, "questionnaire_id").equals(qid));
        String now = LocalDateTime.now().format(TIME);
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            store.insert("questionnaire_results", "id", Json.obj("idcard", Json.str(user, "icard"), "empi", Json.str(user, "empi"),
                    "questionnaire_id", qid, "title", Json.str(a, "title"), "answer", Json.str(a, "answer"), "time", now));
        }
        return new JsonObject();
    }

    /**
     * personal_payment_sum, siteid, doctor_id, org_id, personal_id, GeneratingOrdersData (a JSON array
     * of H5BuyParams: product_business_id, product_name, paynumber ...) -> H5Response: an unpaid
     * product order priced from the store.
     */
    static Object productOrder(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        if (!req.str("personal_id").equals(Json.str(user, "person_id"))) {
            throw new ApiError("下单人与当前账号不一致");
        }
        JsonArray lines;
        try {
            lines = Json.parse(req.str("GeneratingOrdersData")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError("请选择要购买的商品");
        }
        if (lines.size() == 0) {
            throw new ApiError("请选择要购买的商品");
        }
        double total = 0;
        List<String> names = new ArrayList<>();
        JsonArray bought = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject pack = store.find("service_packages", "service_pack_id", Json.str(line, "product_business_id"));
            if (pack == null) {
                throw new ApiError("产品不存在或已下架");
            }
            int count = Math.max(1, Json.integer(line, "paynumber", 1));
            double price = Double.parseDouble(Json.str(pack, "service_pack_price"));
            total += price * count;
            names.add(Json.str(pack, "service_pack_name") + (count > 1 ? " ×" + count : ""));
            bought.add(Json.obj("product_id", Json.str(pack, "service_pack_id"), "paynumber", count, "unit_price", price));
        }
        JsonObject order = newOrder(store, user, "4", "商品：" + String.join("、", names), total);
        order.add("products", bought);
        order.addProperty("org_id", req.str("org_id"));
        if (total <= 0) {
            complete(store, order);
        }
        return Json.obj("order_number", Json.str(order, "orderno"), "status", "1", "total_price", Json.str(order, "pay_price"));
    }
}
