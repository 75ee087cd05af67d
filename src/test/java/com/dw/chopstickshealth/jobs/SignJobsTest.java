package com.dw.chopstickshealth.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.JobTestSupport;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.MessageEvent;
import com.dw.chopstickshealth.ui.home.community.hospital.DoctorListActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.HealthAssessmentReportActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.SignSureActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.SignWaitActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.TeamListActivity;
import com.dw.chopstickshealth.ui.home.doctor.DoctorActivity;
import com.dw.chopstickshealth.ui.my.auth.AuthenticationActivity;
import com.dw.chopstickshealth.widget.X5WebView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.rxmvp.bean.HttpResult;
import com.rxmvp.http.ServiceFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chopstickshealth.server.Server;
import chopstickshealth.server.SignApi;

import static com.dw.chopstickshealth.JobTestSupport.visibleText;
import static com.dw.chopstickshealth.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19-25: signing with a family doctor, the signing's agreements and packages, renewal and buying packages. */
@RunWith(RobolectricTestRunner.class)
public class SignJobsTest {

    static final Server SERVER = JobTestSupport.SERVER;

    /** What the sign questionnaire page (site 2017) returns from GetRecordOption() once two questions are ticked. */
    static final String SIGN_ANSWERS = "[{\"questionnaire_id\":\"1\",\"id\":\"1\",\"title\":\"您目前是否患有以下慢性病？\",\"answer\":\"高血压,糖尿病\"},"
            + "{\"questionnaire_id\":\"1\",\"id\":\"2\",\"title\":\"您是否吸烟？\",\"answer\":\"从不吸烟\"}]";

    @After
    public void dropStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void signWithAFamilyDoctor() {
        String phone = resident();
        // the package chosen before signing, as ServicePackageActivity posts it
        EventBus.getDefault().postSticky(new MessageEvent(102, Collections.singletonList(packageInfo("2", "老年人健康管理包", "1001"))));
        SignSureActivity a = open(SignSureActivity.class, "org_id", "1001", "doctor_id", "1001", "siteid", "2017");
        waitFor("the doctor", () -> text(a).contains("王建国"));
        assertTrue(text(a), text(a).contains("签约人数：326人") && text(a).contains("武侯区玉林社区卫生服务中心") && text(a).contains("老年人健康管理包"));
        WebView web = web(a, R.id.signSure_webview);
        assertEquals(FactoryInters.signSurvey, shadowOf(web).getLastLoadedUrl());

        click(a.findViewById(R.id.signSure_btn_submit));
        assertEquals("请选择签约团队", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.signSure_stv_team));
        Intent pick = started(a, TeamListActivity.class);
        assertEquals("1001", pick.getStringExtra("doctor_id"));
        // TeamListActivity in pick mode answers 1024 with the tapped team
        shadowOf(a).receiveResult(pick, 1024, new Intent().putExtra("team_id", "101").putExtra("team_name", "玉林家庭医生一团队"));
        assertTrue(text(a).contains("玉林家庭医生一团队"));

        click(a.findViewById(R.id.signSure_btn_submit));
        pageReturns(web, "GetRecordOption()", SIGN_ANSWERS);
        waitFor("the waiting screen", () -> peek(a, SignWaitActivity.class));
        assertTrue(a.isFinishing());
        JsonObject sign = lastSign(phone);
        assertEquals("3", str(sign, "sign_status"));
        assertEquals("101", str(sign, "team_id"));
        assertEquals("[\"2\"]", sign.get("service_pack_ids").toString());
        assertEquals("高血压,糖尿病", sign.getAsJsonArray("questionnaire").get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals("3", str(JobTestSupport.userRow(phone), "sign_status"));
        assertEquals("the package choice is dropped", 103, EventBus.getDefault().getStickyEvent(MessageEvent.class).getType());
    }

    @Test
    public void chooseAnOrgDoctorToSign() {
        resident();
        DoctorListActivity a = open(DoctorListActivity.class, "org_id", "1002", "siteid", "2017");
        EasyRecyclerView list = a.findViewById(R.id.easyRecyclerView);
        waitFor("the doctors", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(text(a), text(a).contains("刘芳") && text(a).contains("陈志强") && !text(a).contains("王建国"));

        TextView search = a.findViewById(R.id.doctorList_xet_search);
        search.setText("陈");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0).findViewById(R.id.item_doctor_btn_chat));
        assertEquals("d1005", started(a, P2PMessageActivity.class).getStringExtra("account"));

        click(row(list, 0).findViewById(R.id.item_doctor_btn_sign));
        Intent sure = started(a, SignSureActivity.class);
        assertEquals("1002", sure.getStringExtra("org_id"));
        assertEquals("1005", sure.getStringExtra("doctor_id"));
        assertEquals("浆洗街全科团队", sure.getStringExtra("doctor_team"));
        SignSureActivity s = Robolectric.buildActivity(SignSureActivity.class, sure).setup().get();
        waitFor("the signing form", () -> text(s).contains("陈志强"));

        // not yet verified: through the real-name check first, which then opens the signing form
        App.getInstance().getUser_2().setVerified("0");
        click(row(list, 0).findViewById(R.id.item_doctor_btn_sign));
        Intent auth = started(a, AuthenticationActivity.class);
        assertEquals("sign", auth.getStringExtra("jump"));
        assertEquals("2017", auth.getStringExtra("doctorSiteId"));
    }

    @Test
    public void seeMyPendingApplication() throws Exception {
        String phone = resident();
        apply("2");
        HealthAssessmentReportActivity a = open(HealthAssessmentReportActivity.class);
        waitFor("the application", () -> text(a).contains("王建国"));
        String shown = text(a);
        assertTrue(shown, shown.contains("13900001001") && shown.contains("武侯区玉林社区卫生服务中心") && shown.contains("玉林北路2号"));
        assertTrue(shown, shown.contains("高血压") && shown.contains("糖尿病") && shown.contains("从不吸烟") && shown.contains("老年人健康管理包"));
        assertTrue(shown, shown.contains("暂无评估信息"));
        String card = App.getInstance().getUser_2().getIcard();
        String url = shadowOf(web(a, R.id.webView)).getLastLoadedUrl();
        assertEquals(ServiceFactory.BASEURL + "ResidentApp/Health/QuestionResult?cardno=" + card + "&siteid=2017&type=0", url);
        assertTrue(fetch(url).contains("高血压,糖尿病"));

        click(a.findViewById(R.id.assessmentReport_signInfo_stv_doctorPhone));
        assertEquals("tel:13900001001", shadowOf(a).getNextStartedActivity().getDataString());
        click(a.findViewById(R.id.assessmentReport_doctorHome_btn));
        Intent doctor = started(a, DoctorActivity.class);
        assertEquals("1001", doctor.getStringExtra("EXTRA_DOCTOR_ID"));
        assertEquals("2017", doctor.getStringExtra("EXTRA_SITE_ID"));
        click(a.findViewById(R.id.assessmentReport_chat_btn));
        assertEquals("d1001", started(a, P2PMessageActivity.class).getStringExtra("account"));
    }

    // ---- helpers, also used by PayWebJobsTest ----

    /** A new resident, real-name verified with an id card of its own, logged in; returns the phone. */
    static String resident(String... rowChanges) {
        String phone = JobTestSupport.registerUser();
        String tail = phone.substring(phone.length() - 4);
        JsonObject row = JobTestSupport.userRow(phone);
        row.addProperty("verified", "1");
        row.addProperty("names", "居民" + tail);
        row.addProperty("icard", "51010719900101" + tail);
        for (int i = 0; i < rowChanges.length; i += 2) {
            row.addProperty(rowChanges[i], rowChanges[i + 1]);
        }
        JobTestSupport.login(phone);
        return phone;
    }

    /** The logged-in resident applies to sign with 王建国 (team 101) and the packages, through ResidentApp/UserSign. */
    static void apply(String packIds) {
        App app = App.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("person_name", app.getUser_2().getNames());
        map.put("idcard", app.getUser_2().getIcard());
        map.put("idcard_type", "1");
        map.put("phone", app.getUser_2().getPhone());
        map.put("doctor_id", "1001");
        map.put("doctor_name", "王建国");
        map.put("doctor_phone", "13900001001");
        map.put("org_id", "1001");
        map.put("org_name", "武侯区玉林社区卫生服务中心");
        map.put("team_id", "101");
        map.put("team_name", "玉林家庭医生一团队");
        map.put("site_id", "2017");
        map.put("servicepack_id", packIds);
        map.put("servicepack", "");
        map.put("questionnaire", SIGN_ANSWERS);
        HttpResult<Object> r = ServiceFactory.createService(FactoryInters.class).userSign(map).toBlocking().first();
        assertEquals(r.getErrormessage(), 100, r.getCode());
    }

    /** A resident signed with 王建国 from that day (the doctor confirmed the application), logged in again; returns the phone. */
    static String signedResident(LocalDate from, String packIds) {
        String phone = resident();
        apply(packIds);
        synchronized (SERVER.store()) {
            SignApi.confirm(SERVER.store(), lastSign(phone), from);
        }
        JobTestSupport.login(phone);
        return phone;
    }

    static JsonObject lastSign(String phone) {
        synchronized (SERVER.store()) {
            List<JsonObject> signs = SERVER.store().findAll("signs", "user_id", str(JobTestSupport.userRow(phone), "id"));
            return signs.get(signs.size() - 1);
        }
    }

    static String str(JsonObject row, String key) {
        return row.get(key).getAsString();
    }

    static MessageEvent.ServicePackageInfo packageInfo(String id, String name, String orgId) {
        MessageEvent.ServicePackageInfo info = new MessageEvent.ServicePackageInfo();
        info.setService_package_id(id);
        info.setService_package_name(name);
        info.setService_package_orgId(orgId);
        return info;
    }

    /** Opens the screen as its callers do, with string extras (name, value, ...). */
    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity a) {
        return visibleText(a.getWindow().getDecorView());
    }

    /** A tap; the looper runs after it (ButterKnife takes no second tap until it has). */
    static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at the position, laid out. */
    static View row(EasyRecyclerView list, int position) {
        RecyclerView rv = list.getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The system WebView the X5 view falls back to. */
    static WebView web(Activity a, int id) {
        return (WebView) ((X5WebView) a.findViewById(id)).getView();
    }

    /**
     * The WebView runs no JavaScript here: the app's callback gets what the page's function would return, a JS
     * string (evaluateJavascript hands it over JSON-quoted).
     */
    static void pageReturns(WebView web, String function, String returned) {
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), shadowOf(web).getLastEvaluatedJavascript().contains(function));
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(returned));
    }

    /** The next screen the activity started, which must be of that class. */
    static Intent started(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static boolean peek(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /** The latest HSelector dialog: its message, after which its right button is tapped. */
    static String confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        String msg = ((TextView) d.findViewById(R.id.dialog_select_content)).getText().toString();
        click(d.findViewById(R.id.dialog_select_submit));
        return msg;
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
