/*
 * Exercises the message tab and the screens it leads to: IM friends and groups, a chat with the
 * doctor, notice lists and details, doctor evaluations and prescription requests. It runs against
 * the shared test server and reuses clickText, findText, row, patientUser, addTask and picture
 * from ManageJobsTest. Each test seeds notifications, comments or tasks through the helpers at the
 * end, builds a screen from an Intent, acts on it, then checks visible text, toasts, started
 * Intents and stored rows. IM friend and team state is read back through NIMClient services.
 */
package com.dw.chopstickshealth.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.JobTestSupport;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.MessageBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.nim.contact.AddFriendActivity;
import com.dw.chopstickshealth.ui.MainActivity;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.home.healthmanage.MissionDetailsActivity;
import com.dw.chopstickshealth.ui.message.EvaluationActivity;
import com.dw.chopstickshealth.ui.message.SystemMessageActivity;
import com.dw.chopstickshealth.ui.message.SystemMessageDetailsActivity;
import com.dw.chopstickshealth.ui.message.prescription.AddPrescriptionActivity;
import com.google.gson.JsonObject;
import com.loper7.base.widget.StarBar;
import com.loper7.base.widget.TitleBar;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import chopstickshealth.server.Json;
import chopstickshealth.server.Server;

import static com.dw.chopstickshealth.JobTestSupport.click;
import static com.dw.chopstickshealth.JobTestSupport.first;
import static com.dw.chopstickshealth.JobTestSupport.visibleText;
import static com.dw.chopstickshealth.JobTestSupport.waitFor;
import static com.dw.chopstickshealth.jobs.ManageJobsTest.clickText;
import static com.dw.chopstickshealth.jobs.ManageJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 52-57: the messages tab, IM chat, notices and their detail, evaluations, prescriptions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageJobsTest {

    /**
     * Runs JobTestSupport.quiesce after each test, so whatever a test leaves pending is handled
     * before the next starts.
     */
    @After
    public void letAnswersArrive() {
        JobTestSupport.quiesce();
    }

    private static final Server SERVER = JobTestSupport.SERVER;

    /** Job 52: the tab shows the newest platform and doctor notices with their unread counts; the menu adds an IM friend. */
    @Test
    public void messagesTabShowsLatestNoticesAddsAFriendAndMakesAGroup() {
        String uid = userId(JobTestSupport.loginNewUser("verified", "1"));
        // Two platform notices (sendType 1), one read (state 1) and one unread (state 2), plus one
        // unread doctor notice (sendType 2). The unread badge should read 2, one per side.
        notice(uid, 1, 1, 1, "社区义诊通知", "", "", "2026-10-01 09:00:00");
        notice(uid, 1, 1, 2, "流感疫苗到货", "", "", "2026-10-02 09:00:00");
        notice(uid, 4, 2, 2, "报告已解析", "", "", "2026-10-03 09:00:00");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("isFromLogin", true)).setup();
        MainActivity main = controller.get();
        waitFor("the unread badge", () -> "2".equals(((TextView) main.findViewById(R.id.main_tv_message_unread)).getText().toString()));
        click(main.findViewById(R.id.main_tab_message));
        View root = main.getWindow().getDecorView();
        waitFor("the newest notices", () -> visibleText(root).contains("报告已解析"));
        // The platform row shows the newest platform notice, its time and a count of 1. The read,
        // older notice is not counted.
        assertEquals("流感疫苗到货", text(main, R.id.message_tv_systemContent));
        assertEquals("2026-10-02 09:00:00", text(main, R.id.message_tv_systemTime));
        assertEquals("1", text(main, R.id.message_system_unread_number));
        assertEquals("1", text(main, R.id.message_doctor_unread_number));

        click(((TitleBar) main.findViewById(R.id.title_bar)).getTv_menu());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 0 of the title menu adds a friend. The listener is called directly instead of
        // through a tap.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View form = add.getWindow().getDecorView();
        first(form, EditText.class).setText("d1004");
        clickText(form, "添加");
        waitFor("the friend added", () -> add.isFinishing());
        assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
        assertTrue(NIMClient.getService(FriendService.class).getFriendAccounts().contains("d1004"));
        // The server's im_friends row links the user's IM account to the friend account d1004.
        assertEquals("d1004", Json.str(ManageJobsTest.row("im_friends", "accid", App.getInstance().getUser_2().getIm_account()), "faccid"));
        // Pausing and resuming is what makes the tab refresh its contact list.
        controller.pause().resume();
        assertTrue(visibleText(root).contains("d1004"));

        click(((TitleBar) main.findViewById(R.id.title_bar)).getTv_menu());
        menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 1 makes a group. The contact selector's answer is fed back as a one-account list.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        Intent select = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactSelectActivity.class.getName(), select.getComponent().getClassName());
        shadowOf(main).receiveResult(select, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                ContactSelectActivity.RESULT_DATA, new ArrayList<>(Collections.singletonList("d1004"))));
        controller.pause().resume();
        assertTrue(NIMClient.getService(TeamService.class).getTeamNames().contains("d1004"));
        // The group is named after its one member and shown with a count of one.
        assertTrue(visibleText(root).contains("d1004（1人）"));
    }

    /** Job 53: home 立即咨询 opens the chat with my doctor; the sent message shows there and in the recent sessions. */
    @Test
    public void chatWithMyDoctor() {
        // The user's doctor has IM account d1002, which the home chat entry opens.
        JobTestSupport.loginNewUser("verified", "1", "sign_status", "1", "doctor_im_account", "d1002");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        JobTestSupport.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // InputUtils.isQuickClick counts from clock 0
        click(main.findViewById(R.id.ll_chat));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        P2PMessageActivity session = Robolectric.buildActivity(P2PMessageActivity.class, chat).setup().get();
        View root = session.getWindow().getDecorView();
        first(root, EditText.class).setText("王医生，血压药需要加量吗？");
        clickText(root, "发送");
        assertTrue(visibleText(root).contains("王医生，血压药需要加量吗？"));

        // Resuming refreshes the recent sessions, which should now hold the sent text and the
        // doctor's account.
        controller.pause().resume();
        click(main.findViewById(R.id.main_tab_message));
        assertTrue(visibleText(main.getWindow().getDecorView()).contains("王医生，血压药需要加量吗？"));
        clickText(main.getWindow().getDecorView(), "d1002");
        assertEquals("d1002", shadowOf(main).getNextStartedActivity().getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }

    /** Job 54: the doctor notices from the tab; a report notice opens its task, a web notice its page; all read; delete one. */
    @Test
    public void readNotifications() {
        String uid = userId(JobTestSupport.loginNewUser("verified", "1"));
        String task = ManageJobsTest.addTask(uid, "肝功能报告", "3", "2026-10-03 08:00:00");
        // Three unread doctor notices: type 4 keyed to the task, type 3 carrying a page URL, and
        // type 1 with neither. The third stays to be marked by read-all.
        String report = notice(uid, 4, 2, 2, "报告已解析", task, "", "2026-10-03 09:00:00");
        String page = notice(uid, 3, 2, 2, "高血压用药指南", "", SERVER.url() + "ResidentApp/HelpMessage/Index", "2026-10-02 09:00:00");
        String old = notice(uid, 1, 2, 2, "随访提醒", "", "", "2026-10-01 09:00:00");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_message));
        JobTestSupport.settle();
        click(main.findViewById(R.id.message_linear_doctor));
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        // The doctor entry opens the notice list with sendType 2.
        assertEquals(2, listIntent.getIntExtra("sendType", 0));
        SystemMessageActivity list = Robolectric.buildActivity(SystemMessageActivity.class, listIntent).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor("the doctor notices", () -> visibleText(root).contains("高血压用药指南"));
        assertTrue(visibleText(root).contains("医生推送"));

        // The report notice opens MissionDetails with the task id from keystr, and the notice
        // turns read (state 1).
        clickText(root, "报告已解析");
        Intent mission = shadowOf(list).getNextStartedActivity();
        assertEquals(MissionDetailsActivity.class.getName(), mission.getComponent().getClassName());
        assertEquals(task, mission.getStringExtra("id"));
        waitFor("the notice read", () -> state(report) == 1);
        clickText(root, "高血压用药指南");
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(SERVER.url() + "ResidentApp/HelpMessage/Index", web.getStringExtra("url"));

        // The title menu marks everything read, after which the list reloads.
        click(((TitleBar) list.findViewById(R.id.titleBar)).getTv_menu());
        waitFor("all read", () -> state(page) == 1 && state(old) == 1);
        waitFor("the list again", () -> visibleText(root).contains("高血压用药指南"));

        // Long press needs the row itself, so the test climbs from the title to the first
        // long-clickable ancestor.
        View item = ManageJobsTest.findText(root, "高血压用药指南", true);
        while (!item.isLongClickable()) {
            item = (View) item.getParent();
        }
        item.performLongClick();
        // Confirming deletes the notice: it leaves the list and its row is gone from the store.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_submit));
        waitFor("the notice deleted", () -> !visibleText(root).contains("高血压用药指南"));
        synchronized (SERVER.store()) {
            assertNull(SERVER.store().find("notifications", "id", page));
        }
    }

    /** Job 55: a platform notice's detail: title, text with its link to the web page, pictures; it is read. */
    @Test
    public void readNotificationDetail() {
        String uid = userId(JobTestSupport.loginNewUser("verified", "1"));
        // A type 9 platform notice. Its content text, built by notice, contains a web link.
        String id = notice(uid, 9, 1, 2, "居民健康讲座", "", "", "2026-10-05 10:00:00");
        SystemMessageActivity list = Robolectric.buildActivity(SystemMessageActivity.class, new Intent().putExtra("sendType", 1)).setup().get();
        waitFor("the notice", () -> visibleText(list.getWindow().getDecorView()).contains("居民健康讲座"));
        clickText(list.getWindow().getDecorView(), "居民健康讲座");
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(id, detailIntent.getStringExtra("msg_id"));
        SystemMessageDetailsActivity detail = Robolectric.buildActivity(SystemMessageDetailsActivity.class, detailIntent).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor("the detail", () -> visibleText(root).contains("2026-10-05 10:00:00"));
        // The content starts with the title, followed by the link text.
        assertTrue(visibleText(root).contains("居民健康讲座：详见"));
        waitFor("the notice read", () -> state(id) == 1);

        TextView content = detail.findViewById(R.id.messageDetails_tv_content);
        // The link in the content is a ClickableSpan; running it starts the web screen with that
        // URL.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content); // the first span under the finger is the one a tap runs
        assertEquals("http://127.0.0.1/ResidentApp/HelpMessage/Index", shadowOf(detail).getNextStartedActivity().getStringExtra("url"));

        // The notice has one file URL, so one picture and its label are shown. Clicking it must
        // make the view with id parent visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reportDetails_tv_imgTag).getVisibility());
        click(detail.findViewById(R.id.item_image_iv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.parent).getVisibility());
    }

    /** Job 56: an evaluation notice → EvaluationActivity: doctor, labels, stars, text → stored; the notice shows 已评价. */
    @Test
    public void evaluateDoctorService() {
        String uid = userId(JobTestSupport.loginNewUser("verified", "1"));
        String comment = comment(uid);
        // A type 2 doctor notice whose keystr is the comment's id. The evaluation screen loads
        // that service from it.
        String id = notice(uid, 2, 2, 2, "请评价上门随访", comment, "", "2026-10-06 10:00:00");
        SystemMessageActivity list = Robolectric.buildActivity(SystemMessageActivity.class, new Intent().putExtra("sendType", 2)).setup().get();
        View listRoot = list.getWindow().getDecorView();
        // An evaluation notice not yet done shows 去评价.
        waitFor("the notice", () -> visibleText(listRoot).contains("去评价"));
        clickText(listRoot, "请评价上门随访");
        Intent evalIntent = shadowOf(list).getNextStartedActivity();
        EvaluationActivity eval = Robolectric.buildActivity(EvaluationActivity.class, evalIntent).setup().get();
        View root = eval.getWindow().getDecorView();
        waitFor("the doctor", () -> visibleText(root).contains("王建国-武侯区玉林社区卫生服务中心"));
        // Two labels are tapped, and they are stored as the id list 2 and 3.
        clickText(root, "讲解耐心");
        clickText(root, "准时守约");
        stars(eval, 4);
        ((EditText) eval.findViewById(R.id.evaluation_et_content)).setText("王医生很细心，讲得明白。");
        click(eval.findViewById(R.id.evaluation_btn_submit));
        waitFor("the evaluation saved", () -> eval.isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = row("comments", "id", comment);
        assertEquals("4", Json.str(saved, "rated_star_rating"));
        assertEquals("[\"2\",\"3\"]", saved.get("lableids").toString());
        // After the evaluation, the notice's state is 4.
        assertEquals(4, state(id));

        // The list is given the evaluation screen's own result code. It reloads and shows 已评价,
        // after which a tap only toasts and starts nothing.
        shadowOf(list).receiveResult(evalIntent, shadowOf(eval).getResultCode(), null);
        waitFor("the notice evaluated", () -> visibleText(listRoot).contains("已评价"));
        clickText(listRoot, "请评价上门随访");
        assertEquals("您已经评价过了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** Job 57: AddPrescription: the default patient, a history picture → upload (type 10) → the request is stored. */
    @Test
    public void requestPrescription() throws Exception {
        UserBean user = ManageJobsTest.patientUser();
        AddPrescriptionActivity add = Robolectric.buildActivity(AddPrescriptionActivity.class).setup().get();
        waitFor("the default patient", () -> visibleText(add.getWindow().getDecorView()).contains("周小燕"));
        click(add.findViewById(R.id.itemImage_image_add));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", ManageJobsTest.picture()));
        click(add.findViewById(R.id.addPrescription_btn_submit));
        waitFor("the request sent", () -> add.isFinishing());
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The request is found by the user's empi.
        JsonObject request = row("prescriptions", "member_empi", user.getEmpi());
        assertEquals("周小燕", Json.str(request, "member_name"));
        assertEquals(1, request.getAsJsonArray("images").size());
        // replaceAll keeps what follows the last slash of the image URL, which is the files row
        // id. Its upload_type must be 10.
        assertEquals("10", Json.str(row("files", "id", request.getAsJsonArray("images").get(0).getAsString().replaceAll(".*/", "")), "upload_type"));
    }

    /** Rules: an evaluation needs text, stars and a label; a notice of an unknown type opens nothing but is read; a request needs a picture. */
    @Test
    public void rulesOfEvaluationNoticesAndPrescriptions() {
        UserBean user = ManageJobsTest.patientUser();
        String uid = userId(user);
        String comment = comment(uid);
        String id = notice(uid, 2, 2, 2, "请评价门诊服务", comment, "", "2026-10-07 10:00:00");
        EvaluationActivity eval = Robolectric.buildActivity(EvaluationActivity.class,
                new Intent().putExtra("message", messageItem(id, comment))).setup().get();
        waitFor("the labels", () -> visibleText(eval.getWindow().getDecorView()).contains("态度和蔼"));
        // The checks run in a fixed order: text, then stars, then labels. Each refusal shows its
        // own toast.
        click(eval.findViewById(R.id.evaluation_btn_submit));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) eval.findViewById(R.id.evaluation_et_content)).setText("很好");
        click(eval.findViewById(R.id.evaluation_btn_submit));
        assertEquals("评分不能少于一颗星", ShadowToast.getTextOfLatestToast());
        stars(eval, 5);
        click(eval.findViewById(R.id.evaluation_btn_submit));
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        JobTestSupport.settle();
        // After the three refusals the comment is still in state 1, so nothing was saved.
        assertEquals(1, row("comments", "id", comment).get("state").getAsInt());

        // Type 11 is handled by no case in the list: a tap starts nothing, but the notice still
        // turns read.
        String odd = notice(uid, 11, 1, 2, "未知类型的通知", "", "", "2026-10-08 10:00:00");
        SystemMessageActivity list = Robolectric.buildActivity(SystemMessageActivity.class, new Intent().putExtra("sendType", 1)).setup().get();
        waitFor("the notice", () -> visibleText(list.getWindow().getDecorView()).contains("未知类型的通知"));
        clickText(list.getWindow().getDecorView(), "未知类型的通知");
        assertNull(shadowOf(list).getNextStartedActivity());
        waitFor("the notice read", () -> state(odd) == 1);

        AddPrescriptionActivity add = Robolectric.buildActivity(AddPrescriptionActivity.class).setup().get();
        waitFor("the default patient", () -> visibleText(add.getWindow().getDecorView()).contains("周小燕"));
        // Submitting with no picture is refused with a toast. The form stays open and no request
        // row is stored.
        click(add.findViewById(R.id.addPrescription_btn_submit));
        waitFor("the refusal", () -> "请选择要上传的文件".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        synchronized (SERVER.store()) {
            assertTrue(SERVER.store().findAll("prescriptions", "member_empi", user.getEmpi()).isEmpty());
        }
    }

    // ---- helpers ----

    static int state(String noticeId) {
        // 1 means read and 2 unread, as notice stores them; 4 follows an evaluation.
        return row("notifications", "id", noticeId).get("state").getAsInt();
    }

    /** A service of 王建国 waiting for the user's evaluation; returns its id. */
    static String comment(String userId) {
        synchronized (SERVER.store()) {
            // A service in state 1, before any evaluation, for doctor 1001. The store generates
            // its id.
            return Json.str(SERVER.store().insert("comments", "id", Json.obj("user_id", userId, "doctor_id", "1001",
                    "title", "家庭医生上门随访", "state", 1, "create_time", "2026-10-06 09:00:00")), "id");
        }
    }

    /** The list item of an evaluation notice, as SystemMessageActivity hands it on. */
    static MessageBean.ItemsBean messageItem(String id, String comment) {
        MessageBean.ItemsBean item = new MessageBean.ItemsBean();
        // Uses the values notice stores for an evaluation notice: type 2, doctor send type 2,
        // unread state 2, and keystr holding the comment id.
        item.setId(id);
        item.setType(2);
        item.setSendtype(2);
        item.setState(2);
        item.setKeystr(comment);
        return item;
    }

    /** Touches the star bar where its given whole star ends. */
    static void stars(EvaluationActivity eval, int count) {
        StarBar bar = eval.findViewById(R.id.evaluation_star);
        // Star size is the bar's height, or 16 dp if it is not laid out yet. The touch x is (count
        // − 0.4) × size × 1.25; for count 4 and size 16 that is 3.6 × 16 × 1.25 = 72. The y is
        // half the size.
        float size = bar.getHeight() > 0 ? bar.getHeight() : 16 * bar.getResources().getDisplayMetrics().density;
        float x = (count - 0.4f) * size * 1.25f;
        // Only ACTION_DOWN is sent, and the assertion then needs the mark to equal count exactly.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, size / 2, 0));
        assertEquals(count, bar.getStarMark(), 0);
    }

    static String userId(UserBean user) {
        return Json.str(JobTestSupport.userRow(user.getPhone()), "id");
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A notice to the user (state 2 unread, 1 read); returns its id. */
    static String notice(String userId, int type, int sendType, int state, String title, String keystr, String tourl, String sendtime) {
        synchronized (SERVER.store()) {
            // The content always holds the title followed by a link. There is one file URL whose
            // name holds the title's length, and keystr and tourl carry the task, comment or page.
            // The store generates the id, which is returned.
            JsonObject n = Json.obj("user_id", userId, "type", type, "btype", "", "title", title, "intro", title + "，请查看。",
                    "content", title + "：详见 http://127.0.0.1/ResidentApp/HelpMessage/Index 。", "imgurl", "",
                    "file_urls", Json.GSON.toJsonTree(new String[]{"images/notice_" + title.length() + ".png"}),
                    "sendtime", sendtime, "sendtype", sendType, "state", state, "keystr", keystr, "tourl", tourl);
            return Json.str(SERVER.store().insert("notifications", "id", n), "id");
        }
    }
}
