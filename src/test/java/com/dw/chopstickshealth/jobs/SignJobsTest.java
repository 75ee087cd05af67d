/*
 * Robolectric tests that walk a resident through the app's family-doctor signing screens, backed
 * by the in-process Server from JobTestSupport, and check both what each screen shows and which
 * rows the server store holds afterwards. Each test first creates its own logged-in resident
 * through the static helpers (resident, apply, signedResident), then opens a screen with open().
 * It waits for asynchronous loads with waitFor, takes the intent the screen started with
 * started(), and often builds the next activity from that intent to continue the flow. Store reads
 * synchronize on SERVER.store(), the same monitor signedResident holds while confirming a signing.
 * Package choices pass between screens as sticky MessageEvents on the process-wide default
 * EventBus, so each test ends by clearing them.
 */
package com.dw.chopstickshealth.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.home.appointment.ChooseDoctorActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.ChoseRoleActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.CommunityHospitalActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.PayActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.ServicePackageActivity;
import com.dw.chopstickshealth.ui.message.ContinueSignActivity;
import com.dw.chopstickshealth.ui.my.AgreementServicePackagesActivity;
import com.dw.chopstickshealth.ui.my.MySignActivity;
import com.dw.chopstickshealth.ui.service.BuyServicePackagesActivity;
import com.dw.chopstickshealth.ui.service.ChosenServicePackagesActivity;
import com.loper7.base.widget.TitleBar;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chopstickshealth.server.Server;
import chopstickshealth.server.SignApi;

import static com.dw.chopstickshealth.JobTestSupport.click;
import static com.dw.chopstickshealth.JobTestSupport.visibleText;
import static com.dw.chopstickshealth.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19-25: signing with a family doctor, the signing's agreements and packages, renewal and buying packages. */
@RunWith(RobolectricTestRunner.class)
public class SignJobsTest {

    /**
     * Shares JobTestSupport's server, so rows written through the app's HTTP calls can be read
     * straight from SERVER.store() in the same process.
     */
    static final Server SERVER = JobTestSupport.SERVER;

    /** What the sign questionnaire page (site 2017) returns from GetRecordOption() once two questions are ticked. */
    static final String SIGN_ANSWERS = "[{\"questionnaire_id\":\"1\",\"id\":\"1\",\"title\":\"您目前是否患有以下慢性病？\",\"answer\":\"高血压,糖尿病\"},"
            + "{\"questionnaire_id\":\"1\",\"id\":\"2\",\"title\":\"您是否吸烟？\",\"answer\":\"从不吸烟\"}]";

    @After
    public void dropStickyEvents() {
        // Lets the test's pending work settle before the sticky events are dropped.
        JobTestSupport.quiesce();
        // The default EventBus outlives the activities, so a sticky package choice posted in one
        // test would otherwise reach the next test's screens.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Full signing path: the sticky package choice arrives, the team is picked, and the
     * questionnaire answers are handed over by the web page. The resulting application must be
     * stored with status "3" on both the sign row and the user row.
     */
    @Test
    public void signWithAFamilyDoctor() {
        String phone = resident();
        // the package chosen before signing, as ServicePackageActivity posts it
        EventBus.getDefault().postSticky(new MessageEvent(102, Collections.singletonList(packageInfo("2", "老年人健康管理包", "1001"))));
        SignSureActivity a = open(SignSureActivity.class, "org_id", "1001", "doctor_id", "1001", "siteid", "2017");
        waitFor("the doctor", () -> text(a).contains("王建国"));
        assertTrue(text(a), text(a).contains("签约人数：326人") && text(a).contains("签约机构 | 武侯区玉林社区卫生服务中心") && text(a).contains("服务包 | 老年人健康管理包"));
        WebView web = web(a, R.id.signSure_webview);
        // The questionnaire is a web page; its answers are only requested on submit, through
        // pageReturns below.
        assertEquals(FactoryInters.signSurvey, shadowOf(web).getLastLoadedUrl());

        click(a.findViewById(R.id.signSure_btn_submit));
        // With no team chosen, submit stops at this toast before the page is asked for answers.
        assertEquals("请选择签约团队", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.signSure_stv_team));
        Intent pick = started(a, TeamListActivity.class);
        assertEquals("1001", pick.getStringExtra("doctor_id"));
        // TeamListActivity in pick mode answers 1024 with the tapped team
        shadowOf(a).receiveResult(pick, 1024, new Intent().putExtra("team_id", "101").putExtra("team_name", "玉林家庭医生一团队"));
        assertTrue(text(a).contains("签约团队 | 玉林家庭医生一团队"));

        click(a.findViewById(R.id.signSure_btn_submit));
        // The second submit asks the page for GetRecordOption(); pageReturns checks that call was
        // made and feeds SIGN_ANSWERS to the callback.
        pageReturns(web, "GetRecordOption()", SIGN_ANSWERS);
        // peek, not started, because the submit request is asynchronous and peek leaves the intent
        // queued for polling.
        waitFor("the waiting screen", () -> peek(a, SignWaitActivity.class));
        assertTrue(a.isFinishing());
        JsonObject sign = lastSign(phone);
        assertEquals("3", str(sign, "sign_status"));
        assertEquals("101", str(sign, "team_id"));
        // service_pack_ids is stored as a JSON array, so JsonElement.toString gives the bracketed,
        // quoted form.
        assertEquals("[\"2\"]", sign.get("service_pack_ids").toString());
        // The first questionnaire entry keeps the answer string exactly as the page returned it.
        assertEquals("高血压,糖尿病", sign.getAsJsonArray("questionnaire").get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals("3", str(JobTestSupport.userRow(phone), "sign_status"));
        // The app re-reads the user's state asynchronously after signing, so isSign is polled
        // rather than read once.
        waitFor("the user's state read again", () -> App.getInstance().isSign() == 3);
        // EventBus keeps one sticky event per class, so finding type 103 here means the earlier
        // 102 choice was replaced.
        assertEquals("the package choice is dropped", 103, EventBus.getDefault().getStickyEvent(MessageEvent.class).getType());
    }

    /**
     * The org's doctor list: a search filters it, and the sign button shows only for some doctors.
     * Signing goes to the form when verified and to AuthenticationActivity when not.
     */
    @Test
    public void chooseAnOrgDoctorToSign() {
        resident();
        DoctorListActivity a = open(DoctorListActivity.class, "org_id", "1002", "siteid", "2017");
        EasyRecyclerView list = a.findViewById(R.id.easyRecyclerView);
        // The list loads asynchronously; two rows are expected for org 1002.
        waitFor("the doctors", () -> list.getAdapter().getItemCount() == 2);
        String names = visibleText(row(list, 0)) + visibleText(row(list, 1));
        assertTrue(names, names.contains("刘芳") && names.contains("陈志强"));

        TextView search = a.findViewById(R.id.doctorList_xet_search);
        search.setText("陈");
        // The IME search action triggers the filter, and the count is checked straight after with
        // no waitFor.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0).findViewById(R.id.item_doctor_btn_chat));
        assertEquals("d1005", started(a, P2PMessageActivity.class).getStringExtra("account"));
        assertEquals("only a 家庭医生 takes signings", View.GONE, row(list, 0).findViewById(R.id.item_doctor_btn_sign).getVisibility());

        search.setText("刘");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_doctor_btn_sign).getVisibility());
        click(row(list, 0).findViewById(R.id.item_doctor_btn_sign));
        Intent sure = started(a, SignSureActivity.class);
        assertEquals("1002", sure.getStringExtra("org_id"));
        assertEquals("1004", sure.getStringExtra("doctor_id"));
        assertEquals("浆洗街全科团队", sure.getStringExtra("doctor_team"));
        // Building the activity from the captured intent checks that its extras are enough to load
        // the signing form.
        SignSureActivity s = Robolectric.buildActivity(SignSureActivity.class, sure).setup().get();
        waitFor("the signing form", () -> text(s).contains("刘芳"));

        // not yet verified: through the real-name check first, which then opens the signing form
        App.getInstance().getUser_2().setVerified("0");
        click(row(list, 0).findViewById(R.id.item_doctor_btn_sign));
        Intent auth = started(a, AuthenticationActivity.class);
        assertEquals("sign", auth.getStringExtra("jump"));
        assertEquals("2017", auth.getStringExtra("doctorSiteId"));
    }

    /**
     * A pending application made through the API must show the doctor, org, answers and package,
     * and load the questionnaire result page for this resident's card.
     */
    @Test
    public void seeMyPendingApplication() throws Exception {
        String phone = resident();
        // Applies through ResidentApp/UserSign directly, skipping the signing screens, with
        // package "2".
        apply("2");
        HealthAssessmentReportActivity a = open(HealthAssessmentReportActivity.class);
        waitFor("the application", () -> text(a).contains("王建国"));
        String shown = text(a);
        assertTrue(shown, shown.contains("医生电话 | 13900001001") && shown.contains("签约机构 | 武侯区玉林社区卫生服务中心") && shown.contains("玉林北路2号"));
        assertTrue(shown, shown.contains("高血压") && shown.contains("糖尿病") && shown.contains("从不吸烟") && shown.contains("老年人健康管理包"));
        assertTrue(shown, shown.contains("暂无评估信息"));
        String card = App.getInstance().getUser_2().getIcard();
        String url = shadowOf(web(a, R.id.webView)).getLastLoadedUrl();
        // The URL is built from BASEURL with the resident's card number, site id 2017 and type=0.
        assertEquals(ServiceFactory.BASEURL + "ResidentApp/Health/QuestionResult?cardno=" + card + "&siteid=2017&type=0", url);
        // Fetching the same URL over HTTP shows the server renders the stored answers from
        // SIGN_ANSWERS.
        assertTrue(fetch(url).contains("高血压,糖尿病"));

        click(a.findViewById(R.id.assessmentReport_signInfo_stv_doctorPhone));
        // The phone row starts a dial intent whose data is "tel:" plus the doctor's number, so the
        // next started intent is read for its data.
        assertEquals("tel:13900001001", shadowOf(a).getNextStartedActivity().getDataString());
        click(a.findViewById(R.id.assessmentReport_doctorHome_btn));
        Intent doctor = started(a, DoctorActivity.class);
        assertEquals("1001", doctor.getStringExtra("EXTRA_DOCTOR_ID"));
        assertEquals("2017", doctor.getStringExtra("EXTRA_SITE_ID"));
        click(a.findViewById(R.id.assessmentReport_chat_btn));
        assertEquals("d1001", started(a, P2PMessageActivity.class).getStringExtra("account"));
    }

    /**
     * A signing confirmed 30 days ago: the details screen, the agreement page, the signing's own
     * package list, and the title-bar and floating-button exits.
     */
    @Test
    public void mySigningInfoAndAgreements() throws Exception {
        String phone = signedResident(LocalDate.now().minusDays(30), "2");
        // sign_no comes from the store, so the wait below keys on a value the server generated.
        String signNo = str(lastSign(phone), "sign_no");
        MySignActivity a = open(MySignActivity.class);
        waitFor("the signing", () -> text(a).contains(signNo));
        String shown = text(a);
        assertTrue(shown, shown.contains("玉林家庭医生一团队") && shown.contains("王建国") && shown.contains("已签约")
                && shown.contains(LocalDate.now().minusDays(30).toString()) && shown.contains(App.getInstance().getUser_2().getNames()));

        RecyclerView agreements = a.findViewById(R.id.mySign_recyclerView_service);
        // Both cells of the first agreement row are matched exactly, label included.
        assertEquals("签约套餐 | ", visibleText(row(agreements, 0).findViewById(R.id.item_agreement_signPackages)));
        assertEquals("查看签约 | ", visibleText(row(agreements, 0).findViewById(R.id.item_agreement_seeAgreement)));
        click(row(agreements, 0).findViewById(R.id.item_agreement_seeAgreement));
        // The agreement is a server page; its text must carry this signing's number and package.
        String agreement = fetch(started(a, WebActivity.class).getStringExtra("url"));
        assertTrue(agreement, agreement.contains("家庭医生签约服务协议") && agreement.contains(signNo) && agreement.contains("老年人健康管理包"));
        click(row(agreements, 0).findViewById(R.id.item_agreement_signPackages));
        Intent packages = started(a, AgreementServicePackagesActivity.class);
        assertEquals(signNo, packages.getStringExtra("sign_no"));
        AgreementServicePackagesActivity p = Robolectric.buildActivity(AgreementServicePackagesActivity.class, packages).setup().get();
        waitFor("the signing's packages", () -> text(p).contains("老年人健康管理包"));
        // Only the signing's packages are listed, not every package of the org.
        assertFalse(text(p), text(p).contains("基础签约服务包"));
        View pack = row((EasyRecyclerView) p.findViewById(R.id.easyRecyclerView), 0);
        assertTrue(text(p), text(p).contains("十二导联心电图"));
        click(pack.findViewById(R.id.item_servicePackage_tv_name));
        // On this screen the items start expanded, and tapping the package name folds them.
        assertFalse("the package folds its items", text(p).contains("十二导联心电图"));

        click(((TitleBar) a.findViewById(R.id.mySign_titleBar)).getTv_menu());
        Intent hospital = started(a, CommunityHospitalActivity.class);
        assertEquals("1001", hospital.getStringExtra("id"));
        // The "close" flag is sent along with the org id when the hospital page is opened from
        // here.
        assertTrue(hospital.getBooleanExtra("close", false));
        click(a.findViewById(R.id.floatingActionButton));
        Intent buy = started(a, BuyServicePackagesActivity.class);
        assertEquals("1001", buy.getStringExtra("org_id"));
        // The floating button opens level buying with PAYMENTCODE 1 and the signed flag set.
        assertEquals(1, buy.getIntExtra("PAYMENTCODE", 0));
        assertTrue(buy.getBooleanExtra("isSigned", false));
    }

    /**
     * Renewal near the end of a signing: period and total, adding a package through
     * ServicePackageActivity in select mode, replacing the doctor, and creating an unpaid order.
     */
    @Test
    public void renewSigning() {
        // 350 days ago leaves about 15 days of a one-year term, inside the 30-day window the
        // package list flags as ending soon.
        String phone = signedResident(LocalDate.now().minusDays(350), "2");
        ContinueSignActivity a = open(ContinueSignActivity.class);
        waitFor("the signing to renew", () -> text(a).contains("老年人健康管理包"));
        // The renewal starts one year after the sign date and ends a day before the year after.
        // For a sign date 350 days back, that is a start about 15 days ahead and an end a year
        // later, less one day.
        LocalDate renewed = LocalDate.now().minusDays(350).plusYears(1);
        assertTrue(text(a), text(a).contains("王建国") && text(a).contains("续签总金额：￥120.0")
                && text(a).contains("续签后服务周期：" + renewed + "至" + renewed.plusYears(1).minusDays(1)));

        click(a.findViewById(R.id.sign_tv_morePackage));
        Intent more = started(a, ServicePackageActivity.class);
        assertEquals("select", more.getStringExtra("jump"));
        ServicePackageActivity select = Robolectric.buildActivity(ServicePackageActivity.class, more).setup().get();
        EasyRecyclerView list = select.findViewById(R.id.easyRecyclerView);
        waitFor("the org's packages", () -> list.getAdapter().getItemCount() == 2);
        assertTrue("ending within 30 days", text(select).contains("即将失效"));
        click(row(list, 0).findViewById(R.id.item_servicePackage_iv_choose));
        click(select.findViewById(R.id.service_btn_submit));
        assertTrue(select.isFinishing());
        // Robolectric does not hand results between separately built activities, so the select
        // screen's result code and intent are forwarded by hand.
        shadowOf(a).receiveResult(more, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Called for its layout side effect: the list is measured and laid out so the added row is
        // bound before the text is read.
        row((RecyclerView) a.findViewById(R.id.mySign_recyclerView_service), 1);
        // The added package is shown and the total stays at 120.0.
        assertTrue(text(a), text(a).contains("基础签约服务包") && text(a).contains("续签总金额：￥120.0"));

        click(a.findViewById(R.id.seeDoctor_tv_updateDoctor));
        Intent choose = started(a, ChooseDoctorActivity.class);
        HomeDataBean.DoctorInfoBean other = new HomeDataBean.DoctorInfoBean();
        other.setDoctor_id("1003");
        other.setDoctor_name("张伟");
        other.setTeam_id("102");
        other.setOrg_id("1001");
        other.setOrg_name("武侯区玉林社区卫生服务中心");
        // Stands in for ChooseDoctorActivity answering 1024 with a doctor bean, since that screen
        // is not run.
        shadowOf(a).receiveResult(choose, 1024, new Intent().putExtra("doctor", other));
        assertTrue(text(a).contains("张伟"));

        click(a.findViewById(R.id.continueSign_tv_submit));
        waitFor("the pay screen", () -> peek(a, PayActivity.class));
        Intent pay = started(a, PayActivity.class);
        // The pay screen gets the price as a double string, while the stored order keeps two
        // decimals ("120.00").
        assertEquals("120.0", pay.getStringExtra("orderPrice"));
        JsonObject order = order(pay.getStringExtra("orderNumber"));
        assertEquals("1", str(order, "order_state"));
        assertEquals("120.00", str(order, "pay_price"));
        // The order carries the replacement doctor and team, not the ones from the original
        // signing.
        assertEquals("1003", str(order, "doctor_id"));
        assertEquals("102", str(order, "team_id"));
    }

    /**
     * The flat package list of org 1001: owned versus buyable labels, folding items, the detail
     * page, and buying. An unsigned resident's choice is instead sent to the org's doctor list.
     */
    @Test
    public void buyOrgServicePackagesFromTheOldList() {
        // Signed with package "1", so that package shows as owned and the other as buyable.
        signedResident(LocalDate.now().minusDays(30), "1");
        ServicePackageActivity a = open(ServicePackageActivity.class, "org_id", "1001", "siteid", "2017");
        EasyRecyclerView list = a.findViewById(R.id.easyRecyclerView);
        waitFor("the org's packages", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(text(a), text(a).contains("已拥有") && text(a).contains("购买"));
        assertFalse("the items start folded", text(a).contains("十二导联心电图"));
        // In this list items start folded, and tapping the row's linear area unfolds them.
        click(row(list, 1).findViewById(R.id.item_servicePackage_linear));
        assertTrue(text(a), text(a).contains("十二导联心电图") && text(a).contains("可使用次数：1次"));
        // Tapping the row itself posts the package as a sticky event and opens its detail page,
        // whose URL ends with the package id.
        click(row(list, 1));
        assertEquals("2", EventBus.getDefault().getStickyEvent(MessageEvent.class).getInfo().get(0).getService_package_id());
        assertTrue(started(a, WebActivity.class).getStringExtra("url").endsWith("ResidentApp/Package/ServicePackDetail?id=2"));

        click(row(list, 1).findViewById(R.id.item_servicePackage_iv_choose));
        click(a.findViewById(R.id.service_btn_submit));
        waitFor("the pay screen", () -> peek(a, PayActivity.class));
        Intent pay = started(a, PayActivity.class);
        assertEquals("120.0", pay.getStringExtra("orderPrice"));
        // The order title is the package name after the "服务包：" prefix.
        assertEquals("服务包：老年人健康管理包", str(order(pay.getStringExtra("orderNumber")), "ordertitle"));

        // not signed: the choice travels (sticky 102) to the org's doctors, to sign first
        resident();
        ServicePackageActivity b = open(ServicePackageActivity.class, "org_id", "1001", "siteid", "2017");
        EasyRecyclerView list2 = b.findViewById(R.id.easyRecyclerView);
        waitFor("the org's packages", () -> list2.getAdapter().getItemCount() == 2);
        click(row(list2, 1).findViewById(R.id.item_servicePackage_iv_choose));
        click(b.findViewById(R.id.service_btn_submit));
        // confirmDialog reads the message and taps confirm, which leads on to DoctorListActivity.
        assertEquals("需要先选择医生签约，才能购买服务包", confirmDialog());
        assertEquals("1001", started(b, DoctorListActivity.class).getStringExtra("org_id"));
        // The choice survives as a sticky event so the signing form can read it after a doctor is
        // picked.
        assertEquals("老年人健康管理包", EventBus.getDefault().getStickyEvent(MessageEvent.class).getInfo().get(0).getService_package_name());
        assertTrue(b.isFinishing());
    }

    /**
     * Level tabs plus a custom bundle: totals while choosing, naming the bundle, the
     * chosen-packages summary, and an unpaid order. An unsigned resident is offered doctor choice
     * instead.
     */
    @Test
    public void buyServicePackagesByLevelWithACustomBundle() {
        String phone = signedResident(LocalDate.now().minusDays(30), "1");
        BuyServicePackagesActivity a = Robolectric.buildActivity(BuyServicePackagesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyServicePackagesActivity.class)
                        .putExtra("org_id", "1001").putExtra("isSigned", true).putExtra("PAYMENTCODE", 1)).setup().get();
        TabLayout tabs = a.findViewById(R.id.service_packages_tabLayout);
        waitFor("the level tabs", () -> tabs.getTabCount() == 3);
        assertEquals("A(A类服务包)", tabs.getTabAt(0).getText().toString());
        assertEquals("基础(基础包)", tabs.getTabAt(1).getText().toString());
        assertEquals("Z(自定义)", tabs.getTabAt(2).getText().toString());
        // The fragments are indexed in tab order: 0 is level A and 2 is the custom bundle.
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        EasyRecyclerView levelA = fragments.get(0).getView().findViewById(R.id.easyRecyclerView);
        click(row(levelA, 0).findViewById(R.id.item_servicePackage_iv_choose));
        // Choosing the level-A package sets the total to its price, 120.0.
        assertEquals("￥120.0", ((TextView) a.findViewById(R.id.service_packages_tv_totalPrice)).getText().toString());

        View custom = fragments.get(2).getView();
        EasyRecyclerView items = custom.findViewById(R.id.composite_package_easyRecyclerView_package_project);
        EasyRecyclerView chosen = custom.findViewById(R.id.composite_package_easyRecyclerView_package_project_selected);
        waitFor("the bundle's items", () -> items.getAdapter().getItemCount() == 4);
        click(row(items, 0));
        click(row(items, 1));
        // 120.0 from the A package plus 10×4 = 40 and 30×1 = 30 for the two bundle items gives
        // 190.0.
        assertEquals("空腹血糖检测 10×4 + 中医体质辨识 30×1", "￥190.0", ((TextView) a.findViewById(R.id.service_packages_tv_totalPrice)).getText().toString());
        View picked = row(chosen, 0);
        assertEquals("中医体质辨识", ((TextView) picked.findViewById(R.id.item_servicePackageSub_name)).getText().toString());
        View parent = picked.findViewById(R.id.item_servicePackageSub_parent);
        // Checks that the tapped parent row holds the item's name, so tapping it removes that
        // item.
        assertTrue("the tapped row holds the item", picked.findViewById(R.id.item_servicePackageSub_name).getParent() == parent);
        click(parent);
        assertEquals(1, chosen.getAdapter().getItemCount());
        // Removing the item priced 30×1 leaves 190.0 − 30 = 160.0.
        assertEquals("￥160.0", ((TextView) a.findViewById(R.id.service_packages_tv_totalPrice)).getText().toString());

        click(a.findViewById(R.id.service_packages_tv_submit));
        // The default bundle name is the user's user_name followed by a fixed suffix, shown in the
        // naming dialog.
        String name = App.getInstance().getUser_2().getUser_name() + "的自由组合包";
        Dialog naming = ShadowDialog.getLatestDialog();
        assertEquals(name, ((TextView) naming.findViewById(R.id.dialog_select_content)).getText().toString());
        click(naming.findViewById(R.id.dialog_select_submit));
        Intent next = started(a, ChosenServicePackagesActivity.class);
        assertEquals(1, next.getIntExtra("PAYMENTCODE", 0));
        ChosenServicePackagesActivity c = Robolectric.buildActivity(ChosenServicePackagesActivity.class, next).setup().get();
        // Called only to lay the list out, so both package rows are bound before the text is read.
        row((EasyRecyclerView) c.findViewById(R.id.easyRecyclerView), 1);
        assertTrue(text(c), text(c).contains("老年人健康管理包") && text(c).contains(name) && text(c).contains("￥160.0"));
        click(c.findViewById(R.id.service_packages_tv_submit));
        waitFor("the pay screen", () -> peek(c, PayActivity.class));
        Intent pay = started(c, PayActivity.class);
        assertEquals("160.0", pay.getStringExtra("orderPrice"));
        assertEquals(1, pay.getIntExtra("PAYMENTCODE", 0));
        JsonObject order = order(pay.getStringExtra("orderNumber"));
        // The title joins the chosen package names with "、" after the prefix.
        assertEquals("服务包：老年人健康管理包、" + name, str(order, "ordertitle"));
        assertEquals("160.00", str(order, "pay_price"));
        assertEquals("1", str(order, "order_state"));
        // Creating the order does not change the signing; its packages stay ["1"] until payment.
        assertEquals("the unpaid order adds nothing to the signing", "[\"1\"]", lastSign(phone).get("service_pack_ids").toString());

        // not signed: offered to choose a doctor of the org first
        resident();
        // Unsigned entry: needchosedoctor makes submit ask to sign first and go on to
        // ChoseRoleActivity.
        BuyServicePackagesActivity b = Robolectric.buildActivity(BuyServicePackagesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyServicePackagesActivity.class).putExtra("org_id", "1001")
                        .putExtra("siteid", "2017").putExtra("needchosedoctor", true).putExtra("titletext", "玉林社区")).setup().get();
        click(b.findViewById(R.id.service_packages_tv_submit));
        assertEquals("是否去签约家庭医生", confirmDialog());
        Intent role = started(b, ChoseRoleActivity.class);
        assertEquals("1001", role.getStringExtra("org_id"));
        assertTrue(role.getBooleanExtra("needchosedoctor", false));
        assertTrue(b.isFinishing());
    }

    /**
     * Server-side refusals of ResidentApp/UserSign, checked in order: unverified, no team, a team
     * from another org, a package from another org, then an accepted application. A second
     * application is refused while the first is pending.
     */
    @Test
    public void signingIsRefusedUnverifiedTwiceOrWithoutATeamOfTheDoctorsOrg() {
        // rowChanges are applied after verified is set to "1", so "verified" ends as "2" here.
        resident("verified", "2");
        SignSureActivity unverified = open(SignSureActivity.class, "org_id", "1001", "doctor_id", "1001", "siteid", "2017");
        waitFor("the refusal", () -> text(unverified).contains("请先完成实名认证"));

        resident();
        // One form is reused, and each step changes one field, so each refusal is caused by that
        // field alone.
        Map<String, Object> form = new HashMap<>();
        form.put("idcard", App.getInstance().getUser_2().getIcard());
        form.put("doctor_id", "1001");
        form.put("org_id", "1001");
        form.put("servicepack_id", "");
        form.put("questionnaire", "");
        form.put("team_id", "");
        assertEquals("请选择签约团队", userSign(form));
        form.put("team_id", "201");
        assertEquals("签约团队不属于该医生所在机构", userSign(form));
        form.put("team_id", "102");
        form.put("servicepack_id", "3");
        assertEquals("所选服务包不属于签约机构", userSign(form));
        form.put("servicepack_id", "1");
        // An empty string means code 100: the application was accepted.
        assertEquals("", userSign(form));
        // The same form again is refused while the first application is pending.
        assertEquals("您的签约申请正在处理中", userSign(form));

        // while the application waits, buying packages leads to it
        App.getInstance().updateUserInfoByAPI();
        waitFor("the new state", () -> App.getInstance().isSign() == 3);
        ServicePackageActivity packages = open(ServicePackageActivity.class, "org_id", "1001", "siteid", "2017");
        click(packages.findViewById(R.id.service_btn_submit));
        // The pending check comes before the empty-choice check, since nothing was chosen yet the
        // dialog appears rather than a toast.
        assertEquals("您的签约信息正在处理中", confirmDialog());
        started(packages, HealthAssessmentReportActivity.class);
    }

    /**
     * A signing 400 days old has lapsed: it shows as expired, the user state becomes 2, and a new
     * signing form opens. Renewing starts today and, with nothing to pay, completes the signing at
     * once.
     */
    @Test
    public void anExpiredSigningCanSignAgainAndIsRenewedByAFreeOrder() {
        String phone = signedResident(LocalDate.now().minusDays(400), "1");
        MySignActivity mine = open(MySignActivity.class);
        waitFor("the signing", () -> text(mine).contains("已过期"));
        App.getInstance().updateUserInfoByAPI();
        waitFor("the user's state", () -> App.getInstance().isSign() == 2);
        // Opens the signing form for another org's doctor, checking that an expired signer may
        // sign again.
        SignSureActivity again = open(SignSureActivity.class, "org_id", "1002", "doctor_id", "1004", "siteid", "2017");
        waitFor("the signing form", () -> text(again).contains("刘芳"));

        ContinueSignActivity a = open(ContinueSignActivity.class);
        waitFor("the signing to renew", () -> text(a).contains("基础签约服务包"));
        // For a lapsed signing the renewal period starts today, not a year after the old sign
        // date.
        assertTrue(text(a), text(a).contains("续签后服务周期：" + LocalDate.now() + "至"));
        click(a.findViewById(R.id.continueSign_tv_submit));
        waitFor("the pay screen", () -> peek(a, PayActivity.class));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started(a, PayActivity.class)).setup().get();
        // The pay screen reports success itself, with no payment step.
        assertTrue("nothing to pay: " + text(pay), text(pay).contains("支付成功"));
        JsonObject sign = lastSign(phone);
        assertEquals("1", str(sign, "sign_status"));
        // The renewal resets sign_date to today.
        assertEquals(LocalDate.now().toString(), str(sign, "sign_date"));
        assertEquals("1", str(JobTestSupport.userRow(phone), "sign_status"));
    }

    /**
     * Each buying path rejects an empty choice: a toast on the flat list, the level screen and
     * renewal submit, and an empty list after leaving select mode unchanged.
     */
    @Test
    public void noPackageChosen() {
        signedResident(LocalDate.now().minusDays(30), "1");
        ServicePackageActivity old = open(ServicePackageActivity.class, "org_id", "1001", "siteid", "2017");
        waitFor("the org's packages", () -> ((EasyRecyclerView) old.findViewById(R.id.easyRecyclerView)).getAdapter().getItemCount() == 2);
        click(old.findViewById(R.id.service_btn_submit));
        assertEquals("请选择服务包", ShadowToast.getTextOfLatestToast());

        BuyServicePackagesActivity levels = Robolectric.buildActivity(BuyServicePackagesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyServicePackagesActivity.class).putExtra("org_id", "1001").putExtra("isSigned", true)).setup().get();
        waitFor("the level tabs", () -> ((TabLayout) levels.findViewById(R.id.service_packages_tabLayout)).getTabCount() == 3);
        click(levels.findViewById(R.id.service_packages_tv_submit));
        assertEquals("请至少选择一项服务包", ShadowToast.getTextOfLatestToast());

        ContinueSignActivity renew = open(ContinueSignActivity.class);
        RecyclerView list = renew.findViewById(R.id.mySign_recyclerView_service);
        waitFor("the signing to renew", () -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.item_servicePackage_tv_delete));
        assertEquals("您确认要删除此服务包吗？", confirmDialog());
        // After the only package is deleted, the total is 0.0.
        assertEquals("续签总金额：￥0.0", ((TextView) renew.findViewById(R.id.continueSign_tv_price)).getText().toString());
        click(renew.findViewById(R.id.continueSign_tv_submit));
        assertEquals("请选择服务包", ShadowToast.getTextOfLatestToast());
        // leaving the package list without choosing keeps the renewal as it was
        click(renew.findViewById(R.id.sign_tv_morePackage));
        Intent more = started(renew, ServicePackageActivity.class);
        ServicePackageActivity select = Robolectric.buildActivity(ServicePackageActivity.class, more).setup().get();
        // Backing out sets no OK result, and the forwarded result must leave the list empty.
        select.onBackPressed();
        shadowOf(renew).receiveResult(more, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // ---- helpers, also used by PayWebJobsTest ----

    /** A new resident, real-name verified with an id card of its own, logged in; returns the phone. */
    static String resident(String... rowChanges) {
        // A newly registered user, so each test starts from its own row.
        String phone = JobTestSupport.registerUser();
        // The last four digits of the phone make the name and id card unique per resident.
        String tail = phone.substring(phone.length() - 4);
        JsonObject row = JobTestSupport.userRow(phone);
        row.addProperty("verified", "1");
        row.addProperty("names", "居民" + tail);
        row.addProperty("icard", "51010719900101" + tail);
        // Arguments come as key/value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the missing value.
        for (int i = 0; i < rowChanges.length; i += 2) {
            // Applied after the defaults above, so a pair may override "verified", "names" or
            // "icard".
            row.addProperty(rowChanges[i], rowChanges[i + 1]);
        }
        // The login happens after the row has been edited.
        JobTestSupport.login(phone);
        return phone;
    }

    /** The logged-in resident applies to sign with 王建国 (team 101) and the packages, through ResidentApp/UserSign. */
    static void apply(String packIds) {
        // Takes the person fields from the logged-in user, so resident() must have run first.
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
        // The same answers the sign tests feed through the page, so the report screens show them.
        map.put("questionnaire", SIGN_ANSWERS);
        // Blocks on the Rx call and takes its first emission, so the application is stored when
        // this returns.
        HttpResult<Object> r = ServiceFactory.createService(FactoryInters.class).userSign(map).toBlocking().first();
        // Code 100 is acceptance; otherwise the server's error message becomes the failure text.
        assertEquals(r.getErrormessage(), 100, r.getCode());
    }

    /** A resident signed with 王建国 from that day (the doctor confirmed the application), logged in again; returns the phone. */
    static String signedResident(LocalDate from, String packIds) {
        String phone = resident();
        apply(packIds);
        // Confirms under the store's monitor, the same lock lastSign and order take; Java monitors
        // are reentrant, so the nested lastSign call does not block.
        synchronized (SERVER.store()) {
            SignApi.confirm(SERVER.store(), lastSign(phone), from);
        }
        // Logs in again after the confirmation has been written.
        JobTestSupport.login(phone);
        return phone;
    }

    static JsonObject lastSign(String phone) {
        synchronized (SERVER.store()) {
            // Matches signs by the user row's id; an empty result throws IndexOutOfBoundsException
            // on the next line.
            List<JsonObject> signs = SERVER.store().findAll("signs", "user_id", str(JobTestSupport.userRow(phone), "id"));
            // The last element of the list findAll returns is taken as the newest signing.
            return signs.get(signs.size() - 1);
        }
    }

    /** ResidentApp/UserSign with the form: "" when accepted, else the refusal. */
    static String userSign(Map<String, Object> form) {
        HttpResult<Object> r = ServiceFactory.createService(FactoryInters.class).userSign(form).toBlocking().first();
        // Maps acceptance (code 100) to "" so the refusal tests can compare messages directly.
        return r.getCode() == 100 ? "" : r.getErrormessage();
    }

    static JsonObject order(String orderno) {
        synchronized (SERVER.store()) {
            // Looked up by order number, as the pay intent carries it.
            return SERVER.store().find("orders", "orderno", orderno);
        }
    }

    static String str(JsonObject row, String key) {
        // A missing key gives null from get, so this throws NullPointerException rather than
        // returning null.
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
        // Extras come as name/value pairs, like resident's row changes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() runs the activity through create, start and resume, so its first load is
        // requested on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity a) {
        // Reads the whole window, dialogs excluded, through the decor view.
        return visibleText(a.getWindow().getDecorView());
    }

    /** The row view at the position, laid out. */
    static View row(EasyRecyclerView list, int position) {
        return row(list.getRecyclerView(), position);
    }

    static View row(RecyclerView rv, int position) {
        // A fixed 480×4000 exact size lets the list bind enough rows without a real screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // Throws NullPointerException if the position is not bound after layout, for example past
        // the end of the list.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The system WebView the X5 view falls back to. */
    static WebView web(Activity a, int id) {
        // The X5 view is cast to its inner system WebView, whose shadow records the loaded URLs
        // and scripts.
        return (WebView) ((X5WebView) a.findViewById(id)).getView();
    }

    /**
     * The WebView runs no JavaScript here: the app's callback gets what the page's function would return, a JS
     * string (evaluateJavascript hands it over JSON-quoted).
     */
    static void pageReturns(WebView web, String function, String returned) {
        // The last evaluated script must mention the function, so the answer goes to the call the
        // code really made.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), shadowOf(web).getLastEvaluatedJavascript().contains(function));
        // Gson quotes and escapes the string as evaluateJavascript would. For example, [{"a":"1"}]
        // arrives as "[{\"a\":\"1\"}]", and the app has to decode it.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(returned));
    }

    /** The next screen the activity started, which must be of that class. */
    static Intent started(Activity a, Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue, so each call checks a
        // different start.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static boolean peek(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).peekNextStartedActivity();
        // Null-safe and non-consuming, so it can be polled inside waitFor and started() can still
        // read the intent after.
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /** The latest HSelector dialog: its message, after which its right button is tapped. */
    static String confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The message is read before the confirm tap, since tapping acts on the dialog.
        String msg = ((TextView) d.findViewById(R.id.dialog_select_content)).getText().toString();
        click(d.findViewById(R.id.dialog_select_submit));
        return msg;
    }

    static String fetch(String url) throws Exception {
        // Opens the server page over HTTP; try-with-resources closes the stream, and the body is
        // decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
