// Stand-in for the platform server's doctor and hospital endpoints: nearby hospitals and doctors, a hospital's home, its doctors and teams, a doctor's profile.
package chopstickshealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tables: "orgs" (hospitals, with lat/lng and the adcode of their street), "doctors", "teams"
 * (leader_id, org_id), "work_plans" (weekly: day_in_week 1 Monday .. 7, mor_times, aft_times),
 * "doctor_roles" (code, name; the code is the doctor_code SignApi's DoctorIntrod answers, by
 * which the doctor list is tabbed; code 1 is the role that takes signings), "doctor_articles",
 * "news", "service_packages" and "divisions" (an area holds every area whose parent_id chain
 * reaches it). Distances are metres from the request's lng/lat to the hospital.
 */
public final class DoctorApi {

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private DoctorApi() {
    }

    public static void register(Routes r) {
        r.api("PublicAPI/GetAdInfoByAdcode", DoctorApi::adInfoByAdcode);
        r.api("ResidentApp/LocationOrgData", DoctorApi::locationOrgs);
        r.api("ResidentApp/LocationDoctorData", DoctorApi::locationDoctors);
        r.api("ResidentApp/TeamDoctorInfo", DoctorApi::hospital);
        r.api("ResidentApp/GetOrgWaiterInfo", DoctorApi::orgWaiter);
        r.api("ResidentApp/DoctorInfo", DoctorApi::doctor);
        r.api("PublicAPI/GetDoctorTeamItems", DoctorApi::doctorTeams);
        r.api("PublicAPI/TeamIntroduction", DoctorApi::teamIntroduction);
    }

    /** adcode, level -> DicionsBean.CodingBean: the area at that level (2 district) holding the adcode. */
    static Object adInfoByAdcode(Req req) {
        Store store = req.store();
        int level = req.integer("level", 2);
        for (JsonObject d = store.find("divisions", "coding_id", req.str("adcode")); d != null;
             d = store.find("divisions", "coding_id", Json.str(d, "parent_id"))) {
            if (Json.integer(d, "adlevel", -1) == level) {
                return Json.pick(d, "coding_id", "coding_name", "adlevel", "siteid");
            }
        }
        throw new ApiError("未找到该地区");
    }

    /**
     * lng, lat, name (part of the hospital's name), area (an area code, "" for all), pageindex,
     * pagesize -> NearCommunityBean, nearest first.
     */
    static Object locationOrgs(Req req) {
        Store store = req.store();
        double lat = number(req.str("lat"));
        double lng = number(req.str("lng"));
        String name = req.str("name").trim();
        String area = req.str("area");
        List<JsonObject> orgs = orgsByDistance(store, lat, lng);
        orgs.removeIf(o -> !Json.str(o, "org_name").contains(name) || !within(store, Json.str(o, "adcode"), area));
        JsonArray items = new JsonArray();
        for (JsonObject o : Store.page(orgs, req.page(), req.pageSize())) {
            JsonObject i = new JsonObject();
            i.addProperty("orgid", Json.str(o, "org_id"));
            i.addProperty("orgname", Json.str(o, "org_name"));
            i.addProperty("orgimg", req.abs(Json.str(o, "img")));
            i.addProperty("orgaddress", Json.str(o, "hospital_address"));
            i.addProperty("distance", String.valueOf(distance(o, lat, lng)));
            i.addProperty("siteid", Json.str(o, "siteid"));
            Set<String> roles = new LinkedHashSet<>();
            for (JsonObject d : store.findAll("doctors", "org_id", Json.str(o, "org_id"))) {
                roles.add(Json.str(d, "doctor_role"));
            }
            JsonArray labels = new JsonArray();
            for (String role : roles) {
                labels.add(Json.obj("lablename", role));
            }
            i.add("lables", labels);
            items.add(i);
        }
        return Json.obj("total", orgs.size(), "items", items);
    }

    /**
     * search (part of the doctor's name), code (an area code), orgid, doctortype (1 to sign: the
     * role with code 1; 0 to consult: all), pageindex, pagesize, lng, lat -> NearDoctorBean,
     * nearest first.
     */
    static Object locationDoctors(Req req) {
        Store store = req.store();
        double lat = number(req.str("lat"));
        double lng = number(req.str("lng"));
        String search = req.str("search").trim();
        String code = req.str("code");
        String orgId = req.str("orgid");
        boolean toSign = req.integer("doctortype", 0) == 1;
        List<JsonObject> doctors = new ArrayList<>();
        for (JsonObject org : orgsByDistance(store, lat, lng)) {
            if ((!orgId.isEmpty() && !orgId.equals(Json.str(org, "org_id"))) || !within(store, Json.str(org, "adcode"), code)) {
                continue;
            }
            for (JsonObject d : store.findAll("doctors", "org_id", Json.str(org, "org_id"))) {
                JsonObject role = store.find("doctor_roles", "name", Json.str(d, "doctor_role"));
                if (Json.str(d, "doctor_name").contains(search) && (!toSign || "1".equals(Json.str(role, "code")))) {
                    doctors.add(d);
                }
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject d : Store.page(doctors, req.page(), req.pageSize())) {
            JsonObject org = store.find("orgs", "org_id", Json.str(d, "org_id"));
            JsonObject i = new JsonObject();
            i.addProperty("id", Json.str(d, "doctor_id"));
            i.addProperty("name", Json.str(d, "doctor_name"));
            i.addProperty("imgurl", req.abs(Json.str(d, "doctor_photo")));
            i.addProperty("org_name", Json.str(org, "org_name"));
            i.addProperty("orgid", Json.str(d, "org_id"));
            i.addProperty("doctor_site", Json.str(d, "siteid"));
            i.addProperty("im_account", Json.str(d, "im_account"));
            i.addProperty("distance", distance(org, lat, lng));
            items.add(i);
        }
        return Json.obj("total", doctors.size(), "items", items);
    }

    /** org_id, is_recommend, siteid -> CommunityHospitalBean: the hospital, its doctors, packages, newest news and teams. */
    static Object hospital(Req req) {
        Store store = req.store();
        JsonObject org = requireOrg(store, req.str("org_id"));
        String orgId = Json.str(org, "org_id");
        JsonObject out = new JsonObject();
        out.add("HospitalInf", Json.pick(org, "hospital_name", "hospital_address", "hospital_Intro", "hospital_tel",
                "ride_route", "hospital_route", "lat", "lng"));
        JsonArray doctors = new JsonArray();
        for (JsonObject d : store.findAll("doctors", "org_id", orgId)) {
            JsonObject o = new JsonObject();
            o.addProperty("row_id", Json.str(d, "doctor_id"));
            o.addProperty("member_id", Json.str(d, "doctor_id"));
            o.addProperty("photo", req.abs(Json.str(d, "doctor_photo")));
            o.addProperty("member_name", Json.str(d, "doctor_name"));
            o.addProperty("doctor_site", Json.str(d, "siteid"));
            o.addProperty("orgid", orgId);
            doctors.add(o);
        }
        out.add("TeamDoctor", doctors);
        JsonArray packs = new JsonArray();
        for (JsonObject p : store.findAll("service_packages", "org_id", orgId)) {
            JsonObject o = Json.pick(p, "service_pack_id", "service_pack_price", "is_free", "service_pack_name");
            o.addProperty("row_id", Json.str(p, "service_pack_id"));
            packs.add(o);
        }
        out.add("OrgServicePackage", packs);
        List<JsonObject> news = store.findAll("news", "org_id", orgId);
        news.sort(Comparator.comparing((JsonObject n) -> Json.str(n, "release_time")).reversed());
        JsonArray dyna = new JsonArray();
        for (JsonObject n : Store.page(news, 1, 3)) {
            JsonObject o = Json.pick(n, "row_id", "dynamic_title", "founder", "dynamic_content", "release_time", "is_hot", "org_id", "siteid");
            o.addProperty("dynamic_cover", req.abs(Json.str(n, "dynamic_cover")));
            o.addProperty("detailUrl", req.abs(Json.str(n, "detailUrl")));
            dyna.add(o);
        }
        out.add("CommDyna", dyna);
        out.add("team_items", teamItems(store.findAll("teams", "org_id", orgId)));
        return out;
    }

    /** orgid, siteid -> the hospital's service desk: its name, phone and the team leaders who answer there. */
    static Object orgWaiter(Req req) {
        Store store = req.store();
        JsonObject org = requireOrg(store, req.str("orgid"));
        JsonArray waiters = new JsonArray();
        for (JsonObject t : store.findAll("teams", "org_id", Json.str(org, "org_id"))) {
            JsonObject d = store.find("doctors", "doctor_id", Json.str(t, "leader_id"));
            if (d != null) {
                waiters.add(Json.pick(d, "doctor_id", "doctor_name", "im_account"));
            }
        }
        return Json.obj("org_id", Json.str(org, "org_id"), "org_name", Json.str(org, "org_name"),
                "tel", Json.str(org, "hospital_tel"), "waiters", waiters);
    }

    /** doctor_id, orgid, siteid -> DoctorBean: the doctor, the teams, the articles (newest first) and the evaluations. */
    static Object doctor(Req req) {
        Store store = req.store();
        JsonObject d = store.find("doctors", "doctor_id", req.str("doctor_id"));
        if (d == null) {
            throw new ApiError("未找到该医生");
        }
        JsonObject out = new JsonObject();
        out.add("doctor_info", doctorInfo(req, d));
        out.add("team_items", teamItems(teamsOf(store, d)));
        JsonArray articles = new JsonArray();
        for (JsonObject a : articlesOf(store, d)) {
            JsonObject o = a.deepCopy();
            o.addProperty("cover_photo", req.abs(Json.str(a, "cover_photo")));
            articles.add(o);
        }
        out.add("doctor_article", articles);
        JsonArray evaluations = new JsonArray();
        for (JsonObject c : store.findAll("comments", "doctor_id", Json.str(d, "doctor_id"))) {
            if ("2".equals(Json.str(c, "state"))) {
                String name = Json.str(store.find("users", "id", Json.str(c, "user_id")), "names");
                evaluations.add(Json.obj("id", Json.str(c, "id"), "appraiser_content", Json.str(c, "rated_content"),
                        "appraiser_name", name.isEmpty() ? "匿名用户" : name.charAt(0) + "**",
                        "appraiser_score", Json.str(c, "rated_star_rating"), "appraiser_time", Json.str(c, "release_time")));
            }
        }
        out.add("user_evaluation", evaluations);
        return out;
    }

    /** org_id, doctor_id, issign, siteid -> DoctorBean whose team_items are the doctor's teams in the hospital. */
    static Object doctorTeams(Req req) {
        Store store = req.store();
        JsonObject d = store.find("doctors", "doctor_id", req.str("doctor_id"));
        if (d == null) {
            throw new ApiError("未找到该医生");
        }
        String orgId = req.str("org_id");
        List<JsonObject> teams = teamsOf(store, d);
        teams.removeIf(t -> !orgId.isEmpty() && !orgId.equals(Json.str(t, "org_id")));
        return Json.obj("team_items", teamItems(teams));
    }

    /**
     * org_id, team_id, siteid, team_orgid -> TeamIntroductionBean: the team (without team_id the
     * first team of the hospital), the area its hospital serves, and its members.
     */
    static Object teamIntroduction(Req req) {
        Store store = req.store();
        JsonObject team = store.find("teams", "team_id", req.str("team_id"));
        if (team == null && req.str("team_id").isEmpty()) {
            List<JsonObject> teams = store.findAll("teams", "org_id", req.str("team_orgid", "org_id"));
            team = teams.isEmpty() ? null : teams.get(0);
        }
        if (team == null) {
            throw new ApiError("未找到该团队");
        }
        JsonObject org = store.find("orgs", "org_id", Json.str(team, "org_id"));
        JsonObject area = store.find("divisions", "coding_id", Json.str(org, "adcode"));
        JsonObject info = Json.pick(team, "team_name", "team_intr");
        info.addProperty("jurisdiction", Json.str(area, "coding_name"));
        JsonArray members = new JsonArray();
        for (JsonObject d : store.findAll("doctors", "team_id", Json.str(team, "team_id"))) {
            JsonObject m = Json.pick(d, "doctor_id", "doctor_name");
            m.addProperty("doctor_site", Json.str(d, "siteid"));
            m.addProperty("img", req.abs(Json.str(d, "doctor_photo")));
            m.addProperty("member_introduction", Json.str(d, "doctor_intro"));
            m.addProperty("number_contractors", Json.str(d, "sign_count"));
            members.add(m);
        }
        return Json.obj("teamIntrInfo", info, "teammember", members);
    }

    // ---- shared with HomeApi ----

    /** The doctor as HomeDataBean.DoctorInfoBean reads it; the blog is the doctor's newest article. */
    static JsonObject doctorInfo(Req req, JsonObject d) {
        Store store = req.store();
        JsonObject org = store.find("orgs", "org_id", Json.str(d, "org_id"));
        JsonObject team = store.find("teams", "team_id", Json.str(d, "team_id"));
        List<JsonObject> articles = articlesOf(store, d);
        JsonObject o = Json.pick(d, "doctor_id", "doctor_name", "doctor_mobile", "doctor_role", "org_id", "reply_rate",
                "doctor_intro", "team_id", "siteid", "im_account", "pract_experi", "profes_excell");
        o.addProperty("doctor_photo", req.abs(Json.str(d, "doctor_photo")));
        o.addProperty("doctor_score", number(Json.str(d, "doctor_score")));
        o.addProperty("sign_count", Json.integer(d, "sign_count", 0));
        o.addProperty("org_name", Json.str(org, "org_name"));
        o.addProperty("team_name", Json.str(team, "team_name"));
        o.addProperty("longitude", Json.str(org, "lng"));
        o.addProperty("latitude", Json.str(org, "lat"));
        o.addProperty("doctor_im_account", Json.str(d, "im_account"));
        o.addProperty("blog_id", articles.isEmpty() ? "" : Json.str(d, "blog_id"));
        o.addProperty("blog_title", articles.isEmpty() ? "" : Json.str(articles.get(0), "article_title"));
        return o;
    }

    /**
     * The doctor's plan for the days from the date (yyyy-MM-dd..., else today): time_interval
     * 0 all day, 1 morning, 2 afternoon, -1 resting. A doctor with no weekly plan has no days.
     */
    static JsonArray workPlan(Store store, String doctorId, String date, int days) {
        List<JsonObject> weekly = store.findAll("work_plans", "doctor_id", doctorId);
        JsonArray out = new JsonArray();
        if (weekly.isEmpty()) {
            return out;
        }
        LocalDate day;
        try {
            day = LocalDate.parse(date.length() >= 10 ? date.substring(0, 10) : date);
        } catch (DateTimeParseException e) {
            day = LocalDate.now();
        }
        for (int i = 0; i < days; i++, day = day.plusDays(1)) {
            int dow = day.getDayOfWeek().getValue();
            JsonObject plan = null;
            for (JsonObject p : weekly) {
                if (Json.integer(p, "day_in_week", 0) == dow) {
                    plan = p;
                }
            }
            JsonArray mor = plan == null ? new JsonArray() : plan.getAsJsonArray("mor_times").deepCopy();
            JsonArray aft = plan == null ? new JsonArray() : plan.getAsJsonArray("aft_times").deepCopy();
            String interval = mor.size() > 0 && aft.size() > 0 ? "0" : mor.size() > 0 ? "1" : aft.size() > 0 ? "2" : "-1";
            JsonObject o = new JsonObject();
            o.addProperty("date", day.toString());
            o.addProperty("date_short", day.toString().substring(5));
            o.addProperty("day_in_week", WEEK[dow - 1]);
            o.addProperty("time_interval", interval);
            o.add("mor_times", mor.size() > 0 ? mor : null);
            o.add("aft_times", aft.size() > 0 ? aft : null);
            out.add(o);
        }
        return out;
    }

    /** Every hospital, nearest to the position first. */
    static List<JsonObject> orgsByDistance(Store store, double lat, double lng) {
        List<JsonObject> orgs = new ArrayList<>(store.table("orgs"));
        orgs.sort(Comparator.comparingInt(o -> distance(o, lat, lng)));
        return orgs;
    }

    /** Metres from the position to the hospital (great circle). */
    static int distance(JsonObject org, double lat, double lng) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(number(Json.str(org, "lat")));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(number(Json.str(org, "lng")) - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /** Whether the area with the code lies in the area (itself or below it); an empty area holds all. */
    static boolean within(Store store, String code, String area) {
        if (area == null || area.isEmpty()) {
            return true;
        }
        for (JsonObject d = store.find("divisions", "coding_id", code); d != null; d = store.find("divisions", "coding_id", Json.str(d, "parent_id"))) {
            if (area.equals(Json.str(d, "coding_id"))) {
                return true;
            }
        }
        return false;
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject requireOrg(Store store, String orgId) {
        JsonObject org = store.find("orgs", "org_id", orgId);
        if (org == null) {
            throw new ApiError("未找到该机构");
        }
        return org;
    }

    /** The doctor's own team and the teams the doctor leads. */
    private static List<JsonObject> teamsOf(Store store, JsonObject d) {
        String id = Json.str(d, "doctor_id");
        String teamId = Json.str(d, "team_id");
        return store.filter("teams", t -> teamId.equals(Json.str(t, "team_id")) || id.equals(Json.str(t, "leader_id")));
    }

    private static JsonArray teamItems(List<JsonObject> teams) {
        JsonArray a = new JsonArray();
        for (JsonObject t : teams) {
            JsonObject o = Json.pick(t, "team_id", "team_name", "team_intr", "team_orgid");
            o.addProperty("team_bid", Json.str(t, "team_id"));
            o.addProperty("team_orgbid", Json.str(t, "team_orgid"));
            a.add(o);
        }
        return a;
    }

    private static List<JsonObject> articlesOf(Store store, JsonObject d) {
        List<JsonObject> articles = store.findAll("doctor_articles", "doctor_id", Json.str(d, "doctor_id"));
        articles.sort(Comparator.comparing((JsonObject a) -> Json.str(a, "release_time")).reversed());
        return articles;
    }
}
