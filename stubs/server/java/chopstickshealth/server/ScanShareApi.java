// Stand-in for the platform server's share settings and app version endpoints.
package chopstickshealth.server;

import com.google.gson.JsonObject;

/**
 * Share settings live in table "share_settings" (type 1 the app, 2 a doctor's page; linkurl may
 * hold "{keyid}", replaced by the keyid asked for); app versions in "app_versions" (app_type,
 * version_number as digits, is_update "2" = forced).
 */
public final class ScanShareApi {

    private ScanShareApi() {
    }

    public static void register(Routes r) {
        r.api("ResidentApp/GetShareSetting", ScanShareApi::shareSetting);
        r.api("PublicAPI/GetAppVersion", ScanShareApi::appVersion);
    }

    /** type, keyid -> ShareBean {item: {title, content, icon, linkurl}}; item null when the type has no setting. */
    static Object shareSetting(Req req) {
        Store store = req.store();
        String type = req.str("type");
        String keyid = req.str("keyid");
        if ("2".equals(type) && store.find("doctors", "doctor_id", keyid) == null) {
            throw new ApiError("未找到该医生");
        }
        JsonObject setting = store.find("share_settings", "type", type);
        if (setting == null) {
            return Json.obj("item", null);
        }
        JsonObject item = Json.pick(setting, "title", "content");
        item.addProperty("icon", req.abs(Json.str(setting, "icon")));
        item.addProperty("linkurl", req.abs(Json.str(setting, "linkurl").replace("{keyid}", keyid)));
        return Json.obj("item", item);
    }

    /** app_access_key, apptype -> AppVersionBean.DataBean: the newest version of that app type. */
    static Object appVersion(Req req) {
        JsonObject newest = null;
        for (JsonObject v : req.store().findAll("app_versions", "app_type", req.str("apptype"))) {
            if (newest == null || Json.integer(v, "version_number", 0) > Json.integer(newest, "version_number", 0)) {
                newest = v;
            }
        }
        if (newest == null) {
            throw new ApiError("暂无版本信息");
        }
        JsonObject o = newest.deepCopy();
        o.addProperty("download_url", req.abs(Json.str(newest, "download_url")));
        return o;
    }
}
