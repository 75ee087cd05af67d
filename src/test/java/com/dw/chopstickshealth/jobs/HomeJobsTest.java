/*
 * Robolectric tests for the home tab and the screens its tiles open. Before each test the device
 * is placed in Wuhou. openHome builds MainActivity and waits until the app's map code matches that
 * place. Tests then click tiles under different login, signing and real-name states. They check
 * the intent each tile starts, the dialog or toast it shows, or the lists loaded from the shared
 * server. Rows added to the server store are added and removed under its lock. The UserBean
 * returned by a login is changed in place between clicks to switch the user's state.
 */
package com.dw.chopstickshealth.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.JobTestSupport;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.MessageEvent;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.ui.MainActivity;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.home.community.dynamics.CommunityDynamicsActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.CommunityHospitalActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.ServicePackageActivity;
import com.dw.chopstickshealth.ui.home.doctor.DoctorActivity;
import com.dw.chopstickshealth.ui.home.doctor.NewNearDoctorActivity;
import com.dw.chopstickshealth.ui.login.LoginActivity;
import com.dw.chopstickshealth.ui.my.auth.AuthenticationActivity;
import com.dw.chopstickshealth.widget.X5WebView;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.rxmvp.http.ServiceFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import chopstickshealth.server.Server;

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

/** Jobs 6-12: the home tab and what it opens (packages, news, archive, task book, mall, consulting). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeJobsTest {

    @After
    public void letAnswersArrive() {
        // Runs after every test, passed or failed, through JobTestSupport.
        JobTestSupport.quiesce();
    }

    /**
     * The same server object the app talks to, so rows added here are what the app loads.
     */
    private static final Server SERVER = JobTestSupport.SERVER;

    /**
     * Set by openHome, which every test calls before using click.
     */
    private MainActivity main;
    private View home;

    @Before
    public void placeInWuhou() {
        // Runs before each test so the location fix below always has a place to report.
        JobTestSupport.placeDeviceInWuhou();
    }

    /** MainActivity with the home tab, once its location fix has arrived. */
    private void openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("home");
        home = tab.getView();
        // 510107 is the map code later sent as the adCode extra. The tiles that need the place are
        // only reliable once it has arrived.
        waitFor("the location fix", () -> "510107".equals(App.getInstance().adMapCode));
    }

    private Intent click(int id) {
        JobTestSupport.click(home.findViewById(id));
        // Null when the click started no screen, for example when it only showed a dialog.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String url(Intent web) {
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("url");
    }

    /**
     * A verified, signed user with doctor, organisation and team ids and the doctor's IM account,
     * as the home cards and the chat need.
     */
    private static UserBean signedUser() {
        return loginNewUser("verified", "1", "sign_status", "1", "family_doctor_id", "1001", "doctor_org_id", "1001",
                "doctor_team_id", "101", "doctor_im_account", "d1001", "family_doctor_name", "王建国");
    }

    @Test
    public void homeDashboardShowsTheSignedUsersDoctorPlanAndNews() {
        UserBean user = signedUser();
        JsonObject plan = new JsonObject();
        // The plan is tied to the user's server row id, the key the home card's query uses.
        plan.addProperty("user_id", JobTestSupport.userRow(user.getPhone()).get("id").getAsString());
        plan.addProperty("title", "血糖复查");
        plan.addProperty("begintime", "2026-12-30");
        plan.addProperty("statename", "待执行");
        synchronized (SERVER.store()) {
            SERVER.store().insert("health_plans", "id", plan);
        }
        openHome();
        // Both the plan and the news load asynchronously and are waited for together.
        waitFor("the doctor card, plan and news", () -> visibleText(home).contains("血糖复查") && visibleText(home).contains("玉林社区开展"));

        String text = visibleText(home);
        assertTrue(text, text.contains("签约人数：326") && text.contains("糖尿病饮食的三个误区") && text.contains("待执行")
                && text.contains("备注信息:暂无备注信息"));
        assertTrue(text, text.contains("玉林社区开展“世界高血压日”义诊活动"));
        Spanned hot = (Spanned) withText(home, "\uFFFC 玉林社区开展“世界高血压日”义诊活动").getText();
        // The span's source is the hot icon's resource id as text.
        assertEquals(String.valueOf(R.mipmap.ic_hot), hot.getSpans(0, hot.length(), ImageSpan.class)[0].getSource());
        assertFalse("no recommended packages when signed", text.contains("查看所有服务包"));
        ViewGroup workDays = home.findViewById(R.id.home_doctor_FluidLayout);
        // The doctor's work days fill three chips.
        waitFor("three work days", () -> workDays.getChildCount() == 3);
        // substring(5) turns "2026-12-14" into "12-14", so the first chip must be today.
        assertTrue(visibleText(workDays).startsWith(LocalDate.now().toString().substring(5)));

        Intent doctor = click(R.id.home_linear_doctor);
        assertEquals(DoctorActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("1001", doctor.getStringExtra("EXTRA_DOCTOR_ID"));
        assertEquals(SERVER.url() + "ResidentApp/DoctorDynamics/index?id=1001", url(click(R.id.home_tv_marquee)));
    }

    @Test
    public void consultingGoesToTheOwnDoctorOrToNearbyDoctors() {
        openHome();
        assertTrue(visibleText(home), visibleText(home).contains("咨询医生 | 在线图文咨询 | 签约医生"));
        // No user is logged in yet, so the chat tile sends to login.
        assertEquals(LoginActivity.class.getName(), click(R.id.ll_chat).getComponent().getClassName());

        UserBean user = signedUser();
        Intent chat = click(R.id.ll_chat);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("d1001", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));

        // The user returned by login is changed in place, and the next click sees it.
        user.setSign_status("0");
        Intent near = click(R.id.ll_chat);
        assertEquals(NewNearDoctorActivity.class.getName(), near.getComponent().getClassName());
        assertEquals("chat", near.getStringExtra("jump"));
        // The adCode is the map code from the location fix.
        assertEquals("510107", near.getStringExtra("adCode"));
    }

    @Test
    public void healthArchiveOpensByRealNameStateOrByTheArchiveLink() {
        openHome();
        assertEquals(LoginActivity.class.getName(), click(R.id.ll_health_archives).getComponent().getClassName());

        UserBean user = signedUser();
        // This user's site id is 2017, used in the archive and task-book URLs.
        assertEquals(ServiceFactory.BASEURL + "Views/EHR/EHR_Home.html?empi=" + user.getEmpi() + "&apptype=1&siteid=2017",
                url(click(R.id.ll_health_archives)));

        user.setVerified("2");
        // Real name under review: no screen starts, only a dialog.
        assertNull(click(R.id.ll_health_archives));
        assertEquals("实名认证审核中...", dialogText(R.id.dialog_select_content));

        user.setVerified("0");
        JsonObject archive = new JsonObject();
        archive.addProperty("phone", user.getPhone());
        archive.addProperty("name", "孙丽");
        synchronized (SERVER.store()) {
            // An archive row matched by phone makes the link available to a user without real
            // name.
            SERVER.store().table("health_archives").add(archive);
        }
        JobTestSupport.click(home.findViewById(R.id.ll_health_archives));
        // The archive check is a network round trip, so the test peeks until a screen is queued.
        waitFor("the archive link", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SERVER.url() + "Potential/HealthyView.html?phone=" + user.getPhone(), url(shadowOf(main).getNextStartedActivity()));

        user.setVerified("3");
        synchronized (SERVER.store()) {
            // With the row gone, the same click ends in a toast instead.
            SERVER.store().table("health_archives").remove(archive);
        }
        JobTestSupport.click(home.findViewById(R.id.ll_health_archives));
        waitFor("the no-archive message", () -> "未找到你的健康档案信息".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void taskBookIsForSignedUsersAndOthersAreSentToRealName() {
        openHome();
        UserBean user = signedUser();
        assertEquals(ServiceFactory.BASEURL + "ResidentApp/Health/TaskItems?empi=" + user.getEmpi() + "&siteid=2017",
                url(click(R.id.ll_health_plan)));

        user.setSign_status("0");
        user.setVerified("2");
        // Unsigned and under review: the task book is refused with the review dialog.
        assertNull(click(R.id.ll_health_plan));
        assertEquals("实名认证审核中...", dialogText(R.id.dialog_select_content));

        user.setVerified("0");
        assertNull(click(R.id.ll_health_plan));
        assertEquals("您还未进行实名认证，是否前往认证？", dialogText(R.id.dialog_select_content));
        // Confirming the dialog opens the real-name screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_submit).performClick();
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void healthMallOpensThePackagesNearTheFix() {
        openHome();
        // The coordinates and area name come from the placed location.
        assertEquals(ServiceFactory.BASEURL + "ResidentApp/Package/ServicePackList?lng=104.0655&lat=30.6286&areaName=成都市武侯区",
                url(click(R.id.ll_health_mall)));
    }

    @Test
    public void nearbyPackagesFromTheHomeGridAndTheirFullList() {
        openHome();
        RecyclerView grid = ((EasyRecyclerView) home.findViewById(R.id.home_easyRecyclerView_recommendedPackage)).getRecyclerView();
        waitFor("the recommended packages", () -> visibleText(home).contains("查看所有服务包"));
        String text = visibleText(home);
        // The packages are listed in the server's order.
        assertTrue(text, text.indexOf("基础签约服务包") < text.indexOf("高血压慢病管理包"));

        grid.getChildAt(0).performClick();
        assertEquals(SERVER.url() + "ResidentApp/Package/ServicePackDetail?id=1", url(shadowOf(main).getNextStartedActivity()));
        // Opening a package also posts a sticky MessageEvent of type 102 carrying the chosen
        // package.
        MessageEvent chosen = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        assertEquals(102, chosen.getType());
        assertEquals("1", chosen.getInfo().get(0).getService_package_id());

        // The sixth child opens the full list, with jump "disappear".
        grid.getChildAt(5).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(ServicePackageActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("disappear", more.getStringExtra("jump"));

        // More than a page: ten, then the rest and the end of the list.
        JsonObject[] extra = new JsonObject[8];
        synchronized (SERVER.store()) {
            for (int i = 0; i < extra.length; i++) {
                extra[i] = new JsonObject();
                extra[i].addProperty("service_pack_name", "远郊服务包" + i);
                extra[i].addProperty("org_id", "2001");
                SERVER.store().insert("service_packages", "service_pack_id", extra[i]);
            }
        }
        try {
            ServicePackageActivity list = Robolectric.buildActivity(ServicePackageActivity.class, more).setup().get();
            EasyRecyclerView packages = list.findViewById(R.id.easyRecyclerView);
            RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) packages.getAdapter();
            // Scrolling to the last item on every poll triggers loading more until all 13 are in.
            waitFor("all 13 packages, the list scrolled to its end", () -> {
                packages.scrollToPosition(adapter.getItemCount() - 1);
                return adapter.getCount() == 13;
            });
            // With jump "disappear" the list's submit button is hidden.
            assertEquals(View.GONE, list.findViewById(R.id.service_btn_submit).getVisibility());
            waitFor("the end of the list", () -> visibleText(packages).contains("没有更多了"));
            packages.scrollToPosition(0);
            // Waits a frame so the list lays out its first rows again before child 1 is read.
            JobTestSupport.nextFrame();
            packages.getRecyclerView().getChildAt(1).performClick();
            assertEquals("2", EventBus.getDefault().getStickyEvent(MessageEvent.class).getInfo().get(0).getService_package_id());
            assertEquals(SERVER.url() + "ResidentApp/Package/ServicePackDetail?id=2", url(shadowOf(list).getNextStartedActivity()));
        } finally {
            synchronized (SERVER.store()) {
                for (JsonObject p : extra) {
                    SERVER.store().table("service_packages").remove(p);
                }
            }
        }
    }

    @Test
    public void communityNewsListOpensAnArticleAndItsHospital() {
        openHome();
        Intent all = click(R.id.home_tv_viewAll);
        assertEquals(CommunityDynamicsActivity.class.getName(), all.getComponent().getClassName());
        CommunityDynamicsActivity news = Robolectric.buildActivity(CommunityDynamicsActivity.class, all).setup().get();
        EasyRecyclerView list = news.findViewById(R.id.easyRecyclerView);
        // Waits for rows and for the end-of-list footer, so the whole list has loaded.
        waitFor("the news", () -> list.getAdapter().getItemCount() > 0 && visibleText(list).contains("没有更多了"));
        String text = visibleText(list);
        assertTrue(text, text.indexOf("玉林社区开展") < text.indexOf("秋冬季流感疫苗") && text.contains("春熙路社区举办孕妈妈健康课堂"));

        list.getRecyclerView().getChildAt(0).performClick();
        Intent article = shadowOf(news).getNextStartedActivity();
        assertEquals(SERVER.url() + "ResidentApp/CommunityDynamics/Detail?id=1", url(article));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, article).setup().get();
        // The X5 view wraps a platform WebView here, whose shadow records loads and the chrome
        // client.
        android.webkit.WebView page = (android.webkit.WebView) ((X5WebView) web.findViewById(R.id.webView)).getView();
        assertEquals(article.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
        // Firing a received title stands in for the page finishing loading before the hospital
        // button is clicked.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "健康资讯");
        withText(web.getWindow().getDecorView(), "医院主页").performClick();
        Intent hospital = shadowOf(web).getNextStartedActivity();
        assertEquals(CommunityHospitalActivity.class.getName(), hospital.getComponent().getClassName());
        assertEquals("1001", hospital.getStringExtra("id"));
        // The hospital screen gets the article's hospital id 1001 and site 2017.
        assertEquals("2017", hospital.getStringExtra("siteid"));
    }
}
