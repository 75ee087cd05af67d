// Stand-in for the platform server's signing endpoints: signing with a family doctor, the signing's agreements and service packages, renewal and package orders.
package chopstickshealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Signings live in table "signs" (user_id, empi, idcard, name, doctor_id, team_id, org_id, siteid,
 * sign_status, service_pack_ids, sign_date, end_date, sign_no; an application adds apply_time,
 * servicepack (names) and questionnaire (the answers)). sign_status: 3 applied (waiting for the
 * doctor), 1 signed, 2 expired, -1 refused; the user row's sign_status follows the latest signing.
 * A signing whose end_date has passed turns expired when it is next read.
 * <p>
 * ResidentApp/UserSign files an application; the doctor confirms it in the doctor's own system
 * ({@link #confirm}), which makes the user signed with that doctor for a year. Packages of level
 * "Z" are the items a custom bundle is built from (PublicAPI/GetServicePackProject); the others are
 * sold as they are. Package orders (ResidentApp/BuyServicePack) are made unpaid in table "orders"
 * (see {@link PayApi}); a free order is complete at once and its packages join the signing.
 */
public final class SignApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private SignApi() {
    }

    public static void register(Routes r) {
        r.api("ResidentApp/SignNow", SignApi::signNow);
        r.api("ResidentApp/UserSign", SignApi::userSign);
        r.api("PublicAPI/DoctorAssessmentInfor", SignApi::assessment);
        r.api("ResidentApp/DoctorIntrod", SignApi::orgDoctors);
        r.api("ResidentApp/MySignInfo", SignApi::mySignInfo);
        r.api("PublicAPI/PersonSignNoPackage", SignApi::signPackages);
        r.api("ResidentApp/ResidentsRenewal", SignApi::renewal);
        r.api("ResidentApp/PersonOrgAllPackage", SignApi::orgPackagesOld);
        r.api("PublicAPI/PersonOrgAllPackage", SignApi::orgPackages);
        r.api("PublicAPI/GetServicePackProject", SignApi::bundleItems);
        r.api("ResidentApp/BuyServicePack", SignApi::buyServicePack);
        r.page("ResidentApp/Sign/Agreement", SignApi::agreementPage);
    }

    // ---- the doctor's side (not an endpoint of the resident app) ----

    /** The doctor accepts the application: signed from that day for a year; the user gets the doctor. */
    public static void confirm(Store store, JsonObject sign, LocalDate from) {
        sign.addProperty("sign_status", "1");
        sign.addProperty("sign_date", from.toString());
        sign.addProperty("end_date", from.plusYears(1).minusDays(1).toString());
        JsonObject user = store.find("users", "id", Json.str(sign, "user_id"));
        JsonObject doctor = store.find("doctors", "doctor_id", Json.str(sign, "doctor_id"));
        user.addProperty("sign_status", "1");
        user.addProperty("family_doctor_id", Json.str(doctor, "doctor_id"));
        user.addProperty("family_doctor_name", Json.str(doctor, "doctor_name"));
        user.addProperty("doctor_org_id", Json.str(sign, "org_id"));
        user.addProperty("doctor_team_id", Json.str(sign, "team_id"));
        user.addProperty("doctor_im_account", Json.str(doctor, "im_account"));
    }

    /** The user's latest signing (any state), expired first when its end date has passed; null when none. */
    public static JsonObject latestSign(Store store, JsonObject user) {
        List<JsonObject> signs = store.findAll("signs", "user_id", Json.str(user, "id"));
        JsonObject sign = signs.isEmpty() ? null : signs.get(signs.size() - 1);
        if (sign != null && "1".equals(Json.str(sign, "sign_status")) && !Json.str(sign, "end_date").isEmpty()
                && LocalDate.parse(Json.str(sign, "end_date")).isBefore(LocalDate.now())) {
            sign.addProperty("sign_status", "2");
            user.addProperty("sign_status", "2");
        }
        return sign;
    }

    // ---- signing ----

    /** The user may apply when verified and neither signed nor waiting; returns the latest signing. */
    private static JsonObject checkMayApply(Req req, JsonObject user) {
        if (!"1".equals(Json.str(user, "verified"))) {
            throw new ApiError("请先完成实名认证");
        }
        JsonObject sign = latestSign(req.store(), user);
        String state = Json.str(sign, "sign_status");
        if ("1".equals(state)) {
            throw new ApiError("您已签约家庭医生，无需重复签约");
        }
        if ("3".equals(state)) {
            throw new ApiError("您的签约申请正在处理中");
        }
        return sign;
    }

    private static JsonObject doctor(Req req, String doctorId, String orgId) {
        JsonObject d = req.store().find("doctors", "doctor_id", doctorId);
        if (d == null || (!orgId.isEmpty() && !orgId.equals(Json.str(d, "org_id")))) {
            throw new ApiError("医生信息不存在");
        }
        return d;
    }

    /** org_id, doctor_id, siteid, phone, authent_status -> SignSureBean: the doctor and the resident. */
    static Object signNow(Req req) {
        JsonObject user = req.requireUser();
        checkMayApply(req, user);
        JsonObject d = doctor(req, req.str("doctor_id"), req.str("org_id"));
        JsonObject org = req.store().find("orgs", "org_id", Json.str(d, "org_id"));
        JsonObject intr = Json.obj("doctor_id", Json.str(d, "doctor_id"), "doctor_name", Json.str(d, "doctor_name"),
                "doctor_phone", Json.str(d, "doctor_mobile"), "doctor_siteid", Json.str(d, "siteid"),
                "img", req.abs(Json.str(d, "doctor_photo")), "number_sign", Json.str(d, "sign_count"),
                "rated_star_rating", d.get("doctor_score"), "org_id", Json.str(d, "org_id"), "org_name", Json.str(org, "org_name"));
        JsonObject resident = Json.obj("person_name", Json.str(user, "names"), "person_phone", Json.str(user, "phone"),
                "person_idcard", Json.str(user, "icard"), "person_idcard_type", "1");
        return Json.obj("doctorintr", intr, "residentContract", resident);
    }

    /**
     * person_name, idcard, idcard_type, phone, doctor_id, doctor_name, doctor_phone, org_id, org_name,
     * team_id, team_name, site_id, servicepack, servicepack_id (ids joined with ','), questionnaire
     * (the sign questionnaire's answers, a JSON array): files the application.
     */
    static Object userSign(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        checkMayApply(req, user);
        if (!req.str("idcard").equalsIgnoreCase(Json.str(user, "icard"))) {
            throw new ApiError("签约人信息与当前账号不一致");
        }
        JsonObject d = doctor(req, req.str("doctor_id"), req.str("org_id"));
        String orgId = Json.str(d, "org_id");
        JsonObject team = store.find("teams", "team_id", req.str("team_id"));
        if (team == null) {
            throw new ApiError("请选择签约团队");
        }
        if (!orgId.equals(Json.str(team, "org_id"))) {
            throw new ApiError("签约团队不属于该医生所在机构");
        }
        JsonArray packIds = new JsonArray();
        List<String> packNames = new ArrayList<>();
        for (String id : req.str("servicepack_id").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject pack = store.find("service_packages", "service_pack_id", id.trim());
            if (pack == null || !orgId.equals(Json.str(pack, "org_id"))) {
                throw new ApiError("所选服务包不属于签约机构");
            }
            packIds.add(id.trim());
            packNames.add(Json.str(pack, "service_pack_name"));
        }
        JsonArray answers = answers(req.str("questionnaire"));

        JsonObject sign = new JsonObject();
        String id = store.newId("signs", "id");
        sign.addProperty("id", id);
        sign.addProperty("user_id", Json.str(user, "id"));
        sign.addProperty("empi", Json.str(user, "empi"));
        sign.addProperty("idcard", Json.str(user, "icard"));
        sign.addProperty("name", Json.str(user, "names"));
        sign.addProperty("doctor_id", Json.str(d, "doctor_id"));
        sign.addProperty("team_id", Json.str(team, "team_id"));
        sign.addProperty("org_id", orgId);
        sign.addProperty("siteid", Json.str(d, "siteid"));
        sign.addProperty("sign_status", "3");
        sign.add("service_pack_ids", packIds);
        sign.addProperty("servicepack", String.join(",", packNames));
        sign.add("questionnaire", answers);
        sign.addProperty("apply_time", LocalDateTime.now().format(TIME));
        sign.addProperty("sign_date", "");
        sign.addProperty("end_date", "");
        sign.addProperty("sign_no", "QY" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%03d", Long.parseLong(id) % 1000));
        store.insert("signs", "id", sign);
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            store.insert("questionnaire_results", "id", Json.obj("idcard", Json.str(user, "icard"), "empi", Json.str(user, "empi"),
                    "questionnaire_id", Json.str(a, "questionnaire_id"), "title", Json.str(a, "title"),
                    "answer", Json.str(a, "answer"), "time", Json.str(sign, "apply_time")));
        }
        user.addProperty("sign_status", "3");
        return new JsonObject();
    }

    /** A questionnaire's answers as the app sends them: a JSON array, maybe still quoted as a JS string; "" is none. */
    static JsonArray answers(String text) {
        if (text.trim().isEmpty()) {
            return new JsonArray();
        }
        JsonElement e;
        try {
            e = Json.parse(text);
            if (e.isJsonPrimitive()) {
                e = Json.parse(e.getAsString());
            }
        } catch (RuntimeException bad) {
            throw new ApiError("问卷结果格式错误");
        }
        if (!e.isJsonArray()) {
            throw new ApiError("问卷结果格式错误");
        }
        return e.getAsJsonArray();
    }

    /** idcard -> DoctorAssessmentInforBean: the latest signing (application) of the user's card and the doctor's assessment. */
    static Object assessment(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        String card = req.str("idcard");
        if (card.isEmpty() || !card.equalsIgnoreCase(Json.str(user, "icard"))) {
            throw new ApiError("只能查看本人的签约信息");
        }
        JsonObject sign = latestSign(store, user);
        if (sign == null) {
            throw new ApiError("暂无签约申请");
        }
        JsonObject d = store.find("doctors", "doctor_id", Json.str(sign, "doctor_id"));
        JsonObject org = store.find("orgs", "org_id", Json.str(sign, "org_id"));
        JsonArray questions = new JsonArray();
        JsonElement stored = sign.get("questionnaire");
        if (stored != null && stored.isJsonArray()) {
            for (JsonElement e : stored.getAsJsonArray()) {
                JsonArray options = new JsonArray();
                for (String picked : Json.str(e.getAsJsonObject(), "answer").split(",")) {
                    if (!picked.isEmpty()) {
                        options.add(Json.obj("title", picked));
                    }
                }
                questions.add(Json.obj("title", Json.str(e.getAsJsonObject(), "title"), "options", options));
            }
        }
        String time = Json.str(sign, "apply_time").isEmpty() ? Json.str(sign, "sign_date") : Json.str(sign, "apply_time");
        return Json.obj("doctor_assessment_infor", Json.str(sign, "assessment"), "doctor_phone", Json.str(d, "doctor_mobile"),
                "idcard", Json.str(sign, "idcard"), "im_account", Json.str(d, "im_account"), "person_name", Json.str(sign, "name"),
                "phone", Json.str(user, "phone"), "questionnaire", Json.write(Json.obj("questions", questions)),
                "reside_im_account", Json.str(user, "im_account"), "servicepack", Json.str(sign, "servicepack"),
                "sign_doctor_id", Json.str(d, "doctor_id"), "sign_doctor_name", Json.str(d, "doctor_name"),
                "sign_location", Json.str(org, "hospital_address"), "sign_org_name", Json.str(org, "org_name"),
                "sign_time", time, "site_id", Json.str(sign, "siteid"));
    }

    /**
     * JSON body or form org_id, siteid -> SignDoctorListBean / DoctorRole: the org's doctors (every doctor of the site
     * when no org); doctor_code is the code of the doctor's role (table doctor_roles), by which ChoseRoleActivity tabs them.
     */
    static Object orgDoctors(Req req) {
        Store store = req.store();
        String orgId = req.str("org_id");
        String siteid = req.str("siteid");
        JsonArray list = new JsonArray();
        for (JsonObject d : store.table("doctors")) {
            if ((!orgId.isEmpty() && !orgId.equals(Json.str(d, "org_id"))) || (!siteid.isEmpty() && !siteid.equals(Json.str(d, "siteid")))) {
                continue;
            }
            JsonObject org = store.find("orgs", "org_id", Json.str(d, "org_id"));
            JsonObject team = store.find("teams", "team_id", Json.str(d, "team_id"));
            list.add(Json.obj("doctor_id", Json.str(d, "doctor_id"), "doctor_name", Json.str(d, "doctor_name"),
                    "doctor_role", Json.str(d, "doctor_role"), "doctor_site", Json.str(d, "siteid"),
                    "img", req.abs(Json.str(d, "doctor_photo")), "introduction", Json.str(d, "doctor_intro"),
                    "where_hospital", Json.str(org, "org_name"), "org_id", Json.str(d, "org_id"),
                    "team_id", Json.str(d, "team_id"), "team_name", Json.str(team, "team_name"), "im_account", Json.str(d, "im_account"),
                    "doctor_code", Json.str(store.find("doctor_roles", "name", Json.str(d, "doctor_role")), "code"),
                    "doctor_score", DoctorApi.number(Json.str(d, "doctor_score")), "doctor_mobile", Json.str(d, "doctor_mobile"),
                    "post", Json.str(d, "post"), "doctors_good_at", Json.str(d, "doctors_good_at")));
        }
        return Json.obj("doctor_choose", list);
    }

    // ---- my signing ----

    /** The user's signings that took effect (signed or expired), oldest first. */
    private static List<JsonObject> effectiveSigns(Store store, JsonObject user) {
        latestSign(store, user);
        return store.filter("signs", s -> Json.str(s, "user_id").equals(Json.str(user, "id"))
                && ("1".equals(Json.str(s, "sign_status")) || "2".equals(Json.str(s, "sign_status"))));
    }

    /** siteid -> MySignBean: the resident and every signing that took effect, newest first, each with its agreement page. */
    static Object mySignInfo(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        List<JsonObject> signs = effectiveSigns(store, user);
        if (signs.isEmpty()) {
            throw new ApiError("您还未签约家庭医生");
        }
        JsonObject last = signs.get(signs.size() - 1);
        JsonArray items = new JsonArray();
        for (int i = signs.size() - 1; i >= 0; i--) {
            JsonObject s = signs.get(i);
            items.add(Json.obj("signno", Json.str(s, "sign_no"), "signstate", Json.integer(s, "sign_status", 0),
                    "team_name", teamName(store, s), "doctor_name", doctorName(store, s), "signtime", Json.str(s, "sign_date"),
                    "begintime", Json.str(s, "sign_date"), "endtime", Json.str(s, "end_date"),
                    "pro_url", req.abs("ResidentApp/Sign/Agreement?sign_no=" + Json.str(s, "sign_no"))));
        }
        String card = Json.str(user, "icard");
        String birth = Json.str(user, "birthday");
        if (birth.isEmpty() && IdCard.birth(card.length() >= 14 ? card : "") != null) {
            birth = IdCard.birth(card).toString();
        }
        JsonObject person = Json.obj("person_name", Json.str(user, "names"), "person_sex", Pages.genderName(Json.str(user, "gender")),
                "person_nation", Json.str(user, "famous_family"), "person_birthe", birth, "person_idcard", card,
                "person_phone", Json.str(user, "phone"), "person_address", Json.str(user, "address"),
                "person_avatar", req.abs(Json.str(user, "avatar")), "person_sign_team", teamName(store, last),
                "person_sign_doctor", doctorName(store, last), "sign_date", Json.str(last, "sign_date"));
        return Json.obj("person_info", person, "signitems", items);
    }

    private static String teamName(Store store, JsonObject sign) {
        return Json.str(store.find("teams", "team_id", Json.str(sign, "team_id")), "team_name");
    }

    private static String doctorName(Store store, JsonObject sign) {
        return Json.str(store.find("doctors", "doctor_id", Json.str(sign, "doctor_id")), "doctor_name");
    }

    /** The user's signing with that number, or an error. */
    private static JsonObject ownSign(Req req, String signNo) {
        JsonObject user = req.requireUser();
        JsonObject sign = req.store().find("signs", "sign_no", signNo);
        if (sign == null || !Json.str(sign, "user_id").equals(Json.str(user, "id"))) {
            throw new ApiError("签约信息不存在");
        }
        return sign;
    }

    /** sign_no -> PersonOrgAllPackage: the signing's packages with their period and the use of their items. */
    static Object signPackages(Req req) {
        JsonObject sign = ownSign(req, req.str("sign_no"));
        latestSign(req.store(), req.requireUser());
        JsonArray packages = new JsonArray();
        for (JsonObject pack : signPackRows(req.store(), sign)) {
            JsonObject p = packageBean(req.store(), pack);
            p.addProperty("agre_effe_time", Json.str(sign, "sign_date"));
            p.addProperty("qgre_expi_time", Json.str(sign, "end_date"));
            p.addProperty("remainder", remainder(sign));
            packages.add(p);
        }
        return Json.obj("packages", packages);
    }

    private static List<JsonObject> signPackRows(Store store, JsonObject sign) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement ids = sign == null ? null : sign.get("service_pack_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject pack = store.find("service_packages", "service_pack_id", id.getAsString());
                if (pack != null) {
                    out.add(pack);
                }
            }
        }
        return out;
    }

    /** Days left until the signing ends (0 once ended; "" when it has no end yet). */
    private static String remainder(JsonObject sign) {
        String end = Json.str(sign, "end_date");
        if (end.isEmpty()) {
            return "";
        }
        return String.valueOf(Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end))));
    }

    /** ?sign_no=: the signing agreement (title 签约协议). */
    static Object agreementPage(Req req) {
        JsonObject sign = req.store().find("signs", "sign_no", req.str("sign_no"));
        if (sign == null || Json.str(sign, "sign_date").isEmpty()) {
            return Pages.html("签约协议", Pages.p("协议不存在。"));
        }
        Store store = req.store();
        JsonObject org = store.find("orgs", "org_id", Json.str(sign, "org_id"));
        List<String> packs = new ArrayList<>();
        for (JsonObject pack : signPackRows(store, sign)) {
            packs.add(Json.str(pack, "service_pack_name"));
        }
        return Pages.html("签约协议", "<h2>家庭医生签约服务协议</h2><div class='card'>"
                + Pages.field("协议编号", Json.str(sign, "sign_no")) + Pages.field("甲方（签约居民）", Json.str(sign, "name"))
                + Pages.field("乙方（签约机构）", Json.str(org, "org_name")) + Pages.field("签约团队", teamName(store, sign))
                + Pages.field("家庭医生", doctorName(store, sign))
                + Pages.field("服务期限", Json.str(sign, "sign_date") + " 至 " + Json.str(sign, "end_date"))
                + Pages.field("服务包", String.join("、", packs)) + "</div>"
                + Pages.p("乙方为甲方提供服务包所列的基本医疗和公共卫生服务；甲方如实提供健康信息，配合随访。协议期满可续约。")
                + Pages.back("返回"));
    }

    /** org_id, doctor_id, team_id, site_id -> ContinueSignBean: the doctor and the packages of the signing to renew. */
    static Object renewal(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        JsonObject sign = latestSign(store, user);
        String state = Json.str(sign, "sign_status");
        if (!"1".equals(state) && !"2".equals(state)) {
            throw new ApiError("您还未签约，无法续约");
        }
        JsonObject d = doctor(req, req.str("doctor_id").isEmpty() ? Json.str(sign, "doctor_id") : req.str("doctor_id"), "");
        JsonObject org = store.find("orgs", "org_id", Json.str(d, "org_id"));
        JsonObject intr = Json.obj("doctor_id", Json.str(d, "doctor_id"), "doctor_name", Json.str(d, "doctor_name"),
                "img", req.abs(Json.str(d, "doctor_photo")), "number_sign", Json.str(d, "sign_count"),
                "rated_star_rating", Json.str(d, "doctor_score"), "org_id", Json.str(d, "org_id"),
                "org_name", Json.str(org, "org_name"), "team_id", Json.str(d, "team_id"));
        // the renewed year follows the current one, or starts today when it has ended
        LocalDate end = LocalDate.parse(Json.str(sign, "end_date"));
        LocalDate from = end.isBefore(LocalDate.now()) ? LocalDate.now() : end.plusDays(1);
        JsonArray packages = new JsonArray();
        for (JsonObject pack : signPackRows(store, sign)) {
            JsonObject p = oldPackageBean(req, pack, "0", sign);
            p.addProperty("agre_effe_time", from.toString());
            p.addProperty("qgre_expi_time", from.plusYears(1).minusDays(1).toString());
            packages.add(p);
        }
        return Json.obj("doctorintr", intr, "packages", packages);
    }

    // ---- the packages of an org ----

    /** The org's packages sold as they are (not the "Z" custom bundle items), of the site when given. */
    private static List<JsonObject> orgPackRows(Store store, String orgId, String siteid) {
        return store.filter("service_packages", p -> Json.str(p, "org_id").equals(orgId) && !"Z".equals(Json.str(p, "level"))
                && (siteid.isEmpty() || siteid.equals(Json.str(p, "siteid"))));
    }

    private static double price(JsonObject pack) {
        return Double.parseDouble(Json.str(pack, "service_pack_price").isEmpty() ? "0" : Json.str(pack, "service_pack_price"));
    }

    /** A package as PersonOrgAllPackage.PackagesBean reads it. */
    private static JsonObject packageBean(Store store, JsonObject pack) {
        String level = Json.str(pack, "level");
        JsonArray items = new JsonArray();
        for (JsonObject item : packItems(store, pack)) {
            items.add(itemBean(item));
        }
        return Json.obj("package_id", Json.str(pack, "service_pack_id"), "package_bid", Json.str(pack, "service_pack_id"),
                "package_name", Json.str(pack, "service_pack_name"), "package_level", "基础".equals(level) ? "基础包" : level + "类服务包",
                "package_level_shortcode", level, "sing_pack_type", "1".equals(Json.str(pack, "is_free")) ? 1 : 2,
                "price", price(pack), "remainder", "", "agre_effe_time", "", "qgre_expi_time", "", "items", items);
    }

    private static JsonObject itemBean(JsonObject item) {
        return Json.obj("item_name", Json.str(item, "item_name"), "unit_price", Double.parseDouble(Json.str(item, "item_price")),
                "item_limit_use", Json.integer(item, "times", 1), "item_use_count", 0);
    }

    private static List<JsonObject> packItems(Store store, JsonObject pack) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement ids = pack.get("items");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject item = store.find("service_items", "item_id", id.getAsString());
                if (item != null) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    /** A package as OrgAllPackageBean.PackagesBean reads it; is_inval 0 can be bought, 1 owned, 2 owned but ending within 30 days. */
    private static JsonObject oldPackageBean(Req req, JsonObject pack, String isInval, JsonObject sign) {
        JsonArray items = new JsonArray();
        for (JsonObject item : packItems(req.store(), pack)) {
            items.add(Json.obj("item_id", Json.str(item, "item_id"), "item_name", Json.str(item, "item_name"),
                    "item_price", Double.parseDouble(Json.str(item, "item_price")), "item_limit_use", Json.integer(item, "times", 1),
                    "item_use_count", 0, "free", "0.00".equals(Json.str(item, "item_price"))));
        }
        boolean owned = !"0".equals(isInval);
        return Json.obj("package_id", Json.str(pack, "service_pack_id"), "package_name", Json.str(pack, "service_pack_name"),
                "price", String.format("%.2f", price(pack)), "remark", Json.str(pack, "content"), "orgid", Json.str(pack, "org_id"),
                "linkurl", req.abs(Json.str(pack, "linkurl")), "is_inval", isInval,
                "remainder", owned ? remainder(sign) : "", "agre_effe_time", owned ? Json.str(sign, "sign_date") : "",
                "qgre_expi_time", owned ? Json.str(sign, "end_date") : "", "items", items);
    }

    /** JSON body org_id, siteid -> OrgAllPackageBean: the org's packages, marked against the user's current signing. */
    static Object orgPackagesOld(Req req) {
        Store store = req.store();
        JsonObject user = req.user();
        JsonObject sign = user == null ? null : latestSign(store, user);
        boolean active = "1".equals(Json.str(sign, "sign_status"));
        List<JsonObject> owned = active ? signPackRows(store, sign) : new ArrayList<>();
        JsonArray packages = new JsonArray();
        for (JsonObject pack : orgPackRows(store, req.str("org_id"), req.str("siteid"))) {
            String isInval = !owned.contains(pack) ? "0" : Long.parseLong(remainder(sign)) <= 30 ? "2" : "1";
            packages.add(oldPackageBean(req, pack, isInval, sign));
        }
        return Json.obj("packages", packages);
    }

    /** org_id, siteid -> PersonOrgAllPackage: the org's packages by level. */
    static Object orgPackages(Req req) {
        JsonArray packages = new JsonArray();
        for (JsonObject pack : orgPackRows(req.store(), req.str("org_id"), req.str("siteid"))) {
            packages.add(packageBean(req.store(), pack));
        }
        return Json.obj("packages", packages);
    }

    /** org_id, is_srowd, siteid -> CompositeServicePackageBean: the items a custom bundle of the org is built from. */
    static Object bundleItems(Req req) {
        Store store = req.store();
        String orgId = req.str("org_id");
        int crowd = req.integer("is_srowd", 0);
        JsonArray items = new JsonArray();
        for (JsonObject pack : store.filter("service_packages", p -> Json.str(p, "org_id").equals(orgId)
                && "Z".equals(Json.str(p, "level")) && Json.integer(p, "is_srowd", 0) == crowd)) {
            for (JsonObject item : packItems(store, pack)) {
                items.add(itemBean(item));
            }
        }
        return Json.obj("packagesDetail", items);
    }

    // ---- buying packages ----

    /**
     * person_name, team_id, Family_id, org_name, org_id, doctor_id, doctor_name, purchase_item (a JSON
     * array: Service_Pack_ID/Service_Pack_Nmae from the old lists, or package_id/package_name/items
     * from the new ones; package_id "-1" is a custom bundle priced from its items) ->
     * ServicePackagePayBean. Prices come from the store; the order is made unpaid.
     */
    static Object buyServicePack(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        JsonObject sign = latestSign(store, user);
        String state = Json.str(sign, "sign_status");
        if (!"1".equals(state) && !"2".equals(state)) {
            throw new ApiError("请先签约家庭医生");
        }
        String orgId = req.str("org_id");
        JsonArray chosen;
        try {
            chosen = Json.parse(req.str("purchase_item")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError("请选择服务包");
        }
        if (chosen.size() == 0) {
            throw new ApiError("请选择服务包");
        }
        double total = 0;
        List<String> names = new ArrayList<>();
        JsonArray bought = new JsonArray();
        for (JsonElement e : chosen) {
            JsonObject c = e.getAsJsonObject();
            String id = Json.str(c, "Service_Pack_ID").isEmpty() ? Json.str(c, "package_id") : Json.str(c, "Service_Pack_ID");
            if ("-1".equals(id)) {
                double bundle = 0;
                JsonArray itemIds = new JsonArray();
                JsonElement items = c.get("items");
                for (JsonElement it : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                    JsonObject item = store.find("service_items", "item_name", Json.str(it.getAsJsonObject(), "item_name"));
                    if (item == null) {
                        throw new ApiError("服务项目不存在：" + Json.str(it.getAsJsonObject(), "item_name"));
                    }
                    bundle += Double.parseDouble(Json.str(item, "item_price")) * Json.integer(item, "times", 1);
                    itemIds.add(Json.str(item, "item_id"));
                }
                if (itemIds.size() == 0) {
                    throw new ApiError("自由组合包至少包含一个服务项目");
                }
                total += bundle;
                names.add(Json.str(c, "package_name"));
                bought.add(Json.obj("package_id", "-1", "package_name", Json.str(c, "package_name"), "items", itemIds, "price", bundle));
            } else {
                JsonObject pack = store.find("service_packages", "service_pack_id", id);
                if (pack == null || "Z".equals(Json.str(pack, "level"))) {
                    throw new ApiError("服务包不存在");
                }
                if (!orgId.equals(Json.str(pack, "org_id"))) {
                    throw new ApiError("服务包「" + Json.str(pack, "service_pack_name") + "」不属于签约机构");
                }
                total += price(pack);
                names.add(Json.str(pack, "service_pack_name"));
                bought.add(Json.obj("package_id", id, "package_name", Json.str(pack, "service_pack_name"), "price", price(pack)));
            }
        }
        JsonObject order = PayApi.newOrder(store, user, "2", "服务包：" + String.join("、", names), total);
        order.add("packages", bought);
        order.addProperty("org_id", orgId);
        order.addProperty("doctor_id", req.str("doctor_id"));
        order.addProperty("team_id", req.str("team_id"));
        if (total <= 0) {
            PayApi.complete(store, order);
        }
        return Json.obj("order_number", Json.str(order, "orderno"), "total_price", total, "status", "1");
    }

    /** A paid (or free) package order: its packages join the user's latest signing, which an expired one renews for a year. */
    static void addPackages(Store store, JsonObject order) {
        JsonObject user = store.find("users", "id", Json.str(order, "user_id"));
        JsonObject sign = latestSign(store, user);
        JsonElement packs = order.get("packages");
        if (sign == null || packs == null || !packs.isJsonArray()) {
            return;
        }
        JsonArray ids = sign.has("service_pack_ids") ? sign.getAsJsonArray("service_pack_ids") : new JsonArray();
        for (JsonElement p : packs.getAsJsonArray()) {
            String id = Json.str(p.getAsJsonObject(), "package_id");
            if (!"-1".equals(id) && !ids.contains(new com.google.gson.JsonPrimitive(id))) {
                ids.add(id);
            }
        }
        sign.add("service_pack_ids", ids);
        if ("2".equals(Json.str(sign, "sign_status"))) {
            confirm(store, sign, LocalDate.now());
        }
    }
}
