/*
 * Robolectric tests that drive the real screens of the profile tab against the in-process test
 * server: the tab menu, profile edits, family members, feedback, orders, evaluations, points and
 * the personal QR card. Each test logs in a fresh user, seeds or edits rows in the server's store,
 * then builds each screen from the intent the previous screen started and forwards results back by
 * hand with receiveResult. Network answers arrive asynchronously, so checks poll with waitFor or
 * settle before asserting, and the @After hook drains any answers still pending. The test then
 * checks both the views and the store rows that the app's requests changed. The helpers at the
 * bottom build valid card numbers and seeded rows, read dialogs and toasts, and force list layout
 * so that rows can be inspected.
 */
package com.dw.chopstickshealth.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.JobTestSupport;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.MessageBean;
import com.dw.chopstickshealth.bean.ReservationSuccessBean;
import com.dw.chopstickshealth.bean.SocialRelationshipBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.ui.MainActivity;
import com.dw.chopstickshealth.ui.home.appointment.ReservationSuccessActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.HealthAssessmentReportActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.PayActivity;
import com.dw.chopstickshealth.ui.home.doctor.DoctorActivity;
import com.dw.chopstickshealth.ui.home.doctor.NewNearDoctorActivity;
import com.dw.chopstickshealth.ui.login.LoginActivity;
import com.dw.chopstickshealth.ui.message.EvaluationActivity;
import com.dw.chopstickshealth.ui.my.EditPersonalInfoActivity;
import com.dw.chopstickshealth.ui.my.FeedBackActivity;
import com.dw.chopstickshealth.ui.my.MyBusinessActivity;
import com.dw.chopstickshealth.ui.my.MyCommentActivity;
import com.dw.chopstickshealth.ui.my.MySignActivity;
import com.dw.chopstickshealth.ui.my.ScanCodeActivity;
import com.dw.chopstickshealth.ui.my.UserInfoActivity;
import com.dw.chopstickshealth.ui.my.account.MyAccountActivity;
import com.dw.chopstickshealth.ui.my.account.TradingRecordActivity;
import com.dw.chopstickshealth.ui.my.address.AddressMangeActivity;
import com.dw.chopstickshealth.ui.my.auth.AuthenticationActivity;
import com.dw.chopstickshealth.ui.my.complaint.ComplaintsAndSuggestsActivity;
import com.dw.chopstickshealth.ui.my.device.DeviceListActivity;
import com.dw.chopstickshealth.ui.my.family.AddFamilyActivity;
import com.dw.chopstickshealth.ui.my.family.FamilyActivity;
import com.dw.chopstickshealth.ui.my.family.SocialRelationshipActivity;
import com.dw.chopstickshealth.ui.my.order.MyOrderActivity;
import com.dw.chopstickshealth.ui.my.order.OrderDetailsActivity;
import com.dw.chopstickshealth.ui.my.reservation.MyAppointmentActivity;
import com.dw.chopstickshealth.ui.my.setting.SettingActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.widget.TitleBar;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import chopstickshealth.server.Json;
import chopstickshealth.server.Server;

import static com.dw.chopstickshealth.JobTestSupport.click;
import static com.dw.chopstickshealth.JobTestSupport.loginNewUser;
import static com.dw.chopstickshealth.JobTestSupport.settle;
import static com.dw.chopstickshealth.JobTestSupport.userRow;
import static com.dw.chopstickshealth.JobTestSupport.visibleText;
import static com.dw.chopstickshealth.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 58-65: the my tab, profile, family, feedback, orders, evaluations, points, business card. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    /**
     * Runs after every test so that server answers still in flight finish here and cannot land in
     * the next test's screens or session.
     */
    @After
    public void letAnswersArrive() {
        // Delegates the draining to the shared support class, which the sibling job test classes
        // also use.
        JobTestSupport.quiesce();
    }

    /**
     * One server shared with the support class; tests read its store to check what the app sent
     * and write to it to set up what the app will load.
     */
    private static final Server SERVER = JobTestSupport.SERVER;

    // ---- 58 the my tab ----

    @Test
    public void job58_myTabShowsTheProfileAndOpensEachMenuScreen() {
        // The extra arguments are key/value pairs applied to the new user's row, the same way the
        // later tests pass several pairs.
        UserBean user = loginNewUser("verified", "1");
        // The row object is changed in place after login, so these values only reach the app when
        // the tab loads the profile from the server.
        JsonObject row = userRow(user.getPhone());
        row.addProperty("names", "王小明");
        row.addProperty("gender", "1");
        // Fourteen fixed digits plus three unique ones give the 17 digits that card() completes
        // with its check character, so no two runs share a card.
        row.addProperty("icard", card("51010719900101" + seq()));
        row.addProperty("sign_status", "1");
        row.addProperty("family_doctor_id", "1001");
        row.addProperty("doctor_org_id", "1001");
        // setup() takes the activity through create, start and resume, so the tab bar exists
        // before openMyTab clicks it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = openMyTab(main);
        // The header is filled by an asynchronous profile request, so it is polled rather than
        // read once.
        waitFor("header", () -> text(my, R.id.my_tv_userName).equals("王小明"));
        // The age is checked as a lower bound rather than an exact value.
        assertTrue(Integer.parseInt(text(my, R.id.my_tv_userAge)) >= 35);
        // Checks that the sign status written to the row is copied into the session, which later
        // gates depend on.
        assertEquals("the profile reaches the session", 1, App.getInstance().isSign());

        // Each pair maps a view on the tab to the activity class its click must start; the loop
        // below walks them in this order.
        Object[][] routes = {{R.id.my_iv_userHead, UserInfoActivity.class}, {R.id.my_iv_erweima, MyBusinessActivity.class},
                {R.id.my_iv_saoyisao, ScanCodeActivity.class}, {R.id.my_tv_myDoctor, DoctorActivity.class},
                {R.id.my_tv_myAppoint, MySignActivity.class}, {R.id.my_tv_mySubscribe, MyAppointmentActivity.class},
                {R.id.my_tv_myDevice, DeviceListActivity.class}, {R.id.my_tv_myComment, MyCommentActivity.class},
                {R.id.my_tv_myOrder, MyOrderActivity.class}, {R.id.my_tv_myFamily, FamilyActivity.class},
                {R.id.my_tv_setting, SettingActivity.class}, {R.id.my_tv_myFeedback, ComplaintsAndSuggestsActivity.class},
                {R.id.tv_account, MyAccountActivity.class}};
        for (Object[] route : routes) {
            click(my.findViewById((Integer) route[0]));
            // getNextStartedActivity consumes the intent, so each loop pass sees only the screen
            // started by its own click.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) route[1]).getName(), next.getComponent().getClassName());
            // Only the doctor screen gets extras; the doctor id matches the family_doctor_id set
            // on the row, while the site id is taken from the server.
            if (route[1] == DoctorActivity.class) {
                assertEquals("1001", next.getStringExtra("EXTRA_DOCTOR_ID"));
                assertEquals("2017", next.getStringExtra("EXTRA_SITE_ID"));
            }
        }
        // The label is read after the loop to show that clicking every route leaves the tab's text
        // unchanged.
        assertEquals("我的签约", text(my, R.id.my_tv_myAppoint));
    }

    @Test
    public void myTabGates_signingIsOfferedToTheUnsignedAndGuestsAreSentToLogIn() {
        // No login has happened yet in this test, so the tab acts for a guest and any gated item
        // sends the user to log in.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(openMyTab(guest).findViewById(R.id.my_tv_myOrder));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // A plain new user has no sign status set, so the signing gate applies to the doctor item.
        loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = openMyTab(main);
        // Waits for the profile request so that the gates below decide on the loaded user, not on
        // an empty one.
        settle();
        click(my.findViewById(R.id.my_tv_myDoctor));
        assertEquals("此功能需要签约家庭医生！", dialogText());
        // Confirming the dialog starts the nearby doctor list with the "sign" jump extra, checked
        // below.
        confirm();
        Intent sign = shadowOf(main).getNextStartedActivity();
        assertEquals(NewNearDoctorActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("sign", sign.getStringExtra("jump"));

        // The session user is changed directly, without a server round trip, to reach the pending
        // branch of the gate.
        App.getInstance().getUser_2().setSign_status("3");
        click(my.findViewById(R.id.my_tv_mySubscribe));
        assertEquals("您的签约信息正在处理中", dialogText());
        confirm();
        assertEquals(HealthAssessmentReportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With signing cleared and verification set to "2", the gate shows the
        // verification-pending dialog instead.
        App.getInstance().getUser_2().setSign_status("0");
        App.getInstance().getUser_2().setVerified("2");
        click(my.findViewById(R.id.my_tv_myAppoint));
        assertEquals("实名认证审核中...", dialogText());
        // This dialog offers no route onward, so nothing is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- 59 profile ----

    @Test
    public void job59_changeTheAvatarAndTheNicknameFromTheProfile() throws Exception {
        UserBean user = loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = openMyTab(main);
        // With no nickname set, the header falls back to the phone number.
        waitFor("header", () -> text(my, R.id.my_tv_userName).equals(user.getPhone()));
        click(my.findViewById(R.id.my_iv_userHead));
        Intent toInfo = shadowOf(main).getNextStartedActivity();
        // The profile screen is built from the exact intent the tab started, so any extras it
        // carries are preserved.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, toInfo).setup().get();
        waitFor("profile", () -> right(info, R.id.userInfo_stv_phone).equals(user.getPhone()));
        assertEquals(user.getPhone(), right(info, R.id.userInfo_stv_nickName));

        click(info.findViewById(R.id.userInfo_iv_head));
        // The avatar click starts the image picker for a result; the intent and request are
        // captured to answer it below.
        ShadowActivity.IntentForResult toImages = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ImgSelActivity.class.getName(), toImages.intent.getComponent().getClassName());
        // Any PNG works as the picked photo; the QR writer is used only as a ready way to produce
        // an image file.
        File photo = JobTestSupport.writeQrImage(File.createTempFile("avatar", ".png"), "avatar");
        // Delivers the picked path as the picker's result list, which the profile screen uploads
        // and then saves as the avatar.
        shadowOf(info).receiveResult(toImages.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                ImgSelActivity.INTENT_RESULT, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        waitFor("avatar saved", () -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = Json.str(userRow(user.getPhone()), "avatar");
        // The stored avatar is a URL under the server's files path whose last segment is the
        // upload's id, which the next line looks up.
        assertTrue(avatar, avatar.startsWith(SERVER.url() + "files/"));
        // The upload row records its type; "2" is the value this upload path is expected to send.
        assertEquals("2", Json.str(SERVER.store().find("files", "id", avatar.substring(avatar.lastIndexOf('/') + 1)), "upload_type"));

        click(info.findViewById(R.id.userInfo_stv_nickName));
        ShadowActivity.IntentForResult toEdit = shadowOf(info).getNextStartedActivityForResult();
        // The edit screen is built from the profile's result-seeking intent, which carries the
        // current nickname shown in the field.
        EditPersonalInfoActivity edit = Robolectric.buildActivity(EditPersonalInfoActivity.class, toEdit.intent).setup().get();
        EditText field = edit.findViewById(R.id.editPersonal_edit);
        assertEquals(user.getPhone(), field.getText().toString());
        field.setText("小明同学");
        // The save action sits in the title bar's menu text, not in a button in the layout.
        click(((TitleBar) edit.findViewById(R.id.editPersonal_titleBar)).getTv_menu());
        // The screen finishes only after the server accepts the change, so its finishing marks the
        // end of the request.
        waitFor("nickname saved", edit::isFinishing);
        assertEquals("修改昵称成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明同学", Json.str(userRow(user.getPhone()), "user_name"));
        // Robolectric does not route results between separately built activities, so the edit
        // screen's result code and intent are passed back to the profile screen by hand.
        shadowOf(info).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("小明同学", right(info, R.id.userInfo_stv_nickName));

        click(info.findViewById(R.id.userInfo_stv_address));
        // The address row simply opens address management; nothing is checked past the started
        // intent.
        assertEquals(AddressMangeActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // back on the my tab, the header reloads
        shadowOf(main).receiveResult(toInfo, Activity.RESULT_CANCELED, null);
        // Passing even a cancelled result back to the tab makes it reload the header from the
        // server, which now holds the new nickname.
        waitFor("header reloaded", () -> text(my, R.id.my_tv_userName).equals("小明同学"));
    }

    @Test
    public void profileRules_anEmptyNicknameIsNotSent() {
        UserBean user = loginNewUser();
        // Built directly with the "type" and "value" extras the profile screen would pass,
        // skipping the earlier screens.
        EditPersonalInfoActivity edit = Robolectric.buildActivity(EditPersonalInfoActivity.class,
                new Intent().putExtra("type", "nickname").putExtra("value", "旧昵称")).setup().get();
        ((EditText) edit.findViewById(R.id.editPersonal_edit)).setText("");
        click(((TitleBar) edit.findViewById(R.id.editPersonal_titleBar)).getTv_menu());
        // The empty check runs before any request, so the toast is already there without waiting.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Lets any stray request finish, so the two checks below prove that nothing was sent and
        // that the screen stayed open.
        settle();
        assertFalse(edit.isFinishing());
        // The stored name is still the default, the phone number, so the empty value never reached
        // the server.
        assertEquals(user.getPhone(), Json.str(userRow(user.getPhone()), "user_name"));
    }

    // ---- 60 family ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void job60_addAFamilyMemberFromAnIdCardPhotoThenSwitchToThem() throws Exception {
        // A verified user with a name and valid card, so the family list opens without the
        // verification dialog and shows the user's own row.
        UserBean user = loginNewUser("verified", "1", "names", "张三", "icard", card("51010719850312" + seq()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(openMyTab(main).findViewById(R.id.my_tv_myFamily));
        FamilyActivity family = start(main, FamilyActivity.class);
        // A new family holds only the user's own row.
        waitFor("own row", () -> count(family) == 1);
        assertTrue(visibleText(row(family, 0)).startsWith("本人 | 张三 | "));

        click(family.findViewById(R.id.family_btn_add));
        ShadowActivity.IntentForResult toAdd = shadowOf(family).getNextStartedActivityForResult();
        AddFamilyActivity add = Robolectric.buildActivity(AddFamilyActivity.class, toAdd.intent).setup().get();
        click(add.findViewById(R.id.addFamily_linear_relation));
        ShadowActivity.IntentForResult toRelation = shadowOf(add).getNextStartedActivityForResult();
        SocialRelationshipActivity relation = Robolectric.buildActivity(SocialRelationshipActivity.class, toRelation.intent).setup().get();
        // The relation choices come from the server; seven are expected, and row 2 is the one
        // stored with relation id "3" below.
        waitFor("relations", () -> count(relation) == 7);
        click(row(relation, 2));
        // Picking a relation finishes the chooser at once with its result.
        assertTrue(relation.isFinishing());
        shadowOf(add).receiveResult(toRelation.intent, shadowOf(relation).getResultCode(), shadowOf(relation).getResultIntent());
        assertEquals("父母", text(add, R.id.addFamily_tv_relation));

        // Fourteen fixed digits, two unique ones and a fixed even "4" make the 17 digits; the
        // fixed last digit keeps the number in line with the female sex given in the photo's data.
        String memberCard = card("51010719620508" + seq().substring(0, 2) + "4");
        click(add.findViewById(R.id.addFamily_tv_scanCard));
        ShadowActivity.IntentForResult toImages = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(ImgSelActivity.class.getName(), toImages.intent.getComponent().getClassName());
        // The photo is a QR image of a JSON record, so the card reader under test gets known
        // fields to copy into the form.
        File photo = JobTestSupport.writeQrImage(File.createTempFile("idcard", ".png"), "{\"name\":\"李淑芬\",\"sex\":\"女\","
                + "\"nation\":\"汉\",\"birth\":\"1962/05/08\",\"address\":\"四川省成都市武侯区玉林北路18号\",\"id\":\"" + memberCard + "\"}");
        shadowOf(add).receiveResult(toImages.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                ImgSelActivity.INTENT_RESULT, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Reading the photo is asynchronous; the card field filling up marks the point where all
        // the fields are set.
        waitFor("card read", () -> text(add, R.id.addFamily_et_cardNumber).equals(memberCard));
        assertEquals("李淑芬", text(add, R.id.addFamily_et_name));
        assertEquals("女", text(add, R.id.addFamily_tv_sex));
        click(((TitleBar) add.findViewById(R.id.addFamily_titleBar)).getTv_menu());
        waitFor("member added", add::isFinishing);
        assertEquals("信息已提交，平台审核中", ShadowToast.getTextOfLatestToast());
        // The submitted member is found by card number, which is unique per run through seq().
        JsonObject member = SERVER.store().find("family_members", "member_id_card", memberCard);
        assertEquals(user.getFamily_id(), Json.str(member, "family_id"));
        // Checks that the chosen relation and the read sex reach the server as their codes rather
        // than their labels.
        assertEquals("3", Json.str(member, "member_relation_id"));
        assertEquals("2", Json.str(member, "member_sex"));

        // The add screen returns no data; its result code alone makes the family list reload.
        shadowOf(family).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), null);
        waitFor("list reloaded", () -> count(family) == 2);
        // A newly added member is listed as pending, and the switch action is not offered yet.
        assertTrue(visibleText(row(family, 1)).contains("李淑芬 | ") && visibleText(row(family, 1)).endsWith("申请中 | "));

        // the platform approves; the member can then be switched to
        member.addProperty("member_state", "1");
        // The approval changed only the store row, so a newly built list is needed to load it; the
        // test relies on find returning the store's live row.
        FamilyActivity again = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        waitFor("approved", () -> count(again) == 2 && visibleText(row(again, 1)).endsWith("切换 | "));
        // The user's own row never gets a switch action.
        assertFalse(visibleText(row(again, 0)).contains("切换"));
        click(row(again, 1).findViewById(R.id.item_family_btn_change));
        // Switching replaces the session user with the member; polling waits for the switch
        // request to finish.
        waitFor("switched", () -> "李淑芬".equals(App.getInstance().getUser_2().getNames()));
        assertEquals("切换家庭成员成功", ShadowToast.getTextOfLatestToast());
        assertTrue(App.getInstance().isLogin());
        // The switched session takes the member's empi from the member row.
        assertEquals(Json.str(member, "member_empi"), App.getInstance().getUser_2().getEmpi());
        Intent restart = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // After switching, the app restarts the main screen flagged as coming from login, so it
        // reloads for the new user.
        assertTrue(restart.getBooleanExtra("isFromLogin", false));
    }

    @Test
    public void familyRules_realNameFirstPendingMembersCannotBePickedAndNoOneIsAddedTwice() {
        loginNewUser();
        // This user is not verified, so the family screen asks for verification as soon as it is
        // created and disables adding.
        FamilyActivity unverified = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        assertEquals("您还未进行实名认证，是否前往认证？", dialogText());
        assertFalse(unverified.findViewById(R.id.family_btn_add).isEnabled());
        confirm();
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(unverified).getNextStartedActivity().getComponent().getClassName());

        // A second login replaces the first user, this time verified, for the member-picking
        // checks.
        UserBean user = loginNewUser("verified", "1", "names", "张三", "icard", card("51010719850312" + seq()));
        String pending = card("51010720100601" + seq());
        String approved = card("51010719620508" + seq());
        // Seeds one pending (state "0") and one approved (state "1") member straight into the
        // store, skipping the add flow; each empi is "E9" plus the card from its tenth character
        // on.
        for (String[] m : new String[][]{{pending, "张小宝", "0"}, {approved, "李淑芬", "1"}}) {
            SERVER.store().table("family_members").add(Json.obj("family_id", user.getFamily_id(), "member_empi", "E9" + m[0].substring(9),
                    "member_name", m[1], "member_sex", "2", "member_age", "", "member_id_card", m[0], "member_relation", "子女",
                    "member_relation_id", "2", "member_address", "", "member_siteid", "2017", "member_state", m[2]));
        }
        // The type extra 5555 opens the list in picking mode, where tapping a row returns that
        // member instead of showing details.
        FamilyActivity pick = Robolectric.buildActivity(FamilyActivity.class, new Intent().putExtra("type", 5555)).setup().get();
        // Three rows: the user, then the two seeded members in insert order, so row 1 is the
        // pending one and row 2 is the approved one.
        waitFor("family", () -> count(pick) == 3);
        click(row(pick, 1));
        // A pending member cannot be picked; the screen shows a toast and stays open.
        assertEquals("该家庭成员正在认证中", ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());
        click(row(pick, 2));
        // Picking the approved member finishes the screen with result code 1024 and the member row
        // as a serializable extra.
        assertEquals(1024, shadowOf(pick).getResultCode());
        assertEquals("李淑芬", ((FamilyBean.RowDataBean) shadowOf(pick).getResultIntent().getSerializableExtra("family")).getMember_name());

        AddFamilyActivity add = Robolectric.buildActivity(AddFamilyActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.addFamily_et_name)).setText("李淑芬");
        ((EditText) add.findViewById(R.id.addFamily_et_cardNumber)).setText(approved);
        click(((TitleBar) add.findViewById(R.id.addFamily_titleBar)).getTv_menu());
        // With name and card filled but no relation, the form refuses locally before any request
        // is made.
        assertEquals("请选择成员关系", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.addFamily_linear_relation));
        SocialRelationshipBean.ItemBean parents = new SocialRelationshipBean.ItemBean();
        parents.setId("3");
        parents.setName("父母");
        // Answers the relation chooser directly with code 1024 and a hand-built relation, instead
        // of building the chooser screen.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 1024, new Intent().putExtra("relation", parents));
        click(((TitleBar) add.findViewById(R.id.addFamily_titleBar)).getTv_menu());
        // The card belongs to a member already in the family, so the server refuses and the
        // refusal reaches a toast.
        waitFor("refused", () -> "该成员已在您的家庭中".equals(ShadowToast.getTextOfLatestToast()));
        // The store still holds only the two seeded rows, so the refused member was not added
        // twice.
        assertEquals(2, SERVER.store().findAll("family_members", "family_id", user.getFamily_id()).size());
    }

    // ---- 61 feedback ----

    @Test
    public void job61_sendFeedbackFromTheMyTab() {
        UserBean user = loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(openMyTab(main).findViewById(R.id.my_tv_myFeedback));
        // The feedback menu item opens a submenu screen, which in turn opens the feedback form.
        ComplaintsAndSuggestsActivity menu = start(main, ComplaintsAndSuggestsActivity.class);
        click(menu.findViewById(R.id.my_tv_myFeedback));
        FeedBackActivity feedback = start(menu, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedBack_et_content)).setText("希望增加夜间问诊。");
        click(feedback.findViewById(R.id.feedBack_btn_submit));
        // The form finishes only after the server accepts the feedback.
        waitFor("sent", feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Feedback rows are keyed by the server's user id, not by the phone, which is stored
        // separately and checked below.
        JsonObject row = SERVER.store().find("feedbacks", "user_id", Json.str(userRow(user.getPhone()), "id"));
        assertEquals("希望增加夜间问诊。", Json.str(row, "feedback_content"));
        assertEquals(user.getPhone(), Json.str(row, "phone"));
        // Feedback sent from this form is stored with type "1".
        assertEquals("1", Json.str(row, "type"));
    }

    @Test
    public void feedbackRules_anEmptyFeedbackIsNotSent() {
        UserBean user = loginNewUser();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        click(feedback.findViewById(R.id.feedBack_btn_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Lets any request finish so that the absence of a row below really proves nothing was
        // sent.
        settle();
        assertFalse(feedback.isFinishing());
        assertNull(SERVER.store().find("feedbacks", "user_id", Json.str(userRow(user.getPhone()), "id")));
    }

    // ---- 62 orders ----

    @Test
    public void job62_listFilterPayAndCancelMyOrders() {
        UserBean user = loginNewUser();
        String userId = Json.str(userRow(user.getPhone()), "id");
        // Two unpaid orders of this user, one booking (type "1") and one service pack (type "2"),
        // plus a paid pack and another user's order that must never appear.
        JsonObject booking = order(userId, "1", "预约上门：换药", "30.00", "1", "2026-03-02 10:00:00");
        JsonObject pack = order(userId, "2", "签约服务包：老年人健康包", "120.00", "1", "2026-03-01 09:00:00");
        order(userId, "2", "签约服务包：基础包", "0.01", "2", "2026-02-01 09:00:00");
        order("other-user", "2", "别人的订单", "1.00", "1", "2026-03-03 09:00:00");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(openMyTab(main).findViewById(R.id.my_tv_myOrder));
        MyOrderActivity orders = start(main, MyOrderActivity.class);
        // Three rows: the other user's order is filtered out by the server.
        waitFor("orders", () -> count(orders) == 3);
        // Rows come newest first, so the later booking is row 0 and the oldest paid pack is row 2.
        assertTrue(visibleText(row(orders, 0)).startsWith("待支付  预约上门：换药 | 03-02 | 2026 | "));
        assertTrue(visibleText(row(orders, 2)).startsWith("已支付  签约服务包：基础包"));

        click(((TitleBar) orders.findViewById(R.id.order_titleBar)).getTv_menu());
        android.support.v7.app.AlertDialog menu = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The filter menu is the latest dialog; clicking list item 1 picks the unpaid filter,
        // which leaves the two unpaid orders and changes the title.
        menu.getListView().performItemClick(null, 1, 1);
        waitFor("unpaid only", () -> count(orders) == 2);
        assertTrue(visibleText(orders.findViewById(R.id.order_titleBar)).startsWith("待支付订单 | "));

        // In the unpaid list the booking is row 0, so row 1 is the 120.00 service pack.
        click(row(orders, 1));
        OrderDetailsActivity details = start(orders, OrderDetailsActivity.class);
        waitFor("details", () -> right(details, R.id.orderDetails_stv_orderNumber).equals(Json.str(pack, "orderno")));
        assertEquals("￥120.00", right(details, R.id.orderDetails_stv_price));
        assertEquals("未支付", right(details, R.id.orderDetails_stv_payState));
        click(details.findViewById(R.id.orderDetails_btn_pay));
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // A service pack order opens the payment screen with payment code 3 and its number and
        // price as extras.
        assertEquals(3, pay.getIntExtra("PAYMENTCODE", 0));
        assertEquals(Json.str(pack, "orderno"), pay.getStringExtra("orderNumber"));
        assertEquals("120.00", pay.getStringExtra("orderPrice"));

        click(details.findViewById(R.id.orderDetails_btn_cancel));
        // Cancelling asks for confirmation first, and confirm() presses the dialog's submit
        // button.
        confirm();
        waitFor("cancelled", () -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the order is cancelled, the details screen hides its pay and cancel buttons.
        waitFor("buttons gone", () -> details.findViewById(R.id.orderDetails_btn_pay).getVisibility() == View.GONE);
        // pack is the store's live row, so it shows the cancelled state "4" that the app's request
        // wrote.
        assertEquals("4", Json.str(pack, "order_state"));

        OrderDetailsActivity bookingDetails = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("id", Json.str(booking, "id"))).setup().get();
        // Waits on the price, as the other fields are filled by the same asynchronous load.
        waitFor("booking", () -> right(bookingDetails, R.id.orderDetails_stv_price).equals("￥30.00"));
        click(bookingDetails.findViewById(R.id.orderDetails_btn_pay));
        // A booking order does not go to payment; it opens the booking success screen for a result
        // with request code 121.
        ShadowActivity.IntentForResult toSuccess = shadowOf(bookingDetails).getNextStartedActivityForResult();
        assertEquals(ReservationSuccessActivity.class.getName(), toSuccess.intent.getComponent().getClassName());
        assertEquals(121, toSuccess.requestCode);
        ReservationSuccessBean.ItemBean item = (ReservationSuccessBean.ItemBean) toSuccess.intent.getSerializableExtra("data");
        // The order number, price and state are joined into one string so a single assertion
        // compares all three.
        assertEquals(Json.str(booking, "orderno") + " 30.00 1", item.getOrderno() + " " + item.getPrice() + " " + item.getState());
    }

    @Test
    public void orderRules_onlyAnUnpaidOrderOfMineIsCancelledOnceWithItsBooking() {
        UserBean user = loginNewUser();
        String userId = Json.str(userRow(user.getPhone()), "id");
        JsonObject unpaid = order(userId, "1", "预约上门：换药", "30.00", "1", "2026-03-01 09:00:00");
        // The booking shares the order's number and starts in state 1; linking it through
        // reservation_id lets a cancel reach it too.
        JsonObject booking = SERVER.store().insert("reservations", "id", Json.obj("user_id", userId, "state", 1,
                "orderno", Json.str(unpaid, "orderno")));
        unpaid.addProperty("reservation_id", Json.str(booking, "id"));
        JsonObject paid = order(userId, "2", "签约服务包：基础包", "0.01", "2", "2026-02-01 09:00:00");
        JsonObject others = order("other-user", "2", "别人的订单", "1.00", "1", "2026-03-03 09:00:00");

        OrderDetailsActivity first = details(unpaid);
        // Two screens of the same order stand for two views opened before either cancels, to test
        // a second cancel.
        OrderDetailsActivity second = details(unpaid);
        // Waiting for the second screen's cancel button also means the first screen has had time
        // to load.
        waitFor("both shown", () -> second.findViewById(R.id.orderDetails_btn_cancel).getVisibility() == View.VISIBLE);
        click(first.findViewById(R.id.orderDetails_btn_cancel));
        confirm();
        waitFor("cancelled", () -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", Json.str(unpaid, "order_state"));
        // Cancelling the order also moves its linked booking to state 6.
        assertEquals("its booking too", 6, booking.get("state").getAsInt());
        click(second.findViewById(R.id.orderDetails_btn_cancel));
        confirm();
        // The second screen still shows the cancel button, but the server refuses the repeat and
        // the order stays cancelled once.
        waitFor("second refused", () -> "订单已取消，请勿重复操作".equals(ShadowToast.getTextOfLatestToast()));

        OrderDetailsActivity paidDetails = details(paid);
        waitFor("paid shown", () -> right(paidDetails, R.id.orderDetails_stv_payState).equals("已支付"));
        // A paid order never offers a cancel button.
        assertEquals(View.GONE, paidDetails.findViewById(R.id.orderDetails_btn_cancel).getVisibility());

        // The screen is built only for its toast: the server answers "not found" for another
        // user's order rather than showing it.
        details(others);
        waitFor("not mine", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The other user's order keeps state "1", so opening it changed nothing.
        assertEquals("1", Json.str(others, "order_state"));

        MyOrderActivity cancelled = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Two rows: the cancelled booking and the paid pack; the other user's order is excluded.
        waitFor("all mine", () -> count(cancelled) == 2);
        click(((TitleBar) cancelled.findViewById(R.id.order_titleBar)).getTv_menu());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        // List item 4 of the filter menu leaves only the cancelled booking.
        waitFor("cancelled only", () -> count(cancelled) == 1 && visibleText(row(cancelled, 0)).startsWith("已取消  预约上门：换药"));
    }

    // ---- 63 evaluations ----

    @Test
    public void job63_theEvaluationWaitingInMyEvaluationsIsWrittenThere() {
        // Evaluations are gated on signing, so the user is created already signed.
        UserBean user = loginNewUser("sign_status", "1");
        String userId = Json.str(userRow(user.getPhone()), "id");
        // State 1 leaves the evaluation waiting with empty content; state 2 comes already rated,
        // as built by comment().
        JsonObject waiting = comment(userId, "家庭医生上门随访", 1, "", "2026-03-02 10:00:00");
        comment(userId, "慢病随访", 2, "讲解很耐心", "2026-03-01 10:00:00");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(openMyTab(main).findViewById(R.id.my_tv_myComment));
        MyCommentActivity comments = start(main, MyCommentActivity.class);
        // Two rows, newest first, so the waiting evaluation is row 0.
        waitFor("comments", () -> count(comments) == 2);
        String first = visibleText(row(comments, 0));
        // The doctor's name and centre come from the server's data for doctor id 1001, which every
        // seeded comment uses.
        assertTrue(first, first.contains("王建国-武侯区玉林社区卫生服务中心") && first.contains("服务项目:家庭医生上门随访")
                && first.contains("评价内容:待评价，点击进入评价界面"));
        assertTrue(visibleText(row(comments, 1)).contains("评价内容:讲解很耐心"));

        click(row(comments, 1));
        // An already rated row starts nothing when tapped.
        assertNull(shadowOf(comments).getNextStartedActivity());
        click(row(comments, 0));
        Intent evaluate = shadowOf(comments).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), evaluate.getComponent().getClassName());
        MessageBean.ItemsBean message = (MessageBean.ItemsBean) evaluate.getSerializableExtra("message");
        // The waiting row is passed on as a message whose key is the comment's id, which the
        // evaluation screen sends back with the rating.
        assertEquals(Json.str(waiting, "id"), message.getKeystr());
        // A send type of -1 marks a message made from this list rather than a received one.
        assertEquals(-1, message.getSendtype());

        EvaluationActivity eval = Robolectric.buildActivity(EvaluationActivity.class, evaluate).setup().get();
        waitFor("the doctor", () -> visibleText(eval.getWindow().getDecorView()).contains("王建国"));
        ManageJobsTest.clickText(eval.getWindow().getDecorView(), "讲解耐心");
        MessageJobsTest.stars(eval, 5);
        ((EditText) eval.findViewById(R.id.evaluation_et_content)).setText("随访很及时");
        click(eval.findViewById(R.id.evaluation_btn_submit));
        waitFor("the evaluation saved", eval::isFinishing);
        // The submitted text is written into the same comment row, which is the store's live
        // object.
        assertEquals("随访很及时", Json.str(waiting, "rated_content"));
    }

    @Test
    public void evaluationRules_onlySignedUsersSeeThemTenAPage() {
        UserBean unsigned = loginNewUser();
        comment(Json.str(userRow(unsigned.getPhone()), "id"), "家庭医生上门随访", 1, "", "2026-03-02 10:00:00");
        // The unsigned user gets the signing dialog and no list is loaded.
        MyCommentActivity refused = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        assertEquals("此功能需要签约家庭医生！", dialogText());
        // Lets any request finish so that the empty count below proves no comments were fetched.
        settle();
        assertEquals(0, count(refused));

        UserBean user = loginNewUser("sign_status", "1");
        // Twelve rated comments, each on a different zero-padded day of the month, so the
        // newest-first order is fixed by their times.
        for (int i = 1; i <= 12; i++) {
            comment(Json.str(userRow(user.getPhone()), "id"), "随访" + i, 2, "好", String.format("2026-03-%02d 10:00:00", i));
        }
        MyCommentActivity comments = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        // The first page holds ten rows.
        waitFor("first page", () -> count(comments) == 10);
        // Row 0 is the newest, the twelfth comment.
        assertTrue(visibleText(row(comments, 0)).contains("服务项目:随访12"));
        // Laying out row 9 binds the last loaded item, which is what makes the list ask for its
        // next page.
        row(comments, 9);
        waitFor("second page", () -> count(comments) == 12);
        // The trailing " |" makes this match the first comment only, since "1" alone would also
        // prefix 10, 11 and 12.
        assertTrue(visibleText(row(comments, 11)).contains("服务项目:随访1 |"));
    }

    // ---- 64 points ----

    @Test
    public void job64_signInForPointsAndSeeThemInTheRecords() {
        // The account screen shows the user_name set here.
        loginNewUser("user_name", "赵六");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(openMyTab(main).findViewById(R.id.tv_account));
        MyAccountActivity account = start(main, MyAccountActivity.class);
        RecyclerView rules = account.findViewById(R.id.recyclerView);
        // Both the balance and the two task rules load asynchronously, so the wait covers both.
        waitFor("account", () -> text(account, R.id.tv_jifen).equals("积分:0") && rules.getAdapter().getItemCount() == 2);
        assertEquals("赵六", text(account, R.id.tv_name));
        String signIn = visibleText(layout(rules, 0));
        // The sign-in rule row reads its name, +5 points, done and allowed counts, button text and
        // end date.
        assertTrue(signIn, signIn.startsWith("签到 | +5 | 1/0 | 签到 | 截止2030-12-31"));

        click(layout(rules, 0).findViewById(R.id.tv_do));
        // The award is shown in a dialog with the points gained.
        waitFor("points", () -> "+5".equals(dialogText()));
        waitFor("total", () -> text(account, R.id.tv_jifen).equals("积分:5"));
        // A used-up task hides its button as INVISIBLE rather than GONE.
        waitFor("done", () -> layout(rules, 0).findViewById(R.id.tv_do).getVisibility() == View.INVISIBLE);

        click(account.findViewById(R.id.tv_income));
        TradingRecordActivity records = start(account, TradingRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The records list uses BaseQuickAdapter, not the EasyRecyclerView adapter, so its data
        // size is read directly.
        waitFor("records", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        String record = visibleText(layout(list, 0));
        assertTrue(record, record.startsWith("每日签到 | ") && record.contains("+5 | 积分"));
    }

    @Test
    public void pointRules_aTaskPaysOnlyAsOftenAsItsPeriodAllows() {
        loginNewUser();
        MyAccountActivity first = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // Two account screens loaded before any sign-in both offer the button, so the second press
        // checks the server's period limit rather than the screen's state.
        MyAccountActivity second = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        RecyclerView rules1 = first.findViewById(R.id.recyclerView);
        RecyclerView rules2 = second.findViewById(R.id.recyclerView);
        waitFor("rules", () -> rules1.getAdapter().getItemCount() == 2 && rules2.getAdapter().getItemCount() == 2);
        click(layout(rules1, 0).findViewById(R.id.tv_do));
        waitFor("signed in", () -> text(first, R.id.tv_jifen).equals("积分:5"));
        click(layout(rules2, 0).findViewById(R.id.tv_do));
        // The second press only refreshes the balance to 5; the server pays no second sign-in.
        waitFor("refreshed", () -> text(second, R.id.tv_jifen).equals("积分:5"));
        settle();
        // Counts every HSelector dialog shown so far; a single "+5" shows that the second press
        // awarded nothing.
        assertEquals("one popup", 1, popups("+5"));

        // the vital signs task pays twice a day
        for (int i = 0; i < 2; i++) {
            click(layout(rules1, 1).findViewById(R.id.tv_do));
            // Each vital signs payment adds 10 on top of the sign-in's 5: 15 after the first pass,
            // 25 after the second.
            int points = 15 + 10 * i;
            waitFor("paid " + points, () -> text(first, R.id.tv_jifen).equals("积分:" + points));
        }
        // After two payments the task's daily allowance is used up and its button hides.
        waitFor("used up", () -> layout(rules1, 1).findViewById(R.id.tv_do).getVisibility() == View.INVISIBLE);
    }

    // ---- 65 business card ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void job65_myBusinessCardShowsMyNameAreaAndAQrCodeOfMe() throws Exception {
        // The user's name and gender are set on the row before the card screen loads them.
        UserBean user = loginNewUser("names", "孙七", "gender", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(openMyTab(main).findViewById(R.id.my_iv_erweima));
        MyBusinessActivity card = start(main, MyBusinessActivity.class);
        waitFor("card", () -> text(card, R.id.business_tv_name).equals("孙七"));
        // The area is not set here, so it comes from what the server holds for the new user.
        assertEquals("四川省成都市武侯区", text(card, R.id.business_tv_area));
        ImageView qr = card.findViewById(R.id.business_iv_erweima);
        // Glide loads the QR image asynchronously; bitmap() returns null until the loaded bitmap
        // is in place.
        waitFor("qr image", () -> bitmap(qr.getDrawable()) != null);
        Bitmap b = bitmap(qr.getDrawable());
        // ZXing's RGB source needs the pixels as one ARGB int array in row order, width times
        // height long.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // The hybrid binarizer turns the pixels into black and white, and the multi-format reader
        // finds and decodes the QR code.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        // The QR code carries a JSON object that identifies the user by server id, with type "1".
        JsonObject code = Json.parse(text).getAsJsonObject();
        assertEquals(Json.str(userRow(user.getPhone()), "id"), Json.str(code, "id"));
        assertEquals("1", Json.str(code, "type"));
    }

    // ---- helpers ----

    private static View openMyTab(MainActivity main) {
        // Clicking the tab is expected to add the fragment tagged "my"; if it were not added,
        // findFragmentByTag would return null and getView would throw.
        click(main.findViewById(R.id.main_tab_my));
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("my");
        return my.getView();
    }

    /** Builds the screen the activity started last, checking its class. */
    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        // Consumes the next started intent, so each call takes one navigation step; if nothing was
        // started, the intent is null and the test fails here.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Building from the started intent keeps its extras, as a real start would.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static OrderDetailsActivity details(JsonObject order) {
        // Opens the details screen by the order's store id, the extra the list also passes.
        return Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("id", Json.str(order, "id"))).setup().get();
    }

    /** An order as another area's purchase leaves it (order_state = pay_state: 1 unpaid, 2 paid). */
    private static JsonObject order(String userId, String type, String title, String price, String state, String time) {
        // Holding the store's lock across newId and insert keeps any other holder of that same
        // lock from taking the same id in between.
        synchronized (SERVER.store()) {
            String id = SERVER.store().newId("orders", "id");
            // The order number is "DD" plus the id, so it is unique when the id is; pay_state and
            // order_state start equal.
            return SERVER.store().insert("orders", "id", Json.obj("id", id, "user_id", userId, "orderno", "DD" + id,
                    "ordertitle", title, "createtime", time, "pay_price", price, "pay_state", state, "order_state", state,
                    "order_type", type));
        }
    }

    /** A service of doctor 王建国 to evaluate (state 1) or evaluated (state 2). */
    private static JsonObject comment(String userId, String title, int state, String content, String time) {
        synchronized (SERVER.store()) {
            // A rated comment (state 2) gets five stars and a release time equal to its creation
            // time; a waiting one gets empty strings for both.
            return SERVER.store().insert("comments", "id", Json.obj("user_id", userId, "doctor_id", "1001", "title", title,
                    "state", state, "rated_content", content, "rated_star_rating", state == 2 ? "5" : "", "create_time", time,
                    "release_time", state == 2 ? time : ""));
        }
    }

    /** The 18-character card number of the 17 digits (with its check character). */
    private static String card(String digits) {
        // One weight for each of the 17 digits; their weighted sum modulo 11 selects the check
        // character.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Subtracting '0' turns each digit character into its value; the input must be exactly
            // 17 digits, or charAt fails or the sum is meaningless.
            sum += (digits.charAt(i) - '0') * weights[i];
        }
        // The remainder indexes the string, so 0 gives '1', 2 gives 'X' and 10 gives '2'; for
        // example, sixteen zeros followed by a 1 weigh 1 × 2 = 2, giving 'X'.
        return digits + "10X98765432".charAt(sum % 11);
    }

    /** Three digits no other card of this run uses. */
    private static String seq() {
        // Uses the support class's run-unique phone numbers and keeps the characters from index 8
        // on; for an 11-digit phone that is the last three digits.
        return JobTestSupport.newPhone().substring(8);
    }

    /** The text of the latest dialog when it is an HSelector one ("" while, say, the loading dialog is the latest). */
    private static String dialogText() {
        // Reads the latest dialog's text view by the HSelector layout's content id, so other
        // dialogs give "".
        return JobTestSupport.dialogText(R.id.dialog_select_content);
    }

    /** How many HSelector dialogs showed the text. */
    private static long popups(String text) {
        // Counts over every dialog shown in this test, not only the latest, keeping those whose
        // content view exists and holds exactly the text.
        return ShadowDialog.getShownDialogs().stream().map(d -> d.findViewById(R.id.dialog_select_content))
                .filter(v -> v != null && text.equals(((TextView) v).getText().toString())).count();
    }

    /** Presses the confirm button of the latest HSelector dialog. */
    private static void confirm() {
        // Acts on the latest dialog only, so it must be called while the confirmation dialog is
        // the newest one.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_submit));
    }

    private static int count(Activity activity) {
        // getCount counts the adapter's data items, which is what the waits compare against seeded
        // row counts.
        return ((RecyclerArrayAdapter<?>) ((EasyRecyclerView) activity.findViewById(R.id.easyRecyclerView)).getAdapter()).getCount();
    }

    /** The row at the position of the screen's EasyRecyclerView, laid out. */
    private static View row(Activity activity, int position) {
        // Screens of this kind keep their list in an EasyRecyclerView; its inner RecyclerView is
        // what gets laid out.
        return layout(((EasyRecyclerView) activity.findViewById(R.id.easyRecyclerView)).getRecyclerView(), position);
    }

    private static View layout(RecyclerView rv, int position) {
        // An exact 1080 by 20000 size is tall enough for every row these tests load to get a view
        // holder at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // reading itemView would then throw.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        // Activity form of the TextView reader, for views on screens other than the tab fragment.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        // View form, for reading views inside the tab fragment returned by openMyTab.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String right(Activity activity, int id) {
        // SuperTextView rows keep their value in the right-side text, so that is what the profile
        // and order checks compare.
        return ((SuperTextView) activity.findViewById(id)).getRightString();
    }

    /** The bitmap Glide loaded into a view (cross-faded from the placeholder, squared for a square view), or null. */
    private static Bitmap bitmap(Drawable d) {
        if (d instanceof TransitionDrawable) {
            // A cross-fade keeps the loaded image in its last layer; getCurrent unwraps it to the
            // drawable actually shown.
            d = ((TransitionDrawable) d).getDrawable(((TransitionDrawable) d).getNumberOfLayers() - 1).getCurrent();
        }
        // Any other drawable, such as the placeholder before loading, gives null, which the waits
        // treat as not loaded yet.
        return d instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) d).getBitmap() : null;
    }
}
