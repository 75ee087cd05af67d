/*
 * Robolectric tests that drive the health screens against the in-process server held by
 * JobTestSupport. Each test logs in a new user or the demo account and may seed readings through
 * the app's own HTTP service. It then builds activities and taps their views. It checks the
 * started intents, dialogs, toasts, chart data, stored indicator rows and the doctor's IM
 * messages. Navigation checks drain each shadow activity's queue of started intents, so started
 * must be called in the order the screens were opened. Every tap first moves the clock past the
 * click guards.
 */
package com.dw.chopstickshealth.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dw.chopstickshealth.JobTestSupport;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.StepBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.ui.MainActivity;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.health.HealthActivity;
import com.dw.chopstickshealth.ui.health.index.HealthIndexActivity;
import com.dw.chopstickshealth.ui.health.plan.CustomHealthPlanActivity;
import com.dw.chopstickshealth.ui.health.plan.HealthPlanActivity;
import com.dw.chopstickshealth.ui.health.plan.MyHealthPlanActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.HealthAssessmentReportActivity;
import com.dw.chopstickshealth.ui.home.doctor.NewNearDoctorActivity;
import com.dw.chopstickshealth.ui.home.healthmanage.HealthManageActivity;
import com.dw.chopstickshealth.ui.home.healthmanage.healthmonitor.HealthMonitorCommonActivity;
import com.dw.chopstickshealth.ui.home.healthmanage.healthmonitor.HealthMonitorManualInputActivity;
import com.dw.chopstickshealth.ui.my.device.DeviceListActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qindachang.widget.RulerView;
import com.rxmvp.bean.HttpResult;
import com.rxmvp.http.ServiceFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chopstickshealth.server.Server;

import static com.dw.chopstickshealth.JobTestSupport.login;
import static com.dw.chopstickshealth.JobTestSupport.loginNewUser;
import static com.dw.chopstickshealth.JobTestSupport.settle;
import static com.dw.chopstickshealth.JobTestSupport.userRow;
import static com.dw.chopstickshealth.JobTestSupport.visibleText;
import static com.dw.chopstickshealth.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 34-39: the health tab, key indicators, the health dashboard, vital-sign trends, readings by hand, the plan calendar. */
@RunWith(RobolectricTestRunner.class)
public class HealthJobsTest {

    @After
    public void letAnswersArrive() {
        // Runs after every test, whether it passed or failed; what it waits for is decided inside
        // JobTestSupport.
        JobTestSupport.quiesce();
    }

    /**
     * The same server object the app talks to, so rows written by the app's screens can be read
     * back here through its store.
     */
    private static final Server SERVER = JobTestSupport.SERVER;
    /**
     * Format of monitor_time in the seeded forms, and of the time the manual-input screen shows,
     * for example 2026-12-14 08:30.
     */
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /**
     * Phone of the demo account. Its stored data gives five doctor indicators and a 2025 year
     * report.
     */
    static final String DEMO = "13912345678";

    // ---- job 34 ----

    @Test
    public void healthTabShowsTheUserAndOpensItsEntries() {
        // loginNewUser takes key/value pairs for the new user's row. This user is verified and
        // signed with doctor 1001, and the card number carries the birth date 1990-02-15 used for
        // the age below.
        UserBean user = loginNewUser("names", "李梅", "icard", "510107199002154326", "gender", "2",
                "verified", "1", "sign_status", "1", "family_doctor_id", "1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = healthTab(main);
        waitFor("the health header", () -> visibleText(tab).contains("李梅"));
        // The age is computed rather than fixed because it changes on each birthday. On 2026-02-14
        // Period gives 35 years; on 2026-02-15 it gives 36.
        String age = String.valueOf(Period.between(LocalDate.of(1990, 2, 15), LocalDate.now()).getYears());
        assertEquals(age, ((TextView) tab.findViewById(R.id.health_tv_userAge)).getText().toString());

        tap(tab.findViewById(R.id.health_tv_presentation));
        // The report entry opens the health-manage screen in read mode, marked by type "look".
        assertEquals("look", started(main, HealthManageActivity.class).getStringExtra("type"));
        tap(tab.findViewById(R.id.health_tv_index));
        started(main, HealthIndexActivity.class);
        tap(tab.findViewById(R.id.health_tv_myHealthView));
        // The viewer URL carries empi, apptype=1 and the register site. The task-items URL below
        // has no apptype.
        assertEquals(FactoryInters.healthViewer + "?empi=" + user.getEmpi() + "&apptype=1&siteid=" + user.getRegister_site(),
                started(main, WebActivity.class).getStringExtra("url"));
        tap(tab.findViewById(R.id.health_tv_healthPlan));
        assertEquals(FactoryInters.taskItems + "?empi=" + user.getEmpi() + "&siteid=" + user.getRegister_site(),
                started(main, WebActivity.class).getStringExtra("url"));
        tap(tab.findViewById(R.id.health_tv_yearReport));
        // With no report made for this user, the year-report entry only toasts and starts no
        // screen.
        assertEquals("年度报告尚未生成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void healthTabEntriesWaitForASignedDoctorAndTheYearReportOpensWhenMade() throws Exception {
        loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = healthTab(main);
        // Lets loading finish before the first tap, so the dialog that follows comes from the
        // click.
        settle();
        // unsigned: offered to sign
        tap(tab.findViewById(R.id.health_tv_index));
        // Confirming the sign-up dialog opens the nearby-doctor list with jump "sign".
        dialogWith("此功能需要签约家庭医生！").findViewById(R.id.dialog_select_submit).performClick();
        assertEquals("sign", started(main, NewNearDoctorActivity.class).getStringExtra("jump"));
        // unsigned while the real name is under review: told so
        loginNewUser("verified", "2");
        tap(tab.findViewById(R.id.health_tv_healthPlan));
        dialogWith("实名认证审核中...");
        // signing: offered the pending signing
        loginNewUser("verified", "1", "sign_status", "3");
        tap(tab.findViewById(R.id.health_tv_presentation));
        dialogWith("您的签约信息正在处理中").findViewById(R.id.dialog_select_submit).performClick();
        started(main, HealthAssessmentReportActivity.class);
        // Checks that only the assessment-report screen was started, with nothing queued after it.
        assertNull(shadowOf(main).getNextStartedActivity());

        // the demo user has a report of 2025: it opens with that year's readings
        login(DEMO);
        // A second MainActivity, because the first one belongs to another user's session.
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        View demoTab = healthTab(demo);
        waitFor("the demo header", () -> visibleText(demoTab).contains("张晓明"));
        tap(demoTab.findViewById(R.id.health_tv_yearReport));
        // The report page is fetched over HTTP from the URL the app built. The test then checks
        // the HTML it serves.
        String page = page(started(demo, WebActivity.class).getStringExtra("url"));
        // The page text is the failure message, so a wrong page is shown in full.
        assertTrue(page, page.contains("2025年度健康报告") && page.contains("血压：1 次，最近一次 131 mmHg"));
    }

    // ---- job 35 ----

    @Test
    public void keyIndicatorsShowTheDoctorsIndicatorsWithTheirLatestReading() {
        login(DEMO);
        HealthIndexActivity index = Robolectric.buildActivity(HealthIndexActivity.class).setup().get();
        TabLayout tabs = index.findViewById(R.id.healthIndicators_tabLayout);
        // The tabs come from the doctor's indicator list, which loads asynchronously.
        waitFor("the doctor's indicators", () -> tabs.getTabCount() == 5);
        assertEquals("血压 空腹血糖 体重 血氧 体温", tabTitles(tabs));

        // page waits until the fragment at that position has a view.
        View pressure = page(index, 0);
        waitFor("the latest blood pressure", () -> visibleText(pressure).contains("收缩压:132 mmHg 舒张压:85 mmHg"));
        assertTrue(visibleText(pressure).contains("诊断时间：2026-12-14 08:30"));
        assertTrue(visibleText(pressure).contains("诊断提醒：血压正常，请继续保持良好的生活习惯"));
        assertTrue(visibleText(pressure).contains("参考值：90 mmHg - 140 mmHg"));
        // Four points in the chart's first data set, one per stored blood-pressure reading of the
        // demo user.
        assertEquals(4, ((LineChart) pressure.findViewById(R.id.healthIndex_lineChart)).getData().getDataSetByIndex(0).getEntryCount());

        // The tab is selected first so the pager shows page 1 before it is read.
        tabs.getTabAt(1).select();
        View sugar = page(index, 1);
        waitFor("the latest blood sugar", () -> visibleText(sugar).contains("诊断值：6.8mmol/L"));
        assertTrue(visibleText(sugar).contains("参考值：3.9 mmol/L - 6.1 mmol/L"));
        // The tag appears because 6.8 lies above the 6.1 upper reference value.
        assertEquals(View.VISIBLE, sugar.findViewById(R.id.healthIndex_tv_tag).getVisibility());
    }

    @Test
    public void keyIndicatorsWithoutReadingsOrRangeShowNoData() {
        // Doctor 2001 is configured with only two indicators. One SpO2 reading (type 8) of 93 is
        // seeded an hour ago.
        loginNewUser("sign_status", "1", "family_doctor_id", "2001");
        measured(8, "93", LocalDateTime.now().minusHours(1));
        HealthIndexActivity index = Robolectric.buildActivity(HealthIndexActivity.class).setup().get();
        TabLayout tabs = index.findViewById(R.id.healthIndicators_tabLayout);
        waitFor("the doctor's indicators", () -> tabs.getTabCount() == 2);
        assertEquals("血压 血氧", tabTitles(tabs));
        View pressure = page(index, 0);
        // With no blood-pressure reading, the page shows its no-data text.
        waitFor("no blood pressure", () -> visibleText(pressure).contains("暂无数据"));
        tabs.getTabAt(1).select();
        View oxygen = page(index, 1);
        waitFor("the low SpO2", () -> visibleText(oxygen).contains("诊断值：93%"));
        assertTrue(visibleText(oxygen).contains("诊断提醒：血氧偏低"));
        assertEquals(View.VISIBLE, oxygen.findViewById(R.id.healthIndex_tv_tag).getVisibility());

        // a user's weight has a range only when the height is known
        loginNewUser("sign_status", "1", "family_doctor_id", "1001", "height", "");
        measured(6, "60", LocalDateTime.now().minusHours(1));
        HealthIndexActivity second = Robolectric.buildActivity(HealthIndexActivity.class).setup().get();
        TabLayout secondTabs = second.findViewById(R.id.healthIndicators_tabLayout);
        waitFor("the doctor's indicators", () -> secondTabs.getTabCount() == 5);
        // Tab 2 is weight among the doctor 1001 indicators, in the same order as checked for the
        // demo user.
        secondTabs.getTabAt(2).select();
        View weight = page(second, 2);
        waitFor("no weight range", () -> visibleText(weight).contains("暂无数据"));
    }

    // ---- job 36 ----

    @Test
    public void healthDashboardOpensEachMeasurementTheMorePageAndThePlan() {
        loginNewUser("verified", "1", "sign_status", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is looked up by the tag MainActivity gives it.
        View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        tap(home.findViewById(R.id.ll_health_manage));
        // The dashboard is built from the exact intent MainActivity started, so its extras are the
        // app's own.
        HealthActivity dashboard = Robolectric.buildActivity(HealthActivity.class, started(main, HealthActivity.class)).setup().get();
        // The dashboard shows its under-development notice on opening. dialogWith fails if that
        // dialog is absent.
        dialogWith("相关功能还在开发中...");

        int[] rows = {R.id.ll_blood_pressure, R.id.ll_blood_sugar, R.id.ll_blood_oxygen, R.id.ll_body_weight, R.id.ll_body_temperature};
        int[] measures = {R.id.tv_measure_blood_pressure, R.id.tv_measure_blood_sugar, R.id.tv_measure_blood_oxygen,
                R.id.tv_measure_body_weight, R.id.tv_measure_body_temperature};
        // Check types, paired by index with rows, measures and names: 3 blood pressure, 1 sugar, 8
        // SpO2, 6 weight, 5 temperature.
        int[] types = {3, 1, 8, 6, 5};
        String[] names = {"血压", "血糖", "血氧", "体重", "体温"};
        for (int i = 0; i < rows.length; i++) {
            tap(dashboard.findViewById(rows[i]));
            // Each row opens the trend screen with that type and name.
            Intent trend = started(dashboard, HealthMonitorCommonActivity.class);
            assertEquals(types[i], trend.getIntExtra("type", 0));
            assertEquals(names[i], trend.getStringExtra("typeName"));
            tap(dashboard.findViewById(measures[i]));
            // The measure buttons use startActivityForResult, so they are read from the for-result
            // queue with request code 1001.
            ShadowActivity.IntentForResult input = shadowOf(dashboard).getNextStartedActivityForResult();
            assertEquals(HealthMonitorManualInputActivity.class.getName(), input.intent.getComponent().getClassName());
            assertEquals(1001, input.requestCode);
            assertEquals(types[i], input.intent.getIntExtra("type", 0));
            assertEquals(names[i], input.intent.getStringExtra("typeName"));
        }
        // The title bar's menu text is the tap target, reached through TitleBar.getTv_menu.
        tap(((com.loper7.base.widget.TitleBar) dashboard.findViewById(R.id.title_bar)).getTv_menu());
        started(dashboard, HealthManageActivity.class);
        tap(dashboard.findViewById(R.id.tv_more_plan));
        started(dashboard, MyHealthPlanActivity.class);
    }

    // ---- job 37 ----

    @Test
    public void vitalSignTrendShowsThePeriodsReadingsAndReloadsAfterAnEntry() {
        loginNewUser("sign_status", "1", "family_doctor_id", "1001");
        // Two temperatures are seeded: 37.9 three days ago and 36.8 at midnight today. The default
        // period shows one point; the week shows both.
        measured(5, "37.9", LocalDateTime.now().minusDays(3));
        measured(5, "36.8", LocalDate.now().atStartOfDay());
        HealthActivity dashboard = Robolectric.buildActivity(HealthActivity.class).setup().get();
        tap(dashboard.findViewById(R.id.ll_body_temperature));
        HealthMonitorCommonActivity trend = Robolectric.buildActivity(HealthMonitorCommonActivity.class,
                started(dashboard, HealthMonitorCommonActivity.class)).setup().get();
        LineChart chart = trend.findViewById(R.id.healthMonitorCommon_lineChart);
        waitFor("today's temperature", () -> chart.getData() != null);
        assertEquals(1, chart.getData().getEntryCount());
        String text = visibleText(trend.getWindow().getDecorView());
        // The state, value, unit and reference range appear in that order in the screen's text.
        assertTrue(text, text.contains("正常 | 36.8 | ℃ | 体温: 36.3 - 37.2℃"));
        TextView state = trend.findViewById(R.id.healthMonitorCommon_tv_HealthIndicatorName);
        // The state label must stay legible on its coloured block.
        assertReadableOnItsBlock("a normal state", state);

        tap(trend.findViewById(R.id.healthMonitorCommon_btn_date_week));
        waitFor("the week's temperatures", () -> chart.getData() != null && chart.getData().getEntryCount() == 2);

        tap(trend.findViewById(R.id.healthMonitorCommon_btn_manualInput));
        ShadowActivity.IntentForResult input = shadowOf(trend).getNextStartedActivityForResult();
        assertEquals(HealthMonitorManualInputActivity.class.getName(), input.intent.getComponent().getClassName());
        assertEquals(5, input.intent.getIntExtra("type", 0));
        assertEquals("体温", input.intent.getStringExtra("typeName"));
        // The new reading is stored server-side before the result is faked. The input screen is
        // never run here, and only the reload is under test.
        measured(5, "38.2", LocalDateTime.now());
        // 1024 is the result code the input screen sets on a successful save.
        shadowOf(trend).receiveResult(input.intent, 1024, null);
        // After the result, the screen reloads and shows 38.2 as high.
        waitFor("the new reading", () -> visibleText(trend.getWindow().getDecorView()).contains("偏高 | 38.2 | ℃"));
        assertReadableOnItsBlock("a high state", state);

        tap(trend.findViewById(R.id.healthMonitorCommon_btn_deviceInput));
        started(trend, DeviceListActivity.class);
    }

    /**
     * The text's contrast ratio against its background must be at least 4.5:1, the WCAG AA level
     * for normal text. The background must be a ColorDrawable, or the cast throws.
     * ColorUtils.calculateContrast also throws for a translucent background. For example, white on
     * pure red gives about 4.0 and fails.
     */
    private static void assertReadableOnItsBlock(String what, TextView text) {
        double contrast = ColorUtils.calculateContrast(text.getCurrentTextColor(), ((ColorDrawable) text.getBackground()).getColor());
        assertTrue(what + " reads on its block: " + contrast, contrast >= 4.5);
    }

    @Test
    public void vitalSignTrendSplitsBloodPressureEmptiesAnEmptyPeriodAndCountsSteps() {
        loginNewUser("sign_status", "1", "family_doctor_id", "1001");
        // One reading two days ago: outside today's default period but inside the week.
        measuredPressure("150", "95", LocalDateTime.now().minusDays(2));
        HealthMonitorCommonActivity pressure = trend(3, "血压");
        View screen = pressure.getWindow().getDecorView();
        settle();
        assertTrue(visibleText(screen).contains("暂无数据"));
        assertNull(((LineChart) pressure.findViewById(R.id.healthMonitorCommon_lineChart)).getData());
        // The diastolic row stays hidden while there is no reading.
        assertEquals(View.GONE, pressure.findViewById(R.id.healthMonitorCommon_linear_sub_HealthIndicator).getVisibility());

        tap(pressure.findViewById(R.id.healthMonitorCommon_btn_date_week));
        waitFor("the week's blood pressure", () -> visibleText(screen).contains("偏高 | 150 | mmHg"));
        TextView diastolic = pressure.findViewById(R.id.healthMonitorCommon_tv_sub_HealthIndicator_value);
        // The diastolic value is shown in its own sub row, apart from the systolic 150 above.
        assertEquals("95", diastolic.getText().toString());
        assertEquals(View.VISIBLE, pressure.findViewById(R.id.healthMonitorCommon_linear_sub_HealthIndicator).getVisibility());
        // The high reading is coloured with colorRedLight.
        assertEquals(ContextCompat.getColor(pressure, R.color.colorRedLight),
                ((TextView) pressure.findViewById(R.id.healthMonitorCommon_tv_HealthIndicatorName)).getCurrentTextColor());

        StepBean steps = new StepBean();
        steps.step = 6500;
        // A sticky event is delivered when the screen subscribes, so it is posted before the sport
        // screen is built.
        EventBus.getDefault().postSticky(steps);
        try {
            // Type 10 is the step view.
            HealthMonitorCommonActivity sport = trend(10, "运动");
            assertEquals("6500", ((TextView) sport.findViewById(R.id.healthMonitorCommon_tv_HealthIndicatorValue)).getText().toString());
            assertEquals(View.VISIBLE, sport.findViewById(R.id.tv_step).getVisibility());
            assertEquals(View.GONE, sport.findViewById(R.id.healthMonitorCommon_btn_manualInput).getVisibility());
            assertEquals(View.GONE, sport.findViewById(R.id.healthMonitorCommon_btn_deviceInput).getVisibility());
        } finally {
            // Removed in finally so later tests start with no step count.
            EventBus.getDefault().removeStickyEvent(StepBean.class);
        }
    }

    // ---- job 38 ----

    @Test
    public void bloodPressureByHandIsStoredAndWarnsTheDoctor() {
        // The doctor's IM account receives the warning messages checked below.
        UserBean user = loginNewUser("sign_status", "1", "family_doctor_id", "1001", "doctor_im_account", "d1001");
        HealthMonitorCommonActivity trend = trend(3, "血压");
        tap(trend.findViewById(R.id.healthMonitorCommon_btn_manualInput));
        HealthMonitorManualInputActivity input = Robolectric.buildActivity(HealthMonitorManualInputActivity.class,
                shadowOf(trend).getNextStartedActivityForResult().intent).setup().get();
        String text = visibleText(input.getWindow().getDecorView());
        // substring(0, 13) keeps "yyyy-MM-dd HH", so a minute ticking over between opening and
        // checking doesn't fail the test.
        assertTrue(text, text.contains("测量时间 | " + LocalDateTime.now().format(MINUTE).substring(0, 13)));
        // The two rulers start at 75 diastolic and 100 systolic.
        assertTrue(text, text.contains("舒张压( 低压 ) | 75 mmHg") && text.contains("收缩压( 高压 ) | 100 mmHg"));

        // These drags must land the two readings on the 95 and 150 later found stored.
        drag(input.findViewById(R.id.healthMonitorManualInput_rulerView), 20);
        drag(input.findViewById(R.id.healthMonitorManualInput_sub_rulerView), 50);
        // The message count is read first, so exactly one new warning is expected whatever the
        // session held before.
        int before = doctorMessages("d1001").size();
        tap(input.findViewById(R.id.healthMonitorManualInput_btn_submit));
        // The input screen finishes itself once the save succeeds.
        waitFor("the saved entry", input::isFinishing);
        assertEquals(1024, shadowOf(input).getResultCode());
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());
        // Blood pressure is stored as two rows: type 3 systolic 150, then type 4 diastolic 95.
        assertEquals("3:150 4:95", readings(user));
        List<IMMessage> messages = doctorMessages("d1001");
        assertEquals(before + 1, messages.size());
        String alert = messages.get(messages.size() - 1).getContent();
        // The warning names both values with one decimal place.
        assertTrue(alert, alert.startsWith("平台预警：") && alert.contains("自助测量血压值150.0/95.0;已超过平台设定的预警阈值"));
    }

    @Test
    public void readingsByHandWarnOnlyOutsideTheirRangeAndKeepTheSugarPeriod() {
        UserBean user = loginNewUser("sign_status", "1", "family_doctor_id", "1001", "doctor_im_account", "d1001");
        int before = doctorMessages("d1001").size();
        // 36.5 ℃, where the ruler starts: in range, no warning
        submit(input(5, "体温"));
        assertEquals(before, doctorMessages("d1001").size());
        // SpO2 moved down to 93.0: warned
        HealthMonitorManualInputActivity oxygen = input(8, "血氧");
        // Fifty ticks toward smaller values must bring SpO2 to 93.0.
        drag(oxygen.findViewById(R.id.healthMonitorManualInput_rulerView), -50);
        submit(oxygen);
        assertEquals(before + 1, doctorMessages("d1001").size());
        assertTrue(last(doctorMessages("d1001")).contains("自助测量血氧值93.0;"));
        // sugar: the state row starts at 空腹; 早餐后 chosen; 6.6 is above 6.1, so warned
        HealthMonitorManualInputActivity sugar = input(1, "血糖");
        SuperTextView state = sugar.findViewById(R.id.healthMonitorManualInput_stv_monitorState);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("空腹", state.getRightString());
        tap(state);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Picker value 2 gives the label checked below. It is stored as recording_period 3, as the
        // row check at the end shows.
        JobTestSupport.first(picker.getWindow().getDecorView(), NumberPicker.class).setValue(2);
        picker.findViewById(R.id.dialog_select_submit).performClick();
        assertEquals("早餐后", state.getRightString());
        submit(sugar);
        assertTrue(last(doctorMessages("d1001")).contains("自助测量血糖值6.6;"));
        // Rows appear in the order stored: temperature, SpO2, then sugar. The sugar value is the
        // ruler's start, 6.6.
        assertEquals("5:36.5 8:93.0 1:6.6", readings(user));
        // Index 2 is the sugar row, third in stored order.
        JsonObject sugarRow = SERVER.store().findAll("indicators", "user_id", userRow(user.getPhone()).get("id").getAsString()).get(2);
        assertEquals(3, sugarRow.get("recording_period").getAsInt());
        // data_sources 2 is the same value measured() sends for a reading.
        assertEquals(2, sugarRow.get("data_sources").getAsInt());
    }

    // ---- job 39 ----

    @Test
    public void healthPlanCalendarShowsTodayTheHoursAndTheCustomPlan() {
        loginNewUser("verified", "1", "sign_status", "1");
        HealthActivity dashboard = Robolectric.buildActivity(HealthActivity.class).setup().get();
        tap(dashboard.findViewById(R.id.tv_more_plan));
        MyHealthPlanActivity plans = Robolectric.buildActivity(MyHealthPlanActivity.class, started(dashboard, MyHealthPlanActivity.class)).setup().get();
        tap(plans.findViewById(R.id.plan_1));
        HealthPlanActivity calendar = Robolectric.buildActivity(HealthPlanActivity.class, started(plans, HealthPlanActivity.class)).setup().get();
        TextView day = calendar.findViewById(R.id.tv_month_day);
        LocalDate today = LocalDate.now();
        // The month and day are not zero-padded, for example 3月5日.
        assertEquals(today.getMonthValue() + "月" + today.getDayOfMonth() + "日", day.getText().toString());
        List<?> hours = ((BaseQuickAdapter<?, ?>) ((RecyclerView) calendar.findViewById(R.id.recyclerView)).getAdapter()).getData();
        // One row per hour from 8:00 to 23:00 inclusive: 23 - 8 + 1 = 16.
        assertEquals(16, hours.size());
        assertEquals("8:00", hours.get(0));
        assertEquals("23:00", hours.get(15));
        // The "›" arrow moves the calendar on one month.
        tap(findText(calendar.findViewById(R.id.calendarView), "›"));
        // plusMonths keeps the day of month and clamps it at the month's end, so 2026-01-31
        // becomes 2026-02-28. The calendar is expected to do the same.
        LocalDate next = today.plusMonths(1);
        assertEquals(next.getMonthValue() + "月" + next.getDayOfMonth() + "日", day.getText().toString());

        tap(plans.findViewById(R.id.tv_custom_plan));
        CustomHealthPlanActivity custom = Robolectric.buildActivity(CustomHealthPlanActivity.class,
                started(plans, CustomHealthPlanActivity.class)).setup().get();
        // The custom plan starts today, written with zero-padded month and day.
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")),
                ((TextView) custom.findViewById(R.id.tv_start_time)).getText().toString());
    }

    // ---- helpers ----

    private static View healthTab(MainActivity main) {
        // The health fragment is looked up only after its tab is clicked. If no fragment has that
        // tag, getView throws NullPointerException.
        main.findViewById(R.id.main_tab_health).performClick();
        return main.getSupportFragmentManager().findFragmentByTag("health").getView();
    }

    private static HealthMonitorCommonActivity trend(int type, String name) {
        // The same extras the dashboard rows put on the trend intent.
        Intent intent = new Intent().putExtra("type", type).putExtra("typeName", name);
        return Robolectric.buildActivity(HealthMonitorCommonActivity.class, intent).setup().get();
    }

    private static HealthMonitorManualInputActivity input(int type, String name) {
        Intent intent = new Intent().putExtra("type", type).putExtra("typeName", name);
        return Robolectric.buildActivity(HealthMonitorManualInputActivity.class, intent).setup().get();
    }

    private static void submit(HealthMonitorManualInputActivity input) {
        tap(input.findViewById(R.id.healthMonitorManualInput_btn_submit));
        // Saving is asynchronous; the screen finishing marks its end.
        waitFor("the saved entry", input::isFinishing);
    }

    /** Drags the ruler by a number of ticks (positive: to larger values). */
    private static void drag(RulerView ruler, int ticks) {
        // Each tick is taken as 8 dp apart. The gesture goes down at x 1000 and up further left
        // for positive ticks. At density 1.0, 20 ticks lift at x 840. Only DOWN and UP events are
        // sent, with no MOVE between them.
        float spacing = 8 * ruler.getResources().getDisplayMetrics().density;
        ruler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1000, 10, 0));
        ruler.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1000 - ticks * spacing, 10, 0));
    }

    private static View page(HealthIndexActivity index, int position) {
        ViewPager pager = index.findViewById(R.id.healthIndicators_viewPager);
        // The fragment comes from the adapter by position. It is not found in the fragment
        // manager.
        Fragment fragment = ((ViewPagerAdapter) pager.getAdapter()).getItem(position);
        waitFor("page " + position, () -> fragment.getView() != null);
        return fragment.getView();
    }

    private static String tabTitles(TabLayout tabs) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Titles are joined by single spaces, with none before the first.
            out.append(i == 0 ? "" : " ").append(tabs.getTabAt(i).getText());
        }
        return out.toString();
    }

    /** A reading through ResidentApp/ResidentsIndicators, as the logged-in user. */
    static void measured(int type, String value, LocalDateTime at) {
        // Posted through the app's own service as the logged-in user. toBlocking().first() waits
        // for the one response before going on.
        Map<String, Object> form = new HashMap<>();
        form.put("check_type", type);
        form.put("check_value", value);
        form.put("monitor_time", at.format(MINUTE));
        // data_sources 2 matches what manual entries are stored with.
        form.put("data_sources", 2);
        check(ServiceFactory.createService(FactoryInters.class).residentsIndicators(form).toBlocking().first());
    }

    private static void measuredPressure(String high, String low, LocalDateTime at) {
        Map<String, Object> form = new HashMap<>();
        form.put("check_type", 3);
        form.put("check_value", high);
        form.put("monitor_time", at.format(MINUTE));
        // The item JSON holds the systolic value as type 1 and the diastolic as type 2. This form
        // sends no data_sources.
        form.put("item", "[{\"type\":1,\"check_value\":\"" + high + "\"},{\"type\":2,\"check_value\":\"" + low + "\"}]");
        check(ServiceFactory.createService(FactoryInters.class).residentsBloodPressure(form).toBlocking().first());
    }

    static void check(HttpResult<?> result) {
        // Code 100 is success. The server's error message becomes the failure message.
        assertEquals(result.getErrormessage(), 100, result.getCode());
    }

    /** The user's stored readings as "type:value ...", in the order stored. */
    static String readings(UserBean user) {
        StringBuilder out = new StringBuilder();
        // The store is locked while it is read, as elsewhere in these tests when rows are touched.
        synchronized (SERVER.store()) {
            // Rows are matched by the user's server row id, not by phone.
            for (JsonObject row : SERVER.store().findAll("indicators", "user_id", userRow(user.getPhone()).get("id").getAsString())) {
                out.append(out.length() == 0 ? "" : " ").append(row.get("indi_type").getAsString()).append(':')
                        .append(row.get("check_value").getAsString());
            }
        }
        return out.toString();
    }

    static List<IMMessage> doctorMessages(String doctorAccount) {
        // The local message list of the one-to-one session with that doctor account.
        return NIMClient.getService(MsgService.class).queryMessageList(doctorAccount, SessionTypeEnum.P2P);
    }

    private static String last(List<IMMessage> messages) {
        // Throws IndexOutOfBoundsException when the list is empty.
        return messages.get(messages.size() - 1).getContent();
    }

    /** Clicks after the app's quick-click guard (1 s) and ButterKnife's one-click-per-frame guard have passed. */
    static void tap(View view) {
        // 1100 ms is past the one-second guard, so back-to-back taps in one test are not dropped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        // Idling before the click runs anything already posted. Idling after runs what the click
        // posts, such as starting a screen or showing a dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns false when no click listener ran, which fails the tap.
        assertTrue("clickable", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started, skipping others, which must be of the class. */
    static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent intent;
        // Non-matching intents are consumed. A screen started earlier than the one wanted is lost
        // to later calls.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        fail(cls.getSimpleName() + " not started");
        // Never reached, since fail throws.
        return null;
    }

    /** The shown dialog whose text has the words. */
    static Dialog dialogWith(String words) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The newest dialog is searched first, among those still showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && visibleText(shown.get(i).getWindow().getDecorView()).contains(words)) {
                return shown.get(i);
            }
        }
        fail("no dialog shows " + words);
        return null;
    }

    static View findText(View root, String text) {
        // contentEquals compares against any CharSequence, including styled text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Depth-first in child order; the first match wins. Null means no view has that exact
        // text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String page(String url) throws Exception {
        // try-with-resources closes the stream. The body is decoded as UTF-8 whatever the server
        // declares.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
