/*
 * Drives the doctor and hospital screens under Robolectric against the shared test server. Each
 * test builds its activities, waits on the main looper until server answers show up as visible
 * text, then clicks rows and buttons. It checks the next started activity and its extras one by
 * one, in the order they were started. Before each test the device's location is placed; after
 * each, the server is left to go quiet, so late answers don't reach the next test. Helpers open
 * screens with extras, read the next started intent, type searches, and find popup lists and list
 * rows.
 */
package com.dw.chopstickshealth.jobs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.JobTestSupport;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.bean.MessageEvent;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.ui.MainActivity;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.home.appointment.AppointmentHomeActivity;
import com.dw.chopstickshealth.ui.home.community.NearCommunityActivity;
import com.dw.chopstickshealth.ui.home.community.dynamics.CommunityDynamicsActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.ChoseRoleActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.CommunityHospitalActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.SearchDoctorWithRoleActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.SignSureActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.TeamIntroduceActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.TeamListActivity;
import com.dw.chopstickshealth.ui.home.doctor.DoctorActivity;
import com.dw.chopstickshealth.ui.home.doctor.NewNearDoctorActivity;
import com.dw.chopstickshealth.ui.login.LoginActivity;
import com.dw.chopstickshealth.ui.my.auth.AuthenticationActivity;
import com.dw.chopstickshealth.ui.my.auth.SelectDicisionsActivity;
import com.dw.chopstickshealth.ui.my.complaint.AddComplaintActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.List;

import chopstickshealth.server.Server;

import static com.dw.chopstickshealth.JobTestSupport.click;
import static com.dw.chopstickshealth.JobTestSupport.dialogText;
import static com.dw.chopstickshealth.JobTestSupport.loginNewUser;
import static com.dw.chopstickshealth.JobTestSupport.visibleText;
import static com.dw.chopstickshealth.JobTestSupport.waitFor;
import static com.dw.chopstickshealth.JobTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13-18: nearby hospitals and doctors, a hospital's home, its doctors by role, a doctor's profile, doctor teams. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DoctorJobsTest {

    /**
     * Runs after every test so answers still in flight are delivered here, not in the next test.
     */
    @After
    public void letAnswersArrive() {
        JobTestSupport.quiesce();
    }

    private static final Server SERVER = JobTestSupport.SERVER;

    /**
     * Location permission, last known position and geocoder answer are set again before every
     * test, since each test runs in a fresh Robolectric environment.
     */
    @Before
    public void placeInWuhou() {
        JobTestSupport.placeDeviceInWuhou();
    }

    /** The screen the home tab's button starts, once the location fix has arrived. */
    private static Intent fromHome(int button) {
        // MainActivity's location flow sets App's adMapCode from the placed geocoder answer.
        // Clicking before the wait would start the screen without that code, which the callers
        // then check.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the location fix", () -> "510107".equals(App.getInstance().adMapCode));
        click(main.findViewById(button));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Extras come as key and value pairs, so an odd count throws ArrayIndexOutOfBoundsException.
     * The cast picks the Serializable overload of putExtra for every value; the strings and
     * booleans used here qualify.
     */
    private static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so successive calls check
     * started activities in order. A null intent, when nothing was started, fails with
     * NullPointerException.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * onEditorAction with the search action runs the field's editor action listener, as the
     * keyboard's search key would.
     */
    private static void search(Activity activity, int field, String text) {
        EditText edit = activity.findViewById(field);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The list in the latest popup, its rows laid out. */
    private static RecyclerView popupList(int id) {
        // The rows fill in only after the adapter gets its data and a layout frame runs, hence the
        // wait.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(id);
        waitFor("the popup's rows", () -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void nearbyHospitalsBySearchAndAreaOpenAHospital() {
        // The find-doctor button of the home tab leads here, carrying the district code from the
        // location fix.
        Intent intent = fromHome(R.id.ll_find_doctor);
        assertEquals("510107", intent.getStringExtra("adCode"));
        NearCommunityActivity near = Robolectric.buildActivity(NearCommunityActivity.class, intent).setup().get();
        EasyRecyclerView list = near.findViewById(R.id.easyRecyclerView);
        waitFor("three hospitals", () -> visibleText(list).contains("春熙路"));
        String text = visibleText(near.getWindow().getDecorView());
        // Checks the three hospital names appear in this order in the list's text.
        assertTrue(text, text.contains("武侯区") && text.indexOf("玉林社区") < text.indexOf("浆洗街") && text.indexOf("浆洗街") < text.indexOf("春熙路"));

        search(near, R.id.nearCommunity_tv_search, "浆洗");
        waitFor("the search", () -> !visibleText(list).contains("春熙路"));
        assertEquals(1, ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount());
        // A query with no match leaves the list's empty view text showing.
        search(near, R.id.nearCommunity_tv_search, "不存在的医院");
        waitFor("an empty search", () -> visibleText(list).contains("暂无数据"));

        click(near.findViewById(R.id.nearCommunity_tv_adname));
        assertEquals(SelectDicisionsActivity.class.getName(), shadowOf(near).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        // Hands the area picker's answer back with result code 1024: three address codes and the
        // district name. The list then reloads for that district.
        Intent area = new Intent().putExtra("addressCodes", new String[]{"510000", "510100", "510104"}).putExtra("residents", "锦江区");
        shadowOf(near).receiveResult(shadowOf(near).getNextStartedActivity(), 1024, area);
        waitFor("the hospitals of 锦江区", () -> visibleText(list).contains("春熙路"));
        assertFalse(visibleText(list).contains("玉林"));
        list.getRecyclerView().getChildAt(0).performClick();
        Intent hospital = next(near, CommunityHospitalActivity.class);
        // The first row's click passes the hospital's id and site id as string extras.
        assertEquals("2001", hospital.getStringExtra("id"));
        assertEquals("2018", hospital.getStringExtra("siteid"));
    }

    @Test
    public void nearbyDoctorsToSignByAreaAndHospital() {
        // The reservation button opens the doctor list in sign mode.
        Intent intent = fromHome(R.id.ll_reservation);
        assertEquals("sign", intent.getStringExtra("jump"));
        NewNearDoctorActivity near = Robolectric.buildActivity(NewNearDoctorActivity.class, intent).setup().get();
        EasyRecyclerView list = near.findViewById(R.id.easyRecyclerView);
        TextView area = near.findViewById(R.id.tv_area);
        // Waits for both the list and the area label, since the label is filled separately from
        // the location.
        waitFor("the doctors who sign", () -> visibleText(list).contains("赵丽") && "武侯区".equals(area.getText().toString()));
        String text = visibleText(list);
        assertTrue(text, text.indexOf("王建国") < text.indexOf("刘芳") && text.indexOf("刘芳") < text.indexOf("赵丽"));
        assertFalse("nurses don't sign", text.contains("李秀梅"));

        JobTestSupport.settle(); // the provinces (asked first) have come too: the popup takes them when first opened
        // The area popup has three lists opened in turn: the first row of the left list, then the
        // first row of the middle list, then the named district in the right list.
        click(area);
        click(popupList(R.id.recycler_left).getChildAt(0));
        click(popupList(R.id.recycler_middle).getChildAt(0));
        RecyclerView districts = popupList(R.id.recycler_right);
        // Clicks the whole row holding that text, the RecyclerView's direct child, rather than the
        // TextView inside it.
        click(rowOf(withText(districts, "锦江区")));
        waitFor("the doctors of 锦江区", () -> !visibleText(list).contains("王建国"));
        // The label joins the three picked names with "·".
        assertEquals("四川省·成都市·锦江区", area.getText().toString());
        JobTestSupport.settle(); // the area's hospitals have come too (their answer resets the hospital picked)
        click(near.findViewById(R.id.tv_org));
        // The hospital popup's list is refilled by the area's answer, which is why the settle
        // above runs first.
        click(rowOf(withText(popupList(R.id.recycler_hospital), "锦江区春熙路社区卫生服务中心")));
        waitFor("the hospital's doctors", () -> "锦江区春熙路社区卫生服务中心".equals(((TextView) near.findViewById(R.id.tv_org)).getText().toString()));

        list.getRecyclerView().getChildAt(0).performClick();
        Intent doctor = next(near, DoctorActivity.class);
        assertEquals("2001", doctor.getStringExtra("EXTRA_DOCTOR_ID"));
        assertEquals("2001", doctor.getStringExtra("EXTRA_ORG_ID"));
        // Opening a doctor also leaves a sticky MessageEvent of type 103 on the default EventBus.
        assertEquals(103, EventBus.getDefault().getStickyEvent(MessageEvent.class).getType());

        search(near, R.id.edt_search_doctor, "无此医生");
        // A search with no match shows a toast instead of an empty list.
        waitFor("nothing found", () -> "暂无相关数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nearbyDoctorToConsultOpensAChat() {
        // Sets App's location directly, since this test opens the screen without going through the
        // home tab.
        App.getInstance().location.setLatitude(30.6286);
        App.getInstance().location.setLongitude(104.0655);
        // In chat mode every doctor is listed, including the one excluded from sign mode.
        NewNearDoctorActivity near = open(NewNearDoctorActivity.class, "jump", "chat", "adCode", "510107");
        EasyRecyclerView list = near.findViewById(R.id.easyRecyclerView);
        waitFor("all doctors", () -> visibleText(list).contains("李秀梅"));
        // Joins the title bar's texts without separators, so the whole title is compared as one
        // string.
        assertEquals("咨询附近医生", visibleText(near.findViewById(R.id.titleBar)).replace(" | ", ""));
        list.getRecyclerView().getChildAt(0).performClick();
        // A row click in chat mode opens a chat, not the profile; the expected account is d1001.
        assertEquals("d1001", next(near, P2PMessageActivity.class).getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void communityHospitalHomeLeadsToItsDoctorsTeamsNewsAndPackages() {
        // Hospital 1001 on site 2017; the later checks depend on the server's seed data for it.
        CommunityHospitalActivity hospital = open(CommunityHospitalActivity.class, "id", "1001", "siteid", "2017");
        View page = hospital.getWindow().getDecorView();
        waitFor("the hospital", () -> visibleText(page).contains("玉林社区开展"));
        String text = visibleText(page);
        // The page must list one health package and not the other, so packages are filtered per
        // hospital.
        assertTrue(text, text.contains("武侯区玉林社区卫生服务中心") && text.contains("028-85550101") && text.contains("李秀梅")
                && text.contains("老年人健康管理包") && !text.contains("妇幼健康服务包"));

        // The telephone click shows a confirmation dialog rather than dialing at once.
        click(hospital.findViewById(R.id.hospital_tv_telephone));
        assertEquals("拨打电话：028-85550101", dialogText(R.id.dialog_select_content));
        // Installs a package under that name so the location dialog lists that map app. Picking
        // the first item then starts a view intent whose URI uses that app's scheme.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(hospital.getPackageManager()).installPackage(baiduMap);
        click(hospital.findViewById(R.id.hospital_tv_location));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertTrue(shadowOf(hospital).getNextStartedActivity().getDataString().startsWith("baidumap://map/"));
        click(hospital.findViewById(R.id.hospital_tv_content));
        // The introduction URL is built from the server's base URL and the hospital's org_id.
        assertEquals(SERVER.url() + "ResidentApp/doctorDynamics/HospitalIntroduction?org_id=1001", next(hospital, WebActivity.class).getStringExtra("url"));
        click(hospital.findViewById(R.id.hospital_btn_doctorMore));
        Intent roles = next(hospital, ChoseRoleActivity.class);
        assertEquals("1001", roles.getStringExtra("org_id"));
        assertEquals("武侯区玉林社区卫生服务中心", roles.getStringExtra("titletext"));
        click(hospital.findViewById(R.id.rab_recommend_team));
        // The recommended-team button passes the hospital's teams, two of them, as a serialized
        // list.
        assertEquals(2, ((List<?>) next(hospital, TeamListActivity.class).getSerializableExtra("list")).size());
        click(hospital.findViewById(R.id.hospital_btn_dynamicsMore));
        assertEquals("1001", next(hospital, CommunityDynamicsActivity.class).getStringExtra("org_id"));
        click(hospital.findViewById(R.id.tv_reserve_doctor));
        next(hospital, AppointmentHomeActivity.class);
        // No user has logged in during this test, so the reception desk leads to login.
        click(hospital.findViewById(R.id.tv_reception_desk));
        next(hospital, LoginActivity.class);
        RecyclerView doctors = hospital.findViewById(R.id.hospital_recycler_doctor);
        // The second row is doctor 1002; the site id travels along with the doctor id.
        doctors.getChildAt(1).performClick();
        Intent doctor = next(hospital, DoctorActivity.class);
        assertEquals("1002", doctor.getStringExtra("EXTRA_DOCTOR_ID"));
        assertEquals("2017", doctor.getStringExtra("EXTRA_SITE_ID"));
    }

    @Test
    public void hospitalDoctorsByRoleAndTheirSearch() {
        // Role tabs for hospital 1002; the title text comes from the extra.
        ChoseRoleActivity roles = open(ChoseRoleActivity.class, "org_id", "1002", "siteid", "2017", "titletext", "武侯区浆洗街社区卫生服务中心");
        View page = roles.getWindow().getDecorView();
        waitFor("the role tabs", () -> visibleText(page).contains("刘芳"));
        String text = visibleText(page);
        // Family doctor comes before the TCM tab, and no nurse tab is made.
        assertTrue(text, text.indexOf("家庭医生") < text.indexOf("中医医生") && !text.contains("护士"));

        View row = rowOf(withText(page, "刘芳"));
        // The row's text shows its sign and consult buttons before the doctor's name.
        assertTrue(visibleText(row), visibleText(row).contains("签约 | 咨询 | 刘芳"));
        click(row);
        assertEquals("1004", next(roles, DoctorActivity.class).getStringExtra("EXTRA_DOCTOR_ID"));
        // As a guest, the consult button leads to login; after loginNewUser it opens a chat
        // instead.
        click(row.findViewById(R.id.tv_chat));
        next(roles, LoginActivity.class);
        loginNewUser();
        click(row.findViewById(R.id.tv_chat));
        assertEquals("d1004", next(roles, P2PMessageActivity.class).getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        // For a new user with no row changes, the sign button leads to authentication. Org and
        // doctor ids are passed on.
        click(row.findViewById(R.id.tv_sign));
        Intent sign = next(roles, AuthenticationActivity.class);
        assertEquals("sign", sign.getStringExtra("jump"));
        assertEquals("1002", sign.getStringExtra("org_id"));
        assertEquals("1004", sign.getStringExtra("doctor_id"));

        // Clicking the search field opens a separate search screen, which is then built from the
        // started intent.
        click(roles.findViewById(R.id.edt_search_doctor));
        SearchDoctorWithRoleActivity search = Robolectric.buildActivity(SearchDoctorWithRoleActivity.class,
                next(roles, SearchDoctorWithRoleActivity.class)).setup().get();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        search(search, R.id.edt_search_doctor, "陈");
        waitFor("the search", () -> !visibleText(found).contains("刘芳"));
        assertTrue(visibleText(found).contains("陈志强"));
        search(search, R.id.edt_search_doctor, "无此人");
        // The toast is checked straight after the search action, with no wait.
        assertEquals("暂无此医生,请重新搜索", ShadowToast.getTextOfLatestToast());

        // With needchosedoctor true, only doctors who sign are listed, and the TCM tab is absent.
        ChoseRoleActivity toChoose = open(ChoseRoleActivity.class, "org_id", "1002", "siteid", "2017", "titletext", "", "needchosedoctor", true);
        waitFor("the doctors who sign", () -> visibleText(toChoose.getWindow().getDecorView()).contains("刘芳"));
        assertFalse(visibleText(toChoose.getWindow().getDecorView()).contains("中医医生"));
    }

    /**
     * Walks up until the parent is a RecyclerView. A null argument fails with
     * NullPointerException, and a view outside any list reaches the window root and fails.
     */
    private static View rowOf(View child) {
        View v = child;
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void doctorProfileAndWhatItLeadsTo() {
        // Doctor 1001's profile; the test expects three working-day rows.
        DoctorActivity doctor = open(DoctorActivity.class, "EXTRA_DOCTOR_ID", "1001", "EXTRA_SITE_ID", "2017", "EXTRA_ORG_ID", "1001");
        View page = doctor.getWindow().getDecorView();
        RecyclerView week = doctor.findViewById(R.id.doctor_recycler_work);
        waitFor("the profile and the working days", () -> visibleText(page).contains("玉林家庭医生一团队") && week.getChildCount() == 3);
        String text = visibleText(page);
        assertTrue(text, text.contains("家庭医生-武侯区玉林社区卫生服务中心") && text.contains("326") && text.contains("98%")
                && text.contains("糖尿病饮食的三个误区") && text.contains("专家文章(2)"));

        // The introduction URL carries the doctor id and the site id as query parameters.
        click(doctor.findViewById(R.id.doctor_btn_doctorDescMore));
        assertEquals(SERVER.url() + "ResidentApp/doctorDynamics/DoctorIntroduction?doctorid=1001&siteid=2017",
                next(doctor, WebActivity.class).getStringExtra("url"));
        ((RecyclerView) doctor.findViewById(R.id.doctor_recycler_doctor)).getChildAt(0).performClick();
        Intent team = next(doctor, TeamIntroduceActivity.class);
        assertEquals("101", team.getStringExtra("team_id"));
        assertEquals("1001", team.getStringExtra("org_id"));

        // As a guest, sign leads to login. After logging in it leads to authentication, passing
        // the doctor id and the doctor's site id.
        click(doctor.findViewById(R.id.doctor_tv_sign));
        next(doctor, LoginActivity.class);
        UserBean user = loginNewUser();
        click(doctor.findViewById(R.id.doctor_tv_sign));
        Intent auth = next(doctor, AuthenticationActivity.class);
        assertEquals("sign", auth.getStringExtra("jump"));
        assertEquals("1001", auth.getStringExtra("doctor_id"));
        assertEquals("2017", auth.getStringExtra("doctorSiteId"));
        // Changes the UserBean that loginNewUser returned, with no server call; the next sign
        // click expects SignSureActivity.
        user.setVerified("1");
        click(doctor.findViewById(R.id.doctor_tv_sign));
        assertEquals("1001", next(doctor, SignSureActivity.class).getStringExtra("org_id"));
        // With sign_status "3", reserving shows a dialog instead of starting a screen.
        user.setSign_status("3");
        click(doctor.findViewById(R.id.tv_reserve));
        assertEquals("您的签约信息正在处理中", dialogText(R.id.dialog_select_content));
        click(doctor.findViewById(R.id.doctor_tv_chat));
        assertEquals("d1001", next(doctor, P2PMessageActivity.class).getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void signedUserComplainsAndDoctorsWithoutPlansOrUnknown() {
        // The row changes are made before logging in, so the login answer already carries a
        // verified, signed user.
        loginNewUser("verified", "1", "sign_status", "1");
        DoctorActivity doctor = open(DoctorActivity.class, "EXTRA_DOCTOR_ID", "1002", "EXTRA_SITE_ID", "2017", "EXTRA_ORG_ID", "1001");
        View page = doctor.getWindow().getDecorView();
        waitFor("the profile", () -> visibleText(page).contains("李秀梅"));
        // Lets the remaining answers arrive so that the absent dynamics and the empty working-day
        // list are final.
        JobTestSupport.settle();
        assertTrue(visibleText(page).contains("医生暂无最新动态。"));
        assertEquals(0, ((RecyclerView) doctor.findViewById(R.id.doctor_recycler_work)).getChildCount());
        click(doctor.findViewById(R.id.doctor_iv_complaint));
        // The complaint screen gets the doctor as a serialized bean.
        assertEquals("李秀梅", ((HomeDataBean.DoctorInfoBean) next(doctor, AddComplaintActivity.class).getSerializableExtra("doctor")).getDoctor_name());

        // An unknown doctor id makes the page show the server's error text.
        DoctorActivity unknown = open(DoctorActivity.class, "EXTRA_DOCTOR_ID", "9999", "EXTRA_SITE_ID", "2017", "EXTRA_ORG_ID", "1001");
        waitFor("the error", () -> visibleText(unknown.getWindow().getDecorView()).contains("未找到该医生"));
    }

    @Test
    public void doctorTeamsPickedForSigningOrIntroduced() {
        // Opened for picking: only the given doctor's teams are listed.
        TeamListActivity pick = open(TeamListActivity.class, "org_id", "1001", "doctor_id", "1001", "siteid", "2017");
        EasyRecyclerView teams = pick.findViewById(R.id.easyRecyclerView);
        waitFor("the doctor's teams", () -> visibleText(teams).contains("玉林家庭医生一团队"));
        assertFalse(visibleText(teams).contains("二团队"));
        teams.getRecyclerView().getChildAt(0).performClick();
        // A row click returns result code 1024 with the team's id and name instead of opening the
        // team.
        assertEquals(1024, shadowOf(pick).getResultCode());
        assertEquals("101", shadowOf(pick).getResultIntent().getStringExtra("team_id"));
        assertEquals("玉林家庭医生一团队", shadowOf(pick).getResultIntent().getStringExtra("team_name"));

        // Doctor 1004 has no teams, so the empty view text shows.
        TeamListActivity none = open(TeamListActivity.class, "org_id", "1001", "doctor_id", "1004", "siteid", "2017");
        waitFor("no teams", () -> visibleText(none.findViewById(R.id.easyRecyclerView)).contains("暂无数据"));

        CommunityHospitalActivity hospital = open(CommunityHospitalActivity.class, "id", "1001", "siteid", "2017");
        waitFor("the hospital", () -> visibleText(hospital.getWindow().getDecorView()).contains("王建国"));
        click(hospital.findViewById(R.id.rab_recommend_team));
        // The recommended list comes from the hospital page and holds both teams. A row click here
        // opens the team's introduction.
        TeamListActivity recommended = Robolectric.buildActivity(TeamListActivity.class, next(hospital, TeamListActivity.class)).setup().get();
        EasyRecyclerView list = recommended.findViewById(R.id.easyRecyclerView);
        waitFor("the recommended teams", () -> visibleText(list).contains("二团队"));
        list.getRecyclerView().getChildAt(0).performClick();
        TeamIntroduceActivity intro = Robolectric.buildActivity(TeamIntroduceActivity.class, next(recommended, TeamIntroduceActivity.class)).setup().get();
        View page = intro.getWindow().getDecorView();
        waitFor("the team", () -> visibleText(page).contains("李秀梅"));
        String text = visibleText(page);
        // The introduction lists the team's members and area; a doctor outside the team must be
        // absent.
        assertTrue(text, text.contains("玉林家庭医生一团队") && text.contains("玉林街道") && text.contains("王建国") && !text.contains("张伟"));
        ((RecyclerView) intro.findViewById(R.id.teamIntroduce_recycler_doctor)).getChildAt(1).performClick();
        Intent member = next(intro, DoctorActivity.class);
        assertEquals("1002", member.getStringExtra("EXTRA_DOCTOR_ID"));
        assertEquals("1001", member.getStringExtra("EXTRA_ORG_ID"));
        // Clicking the member row started exactly one activity, so nothing else is queued.
        assertNull(shadowOf(intro).getNextStartedActivity());
    }
}
