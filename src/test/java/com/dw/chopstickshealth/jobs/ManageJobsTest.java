/*
 * Drives the health-management screens end to end under Robolectric against the server shared
 * through JobTestSupport. Each test seeds rows straight into the server's store, builds the screen
 * under test, clicks through it, then checks both the visible text and the stored rows. A started
 * activity is never launched by itself: the test takes the next started Intent from the shadow,
 * builds the target activity from it, and feeds results back with receiveResult. Every store
 * access is wrapped in a synchronized block on the store object. The helpers at the end are also
 * used by MessageJobsTest.
 */
package com.dw.chopstickshealth.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dw.chopstickshealth.JobTestSupport;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.ui.MainActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.PayActivity;
import com.dw.chopstickshealth.ui.home.healthmanage.AddMissionActivity;
import com.dw.chopstickshealth.ui.home.healthmanage.AddReportActivity;
import com.dw.chopstickshealth.ui.home.healthmanage.HealthManageActivity;
import com.dw.chopstickshealth.ui.home.healthmanage.MissionDetailsActivity;
import com.dw.chopstickshealth.ui.home.healthmanage.ReportDetailsActivity;
import com.dw.chopstickshealth.ui.home.healthmanage.ReportFragment;
import com.dw.chopstickshealth.ui.my.family.FamilyActivity;
import com.google.gson.JsonObject;
import com.loper7.base.widget.TitleBar;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import chopstickshealth.server.Json;
import chopstickshealth.server.Server;

import static com.dw.chopstickshealth.JobTestSupport.click;
import static com.dw.chopstickshealth.JobTestSupport.first;
import static com.dw.chopstickshealth.JobTestSupport.visibleText;
import static com.dw.chopstickshealth.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 47-51: the reports and devices hub, self-service report tasks and the older check reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManageJobsTest {

    /**
     * Runs JobTestSupport.quiesce after each test, so whatever a test leaves pending is handled
     * before the next one starts.
     */
    @After
    public void letAnswersArrive() {
        JobTestSupport.quiesce();
    }

    /**
     * The same server object JobTestSupport holds, so rows seeded here are what the app's requests
     * read.
     */
    private static final Server SERVER = JobTestSupport.SERVER;

    /** Job 47 + 48: health tab → 报告查阅 (read-only) lists my tasks; the date menu narrows them; an item opens its detail. */
    @Test
    public void reportsHubListsMyTasksByDate() {
        UserBean user = JobTestSupport.loginNewUser("verified", "1", "sign_status", "1");
        String today = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        String uid = Json.str(JobTestSupport.userRow(user.getPhone()), "id");
        // The older task has status 3 and a fixed past time, and the new one has status 1 and the
        // current time. The list labels them differently, as the assertion below checks. The date
        // filter later keeps only the second.
        addTask(uid, "旧的血脂报告", "3", "2025-12-01 08:00:00");
        // The returned id is the generated task_id, later expected as the detail screen's id
        // extra.
        String id = addTask(uid, "今天的尿常规", "1", today);

        // Setup runs the main screen's whole lifecycle here; the hub is reached only through the
        // health tab's entry.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_health));
        JobTestSupport.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // InputUtils.isQuickClick counts from clock 0
        click(main.findViewById(R.id.health_tv_presentation));
        // getNextStartedActivity only records the Intent, so the hub is built from it by hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HealthManageActivity.class.getName(), started.getComponent().getClassName());

        HealthManageActivity hub = Robolectric.buildActivity(HealthManageActivity.class, started).setup().get();
        View root = hub.getWindow().getDecorView();
        // The list is filled from the server's answer, so the test waits for a known title rather
        // than reading at once.
        waitFor("the task list", () -> visibleText(root).contains("今天的尿常规"));
        String text = visibleText(root);
        // The four spaces between status label and title are part of each rendered item, so this
        // check depends on that exact spacing.
        assertTrue(text, text.contains("报告查阅") && text.contains("解析完成    旧的血脂报告") && text.contains("待解析    今天的尿常规"));
        assertEquals("look hides the add button", View.GONE, hub.findViewById(R.id.floatingActionButton).getVisibility());
        TabLayout tabs = hub.findViewById(R.id.healthManage_tabLayout);
        // Both tabs are checked: the label's visible rectangle must be its whole height and at
        // least one line tall, which fails if the tab strip clips it.
        for (int i = 0; i < 2; i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.txt_title);
            Rect shown = new Rect();
            assertTrue("the tab label " + label.getText() + " shows whole",
                    label.getGlobalVisibleRect(shown) && shown.height() == label.getHeight() && label.getHeight() >= label.getLineHeight());
        }

        // date menu: start and end both today (the picker's default, once the device clock reads today)
        // set, not idled through: a marquee on the home tab runs a frame every 16 ms for as long as the clock moves
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        // Runs only tasks already due at the newly set time, without moving the clock any further.
        shadowOf(Looper.getMainLooper()).idle();
        TextView menu = ((TitleBar) hub.findViewById(R.id.healthManage_titleBar)).getTv_menu();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // The menu opens the date dialog, and its submit button is pressed twice: once for the
        // start date and once for the end date, each left at its default.
        click(menu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.dialog_select_submit));
        click(dialog.findViewById(R.id.dialog_select_submit));
        // Waiting for the old task to vanish shows that the filtered answer has arrived, since
        // today's task is in both lists.
        waitFor("the filtered list", () -> !visibleText(root).contains("旧的血脂报告"));
        assertTrue(visibleText(root).contains("今天的尿常规"));

        // clickText climbs from the title's TextView to the nearest ancestor with a click
        // listener, which is the list row.
        clickText(root, "今天的尿常规");
        Intent detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(MissionDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
    }


    /** Job 49: the add button → AddMission: another family member as patient, a picture, a price → upload, unpaid task, PayActivity. */
    @Test
    public void uploadReportAndPayForItsAnalysis() throws Exception {
        // The default patient is the logged-in user; the seeded family member is the one switched
        // to.
        UserBean user = patientUser();
        JsonObject mother = addMember(user, "赵桂兰", "510107195803151017");
        HealthManageActivity hub = Robolectric.buildActivity(HealthManageActivity.class).setup().get();
        JobTestSupport.settle();
        click(hub.findViewById(R.id.floatingActionButton));
        Intent addIntent = shadowOf(hub).getNextStartedActivity();
        AddMissionActivity add = Robolectric.buildActivity(AddMissionActivity.class, addIntent).setup().get();
        View root = add.getWindow().getDecorView();
        // The form fills in its patient asynchronously, so the test waits for the user's name.
        waitFor("the default patient", () -> visibleText(root).contains("周小燕"));

        click(add.findViewById(R.id.addReport_btn_updatePatient));
        Intent family = shadowOf(add).getNextStartedActivity();
        assertEquals(FamilyActivity.class.getName(), family.getComponent().getClassName());
        // The family picker must be started with type extra 5555. The returned Intent carries the
        // seeded member converted from its JSON row to FamilyBean.RowDataBean, so the fields match
        // the server row.
        assertEquals(5555, family.getIntExtra("type", 0));
        shadowOf(add).receiveResult(family, 1024, new Intent(family).putExtra("family", Json.GSON.fromJson(mother, FamilyBean.RowDataBean.class)));
        assertTrue(visibleText(root).contains("赵桂兰"));

        // Picks the second report type, takes today's time and fills the text fields, all of which
        // the submit checks need.
        fillForm(add, "复查血糖报告");
        click(add.findViewById(R.id.itemImage_image_add));
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals(ImgSelActivity.class.getName(), picker.getComponent().getClassName());
        // The image selector answers with a path list under the key result; one temporary PNG is
        // passed.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picture()));

        click(add.findViewById(R.id.addReport_btn_submit));
        // Submit first asks whether to analyse. The 需要去解析 choice leads to a price dialog.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "需要去解析");
        Dialog price = ShadowDialog.getLatestDialog();
        ((TextView) price.findViewById(R.id.dialog_select_content)).setText("25");
        click(price.findViewById(R.id.dialog_select_submit));
        // The form finishes once the upload is done and PayActivity has been started.
        waitFor("the pay screen", () -> add.isFinishing());
        Intent pay = shadowOf(add).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The typed price 25 reaches the pay screen as 25.0, while the stored order keeps 25.00,
        // so both formats are asserted.
        assertEquals("25.0", pay.getStringExtra("orderPrice"));
        assertEquals("addMission", pay.getStringExtra("jump"));

        // The task is stored with status 0 for the chosen member. The pay state of its order is 1.
        JsonObject task = row("tasks", "task_title", "复查血糖报告");
        assertEquals("0", Json.str(task, "task_status"));
        assertEquals("赵桂兰", Json.str(task, "own_name"));
        assertEquals(1, task.getAsJsonArray("images").size());
        JsonObject order = row("orders", "orderno", pay.getStringExtra("orderNumber"));
        assertEquals("1", Json.str(order, "pay_state"));
        assertEquals("25.00", Json.str(order, "pay_price"));

        // Handing the add screen's result back to the hub makes it reload, and the list then shows
        // the unpaid label.
        shadowOf(hub).receiveResult(addIntent, 1024, null);
        waitFor("the new task in the list", () -> visibleText(hub.getWindow().getDecorView()).contains("未支付    复查血糖报告"));
    }

    /** Job 50: an analysed task shows the doctor's analysis; call the doctor; confirm it; an unpaid one gets a new price and goes to pay. */
    @Test
    public void followAnalysisConfirmAndChangePrice() {
        UserBean user = patientUser();
        String uid = Json.str(JobTestSupport.userRow(user.getPhone()), "id");
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // Seeded as analysed (status 3) with doctor 1001 and record 90, so the detail shows the
        // doctor, the analysis text and both buttons.
        String analysed = addTask(uid, "血常规复查", "3", now);
        MissionDetailsActivity details = Robolectric.buildActivity(MissionDetailsActivity.class,
                new Intent().putExtra("id", analysed)).setup().get();
        View root = details.getWindow().getDecorView();
        // The doctor's name appears only after the analysis data has loaded.
        waitFor("the analysis", () -> visibleText(root).contains("王建国"));
        String text = visibleText(root);
        assertTrue(text, text.contains("解析完成") && text.contains("结果正常") && text.contains("玉林家庭医生一团队")
                && text.contains("血常规复查") && text.contains("化验报告"));

        click(details.findViewById(R.id.reportDetails_btn_cellDoctor));
        // Calling the doctor starts a dial Intent whose tel: URI holds the doctor's number from
        // the server.
        assertEquals("tel:13900001001", shadowOf(details).getNextStartedActivity().getDataString());
        // Finishing asks for confirmation. Submitting it must move the stored status from 3 to 4
        // and show a toast.
        click(details.findViewById(R.id.reportDetails_btn_finish));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_submit));
        waitFor("the confirmed task", () -> visibleText(root).contains("任务完成"));
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4", Json.str(row("tasks", "task_id", analysed), "task_status"));
        // Once confirmed, the button row is gone and neither the call nor the finish text stays on
        // screen.
        assertEquals(View.GONE, details.findViewById(R.id.linear_btn).getVisibility());
        assertTrue(visibleText(root), visibleText(root).contains("王建国") && !visibleText(root).contains("联系医生") && !visibleText(root).contains("完成任务"));

        // Status 0 is unpaid. Such a task offers a pay button instead of the call and finish
        // buttons.
        String unpaid = addTask(uid, "动态心电图", "0", now);
        MissionDetailsActivity pay = Robolectric.buildActivity(MissionDetailsActivity.class,
                new Intent().putExtra("id", unpaid)).setup().get();
        waitFor("the unpaid task", () -> visibleText(pay.getWindow().getDecorView()).contains("未支付"));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.reportDetails_btn_pay).getVisibility());
        String unpaidText = visibleText(pay.getWindow().getDecorView());
        assertTrue(unpaidText, unpaidText.contains("未支付") && !unpaidText.contains("联系医生") && !unpaidText.contains("完成任务"));
        click(pay.findViewById(R.id.reportDetails_btn_pay));
        Dialog price = ShadowDialog.getLatestDialog();
        ((TextView) price.findViewById(R.id.dialog_select_content)).setText("40");
        // The new price 40 is written to the task and to a fresh order before PayActivity opens.
        // The Intent holds 40.0 and both rows hold 40.00.
        click(price.findViewById(R.id.dialog_select_submit));
        waitFor("the pay screen", () -> pay.isFinishing());
        Intent payIntent = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals("40.0", payIntent.getStringExtra("orderPrice"));
        assertEquals("40.00", Json.str(row("tasks", "task_id", unpaid), "task_price"));
        assertEquals("40.00", Json.str(row("orders", "orderno", payIntent.getStringExtra("orderNumber")), "pay_price"));
    }

    /** Job 51: ReportFragment (hosted) → add a report with a picture → it is listed → its detail; in select mode an item prefills AddMission. */
    @Test
    public void olderReportListAddAndDetail() throws Exception {
        // Only the login's side effect is needed; the returned user is not used.
        patientUser();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // newInstance is called on a throwaway instance. An empty argument gives the normal list
        // with an add button; select hides the button.
        host.show(new ReportFragment().newInstance(""));
        JobTestSupport.settle();
        click(host.findViewById(R.id.floatingActionButton));
        Intent addIntent = shadowOf(host).getNextStartedActivity();
        AddReportActivity add = Robolectric.buildActivity(AddReportActivity.class, addIntent).setup().get();
        waitFor("the default patient", () -> visibleText(add.getWindow().getDecorView()).contains("周小燕"));
        fillForm(add, "肾功能检验单");
        click(add.findViewById(R.id.itemImage_image_add));
        // The add form's next started activity is the image selector, answered with one picture.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", picture()));
        click(add.findViewById(R.id.addReport_btn_submit));
        // A successful save finishes the form with a toast.
        waitFor("the report saved", () -> add.isFinishing());
        assertEquals("添加报告成功", ShadowToast.getTextOfLatestToast());
        JsonObject report = row("reports", "report_title", "肾功能检验单");
        assertEquals(1, report.getAsJsonArray("images").size());

        // Handing the result to the host is what makes the list reload, with each item shown as
        // title-organisation.
        shadowOf(host).receiveResult(addIntent, 1024, null);
        View root = host.getWindow().getDecorView();
        waitFor("the new report listed", () -> visibleText(root).contains("肾功能检验单-四川省人民医院"));
        clickText(root, "肾功能检验单");
        Intent detailIntent = shadowOf(host).getNextStartedActivity();
        // The detail is opened by the report row's id.
        assertEquals(Json.str(report, "id"), detailIntent.getStringExtra("id"));
        ReportDetailsActivity detail = Robolectric.buildActivity(ReportDetailsActivity.class, detailIntent).setup().get();
        // Waits for the content typed by fillForm, which appears only once the detail data is
        // loaded.
        waitFor("the report detail", () -> visibleText(detail.getWindow().getDecorView()).contains("空腹血糖 6.8 mmol/L"));
        String text = visibleText(detail.getWindow().getDecorView());
        assertTrue(text, text.contains("门诊报告") && text.contains("周小燕") && text.contains("肾功能检验单"));
        // The picture label is shown because the report carries one image.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reportDetails_tv_imgTag).getVisibility());

        Host select = Robolectric.buildActivity(Host.class).setup().get();
        select.show(new ReportFragment().newInstance("select"));
        waitFor("the list to pick from", () -> visibleText(select.getWindow().getDecorView()).contains("肾功能检验单"));
        // In select mode the add button is hidden.
        assertEquals(View.GONE, select.findViewById(R.id.floatingActionButton).getVisibility());
        clickText(select.getWindow().getDecorView(), "肾功能检验单");
        // Picking a report in select mode starts AddMission only after a wait, so the started
        // Intent is polled instead of read at once.
        waitFor("AddMission with the report", () -> shadowOf(select).peekNextStartedActivity() != null);
        AddMissionActivity mission = Robolectric.buildActivity(AddMissionActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        // The report's title and type prefill the mission form. The type at index 1 shows as 门诊报告
        // here and in the detail.
        assertEquals("肾功能检验单", ((TextView) mission.findViewById(R.id.addReport_tv_title)).getText().toString());
        assertEquals("门诊报告", ((TextView) mission.findViewById(R.id.addReport_tv_type)).getText().toString());
    }

    /** Rules of AddMission: a missing type or price stops it; no picture and "only upload" saves a free task waiting for analysis, no payment. */
    @Test
    public void addMissionWithoutPictureOrPrice() {
        UserBean user = patientUser();
        String uid = Json.str(JobTestSupport.userRow(user.getPhone()), "id");
        AddMissionActivity add = Robolectric.buildActivity(AddMissionActivity.class).setup().get();
        waitFor("the default patient", () -> visibleText(add.getWindow().getDecorView()).contains("周小燕"));
        assertTrue("a verified user's patient block", visibleText(add.findViewById(R.id.ll_information)).contains("周小燕"));
        // With nothing chosen, submit stops at the type check first and stores nothing.
        click(add.findViewById(R.id.addReport_btn_submit));
        assertEquals("请选择报告类型", ShadowToast.getTextOfLatestToast());

        fillForm(add, "胸片报告");
        click(add.findViewById(R.id.addReport_btn_submit));
        // Choosing analysis but leaving the price empty stops at the price dialog with a toast.
        // The form stays open for the next attempt.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "需要去解析");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_submit));
        assertEquals("请输入报告金额", ShadowToast.getTextOfLatestToast());

        // The third attempt picks upload only: no picture and no price are needed.
        click(add.findViewById(R.id.addReport_btn_submit));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "只上传不解析");
        waitFor("the task saved", () -> add.isFinishing());
        // The form ends with result code 1024 and starts no payment screen.
        assertEquals(1024, shadowOf(add).getResultCode());
        assertEquals("no payment", null, shadowOf(add).getNextStartedActivity());
        // Exactly one task for this user shows that the two refused attempts stored nothing.
        synchronized (SERVER.store()) {
            assertEquals(1, SERVER.store().findAll("tasks", "user_id", uid).size());
        }
        JsonObject task = row("tasks", "task_title", "胸片报告");
        // Stored with status 1, an empty order number and no images.
        assertEquals("1", Json.str(task, "task_status"));
        assertEquals("", Json.str(task, "order_number"));
        assertEquals(0, task.getAsJsonArray("images").size());
    }

    // ---- helpers ----

    /** A plain screen hosting one fragment (ReportFragment has no screen of its own). */
    public static class Host extends AppCompatActivity {
        /**
         * The AppCompat theme is set before super.onCreate, as AppCompat widgets need it. The
         * frame gets the id main_frame that show adds the fragment to.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.main_frame);
            setContentView(frame);
        }

        void show(Fragment fragment) {
            // commitNow attaches the fragment synchronously, so its views exist as soon as show
            // returns.
            getSupportFragmentManager().beginTransaction().add(R.id.main_frame, fragment).commitNow();
        }
    }

    /** A verified, signed user with a name and card: the default patient 周小燕. */
    static UserBean patientUser() {
        // Verified and signed, with a name, gender and ID card, so the add forms show this user as
        // the default patient.
        return JobTestSupport.loginNewUser("verified", "1", "sign_status", "1", "names", "周小燕", "gender", "2",
                "icard", "510107199001011221");
    }

    /** A family member in force of the user's family (the server row). */
    static JsonObject addMember(UserBean user, String name, String card) {
        synchronized (SERVER.store()) {
            // member_empi is E, then eight characters of the card starting at index 6, then the
            // name's length, so the card must have at least 14 characters. The member belongs to
            // the user's family_id and is active (member_state 1).
            JsonObject m = Json.obj("family_id", user.getFamily_id(), "member_empi", "E" + card.substring(6, 14) + name.length(),
                    "member_name", name, "member_sex", "2", "member_age", "68", "member_id_card", card, "member_relation", "父母",
                    "member_relation_id", "3", "member_address", "", "member_siteid", "2017", "member_state", "1");
            SERVER.store().table("family_members").add(m);
            return m;
        }
    }

    /** Types a report's type (the second), check time, organisation, title and content into the add form. */
    static void fillForm(Activity form, String title) {
        // performItemClick at position 1 picks the second entry of the type dialog. The time
        // dialog is then confirmed with its default.
        click(form.findViewById(R.id.addReport_tv_type));
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        types.performItemClick(null, 1, 1);
        click(form.findViewById(R.id.addReport_tv_time));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_submit));
        ((TextView) form.findViewById(R.id.addReport_et_org)).setText("四川省人民医院");
        ((TextView) form.findViewById(R.id.addReport_tv_title)).setText(title);
        ((TextView) form.findViewById(R.id.addReport_tv_content)).setText("空腹血糖 6.8 mmol/L");
    }

    /** A picture file, as the image selector returns it. */
    static ArrayList<String> picture() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        // writeQrImage turns the temp file into an image; its path is what the app uploads.
        paths.add(JobTestSupport.writeQrImage(File.createTempFile("report", ".png"), "报告").getPath());
        return paths;
    }

    /**
     * Looks a row up by one field, and fails the test with table, key and value in the message
     * when no row matches.
     */
    static JsonObject row(String table, String key, String value) {
        synchronized (SERVER.store()) {
            JsonObject r = SERVER.store().find(table, key, value);
            assertNotNull(table + " " + key + "=" + value, r);
            return r;
        }
    }

    /** A task row of the user, as the doctor side leaves it (status 3 analysed by 王建国 with record 90). */
    static String addTask(String userId, String title, String status, String created) {
        synchronized (SERVER.store()) {
            // Every task gets doctor 1001, record 90, price 10.00, analysis text 结果正常, no images
            // and an empty order number. Only the title, status and creation time vary. The store
            // generates task_id, which is returned.
            JsonObject t = Json.obj("user_id", userId, "own_empi", "E1", "own_name", "测试", "own_gender", "1", "own_age", "40",
                    "id_card", "", "social_rela", "本人", "doctor_id", "1001", "record_id", "90", "report_type", "1",
                    "check_time", "2025-11-30", "check_org", "玉林社区", "task_price", "10.00", "task_title", title,
                    "task_content", title + "的内容", "images", new com.google.gson.JsonArray(), "parse_content", "结果正常",
                    "create_time", created, "order_number", "", "task_status", status);
            return Json.str(SERVER.store().insert("tasks", "task_id", t), "task_id");
        }
    }

    /** Clicks the nearest clickable view around the first visible TextView showing the text (exactly, else within its text). */
    static void clickText(View root, String text) {
        View v = findText(root, text, true);
        // An exact match anywhere in the tree wins over a substring match, so a short title is not
        // clicked inside a longer one.
        v = v != null ? v : findText(root, text, false);
        assertNotNull("no view shows " + text + " in " + visibleText(root), v);
        // Climbs to the nearest ancestor that has a click listener, such as the row around a
        // title.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /**
     * Depth-first in child order, returning the first match. A view that is not VISIBLE cuts off
     * its whole subtree, so hidden rows are never found.
     */
    static View findText(View view, String text, boolean exact) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
