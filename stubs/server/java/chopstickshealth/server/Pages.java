// Stand-in for the platform server's web pages (agreements, help, health viewer, questionnaires, introductions, package mall ...), drawn from the store.
package chopstickshealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each page has a &lt;title&gt;: WebActivity sets its menu from the title, so the pages it acts on
 * carry the titles it compares: "健康视图" (menu 筛选 calls the page's AppSlectDate()), "产品详情"
 * (menu 购买 calls H5Purchase(), which returns the H5Purchase fields as a JSON string), "问卷详细"
 * (menu 提交 calls GetRecordOption(), which returns the answers as a JSON string; WebActivity takes
 * the 2nd and 4th query values of the URL, so that page's URL is
 * ResidentApp/Health/Questionnaire?siteid=S&amp;questionnaire_id=Q&amp;apptype=1&amp;empi=E), "健康资讯"
 * (news details; menu 医院主页), "服务包信息" (service package details). SignSureActivity calls
 * GetRecordOption() on the sign questionnaire too.
 * <p>
 * Nothing in the code names a method of the JS bridge "healthView" (widget.AndroidInterface), so
 * no page calls one; pages leave through the links WebActivity intercepts: http://back and
 * http://save.
 * <p>
 * Stored rows that later areas add (table "indicators" for the health viewer, "tasks" for the task
 * book, "questionnaire_results") are listed generically: one line per row with its values.
 */
public final class Pages {

    private Pages() {
    }

    public static void register(Routes r) {
        r.page("ResidentApp/AppAgreement/index", Pages::registerAgreement);
        r.page("ResidentApp/AppAgreement/RealAuthentication", Pages::authAgreement);
        r.page("ResidentApp/HelpMessage/Index", Pages::help);
        r.page("Views/EHR/EHR_Home.html", Pages::healthViewer);
        r.page("ResidentApp/Health/SignQuestionnaire", Pages::signQuestionnaire);
        r.page("ResidentApp/Health/Questionnaire", Pages::questionnaire);
        r.page("ResidentApp/Health/QuestionResult", Pages::questionResult);
        r.page("ResidentApp/Health/TaskItems", Pages::taskItems);
        r.page("ResidentApp/DoctorDynamics/index", Pages::doctorDynamics);
        r.page("ResidentApp/doctorDynamics/HospitalIntroduction", Pages::hospitalIntroduction);
        r.page("ResidentApp/doctorDynamics/DoctorIntroduction", Pages::doctorIntroduction);
        r.page("ResidentApp/CommunityDynamics/Detail", Pages::newsDetail);
        r.page("ResidentApp/Package/ServicePackList", Pages::servicePackList);
        r.page("ResidentApp/Package/ServicePackDetail", Pages::servicePackDetail);
        r.page("ResidentApp/Package/ProductDetail", Pages::productDetail);
        r.pagePrefix("images/", Pages::image);
    }

    // ---- agreements and help ----

    static Object registerAgreement(Req req) {
        return html("用户注册协议", "<h2>本平台用户注册协议</h2>"
                + p("欢迎您注册本平台。本协议是您与平台之间关于使用家庭医生签约服务平台的约定，请您在注册前仔细阅读。")
                + "<h3>一、账号注册</h3>" + p("您应使用本人手机号码注册，并妥善保管账号和密码。因您保管不善造成的损失由您自行承担。")
                + "<h3>二、个人信息保护</h3>" + p("平台仅在提供家庭医生签约、预约、健康档案等服务所必需的范围内收集和使用您的个人信息，未经您同意不会向第三方提供。")
                + "<h3>三、服务说明</h3>" + p("线上咨询不能替代面诊。如遇急症，请立即拨打120或前往就近医院就诊。")
                + "<h3>四、协议变更</h3>" + p("平台可根据法律法规变化修改本协议，修改后的协议将在应用内公布。")
                + back("我已阅读"));
    }

    static Object authAgreement(Req req) {
        return html("实名认证协议", "<h2>实名认证服务协议</h2>"
                + p("为向您提供家庭医生签约和健康档案服务，平台需要核验您的真实身份。")
                + "<h3>一、认证信息</h3>" + p("您需上传本人居民身份证人像面和国徽面照片，并填写现居住地址。证件信息仅用于身份核验和建立健康档案。")
                + "<h3>二、信息真实性</h3>" + p("您承诺所提交的信息真实、准确。冒用他人身份信息的，平台有权终止服务。")
                + "<h3>三、信息安全</h3>" + p("平台采取加密存储等措施保护您的证件信息，不会用于与健康服务无关的用途。")
                + back("我已阅读"));
    }

    static Object help(Req req) {
        String[][] qa = {
                {"如何注册账号？", "在登录页点击“注册”，输入手机号并获取短信验证码，设置密码后即可完成注册。"},
                {"忘记密码怎么办？", "在登录页点击“忘记密码”，通过手机短信验证码重新设置密码。"},
                {"为什么要实名认证？", "签约家庭医生、查看健康档案需要核验本人身份。在“我的”页面进入实名认证，按提示扫描身份证即可。"},
                {"如何签约家庭医生？", "完成实名认证后，在首页选择附近的社区卫生服务中心和医生团队，填写签约调查表并提交，等待医生确认。"},
                {"如何预约服务？", "签约后可在首页“预约服务”中选择医生和时间段进行预约，预约结果会以消息通知您。"},
                {"换了新手机登录需要做什么？", "在新设备上登录时，需要选择账号并输入短信验证码完成验证。"}
        };
        StringBuilder sb = new StringBuilder("<h2>帮助中心</h2>");
        for (String[] item : qa) {
            sb.append("<div class='card'><b>").append(esc(item[0])).append("</b>").append(p(item[1])).append("</div>");
        }
        return html("帮助中心", sb.toString());
    }

    // ---- health ----

    /** ?empi=E&apptype=1&siteid=S: the resident's archive, family doctor and stored indicators. */
    static Object healthViewer(Req req) {
        JsonObject user = req.store().find("users", "empi", req.str("empi"));
        if (user == null) {
            return html("健康视图", "<h2>健康档案</h2>" + p("未找到该居民的健康档案。"));
        }
        StringBuilder sb = new StringBuilder("<h2>健康档案</h2><div class='card'>");
        sb.append(field("姓名", Json.str(user, "names")))
                .append(field("性别", genderName(Json.str(user, "gender"))))
                .append(field("年龄", IdCard.age(Json.str(user, "icard"))))
                .append(field("民族", Json.str(user, "famous_family")))
                .append(field("身高", Json.str(user, "height").isEmpty() ? "" : Json.str(user, "height") + " cm"))
                .append(field("体重", Json.str(user, "weight").isEmpty() ? "" : Json.str(user, "weight") + " kg"))
                .append(field("住址", Json.str(user, "address")))
                .append(field("家庭医生", Json.str(user, "family_doctor_name")))
                .append(field("签约机构", Json.str(req.store().find("orgs", "org_id", Json.str(user, "doctor_org_id")), "org_name")))
                .append("</div>");
        sb.append("<div id='filter' style='display:none' class='card'>开始日期 <input type='date' id='from'> 结束日期 <input type='date' id='to'>"
                + " <button onclick='applyFilter()'>确定</button></div>");
        sb.append("<h3>体征记录</h3>").append(rows(req.store().findAll("indicators", "empi", Json.str(user, "empi")), "暂无体征记录"));
        String script = "function AppSlectDate(){var f=document.getElementById('filter');f.style.display=f.style.display=='none'?'block':'none';}\n"
                + "function applyFilter(){var a=document.getElementById('from').value,b=document.getElementById('to').value;"
                + "var items=document.querySelectorAll('li[data-date]');for(var i=0;i<items.length;i++){var d=items[i].getAttribute('data-date');"
                + "items[i].style.display=((!a||d>=a)&&(!b||d<=b+' 99'))?'':'none';}}";
        return html("健康视图", sb.toString(), script);
    }

    /** ?siteid=S: the site's sign questionnaire (SignSureActivity reads GetRecordOption()). */
    static Object signQuestionnaire(Req req) {
        String siteid = req.str("siteid");
        for (JsonObject q : req.store().findAll("questionnaires", "siteid", siteid)) {
            if (q.has("sign") && q.get("sign").getAsBoolean()) {
                return questionnairePage("签约入组调查表", q);
            }
        }
        return html("签约入组调查表", p("本站点暂无签约调查表。"), "function GetRecordOption(){return JSON.stringify([]);}");
    }

    /** ?siteid=S&questionnaire_id=Q&apptype=1&empi=E: a questionnaire WebActivity submits (title 问卷详细). */
    static Object questionnaire(Req req) {
        JsonObject q = req.store().find("questionnaires", "id", req.str("questionnaire_id"));
        if (q == null) {
            return html("问卷详细", p("问卷不存在或已下线。"), "function GetRecordOption(){return JSON.stringify([]);}");
        }
        return questionnairePage("问卷详细", q);
    }

    private static String questionnairePage(String title, JsonObject q) {
        StringBuilder sb = new StringBuilder("<h2>").append(esc(Json.str(q, "title"))).append("</h2>");
        sb.append("<form id='q' data-id='").append(esc(Json.str(q, "id"))).append("'>");
        int n = 1;
        for (JsonElement e : q.getAsJsonArray("questions")) {
            JsonObject item = e.getAsJsonObject();
            String qid = Json.str(item, "id");
            String type = "multi".equals(Json.str(item, "type")) ? "checkbox" : "radio";
            sb.append("<div class='card' data-qid='").append(esc(qid)).append("' data-title='").append(esc(Json.str(item, "title")))
                    .append("'><b>").append(n++).append(". ").append(esc(Json.str(item, "title"))).append("</b><br>");
            for (JsonElement opt : item.getAsJsonArray("options")) {
                String o = opt.getAsString();
                sb.append("<label><input type='").append(type).append("' name='q").append(esc(qid)).append("' value='")
                        .append(esc(o)).append("'> ").append(esc(o)).append("</label><br>");
            }
            sb.append("</div>");
        }
        sb.append("</form>");
        String script = "function GetRecordOption(){var out=[];var qs=document.querySelectorAll('div[data-qid]');"
                + "for(var i=0;i<qs.length;i++){var picked=[];var ins=qs[i].querySelectorAll('input');"
                + "for(var j=0;j<ins.length;j++){if(ins[j].checked){picked.push(ins[j].value);}}"
                + "out.push({questionnaire_id:document.getElementById('q').getAttribute('data-id'),id:qs[i].getAttribute('data-qid'),"
                + "title:qs[i].getAttribute('data-title'),answer:picked.join(',')});}return JSON.stringify(out);}";
        return html(title, sb.toString(), script);
    }

    /** ?cardno=ID&siteid=S&type=0: the resident's assessment answers. */
    static Object questionResult(Req req) {
        String card = req.str("cardno");
        JsonObject user = req.store().find("users", "icard", card);
        StringBuilder sb = new StringBuilder("<h2>健康评估结果</h2>");
        if (user != null) {
            sb.append("<div class='card'>").append(field("姓名", Json.str(user, "names")))
                    .append(field("性别", genderName(Json.str(user, "gender"))))
                    .append(field("年龄", IdCard.age(card))).append("</div>");
        }
        sb.append(rows(req.store().findAll("questionnaire_results", "idcard", card), "暂无评估记录"));
        return html("评估结果", sb.toString());
    }

    /** ?empi=E&siteid=S: the resident's task book (rows of table "tasks"). */
    static Object taskItems(Req req) {
        return html("约束驱动任务书", "<h2>我的任务书</h2>"
                + rows(req.store().findAll("tasks", "empi", req.str("empi")), "暂无任务"));
    }

    // ---- doctors, hospitals, news ----

    /** ?id=BLOG_ID: the doctor's articles. */
    static Object doctorDynamics(Req req) {
        JsonObject doctor = req.store().find("doctors", "blog_id", req.str("id"));
        if (doctor == null) {
            return html("医生动态", p("未找到该医生的动态。"));
        }
        StringBuilder sb = new StringBuilder("<h2>").append(esc(Json.str(doctor, "doctor_name"))).append("的动态</h2>");
        List<JsonObject> articles = req.store().findAll("doctor_articles", "doctor_id", Json.str(doctor, "doctor_id"));
        if (articles.isEmpty()) {
            sb.append(p("暂无动态"));
        }
        for (JsonObject a : articles) {
            sb.append("<div class='card'><b>").append(esc(Json.str(a, "article_title"))).append("</b>")
                    .append("<div class='meta'>").append(esc(Json.str(a, "release_time"))).append(" 阅读 ")
                    .append(esc(Json.str(a, "number_people_read"))).append("</div>")
                    .append(p(Json.str(a, "article_content"))).append("</div>");
        }
        return html("医生动态", sb.toString());
    }

    /** ?org_id=O: the community hospital, its teams and doctors. */
    static Object hospitalIntroduction(Req req) {
        Store store = req.store();
        JsonObject org = store.find("orgs", "org_id", req.str("org_id"));
        if (org == null) {
            return html("医院介绍", p("未找到该机构。"));
        }
        StringBuilder sb = new StringBuilder();
        sb.append(img(req, Json.str(org, "img"))).append("<h2>").append(esc(Json.str(org, "org_name"))).append("</h2>")
                .append(p(Json.str(org, "hospital_Intro")))
                .append("<div class='card'>").append(field("地址", Json.str(org, "hospital_address")))
                .append(field("电话", Json.str(org, "hospital_tel"))).append(field("乘车路线", Json.str(org, "ride_route")))
                .append(field("到院路线", Json.str(org, "hospital_route"))).append("</div><h3>家庭医生团队</h3>");
        for (JsonObject team : store.findAll("teams", "org_id", Json.str(org, "org_id"))) {
            sb.append("<div class='card'><b>").append(esc(Json.str(team, "team_name"))).append("</b>").append(p(Json.str(team, "team_intr")));
            List<String> names = new ArrayList<>();
            for (JsonObject d : store.findAll("doctors", "team_id", Json.str(team, "team_id"))) {
                names.add(Json.str(d, "doctor_name") + "（" + Json.str(d, "doctor_role") + "）");
            }
            sb.append(p("成员：" + String.join("、", names))).append("</div>");
        }
        return html("医院介绍", sb.toString());
    }

    /** ?doctorid=D&siteid=S: the doctor's introduction. */
    static Object doctorIntroduction(Req req) {
        Store store = req.store();
        JsonObject d = store.find("doctors", "doctor_id", req.str("doctorid"));
        if (d == null) {
            return html("医生介绍", p("未找到该医生。"));
        }
        JsonObject org = store.find("orgs", "org_id", Json.str(d, "org_id"));
        JsonObject team = store.find("teams", "team_id", Json.str(d, "team_id"));
        return html("医生介绍", img(req, Json.str(d, "doctor_photo"))
                + "<h2>" + esc(Json.str(d, "doctor_name")) + "</h2><div class='card'>"
                + field("职称", Json.str(d, "post")) + field("角色", Json.str(d, "doctor_role"))
                + field("所属机构", Json.str(org, "org_name")) + field("所属团队", Json.str(team, "team_name"))
                + field("签约人数", Json.str(d, "sign_count")) + field("评分", Json.str(d, "doctor_score")) + "</div>"
                + "<h3>擅长</h3>" + p(Json.str(d, "doctors_good_at")) + "<h3>简介</h3>" + p(Json.str(d, "doctor_intro"))
                + "<h3>执业经历</h3>" + p(Json.str(d, "pract_experi"))
                + (Json.str(d, "profes_excell").isEmpty() ? "" : "<h3>荣誉</h3>" + p(Json.str(d, "profes_excell"))));
    }

    /** ?id=ROW_ID: one community news item (title 健康资讯: WebActivity offers 医院主页). */
    static Object newsDetail(Req req) {
        JsonObject n = req.store().find("news", "row_id", req.str("id"));
        if (n == null) {
            return html("健康资讯", p("该资讯不存在或已删除。"));
        }
        n.addProperty("read_count", Json.integer(n, "read_count", 0) + 1);
        return html("健康资讯", "<h2>" + esc(Json.str(n, "dynamic_title")) + "</h2><div class='meta'>"
                + esc(Json.str(n, "founder")) + " " + esc(Json.str(n, "release_time")) + " 阅读 " + Json.str(n, "read_count") + "</div>"
                + img(req, Json.str(n, "dynamic_cover")) + p(Json.str(n, "dynamic_content")));
    }

    // ---- service packages ----

    /** ?lng=&lat=&areaName=: packages, those of the nearest hospitals first; each opens its product page. */
    static Object servicePackList(Req req) {
        Store store = req.store();
        double lat = parse(req.str("lat"));
        double lng = parse(req.str("lng"));
        List<JsonObject> packs = new ArrayList<>(store.table("service_packages"));
        packs.sort(Comparator.comparingDouble(p -> {
            JsonObject org = store.find("orgs", "org_id", Json.str(p, "org_id"));
            double dy = parse(Json.str(org, "lat")) - lat;
            double dx = parse(Json.str(org, "lng")) - lng;
            return dx * dx + dy * dy;
        }));
        StringBuilder sb = new StringBuilder("<h2>服务包</h2>");
        if (!req.str("areaName").isEmpty()) {
            sb.append("<div class='meta'>当前位置：").append(esc(req.str("areaName"))).append("</div>");
        }
        for (JsonObject pack : packs) {
            JsonObject org = store.find("orgs", "org_id", Json.str(pack, "org_id"));
            sb.append("<div class='card'><a href='").append(esc(req.abs("ResidentApp/Package/ProductDetail?id=" + Json.str(pack, "service_pack_id"))))
                    .append("'><b>").append(esc(Json.str(pack, "service_pack_name"))).append("</b></a>")
                    .append("<div class='meta'>").append(esc(Json.str(org, "org_name"))).append("</div>")
                    .append(p("¥" + Json.str(pack, "service_pack_price") + " / " + Json.str(pack, "period") + "　适用：" + Json.str(pack, "crowd_name")))
                    .append("</div>");
        }
        return html("服务包商城", sb.toString());
    }

    /** ?id=SERVICE_PACK_ID: the package and its items (title 服务包信息). */
    static Object servicePackDetail(Req req) {
        JsonObject pack = req.store().find("service_packages", "service_pack_id", req.str("id"));
        if (pack == null) {
            return html("服务包信息", p("服务包不存在或已下架。"));
        }
        return html("服务包信息", packBody(req, pack));
    }

    /** ?id=SERVICE_PACK_ID: the package as a product; H5Purchase() gives what the 购买 menu orders (no such product: no menu). */
    static Object productDetail(Req req) {
        JsonObject pack = req.store().find("service_packages", "service_pack_id", req.str("id"));
        if (pack == null) {
            return html("产品已下架", p("产品不存在或已下架。"));
        }
        JsonObject purchase = Json.obj("org_id", Json.str(pack, "org_id"), "packageid", Json.str(pack, "service_pack_id"),
                "product_name", Json.str(pack, "service_pack_name"), "purchasin", "1", "siteid", Json.str(pack, "siteid"),
                "sumeprice", Json.str(pack, "service_pack_price"), "unit_price", Json.str(pack, "service_pack_price"));
        String script = "var purchase=" + Json.write(purchase) + ";\nfunction H5Purchase(){return JSON.stringify(purchase);}";
        return html("产品详情", packBody(req, pack), script);
    }

    private static String packBody(Req req, JsonObject pack) {
        Store store = req.store();
        JsonObject org = store.find("orgs", "org_id", Json.str(pack, "org_id"));
        StringBuilder sb = new StringBuilder();
        sb.append(img(req, Json.str(pack, "img"))).append("<h2>").append(esc(Json.str(pack, "service_pack_name"))).append("</h2><div class='card'>")
                .append(field("价格", "¥" + Json.str(pack, "service_pack_price")))
                .append(field("服务周期", Json.str(pack, "period"))).append(field("适用人群", Json.str(pack, "crowd_name")))
                .append(field("提供机构", Json.str(org, "org_name"))).append("</div>").append(p(Json.str(pack, "content")))
                .append("<h3>服务项目</h3><ul>");
        JsonArray items = pack.has("items") ? pack.getAsJsonArray("items") : new JsonArray();
        for (JsonElement id : items) {
            JsonObject item = store.find("service_items", "item_id", id.getAsString());
            if (item != null) {
                sb.append("<li>").append(esc(Json.str(item, "item_name"))).append("　").append(esc(Json.str(item, "times")))
                        .append(esc(Json.str(item, "unit"))).append("　¥").append(esc(Json.str(item, "item_price"))).append("</li>");
            }
        }
        return sb.append("</ul>").toString();
    }

    // ---- pictures ----

    /** images/NAME.png: a plain square picture whose colour follows the name (stand-in photos). */
    static Object image(Req req) throws IOException {
        String name = req.path.substring("images/".length());
        if (!name.endsWith(".png")) {
            return null;
        }
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- html helpers ----

    static String notFound(String path) {
        return html("页面不存在", "<h2>页面不存在</h2>" + p("找不到页面：" + path) + back("返回"));
    }

    static String html(String title, String body) {
        return html(title, body, "");
    }

    static String html(String title, String body, String script) {
        return "<!DOCTYPE html>\n<html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width,initial-scale=1'>"
                + "<title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:12px;color:#333}h2{font-size:18px}h3{font-size:16px}"
                + ".card{border:1px solid #eee;border-radius:6px;padding:8px;margin:8px 0}.meta{color:#999;font-size:12px}"
                + "img{max-width:100%}a.btn{display:block;text-align:center;padding:10px;background:#2ab27b;color:#fff;"
                + "border-radius:6px;text-decoration:none;margin-top:16px}</style>"
                + (script.isEmpty() ? "" : "<script>" + script + "</script>")
                + "</head><body>" + body + "</body></html>";
    }

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    static String p(String text) {
        return "<p>" + esc(text).replace("\n", "<br>") + "</p>";
    }

    static String field(String label, String value) {
        return "<div>" + esc(label) + "：" + esc(value) + "</div>";
    }

    static String back(String label) {
        return "<a class='btn' href='http://back'>" + esc(label) + "</a>";
    }

    static String img(Req req, String src) {
        return src == null || src.isEmpty() ? "" : "<img src='" + esc(req.abs(src)) + "'>";
    }

    static String genderName(String code) {
        return "1".equals(code) ? "男" : "2".equals(code) ? "女" : code;
    }

    private static final Set<String> HIDDEN = Set.of("id", "empi", "user_id", "idcard", "token");

    /**
     * Rows of a table a later area fills, one line each with their values (ids left out); a row's
     * date (a value that starts like yyyy-MM-dd) goes into data-date for the viewer's filter.
     */
    static String rows(List<JsonObject> list, String empty) {
        if (list.isEmpty()) {
            return p(empty);
        }
        StringBuilder sb = new StringBuilder("<ul>");
        for (JsonObject row : list) {
            List<String> values = new ArrayList<>();
            String date = "";
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                if (HIDDEN.contains(e.getKey()) || e.getKey().endsWith("_id")) {
                    continue;
                }
                String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                if (date.isEmpty() && v.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                    date = v;
                }
                values.add(v);
            }
            sb.append("<li data-date='").append(esc(date)).append("'>").append(esc(String.join("　", values))).append("</li>");
        }
        return sb.append("</ul>").toString();
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
