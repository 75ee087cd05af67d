// Stand-in for the platform server's account endpoints: SMS codes, register, login (with new-device SMS check), profile, real name (and its area lists), uploads.
package chopstickshealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

/**
 * Users live in table "users" (keys: UserBean's and MyInfoBean's field names, plus password,
 * devices, pending_device, birthday, authentication). The session token is kept on the row;
 * Req.user() finds the row by the request's token.
 * <p>
 * Login check (ResidentApp/LoginCheckUserSms, sent with the phone and the device id before every
 * login): an unknown phone answers 200 with a message; otherwise the data is the phone's account
 * list (what LoginVerifyActivity shows: icard, user_name, org_name, register_site). The answer is
 * 209 (verify by SMS first) when the account has a real name (an icard, which the verification
 * asks for), already knows at least one device, and this device is not among them; the device
 * then waits in pending_device until ResidentApp/VerifiedUserSms (phone, SMS code, icard)
 * succeeds. Otherwise it is 100 and the device is remembered. RegisterActivity reads a non-empty
 * list as "phone already registered".
 */
public final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String MOBILE = "1[3-9]\\d{9}";

    private AccountApi() {
    }

    public static void register(Routes r) {
        r.api("PublicAPI/SendSMS", AccountApi::sendSms);
        r.api("ResidentApp/Register", AccountApi::registerUser);
        r.api("ResidentApp/LoginCheckUserSms", AccountApi::loginCheckUserSms);
        r.api("ResidentApp/VerifiedUserSms", AccountApi::verifiedUserSms);
        r.api("ResidentApp/Login", AccountApi::login);
        r.api("ResidentApp/ForgetPassword", AccountApi::forgetPassword);
        r.api("ResidentApp/UpdatePassword", AccountApi::updatePassword);
        r.api("ResidentApp/ModifyPhone", AccountApi::modifyPhone);
        r.api("ResidentApp/PersonalInformation", AccountApi::personalInformation);
        r.api("ResidentApp/ModifyPersonalInfo", AccountApi::modifyPersonalInfo);
        r.api("PublicAPI/LoginOutApp", AccountApi::loginOut);
        r.api("PublicAPI/UploadBase64File", AccountApi::uploadBase64File);
        r.pagePrefix("files/", req -> req.store().file(req.path.substring("files/".length())));
        r.api("ResidentApp/Authentication", AccountApi::authentication);
        r.api("PublicAPI/GetSitePersonalization", AccountApi::sitePersonalization);
        r.api("PublicAPI/GetDivisions", AccountApi::divisions);
        r.api("PublicAPI/GetAdInfosByAdcode", AccountApi::adInfosByAdcode);
    }

    // ---- views of a user row, for this area and the others ----

    /** The row as UserBean reads it (siteInfo from table "sites" by register_site). */
    public static JsonObject userBean(Store store, JsonObject user) {
        JsonObject o = Json.pick(user, "verified", "token", "family_id", "family_doctor_id",
                "family_doctor_name", "person_id", "names", "icard", "empi", "gender", "phone", "im_account",
                "im_password", "im_Avatar", "sign_status", "register_site", "doctor_org_id", "doctor_team_id",
                "doctor_im_account", "user_name");
        o.addProperty("social_relationship", Json.integer(user, "social_relationship", 0));
        o.addProperty("verified_preferred", Json.integer(user, "verified_preferred", 0));
        o.addProperty("verified_sms", Json.integer(user, "verified_sms", 0));
        o.addProperty("org_name", orgName(store, user));
        JsonObject site = store.find("sites", "id", Json.str(user, "register_site"));
        o.add("siteInfo", site == null ? null : site.deepCopy());
        o.addProperty("app_name", Json.str(site, "app_name"));
        o.addProperty("family_doctor_version", Json.str(site, "family_doctor_version"));
        return o;
    }

    /** The row as MyInfoBean reads it. */
    public static JsonObject myInfo(Req req, JsonObject user) {
        JsonObject o = Json.pick(user, "gender", "icard", "address", "user_name", "doctor_im_account",
                "family_id", "family_doctor_id", "doctor_org_id", "doctor_team_id", "sign_status", "empi",
                "verified", "height", "weight", "famous_family", "im_account", "im_password", "register_site");
        o.addProperty("name", Json.str(user, "names"));
        o.addProperty("tel", Json.str(user, "phone"));
        o.addProperty("age", IdCard.age(Json.str(user, "icard")));
        o.addProperty("avatar", req.abs(Json.str(user, "avatar")));
        o.addProperty("social_relationship", Json.integer(user, "social_relationship", 0));
        return o;
    }

    /** The org of the user's family doctor, else the name of the user's site. */
    static String orgName(Store store, JsonObject user) {
        JsonObject org = store.find("orgs", "org_id", Json.str(user, "doctor_org_id"));
        if (org != null) {
            return Json.str(org, "org_name");
        }
        return Json.str(store.find("sites", "id", Json.str(user, "register_site")), "sitename");
    }

    /** A user row by phone, or null. */
    public static JsonObject userByPhone(Store store, String phone) {
        return store.find("users", "phone", phone);
    }

    // ---- endpoints ----

    /** phone, sendtype, orgid, siteid -> SmsBean {status: 1}; the code is kept and logged. */
    static Object sendSms(Req req) {
        String phone = req.str("phone");
        if (!phone.matches(MOBILE)) {
            throw new ApiError("请输入正确的手机号码");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        req.store().smsCodes.put(phone, code);
        Server.log("SMS to " + phone + ": 验证码 " + code);
        return Json.obj("status", 1);
    }

    /** phone, veri_code, password, again_password. */
    static Object registerUser(Req req) {
        Store store = req.store();
        String phone = req.str("phone");
        String password = req.str("password");
        if (!phone.matches(MOBILE)) {
            throw new ApiError("请输入正确的手机号码");
        }
        if (userByPhone(store, phone) != null) {
            throw new ApiError("该手机号已经注册过了");
        }
        if (password.isEmpty()) {
            throw new ApiError("请输入密码");
        }
        if (!password.equals(req.str("again_password"))) {
            throw new ApiError("两次输入的密码不一致");
        }
        if (!store.useSmsCode(phone, req.str("veri_code"))) {
            throw new ApiError("验证码错误或已失效");
        }
        JsonObject site = store.table("sites").isEmpty() ? null : store.table("sites").get(0);
        JsonObject u = new JsonObject();
        u.addProperty("id", store.newId("users", "id"));
        String id = Json.str(u, "id");
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("user_name", phone);
        u.addProperty("names", "");
        u.addProperty("gender", "");
        u.addProperty("icard", "");
        u.addProperty("verified", "0");
        u.addProperty("sign_status", "0");
        u.addProperty("register_site", Json.str(site, "id"));
        u.addProperty("person_id", id);
        u.addProperty("family_id", id);
        u.addProperty("empi", String.format("E%010d", Long.parseLong(id)));
        u.addProperty("im_account", "r" + phone);
        u.addProperty("im_password", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        u.addProperty("social_relationship", 0);
        u.add("devices", new JsonArray());
        u.addProperty("register_time", now());
        store.insert("users", "id", u);
        return new JsonObject();
    }

    /** JSON body: account, deviceid, apptype, app_access_key. See the class comment for the rule. */
    static Object loginCheckUserSms(Req req) {
        Store store = req.store();
        String phone = req.str("account");
        JsonObject user = userByPhone(store, phone);
        if (user == null) {
            throw new ApiError(200, "该手机号未注册");
        }
        JsonArray accounts = new JsonArray();
        JsonObject account = Json.pick(user, "icard", "user_name", "register_site", "phone", "names", "gender", "verified");
        account.addProperty("org_name", orgName(store, user));
        accounts.add(account);

        String device = req.str("deviceid");
        JsonArray devices = devices(user);
        boolean known = device.isEmpty() || devices.contains(new com.google.gson.JsonPrimitive(device));
        if (!known && devices.size() > 0 && !Json.str(user, "icard").isEmpty()) {
            user.addProperty("pending_device", device);
            throw new ApiError(209, "新设备登录，请进行短信验证", accounts);
        }
        if (!known) {
            devices.add(device);
        }
        return accounts;
    }

    private static JsonArray devices(JsonObject user) {
        JsonElement d = user.get("devices");
        if (d == null || !d.isJsonArray()) {
            user.add("devices", new JsonArray());
        }
        return user.getAsJsonArray("devices");
    }

    /** phone, veri_code, siteid, idcard: the SMS check of a new device. */
    static Object verifiedUserSms(Req req) {
        Store store = req.store();
        String phone = req.str("phone");
        JsonObject user = userByPhone(store, phone);
        if (user == null) {
            throw new ApiError("该手机号未注册");
        }
        if (!req.str("idcard").equalsIgnoreCase(Json.str(user, "icard"))) {
            throw new ApiError("身份证号与账号不匹配");
        }
        if (!store.useSmsCode(phone, req.str("veri_code"))) {
            throw new ApiError("验证码错误或已失效");
        }
        String pending = Json.str(user, "pending_device");
        if (!pending.isEmpty()) {
            devices(user).add(pending);
            user.remove("pending_device");
        }
        user.addProperty("verified_sms", 1);
        return new JsonObject();
    }

    /** account (phone), pwd, loginType -> UserBean with a new token. */
    static Object login(Req req) {
        Store store = req.store();
        String account = req.str("account");
        JsonObject user = userByPhone(store, account);
        if (user == null) {
            throw new ApiError("该账号未注册");
        }
        if (!Json.str(user, "password").equals(req.str("pwd"))) {
            throw new ApiError("账号或密码错误");
        }
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("last_login", now());
        return userBean(store, user);
    }

    /** phone, veri_code, new_password. */
    static Object forgetPassword(Req req) {
        Store store = req.store();
        String phone = req.str("phone");
        JsonObject user = userByPhone(store, phone);
        if (user == null) {
            throw new ApiError("该手机号未注册");
        }
        if (req.str("new_password").isEmpty()) {
            throw new ApiError("请输入新密码");
        }
        if (!store.useSmsCode(phone, req.str("veri_code"))) {
            throw new ApiError("验证码错误或已失效");
        }
        user.addProperty("password", req.str("new_password"));
        return new JsonObject();
    }

    /** user_account (the app sends user_name), old_password, new_password; the token decides when present. */
    static Object updatePassword(Req req) {
        Store store = req.store();
        JsonObject user = req.user();
        if (user == null) {
            String account = req.str("user_account");
            user = userByPhone(store, account);
            if (user == null) {
                user = store.find("users", "user_name", account);
            }
        }
        if (user == null) {
            throw new ApiError("登录已失效，请重新登录");
        }
        if (!Json.str(user, "password").equals(req.str("old_password"))) {
            throw new ApiError("原密码错误");
        }
        if (req.str("new_password").isEmpty()) {
            throw new ApiError("请输入新密码");
        }
        user.addProperty("password", req.str("new_password"));
        return new JsonObject();
    }

    /** phone (the new one), veri_code (sent to the new phone). */
    static Object modifyPhone(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        String phone = req.str("phone");
        if (!phone.matches(MOBILE)) {
            throw new ApiError("请输入正确的手机号码");
        }
        JsonObject other = userByPhone(store, phone);
        if (other != null && other != user) {
            throw new ApiError("该手机号已被其他账号使用");
        }
        if (!store.useSmsCode(phone, req.str("veri_code"))) {
            throw new ApiError("验证码错误或已失效");
        }
        if (Json.str(user, "user_name").equals(Json.str(user, "phone"))) {
            user.addProperty("user_name", phone);
        }
        user.addProperty("phone", phone);
        return new JsonObject();
    }

    /** icard -> MyInfoBean: the token's user, or the user with that icard when it is another one. */
    static Object personalInformation(Req req) {
        Store store = req.store();
        JsonObject user = req.user();
        String icard = req.str("icard");
        if (!icard.isEmpty() && (user == null || !icard.equalsIgnoreCase(Json.str(user, "icard")))) {
            JsonObject byCard = store.find("users", "icard", icard);
            if (byCard != null) {
                user = byCard;
            }
        }
        if (user == null) {
            throw new ApiError("登录已失效，请重新登录");
        }
        return myInfo(req, user);
    }

    /** key, value: one profile field per call ("nickname" is user_name, "avatar" also sets im_Avatar). */
    static Object modifyPersonalInfo(Req req) {
        JsonObject user = req.requireUser();
        String key = req.str("key");
        String value = req.str("value");
        if (key.isEmpty() || value.isEmpty()) {
            throw new ApiError("修改内容不能为空");
        }
        switch (key) {
            case "nickname":
                user.addProperty("user_name", value);
                break;
            case "avatar":
                user.addProperty("avatar", value);
                user.addProperty("im_Avatar", value);
                break;
            default:
                user.addProperty(key, value);
                break;
        }
        return new JsonObject();
    }

    /** userid, loginouttype: ends the session of the token (or of that user). */
    static Object loginOut(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            String id = req.str("userid");
            user = req.store().find("users", "id", id);
            if (user == null) {
                user = userByPhone(req.store(), id);
            }
        }
        if (user != null) {
            user.remove("token");
        }
        return new JsonObject();
    }

    /**
     * JSON body: file_data (a JSON array of {file_item: base64}, sent by xUtils as the array's
     * text), suffix_name, upload_type, uploader_id, token. Keeps each file and answers
     * {file_id: its URL} (several URLs joined by ',').
     */
    static Object uploadBase64File(Req req) {
        JsonElement data = req.params().get("file_data");
        if (data != null && data.isJsonPrimitive()) {
            data = Json.parse(data.getAsString());
        }
        if (data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) {
            throw new ApiError("请选择要上传的文件");
        }
        String suffix = req.str("suffix_name");
        if (suffix.isEmpty()) {
            suffix = ".jpg";
        } else if (!suffix.startsWith(".")) {
            suffix = "." + suffix;
        }
        List<String> urls = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray()) {
            String b64 = item.isJsonObject() ? Json.str(item.getAsJsonObject(), "file_item") : item.getAsString();
            int comma = b64.indexOf(";base64,");
            if (comma >= 0) {
                b64 = b64.substring(comma + 8);
            }
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(b64);
            } catch (IllegalArgumentException e) {
                throw new ApiError("文件内容格式错误");
            }
            if (bytes.length == 0) {
                throw new ApiError("文件内容为空");
            }
            String name = req.store().newId("files", "id") + suffix;
            req.store().table("files").add(Json.obj("id", name, "upload_type", req.str("upload_type"),
                    "uploader_id", req.str("uploader_id"), "size", bytes.length, "time", now()));
            req.store().putFile(name, bytes);
            urls.add(req.abs("files/" + name));
        }
        return Json.obj("file_id", String.join(",", urls));
    }

    /**
     * Real-name data (form map or @Body): name, gender, famous_family, date_of_birth, id_card,
     * address, issuing_authority, effective_date and the address codes. A valid card number not
     * used by another account makes the user verified ("1"); all parameters are kept in
     * "authentication".
     */
    static Object authentication(Req req) {
        Store store = req.store();
        JsonObject user = req.user();
        if (user == null) {
            user = userByPhone(store, req.str("phone"));
        }
        if (user == null) {
            throw new ApiError("登录已失效，请重新登录");
        }
        String name = req.str("name");
        String idCard = req.str("id_card", "idcard", "icard").toUpperCase();
        if (name.isEmpty()) {
            throw new ApiError("请填写姓名");
        }
        if (!IdCard.valid(idCard)) {
            throw new ApiError("身份证号码不正确");
        }
        JsonObject other = store.find("users", "icard", idCard);
        if (other != null && other != user) {
            throw new ApiError("该身份证号已被其他账号认证");
        }
        String gender = req.str("gender");
        gender = "男".equals(gender) ? "1" : "女".equals(gender) ? "2" : gender.isEmpty() ? IdCard.gender(idCard) : gender;
        JsonObject record = req.params().deepCopy();
        record.remove("token");
        user.add("authentication", record);
        user.addProperty("names", name);
        user.addProperty("icard", idCard);
        user.addProperty("gender", gender);
        user.addProperty("famous_family", req.str("famous_family", "nation"));
        user.addProperty("birthday", req.str("date_of_birth", "birthday"));
        user.addProperty("address", req.str("address"));
        user.addProperty("verified", "1");
        if (Json.str(user, "user_name").equals(Json.str(user, "phone"))) {
            user.addProperty("user_name", name);
        }
        return new JsonObject();
    }

    /** @Body {siteid} -> SitePersonalizationBean {total, rows: [{id, name, children: [{id, name}]}]}. */
    static Object sitePersonalization(Req req) {
        String siteid = req.str("siteid");
        List<JsonObject> rows = req.store().findAll("personalization", "siteid", siteid);
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject o = Json.pick(row, "id", "name", "children");
            o.addProperty("id", Json.integer(row, "id", 0));
            if (!o.get("children").isJsonArray()) {
                o.add("children", new JsonArray());
            }
            out.add(o);
        }
        return Json.obj("total", out.size(), "rows", out);
    }

    /** The area as DicionsBean.CodingBean reads it. */
    private static JsonObject codingBean(JsonObject division) {
        JsonObject o = Json.pick(division, "coding_id", "coding_name", "siteid");
        o.addProperty("adlevel", Json.integer(division, "adlevel", 0));
        return o;
    }

    /** coding_id (the parent area; "" for the top level) -> DicionsBean {coding: the child areas}. */
    static Object divisions(Req req) {
        JsonArray coding = new JsonArray();
        for (JsonObject d : req.store().findAll("divisions", "parent_id", req.str("coding_id"))) {
            coding.add(codingBean(d));
        }
        return Json.obj("coding", coding);
    }

    /**
     * adcode, level -> AdInfosByAdcodeBean {items}: the area with that code and the areas above it,
     * from the province down, those deeper than level left out.
     */
    static Object adInfosByAdcode(Req req) {
        Store store = req.store();
        JsonObject area = store.find("divisions", "coding_id", req.str("adcode"));
        if (area == null) {
            throw new ApiError("未找到该地区");
        }
        int level = req.integer("level", 4);
        List<JsonObject> chain = new ArrayList<>();
        for (JsonObject d = area; d != null; d = store.find("divisions", "coding_id", Json.str(d, "parent_id"))) {
            if (Json.integer(d, "adlevel", 0) <= level) {
                chain.add(0, codingBean(d));
            }
        }
        return Json.obj("items", Json.array(chain));
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
