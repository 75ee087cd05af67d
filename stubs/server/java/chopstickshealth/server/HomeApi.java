// Stand-in for the platform server's home endpoints: the home page data, nearby packages and news, the health plan and the archive link.
package chopstickshealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Banners live in table "advertising" (AdvertisingBean's keys, by siteid), the residents' health
 * plan items in "health_plans" (user_id, title, begintime, remark, statename) and the health
 * archives kept for residents not yet verified in "health_archives" (phone, name, ...), which
 * ResidentApp/HealthViewLink links to by the user's phone. News ("news") and packages
 * ("service_packages") near a position come first by the distance of their hospital.
 */
public final class HomeApi {

    private HomeApi() {
    }

    public static void register(Routes r) {
        r.api("ResidentApp/HomeApi", HomeApi::home);
        r.api("ResidentApp/DoctorThreeWorkPlan", HomeApi::threeWorkPlan);
        r.api("ResidentApp/RisideHealthPlan", HomeApi::healthPlan);
        r.api("ResidentApp/LocationPackageData", HomeApi::locationPackages);
        r.api("ResidentApp/CommunityDynamics", HomeApi::communityDynamics);
        r.api("ResidentApp/HealthViewLink", HomeApi::healthViewLink);
        r.page("Potential/HealthyView.html", HomeApi::healthyView);
    }

    /**
     * doctor_id, org_id, lng, lat -> HomeDataBean: the family doctor's card (when doctor_id is
     * given), the banners of the user's site (else of the nearest hospital's site), and the three
     * newest news of the doctor's hospital (else those of the nearest hospitals).
     */
    static Object home(Req req) {
        Store store = req.store();
        double lat = DoctorApi.number(req.str("lat"));
        double lng = DoctorApi.number(req.str("lng"));
        JsonObject out = new JsonObject();
        JsonObject doctor = store.find("doctors", "doctor_id", req.str("doctor_id"));
        out.add("doctor_info", doctor == null ? null : DoctorApi.doctorInfo(req, doctor));

        JsonObject user = req.user();
        String site = Json.str(user, "register_site");
        List<JsonObject> near = DoctorApi.orgsByDistance(store, lat, lng);
        if (site.isEmpty() && !near.isEmpty()) {
            site = Json.str(near.get(0), "siteid");
        }
        JsonArray banners = new JsonArray();
        for (JsonObject ad : store.findAll("advertising", "siteid", site)) {
            JsonObject b = ad.deepCopy();
            b.addProperty("img_url", req.abs(Json.str(ad, "img_url")));
            b.addProperty("adurl", req.abs(Json.str(ad, "adurl")));
            banners.add(b);
        }
        out.add("advertising", banners);

        List<JsonObject> news = req.str("org_id").isEmpty() ? newsNear(store, near)
                : newest(store.findAll("news", "org_id", req.str("org_id")));
        out.add("CommDyna", newsRows(req, Store.page(news, 1, 3)));
        return out;
    }

    /** doctor_id, date -> DoctorWorkPlanBean for the date and the two days after it. */
    static Object threeWorkPlan(Req req) {
        JsonObject doctor = req.store().find("doctors", "doctor_id", req.str("doctor_id"));
        if (doctor == null) {
            throw new ApiError("未找到该医生");
        }
        return Json.obj("work_plan", DoctorApi.workPlan(req.store(), req.str("doctor_id"), req.str("date"), 3));
    }

    /** size -> RisideHealthScheduleBean: the user's plan items by their start, the first size of them. */
    static Object healthPlan(Req req) {
        JsonObject user = req.requireUser();
        List<JsonObject> plans = req.store().findAll("health_plans", "user_id", Json.str(user, "id"));
        plans.sort(Comparator.comparing(p -> Json.str(p, "begintime")));
        JsonArray items = new JsonArray();
        for (JsonObject p : Store.page(plans, 1, req.integer("size", 7))) {
            items.add(Json.pick(p, "title", "begintime", "remark", "statename"));
        }
        return Json.obj("items", items);
    }

    /** pageindex, pagesize, lng, lat -> LocationPackageBean: packages, those of the nearest hospitals first. */
    static Object locationPackages(Req req) {
        Store store = req.store();
        List<JsonObject> packs = new ArrayList<>();
        for (JsonObject org : DoctorApi.orgsByDistance(store, DoctorApi.number(req.str("lat")), DoctorApi.number(req.str("lng")))) {
            packs.addAll(store.findAll("service_packages", "org_id", Json.str(org, "org_id")));
        }
        JsonArray items = new JsonArray();
        for (JsonObject p : Store.page(packs, req.page(), req.pageSize())) {
            items.add(packageBean(req, p));
        }
        return Json.obj("total", packs.size(), "items", items);
    }

    /** A service package as OrgAllPackageBean.PackagesBean reads it (with its items). */
    static JsonObject packageBean(Req req, JsonObject p) {
        JsonObject o = packageHead(req, p);
        JsonArray items = new JsonArray();
        if (p.has("items")) {
            for (com.google.gson.JsonElement id : p.getAsJsonArray("items")) {
                JsonObject item = req.store().find("service_items", "item_id", id.getAsString());
                if (item != null) {
                    JsonObject i = new JsonObject();
                    i.addProperty("item_id", Json.str(item, "item_id"));
                    i.addProperty("item_name", Json.str(item, "item_name"));
                    i.addProperty("item_price", DoctorApi.number(Json.str(item, "item_price")));
                    i.addProperty("item_limit_use", Json.integer(item, "times", 0));
                    i.addProperty("item_use_count", 0);
                    i.addProperty("free", DoctorApi.number(Json.str(item, "item_price")) == 0);
                    items.add(i);
                }
            }
        }
        o.add("items", items);
        return o;
    }

    /** The package's own fields of OrgAllPackageBean.PackagesBean, without its items. */
    static JsonObject packageHead(Req req, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("package_id", Json.str(p, "service_pack_id"));
        o.addProperty("package_name", Json.str(p, "service_pack_name"));
        o.addProperty("price", Json.str(p, "service_pack_price"));
        o.addProperty("remark", Json.str(p, "content"));
        o.addProperty("orgid", Json.str(p, "org_id"));
        o.addProperty("linkurl", req.abs(Json.str(p, "linkurl")));
        o.addProperty("is_inval", "0");
        return o;
    }

    /**
     * orgid, page, siteid, lng, lat -> CommunityDynamicsBean: ten a page, newest first; the
     * hospital's news when orgid is given (else those of the site, else all), nearest hospitals first.
     */
    static Object communityDynamics(Req req) {
        Store store = req.store();
        String orgId = req.str("orgid");
        String site = req.str("siteid");
        List<JsonObject> news;
        if (!orgId.isEmpty()) {
            news = newest(store.findAll("news", "org_id", orgId));
        } else {
            news = newsNear(store, DoctorApi.orgsByDistance(store, DoctorApi.number(req.str("lat")), DoctorApi.number(req.str("lng"))));
            if (!site.isEmpty() && !"0".equals(site)) {
                news.removeIf(n -> !site.equals(Json.str(n, "siteid")));
            }
        }
        return Json.obj("total", news.size(), "row_data", newsRows(req, Store.page(news, req.integer("page", 1), 10)));
    }

    /** The news of the hospitals in the order given, each hospital's newest first. */
    private static List<JsonObject> newsNear(Store store, List<JsonObject> orgs) {
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject org : orgs) {
            news.addAll(newest(store.findAll("news", "org_id", Json.str(org, "org_id"))));
        }
        return news;
    }

    private static List<JsonObject> newest(List<JsonObject> news) {
        news.sort(Comparator.comparing((JsonObject n) -> Json.str(n, "release_time")).reversed());
        return news;
    }

    private static JsonArray newsRows(Req req, List<JsonObject> news) {
        JsonArray a = new JsonArray();
        for (JsonObject n : news) {
            JsonObject o = Json.pick(n, "row_id", "dynamic_title", "founder", "dynamic_content", "release_time", "is_hot", "org_id", "siteid");
            o.addProperty("dynamic_cover", req.abs(Json.str(n, "dynamic_cover")));
            o.addProperty("detailUrl", req.abs(Json.str(n, "detailUrl")));
            a.add(o);
        }
        return a;
    }

    /** -> HealthViewLinkBean: the health view of the archive kept under the user's phone; "" when there is none. */
    static Object healthViewLink(Req req) {
        JsonObject user = req.requireUser();
        JsonObject archive = req.store().find("health_archives", "phone", Json.str(user, "phone"));
        return Json.obj("link_url", archive == null ? "" : req.abs("Potential/HealthyView.html?phone=" + Json.str(user, "phone")));
    }

    /** ?phone=: the archive kept under the phone. */
    static Object healthyView(Req req) {
        JsonObject a = req.store().find("health_archives", "phone", req.str("phone"));
        if (a == null) {
            return Pages.html("健康视图", "<h2>健康档案</h2>" + Pages.p("未找到该手机号的健康档案。"));
        }
        return Pages.html("健康视图", "<h2>" + Pages.esc(Json.str(a, "name")) + "的健康档案</h2><div class='card'>"
                + Pages.field("建档机构", Json.str(req.store().find("orgs", "org_id", Json.str(a, "org_id")), "org_name"))
                + Pages.field("建档日期", Json.str(a, "created")) + Pages.field("最近体检", Json.str(a, "last_exam"))
                + Pages.field("慢病", Json.str(a, "chronic")) + "</div>");
    }
}
