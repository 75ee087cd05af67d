/*
 * Robolectric tests for the address book, complaints and settings screens. Each test logs in a
 * fresh user, works the screens through their views, and checks both the toasts and the rows kept
 * in the test server's store. Robolectric records the screens that an activity starts but does not
 * run them. The tests therefore build each next activity from its recorded intent and give its
 * outcome back with receiveResult. Lists are read through EasyRecyclerView's adapter, and rows are
 * measured and laid out by hand before their text is read. Each job test is paired with a rules
 * test that checks the validation messages and that nothing reaches the store.
 */
package com.dw.chopstickshealth.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.JobTestSupport;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.AddressBean;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.ui.MainActivity;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.home.appointment.ChooseDoctorActivity;
import com.dw.chopstickshealth.ui.login.LoginActivity;
import com.dw.chopstickshealth.ui.my.UserInfoActivity;
import com.dw.chopstickshealth.ui.my.address.AddAddressActivity;
import com.dw.chopstickshealth.ui.my.address.AddressMangeActivity;
import com.dw.chopstickshealth.ui.my.complaint.AddComplaintActivity;
import com.dw.chopstickshealth.ui.my.complaint.ComplaintsActivity;
import com.dw.chopstickshealth.ui.my.complaint.ComplaintsAndSuggestsActivity;
import com.dw.chopstickshealth.ui.my.setting.SettingActivity;
import com.dw.chopstickshealth.ui.my.setting.UpdatePasswordActivity;
import com.dw.chopstickshealth.ui.my.setting.UpdatePhoneActivity;
import com.dw.chopstickshealth.widget.amappoi.AmapPoiSearchActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import javax.imageio.ImageIO;

import chopstickshealth.server.Server;

import static com.dw.chopstickshealth.JobTestSupport.click;
import static com.dw.chopstickshealth.JobTestSupport.first;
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

/** Jobs 66-72: addresses, complaints, settings (help, cache, log out, password, phone, site). */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * Runs JobTestSupport.quiesce after every test in this class, before the next one starts.
     */
    @After
    public void letAnswersArrive() {
        JobTestSupport.quiesce();
    }

    /**
     * The store behind this server is where the tests check what the screens saved, changed or
     * deleted.
     */
    private static final Server SERVER = JobTestSupport.SERVER;

    // ---- 66 addresses ----

    @Test
    public void job66_addAnAddressPickedFromThePlaceSearchThenChooseAndDeleteIt() throws Exception {
        // A freshly logged-in user starts with no addresses, which the count of 0 below confirms.
        UserBean user = loginNewUser();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info.findViewById(R.id.userInfo_stv_address));
        AddressMangeActivity manage = start(info, AddressMangeActivity.class);
        settle();
        assertEquals(0, count(manage));

        // The title-bar menu starts AddAddressActivity for a result, so the intent and request are
        // taken from the for-result queue.
        click(((TitleBar) manage.findViewById(R.id.address_titleBar)).getTv_menu());
        ShadowActivity.IntentForResult toAdd = shadowOf(manage).getNextStartedActivityForResult();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, toAdd.intent).setup().get();
        ((EditText) add.findViewById(R.id.addAddress_et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.addAddress_et_phone)).setText("13800138000");
        // The area text joins province, city and district with no separator, as the next assertion
        // shows.
        pickPlace(add, "玉林小区", "四川省", "成都市", "武侯区");
        assertEquals("四川省成都市武侯区", text(add, R.id.addAddress_tv_area));
        assertEquals("玉林小区", text(add, R.id.addAddress_tv_address));
        click(add.findViewById(R.id.addAddress_btn_save));
        // Saving is asynchronous; the screen finishes only after the server accepts the address.
        waitFor("address saved", add::isFinishing);
        assertEquals("添加地址成功", ShadowToast.getTextOfLatestToast());
        // Addresses are keyed by the user's server id, looked up through the phone number the user
        // logged in with.
        JsonObject row = SERVER.store().find("addresses", "user_id", str(userRow(user.getPhone()), "id"));
        assertEquals("四川省成都市武侯区", str(row, "area"));

        // Giving the add screen's result back to the manager makes it reload its list from the
        // server.
        shadowOf(manage).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor("list reloaded", () -> count(manage) == 1);
        // The row's visible text shows name, phone, area and street in that order.
        assertTrue(visibleText(row(manage, 0)).contains("张三 | 13800138000 | 四川省成都市武侯区 | 玉林小区"));

        // picked for a reservation (type 1234): the tapped address goes back
        AddressMangeActivity pick = Robolectric.buildActivity(AddressMangeActivity.class,
                new Intent().putExtra("type", AddressMangeActivity.CHOOSE_ADDRESS)).setup().get();
        waitFor("pick list", () -> count(pick) == 1);
        // Tapping the door text of a row in choose mode returns that address instead of editing
        // it.
        click(row(pick, 0).findViewById(R.id.item_receivingAddress_txt_door));
        // The chooser answers with result code 1024 and the address as a serializable "address"
        // extra.
        assertEquals(1024, shadowOf(pick).getResultCode());
        assertEquals("玉林小区", ((AddressBean.MyaddressBean)
                shadowOf(pick).getResultIntent().getSerializableExtra("address")).getAddress());

        click(row(manage, 0).findViewById(R.id.item_receivingAddress_txt_remove));
        // Deleting asks for confirmation first; confirm() presses the dialog's submit button.
        confirm();
        waitFor("list emptied", () -> count(manage) == 0);
        // The row is gone from the store, looked up by the rowid it was saved with.
        assertNull(SERVER.store().find("addresses", "rowid", str(row, "rowid")));
    }

    @Test
    public void addressRules_aPlaceIsRequiredAndOnlyOneAddressIsTheDefault() {
        UserBean user = loginNewUser();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.addAddress_et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.addAddress_et_phone)).setText("1380013");
        ((EditText) add.findViewById(R.id.addAddress_tv_address)).setText("玉林北路1号");
        click(add.findViewById(R.id.addAddress_btn_save));
        assertEquals("请输入正确的联系人电话", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.addAddress_et_phone)).setText("13800138000");
        // With a valid phone, the save still stops because no area was picked; typing a street
        // alone is not enough.
        click(add.findViewById(R.id.addAddress_btn_save));
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        // Waits for any request the clicks might have sent, so the empty result below shows that
        // nothing was saved.
        settle();
        String userId = str(userRow(user.getPhone()), "id");
        assertTrue(SERVER.store().findAll("addresses", "user_id", userId).isEmpty());

        // two addresses; making the second the default leaves one default, shown first
        for (String street : new String[]{"玉林北路1号", "玉林东路2号"}) {
            // Rows are inserted straight into the store, with only the first street marked as the
            // default.
            SERVER.store().insert("addresses", "rowid", chopstickshealth.server.Json.obj("user_id", userId, "name", "张三",
                    "tel", "13800138000", "area", "四川省成都市武侯区", "address", street, "isdefault", street.startsWith("玉林北") ? 1 : 0));
        }
        AddressMangeActivity manage = Robolectric.buildActivity(AddressMangeActivity.class).setup().get();
        waitFor("two addresses", () -> count(manage) == 2);
        // The default address is listed first.
        assertTrue(visibleText(row(manage, 0)).contains("玉林北路1号"));
        // Picking the second row's radio makes it the default, and the reloaded list puts it
        // first.
        click(row(manage, 1).findViewById(R.id.item_receivingAddress_radio));
        waitFor("new default first", () -> visibleText(row(manage, 0)).contains("玉林东路2号"));
        // Summing isdefault over all of the user's rows must give exactly 1, so the old default
        // was cleared.
        int defaults = 0;
        for (JsonObject a : SERVER.store().findAll("addresses", "user_id", userId)) {
            defaults += a.get("isdefault").getAsInt();
        }
        assertEquals(1, defaults);
    }

    // ---- 67 complaints ----

    @Test
    public void job67_complainAboutAChosenDoctorWithAPhoto() throws Exception {
        // A verified user who has signed with doctor 1001 of team 101; only signed users may
        // choose a doctor to complain about.
        UserBean user = loginNewUser("verified", "1", "sign_status", "1", "family_doctor_id", "1001",
                "doctor_org_id", "1001", "doctor_team_id", "101");
        ComplaintsAndSuggestsActivity menu = Robolectric.buildActivity(ComplaintsAndSuggestsActivity.class).setup().get();
        click(menu.findViewById(R.id.my_tv_complaints));
        // start() builds the screen that the menu's click queued.
        ComplaintsActivity complaints = start(menu, ComplaintsActivity.class);
        settle();
        assertEquals(0, count(complaints));

        click(((TitleBar) complaints.findViewById(R.id.title_bar)).getTv_menu());
        AddComplaintActivity add = start(complaints, AddComplaintActivity.class);
        click(add.findViewById(R.id.addComplaint_tv_updateDoctor));
        ShadowActivity.IntentForResult toDoctor = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(ChooseDoctorActivity.class.getName(), toDoctor.intent.getComponent().getClassName());
        HomeDataBean.DoctorInfoBean doctor = new Gson().fromJson(SERVER.store().find("doctors", "doctor_id", "1002"),
                HomeDataBean.DoctorInfoBean.class);
        // The chooser's answer is faked with result code 1024 and doctor 1002 from the store, read
        // through Gson.
        shadowOf(add).receiveResult(toDoctor.intent, 1024, new Intent(toDoctor.intent).putExtra("doctor", doctor));
        assertEquals("李秀梅", text(add, R.id.addComplaint_tv_doctorName));

        GridView grid = add.findViewById(R.id.addComplaint_gridView_imageAttachment);
        // Cell 0 of the attachment grid holds the add-image button that opens the image selector.
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.itemImage_image_add));
        ShadowActivity.IntentForResult toImages = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(ImgSelActivity.class.getName(), toImages.intent.getComponent().getClassName());
        File photo = File.createTempFile("complaint", ".png");
        // A real 40 by 30 PNG is written because the app uploads the file's contents.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(add).receiveResult(toImages.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                ImgSelActivity.INTENT_RESULT, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // With one photo picked, the grid holds two cells.
        assertEquals(2, grid.getAdapter().getCount());

        ((EditText) add.findViewById(R.id.addComplaint_et_contact_name)).setText("张三");
        ((EditText) add.findViewById(R.id.addComplaint_et_contact_phone)).setText("13800138000");
        ((EditText) add.findViewById(R.id.addComplaint_et_content)).setText("预约上门后医生没有来。");
        click(add.findViewById(R.id.addComplaint_btn_submit));
        // Submitting involves the server, so the test waits for the screen to finish.
        waitFor("complaint filed", add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = SERVER.store().find("complaints", "user_id", str(userRow(user.getPhone()), "id"));
        assertEquals("1002", str(row, "respondent_id"));
        assertEquals("13800138000", str(row, "phone"));
        // The attachment is saved as a link under the server's files path, which shows the photo
        // was uploaded first.
        assertTrue(str(row, "complaint_attachment").startsWith(SERVER.url() + "files/"));

        // A new ComplaintsActivity loads the list from the server again and should now show the
        // filed complaint.
        ComplaintsActivity again = Robolectric.buildActivity(ComplaintsActivity.class).setup().get();
        waitFor("complaint listed", () -> count(again) == 1);
        String shown = visibleText(row(again, 0));
        assertTrue(shown, shown.contains("李秀梅") && shown.contains("提交投诉") && shown.contains("预约上门后医生没有来。"));
    }

    @Test
    public void complaintRules_aDoctorIsRequiredAndOnlySignedUsersChooseOne() {
        // This user has not signed with a doctor.
        loginNewUser();
        AddComplaintActivity add = Robolectric.buildActivity(AddComplaintActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.addComplaint_et_content)).setText("态度不好");
        click(add.findViewById(R.id.addComplaint_btn_submit));
        // Without a chosen doctor, the submit stops locally with a toast.
        assertEquals("请选择您要投诉的投诉的医生", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.addComplaint_tv_updateDoctor));
        // An unsigned user is refused the doctor chooser, and no screen is started.
        assertEquals("请签约后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());

        // a doctor passed in, but no contact name: nothing goes out
        HomeDataBean.DoctorInfoBean doctor = new Gson().fromJson(SERVER.store().find("doctors", "doctor_id", "1001"),
                HomeDataBean.DoctorInfoBean.class);
        // A doctor given in the "doctor" extra is shown already chosen.
        AddComplaintActivity withDoctor = Robolectric.buildActivity(AddComplaintActivity.class,
                new Intent().putExtra("doctor", doctor)).setup().get();
        assertEquals("王建国", text(withDoctor, R.id.addComplaint_tv_doctorName));
        ((EditText) withDoctor.findViewById(R.id.addComplaint_et_content)).setText("态度不好");
        click(withDoctor.findViewById(R.id.addComplaint_btn_submit));
        // With a doctor but no contact name, the submit stops at the contact check.
        assertEquals("请输入您联系人的名字", ShadowToast.getTextOfLatestToast());
    }

    // ---- 68, 69 settings: help, cache, log out ----

    @Test
    public void job68_settingsFromTheMyTabOpenHelpAndClearTheWebCache() {
        loginNewUser();
        SettingActivity setting = openSettings();
        click(setting.findViewById(R.id.setting_stv_help));
        Intent web = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Help opens WebActivity on FactoryInters.helpIndex.
        assertEquals(FactoryInters.helpIndex, web.getStringExtra("url"));

        // A cookie is set and checked first, so the clear below is shown to remove something.
        CookieManager.getInstance().setCookie(SERVER.url(), "session=abc");
        assertTrue(CookieManager.getInstance().hasCookies());
        click(setting.findViewById(R.id.tv_clear_cache));
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
        assertFalse(CookieManager.getInstance().hasCookies());
    }

    @Test
    public void job69_logOutAfterConfirming() {
        loginNewUser();
        SettingActivity setting = openSettings();
        click(setting.findViewById(R.id.setting_stv_loginOut));
        // The dialog's cancel button closes it without logging out.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_cancel));
        assertTrue("cancel keeps the session", App.getInstance().isLogin());

        click(setting.findViewById(R.id.setting_stv_loginOut));
        confirm();
        assertFalse(App.getInstance().isLogin());
        // After logging out, settings opens the login screen with backtomain set and finishes
        // itself.
        Intent login = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("backtomain", false));
        assertTrue(setting.isFinishing());
    }

    // ---- 70 password ----

    @Test
    public void job70_changePasswordThenLogInAgain() {
        UserBean user = loginNewUser();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.setting_stv_updatePassword));
        UpdatePasswordActivity update = start(setting, UpdatePasswordActivity.class);
        // The old password is the one each new test user starts with, as the rules test checks in
        // the store.
        fillPasswords(update, "abc123456", "new654321", "new654321");
        click(update.findViewById(R.id.updatePassword_btn_submit));
        waitFor("password changed", update::isFinishing);
        assertEquals("修改密码成功,请您重新登录", ShadowToast.getTextOfLatestToast());
        // The store now holds the new password.
        assertEquals("new654321", str(userRow(user.getPhone()), "password"));
        // The login screen started after a successful change carries backtomain.
        assertTrue(shadowOf(update).getNextStartedActivity().getBooleanExtra("backtomain", false));
        assertFalse(App.getInstance().isLogin());
    }

    @Test
    public void passwordRules_newPasswordsMustMatchAndTheOldOneMustBeRight() {
        UserBean user = loginNewUser();
        UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        // The new passwords differ in their last character, so the mismatch toast comes first.
        fillPasswords(update, "abc123456", "new654321", "new654322");
        click(update.findViewById(R.id.updatePassword_btn_submit));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // An empty old password is refused before any request is sent.
        fillPasswords(update, "", "new654321", "new654321");
        click(update.findViewById(R.id.updatePassword_btn_submit));
        assertEquals("请输入原来的密码", ShadowToast.getTextOfLatestToast());
        fillPasswords(update, "wrong0000", "new654321", "new654321");
        click(update.findViewById(R.id.updatePassword_btn_submit));
        // A wrong old password is refused by the server, so the toast arrives asynchronously.
        waitFor("refused", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The stored password is unchanged, and the screen stays open.
        assertEquals("abc123456", str(userRow(user.getPhone()), "password"));
        assertFalse(update.isFinishing());
    }

    // ---- 71 phone ----

    @Test
    public void job71_changePhoneWithTheSmsCodeSentToTheNewNumber() {
        UserBean user = loginNewUser();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.setting_stv_setting));
        UpdatePhoneActivity update = start(setting, UpdatePhoneActivity.class);
        // The code is sent to the new number, so the test reads it from the server's last code for
        // that number.
        String newPhone = JobTestSupport.newPhone();
        ((EditText) update.findViewById(R.id.updatePhone_xet_phone)).setText(newPhone);
        click(update.findViewById(R.id.updatePhone_tv_getCode));
        waitFor("code sent", () -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) update.findViewById(R.id.updatePhone_xet_code)).setText(SERVER.lastSmsCode(newPhone));
        click(update.findViewById(R.id.updatePhone_btn_submit));
        waitFor("phone changed", update::isFinishing);
        assertEquals("修改手机号成功,请重新登录", ShadowToast.getTextOfLatestToast());
        // The row found by the new phone number keeps the user's token, so the same account
        // changed its number.
        assertEquals(user.getToken(), str(userRow(newPhone), "token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
        assertFalse(App.getInstance().isLogin());
    }

    @Test
    public void phoneRules_aBadNumberGetsNoCodeAndAWrongCodeChangesNothing() {
        UserBean user = loginNewUser();
        UpdatePhoneActivity update = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
        ((EditText) update.findViewById(R.id.updatePhone_xet_phone)).setText("1380013");
        click(update.findViewById(R.id.updatePhone_tv_getCode));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        String newPhone = JobTestSupport.newPhone();
        ((EditText) update.findViewById(R.id.updatePhone_xet_phone)).setText(newPhone);
        click(update.findViewById(R.id.updatePhone_tv_getCode));
        waitFor("code sent", () -> SERVER.lastSmsCode(newPhone) != null);
        // The wrong code is whichever of "000000" and "111111" differs from the real one: a real
        // "000000" gives "111111", and anything else gives "000000".
        String wrong = SERVER.lastSmsCode(newPhone).equals("000000") ? "111111" : "000000";
        ((EditText) update.findViewById(R.id.updatePhone_xet_code)).setText(wrong);
        click(update.findViewById(R.id.updatePhone_btn_submit));
        waitFor("refused", () -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // The user's row is still found by the old phone number, so nothing changed.
        assertEquals(user.getPhone(), str(userRow(user.getPhone()), "phone"));
        assertFalse(update.isFinishing());
    }

    // ---- 72 site ----

    @Test
    public void job72_switchToAnotherSiteOfThePlatform() {
        // The ID-card value is ten fixed characters followed by a fresh phone number minus its
        // first three characters.
        String icard = "5101071990" + JobTestSupport.newPhone().substring(3);
        UserBean user = loginNewUser("icard", icard, "verified", "1");
        // New users are registered at site 2017.
        assertEquals("2017", App.getInstance().getUser_2().getRegister_site());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.setting_stv_change_site));
        // The picker dialog is built after a server answer, so the test waits until it is showing
        // and contains a NumberPicker.
        waitFor("site picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = first(picker.getWindow().getDecorView(), NumberPicker.class);
        // The wheel offers exactly one site, already selected.
        assertEquals("锦江区家庭医生签约服务平台", wheel.getDisplayedValues()[wheel.getValue()]);
        assertEquals(1, wheel.getDisplayedValues().length);
        click(picker.findViewById(R.id.dialog_select_submit));
        // Submitting switches the app's user to site 2018 and stores that site in the user's row.
        waitFor("site switched", () -> "2018".equals(App.getInstance().getUser_2().getRegister_site()));
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2018", str(userRow(user.getPhone()), "register_site"));
    }

    @Test
    public void siteRules_anUnverifiedUserHasNoSitesToSwitchTo() {
        loginNewUser();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.setting_stv_change_site));
        // Without real-name verification, the site list is refused with a toast.
        waitFor("refused", () -> "请先进行实名认证".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    /** Settings opened from the My tab. */
    private static SettingActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The My tab must be shown before its fragment, tagged "my", can be found.
        click(main.findViewById(R.id.main_tab_my));
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("my");
        click(my.getView().findViewById(R.id.my_tv_setting));
        return start(main, SettingActivity.class);
    }

    /** Builds the screen the activity started last, checking its class. */
    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        // Takes the next started intent off the queue, checks that it targets cls, and builds that
        // activity from it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Taps the area, grants location, searches the place (the Geocoder answers it) and hands its result back. */
    private static void pickPlace(AddAddressActivity add, String name, String province, String city, String district) {
        // Location permission is granted up front so that tapping the area goes straight to the
        // place search.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        click(add.findViewById(R.id.addAddress_tv_area));
        ShadowActivity.IntentForResult toPoi = shadowOf(add).getNextStartedActivityForResult();
        // The place search is started with request code 10001.
        assertEquals(10001, toPoi.requestCode);
        Address place = new Address(Locale.CHINA);
        place.setFeatureName(name);
        place.setAdminArea(province);
        place.setLocality(city);
        place.setSubLocality(district);
        // Gives the search's Geocoder a single Address, so the search lists exactly one place.
        shadowOf(AmapPoiSearchActivity.getGeocoder(add)).setFromLocation(Collections.singletonList(place));
        AmapPoiSearchActivity poi = Robolectric.buildActivity(AmapPoiSearchActivity.class, toPoi.intent).setup().get();
        View root = poi.findViewById(android.R.id.content);
        // The search screen's first EditText and first Button are its query box and search button.
        first(root, EditText.class).setText(name);
        click(first(root, android.widget.Button.class));
        ListView results = first(root, ListView.class);
        waitFor("places", () -> results.getAdapter().getCount() == 1);
        // Picking the only result finishes the search screen with the place as its result, which
        // is then given back to the add screen.
        results.performItemClick(null, 0, 0);
        assertTrue(poi.isFinishing());
        shadowOf(add).receiveResult(toPoi.intent, shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
    }

    private static void fillPasswords(UpdatePasswordActivity update, String old, String pwd, String again) {
        ((EditText) update.findViewById(R.id.updatePassword_xet_oldPassword)).setText(old);
        ((EditText) update.findViewById(R.id.updatePassword_xet_newPassword)).setText(pwd);
        ((EditText) update.findViewById(R.id.updatePassword_xet_rePassword)).setText(again);
    }

    /** Clicks the view and runs what the click posted (ButterKnife's click debouncing re-enables clicks in a post). */
    /** Presses the confirm button of the latest HSelector.choose dialog. */
    private static void confirm() {
        // Presses the latest dialog's submit button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_submit));
    }

    private static EasyRecyclerView list(Activity activity) {
        return activity.findViewById(R.id.easyRecyclerView);
    }

    private static int count(Activity activity) {
        // The adapter is cast to RecyclerArrayAdapter, whose getCount is the number of data items.
        return ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list(activity).getAdapter()).getCount();
    }

    /** The row at the position, laid out. */
    private static View row(Activity activity, int position) {
        RecyclerView rv = list(activity).getRecyclerView();
        // Measures and lays out the list at a fixed 1080 by 1920 size so its view holders exist;
        // an unlaid list has none to find.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Throws if the position is not laid out, since no view holder exists for it.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String str(JsonObject row, String key) {
        // Reads the field through the server's Json.str helper.
        return chopstickshealth.server.Json.str(row, key);
    }
}
