// Stand-in for the platform server's "my" settings endpoints: the user's addresses, complaints about doctors, and the user's site.
package chopstickshealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Addresses live in table "addresses" (rowid, user_id and AddressBean.MyaddressBean's keys: name,
 * tel, area, address, isdefault); a user has at most one default address. Complaints live in
 * "complaints" (id, user_id, the fields ResidentApp/Complaint posts, and ComplaintBean.ItemsBean's
 * processing_* keys); a new complaint is "submitted" (processing_status 0) until someone handles
 * it. A resident may move to any site of the platform (table "sites") other than the current one
 * (register_site); ResidentApp/ChangeServerSite makes the chosen one the user's site.
 */
public final class SettingApi {

    private static final String MOBILE = "1[3-9]\\d{9}";

    private SettingApi() {
    }

    public static void register(Routes r) {
        r.api("ResidentApp/SelectMyAddress", SettingApi::selectMyAddress);
        r.api("ResidentApp/AddModifyMyAddress", SettingApi::addModifyMyAddress);
        r.api("ResidentApp/DelMyAddress", SettingApi::delMyAddress);
        r.api("ResidentApp/SelectComplaint", SettingApi::selectComplaint);
        r.api("ResidentApp/Complaint", SettingApi::complaint);
        r.api("ResidentApp/GetResidentsAllSites", SettingApi::residentsAllSites);
        r.api("ResidentApp/ChangeServerSite", SettingApi::changeServerSite);
    }

    /** -> AddressBean {myaddress: [...]}: the user's addresses, the default one first. */
    static Object selectMyAddress(Req req) {
        String userId = Json.str(req.requireUser(), "id");
        List<JsonObject> rows = new ArrayList<>(req.store().findAll("addresses", "user_id", userId));
        rows.sort((a, b) -> Json.integer(b, "isdefault", 0) - Json.integer(a, "isdefault", 0));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject o = Json.pick(row, "rowid", "name", "tel", "area", "address");
            o.addProperty("isdefault", Json.integer(row, "isdefault", 0));
            list.add(o);
        }
        return Json.obj("myaddress", list);
    }

    /** type (1 add, 2 modify), rowid, isdefault, name, tel, area, address. */
    static Object addModifyMyAddress(Req req) {
        Store store = req.store();
        String userId = Json.str(req.requireUser(), "id");
        String name = req.str("name");
        String tel = req.str("tel");
        String area = req.str("area");
        String address = req.str("address");
        if (name.isEmpty()) {
            throw new ApiError("请输入联系人姓名");
        }
        if (!tel.matches(MOBILE)) {
            throw new ApiError("请输入正确的联系人电话");
        }
        if (area.isEmpty()) {
            throw new ApiError("请选择区域");
        }
        if (address.isEmpty()) {
            throw new ApiError("请输入详细地址信息");
        }
        int isDefault = req.integer("isdefault", 0) == 1 ? 1 : 0;
        JsonObject row;
        if (req.integer("type", 1) == 2) {
            row = store.find("addresses", "rowid", req.str("rowid"));
            if (row == null || !userId.equals(Json.str(row, "user_id"))) {
                throw new ApiError("地址不存在或已被删除");
            }
        } else {
            row = store.insert("addresses", "rowid", Json.obj("user_id", userId));
        }
        if (isDefault == 1) {
            for (JsonObject other : store.findAll("addresses", "user_id", userId)) {
                other.addProperty("isdefault", 0);
            }
        }
        row.addProperty("name", name);
        row.addProperty("tel", tel);
        row.addProperty("area", area);
        row.addProperty("address", address);
        row.addProperty("isdefault", isDefault);
        return new JsonObject();
    }

    /** rowid: deletes one of the user's addresses. */
    static Object delMyAddress(Req req) {
        String userId = Json.str(req.requireUser(), "id");
        JsonObject row = req.store().find("addresses", "rowid", req.str("rowid"));
        if (row == null || !userId.equals(Json.str(row, "user_id"))) {
            throw new ApiError("地址不存在或已被删除");
        }
        req.store().delete("addresses", "rowid", req.str("rowid"));
        return new JsonObject();
    }

    /** pageindex, pagesize -> ComplaintBean {total, items}: the user's complaints, newest first. */
    static Object selectComplaint(Req req) {
        String userId = Json.str(req.requireUser(), "id");
        List<JsonObject> rows = new ArrayList<>(req.store().findAll("complaints", "user_id", userId));
        Collections.reverse(rows);
        JsonArray items = new JsonArray();
        for (JsonObject row : Store.page(rows, req.page(), req.pageSize())) {
            JsonObject o = Json.pick(row, "respondent_name", "complaints", "processing_person", "processing_time",
                    "processing_person_opinion");
            o.addProperty("processing_status", Json.integer(row, "processing_status", 0));
            items.add(o);
        }
        return Json.obj("total", rows.size(), "items", items);
    }

    /**
     * personal_id, name and phone (the contact), respondent_name, respondent_id (a doctor), complaints,
     * complaint_attachment (uploaded image URLs, comma separated), complaint_org, team_id.
     */
    static Object complaint(Req req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        JsonObject doctor = store.find("doctors", "doctor_id", req.str("respondent_id"));
        if (doctor == null) {
            throw new ApiError("请选择您要投诉的医生");
        }
        if (req.str("name").isEmpty()) {
            throw new ApiError("请输入您联系人的名字");
        }
        if (req.str("complaints").isEmpty()) {
            throw new ApiError("请输入您的投诉内容");
        }
        JsonObject row = Json.obj("user_id", Json.str(user, "id"), "personal_id", req.str("personal_id"),
                "name", req.str("name"), "phone", req.str("phone"), "respondent_id", Json.str(doctor, "doctor_id"),
                "respondent_name", Json.str(doctor, "doctor_name"), "complaints", req.str("complaints"),
                "complaint_attachment", req.str("complaint_attachment"), "complaint_org", req.str("complaint_org"),
                "team_id", req.str("team_id"), "processing_status", 0, "processing_person", "",
                "processing_time", "", "processing_person_opinion", "", "create_time", AccountApi.now());
        store.insert("complaints", "id", row);
        return new JsonObject();
    }

    /** idcard, idtype (C1: ID card) -> [SiteBean {siteid, sitename}]: the sites the resident can move to. */
    static Object residentsAllSites(Req req) {
        String idcard = req.str("idcard");
        if (idcard.isEmpty()) {
            throw new ApiError("请先进行实名认证");
        }
        JsonObject resident = req.store().find("users", "icard", idcard.toUpperCase());
        if (resident == null) {
            throw new ApiError("未查询到该居民的信息");
        }
        String current = Json.str(resident, "register_site");
        JsonArray out = new JsonArray();
        for (JsonObject site : req.store().table("sites")) {
            if (!Json.str(site, "id").equals(current)) {
                out.add(Json.obj("siteid", Json.str(site, "id"), "sitename", Json.str(site, "sitename")));
            }
        }
        return out;
    }

    /** @Body {siteid}: the user's site becomes that one. */
    static Object changeServerSite(Req req) {
        JsonObject user = req.requireUser();
        JsonObject site = req.store().find("sites", "id", req.str("siteid"));
        if (site == null) {
            throw new ApiError("站点不存在");
        }
        user.addProperty("register_site", Json.str(site, "id"));
        return new JsonObject();
    }
}
