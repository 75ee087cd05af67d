/*
 * Robolectric tests that drive the login, new-device SMS check, registration, password reset,
 * real-name authentication and push-alias flows through the real activities against the test
 * server held by JobTestSupport. Each test builds a screen, types into fields, clicks views, then
 * reads a toast, a result code or the next started intent, and checks the server's user rows.
 * Server answers arrive asynchronously, so started, item and waitForToast poll through waitFor
 * instead of reading once. Tests arrange state by editing user rows through userRow before acting,
 * and the step helpers below chain one screen's started intent into the next built activity.
 */
package com.dw.chopstickshealth.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.JobTestSupport;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.nim.DemoCache;
import com.dw.chopstickshealth.ui.MainActivity;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.SignSureActivity;
import com.dw.chopstickshealth.ui.login.ForgetPasswordActivity;
import com.dw.chopstickshealth.ui.login.LoginActivity;
import com.dw.chopstickshealth.ui.login.LoginVerifyActivity;
import com.dw.chopstickshealth.ui.login.RegisterActivity;
import com.dw.chopstickshealth.ui.my.auth.AuthenticationActivity;
import com.dw.chopstickshealth.ui.my.auth.SelectDicisionsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.utils.FileUtil;
import com.loper7.base.widget.TitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.ThreadLocalRandom;

import chopstickshealth.server.Json;
import cn.jpush.android.api.JPushInterface;

import static com.dw.chopstickshealth.JobTestSupport.SERVER;
import static com.dw.chopstickshealth.JobTestSupport.newPhone;
import static com.dw.chopstickshealth.JobTestSupport.registerUser;
import static com.dw.chopstickshealth.JobTestSupport.settle;
import static com.dw.chopstickshealth.JobTestSupport.userRow;
import static com.dw.chopstickshealth.JobTestSupport.visibleText;
import static com.dw.chopstickshealth.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-5 and 82: log in, verify a new device by SMS, register, reset a forgotten password, real-name authentication, push alias. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginJobsTest {

    /**
     * JUnit runs this after every test, even one that failed midway, so JobTestSupport.quiesce
     * always gets its turn before the next test.
     */
    @After
    public void letAnswersArrive() {
        JobTestSupport.quiesce();
    }

    /**
     * SERVER is not a compile-time constant, so reading it in this initializer makes loading this
     * class also initialize JobTestSupport.
     */
    private static final Object SERVER_STARTED = SERVER;

    /**
     * Format template with one %s for the ID number; tests write it as QR text into the front-side
     * picture, and its birthday 19900102 is expected back on screen as 1990/01/02.
     */
    private static final String FRONT = "{\"name\":\"赵丽\",\"gender\":\"女\",\"ethnic\":\"汉\",\"birthday\":\"19900102\",\"address\":\"四川省成都市武侯区玉林北路8号\",\"idNumber\":\"%s\"}";
    /**
     * QR text for the back side; its signDate 20150301 and expiryDate 20350301 are expected on
     * screen as 2015.03.01-2035.03.01.
     */
    private static final String BACK = "{\"issueAuthority\":\"成都市公安局武侯区分局\",\"signDate\":\"20150301\",\"expiryDate\":\"20350301\"}";

    /** Job 1: a verified user logs in; site personalization, IM account and push alias are set, then MainActivity. */
    @Test
    public void logIn() {
        String phone = registerUser();
        // Sets verified to 1 on the user's server row before the login request is sent.
        userRow(phone).addProperty("verified", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, phone, "abc123456", true);

        // started polls until the login screen has recorded a screen start, then returns that
        // intent.
        Intent main = started(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isFromLogin", false));
        assertTrue(App.getInstance().isLogin());
        assertTrue("site 2017 offers home visits", App.getInstance().getFunction().isCanAppointmentVisit());
        // The IM account is the phone number with an "r" in front.
        assertEquals("r" + phone, DemoCache.getAccount());
        // The push alias must equal the token held on the user's server row.
        assertEquals(Json.str(userRow(phone), "token"), JPushInterface.getAlias());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginRefusesShortPhoneUntickedAgreementWrongPasswordAndUnknownPhone() {
        String phone = registerUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Dropping the first character leaves the phone one digit short; the test expects the
        // request never to be sent and the login button to become unclickable.
        submitLogin(login, phone.substring(1), "abc123456", true);
        // Lets queued main-thread work run before the latest toast is read.
        settle();
        assertEquals("no request", "请您先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(login.findViewById(R.id.login_tv_login).isClickable());

        // A cleared agreement box is refused at once, so the toast is read without waiting.
        submitLogin(login, phone, "abc123456", false);
        assertEquals("请阅读并同意平台协议", ShadowToast.getTextOfLatestToast());

        // Wrong password and unknown phone are judged by the server, so these toasts are waited
        // for.
        submitLogin(login, phone, "abc654321", true);
        waitForToast("账号或密码错误");
        submitLogin(login, newPhone(), "abc123456", true);
        waitForToast("该手机号未注册");
        assertFalse(App.getInstance().isLogin());
        // None of the four refused attempts may have started another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Job 82: the push alias is the session token from an unverified user's login, and is dropped at logout. */
    @Test
    public void pushAliasFollowsTheSession() {
        String phone = registerUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, phone, "abc123456", true);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals(Json.str(userRow(phone), "token"), JPushInterface.getAlias());
        App.getInstance().loginOut();
        // After logout the alias is the empty string.
        assertEquals("", JPushInterface.getAlias());
    }

    /** Job 2: a real-name account on a new device: pick the account, SMS code, then LoginActivity logs in. */
    @Test
    public void verifyNewDeviceBySmsThenLogIn() {
        String phone = newDeviceUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, phone, "abc123456", true);
        // A user whose device list lacks this device is sent to LoginVerifyActivity rather than
        // MainActivity.
        Intent verifyIntent = started(login);
        assertEquals(LoginVerifyActivity.class.getName(), verifyIntent.getComponent().getClassName());

        LoginVerifyActivity verify = Robolectric.buildActivity(LoginVerifyActivity.class, verifyIntent).setup().get();
        // Selects the account row by sending touch events to its scroll view, then asks for the
        // SMS code.
        tap(item(verify, com.loper7.base.R.id.easyRecyclerView, "武侯区家庭医生签约服务平台").findViewById(R.id.item_loginVerify_scrollView));
        click(verify, R.id.loginVerify_tv_sendVersion);
        waitForToast("发送成功");
        // The code typed is the one the test server last sent to this phone.
        type(verify, R.id.loginVerify_et_verifyCode, SERVER.lastSmsCode(phone));
        click(verify, R.id.loginVerify_btn_submit);
        waitFor("the verification", verify::isFinishing);
        // The verify screen finishes with result code 1024, the code handed back to the login
        // screen below.
        assertEquals(1024, shadowOf(verify).getResultCode());
        // The device list grows from the single old-phone entry to two.
        assertEquals("the new device is known", 2, userRow(phone).getAsJsonArray("devices").size());

        // Screens built apart do not pass results to each other in Robolectric, so the verify
        // result is delivered by hand with code 1024 and no data.
        shadowOf(login).receiveResult(verifyIntent, 1024, null);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals(phone, App.getInstance().getUser_2().getPhone());
    }

    @Test
    public void verificationRefusesNoCodeNoAccountAndAWrongCode() {
        String phone = newDeviceUser();
        // Built straight from an intent carrying the phone, skipping the login screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginVerifyActivity.class).putExtra("phone", phone);
        LoginVerifyActivity verify = Robolectric.buildActivity(LoginVerifyActivity.class, intent).setup().get();
        View account = item(verify, com.loper7.base.R.id.easyRecyclerView, "武侯区家庭医生签约服务平台");
        // The refusals come in order: first no SMS code requested, then no account chosen once a
        // code is typed.
        click(verify, R.id.loginVerify_btn_submit);
        assertEquals("短信验证码还未获取", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.loginVerify_et_verifyCode, "000000");
        click(verify, R.id.loginVerify_btn_submit);
        assertEquals("请选择身份证号", ShadowToast.getTextOfLatestToast());
        tap(account.findViewById(R.id.item_loginVerify_scrollView));
        click(verify, R.id.loginVerify_tv_sendVersion);
        waitForToast("发送成功");
        // Types a code that surely differs from the one sent: if the server sent 000000 the test
        // types 111111, otherwise 000000.
        type(verify, R.id.loginVerify_et_verifyCode, SERVER.lastSmsCode(phone).equals("000000") ? "111111" : "000000");
        click(verify, R.id.loginVerify_btn_submit);
        waitForToast("验证码错误或已失效");
        assertFalse(verify.isFinishing());
        // A refused code leaves the device list at its single entry.
        assertEquals(1, userRow(phone).getAsJsonArray("devices").size());
    }

    /** Job 3: register from the login screen; the new phone comes back to it. */
    @Test
    public void registerFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_tv_register);
        Intent registerIntent = started(login);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, registerIntent).setup().get();
        String phone = newPhone();
        type(register, R.id.register_et_phone, phone);
        click(register, R.id.register_tv_sendVersion);
        waitForToast("发送成功");
        // Passes the same password to both password fields, the SMS code just sent and a ticked
        // agreement.
        fillRegister(register, SERVER.lastSmsCode(phone), "pass1234", true);
        click(register, R.id.register_tv_register);
        waitFor("the registration", register::isFinishing);
        assertEquals("pass1234", Json.str(userRow(phone), "password"));
        assertEquals(1024, shadowOf(register).getResultCode());

        // The register screen's result intent is handed back so the login screen can fill in the
        // new phone.
        shadowOf(login).receiveResult(registerIntent, 1024, shadowOf(register).getResultIntent());
        assertEquals(phone, text(login, R.id.login_et_phone));
        // The agreement link on the login screen opens WebActivity on the server's agreement page
        // with type=2.
        click(login, R.id.register_tv_agreement);
        Intent agreement = started(login);
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(SERVER.url() + "ResidentApp/AppAgreement/index?type=2", agreement.getStringExtra("url"));
    }

    @Test
    public void registerRefusesWrongLengthKnownPhoneUntickedAgreementAndWrongCode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Ten digits, one short, is refused on the phone before any request.
        type(register, R.id.register_et_phone, "1381234567");
        click(register, R.id.register_tv_sendVersion);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        String known = registerUser();
        type(register, R.id.register_et_phone, known);
        click(register, R.id.register_tv_sendVersion);
        waitForToast("该手机号已经注册过了");
        // A phone already registered gets no SMS code recorded on the server.
        assertNull("no SMS", SERVER.lastSmsCode(known));

        String phone = newPhone();
        type(register, R.id.register_et_phone, phone);
        click(register, R.id.register_tv_sendVersion);
        waitForToast("发送成功");
        String code = SERVER.lastSmsCode(phone);
        fillRegister(register, code, "pass1234", false);
        click(register, R.id.register_tv_register);
        assertEquals("请阅读并同意平台协议", ShadowToast.getTextOfLatestToast());
        // Same swap as in the verify test to get a wrong code, now with the agreement ticked so
        // the request reaches the server.
        fillRegister(register, code.equals("000000") ? "111111" : "000000", "pass1234", true);
        click(register, R.id.register_tv_register);
        waitForToast("验证码错误或已失效");
        // No user row is created after the refused registration.
        assertNull(userRow(phone));
    }

    /** Job 4: reset a forgotten password from the login screen, then log in with it. */
    @Test
    public void resetForgottenPassword() {
        String phone = registerUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone typed here is carried to the reset screen, which reuses the register layout's
        // ids.
        type(login, R.id.login_et_phone, phone);
        click(login, R.id.login_tv_forgetPassword);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, started(login)).setup().get();
        assertEquals(phone, text(forget, R.id.register_et_phone));
        assertEquals("重置密码", text(forget, R.id.register_tv_register));
        click(forget, R.id.register_tv_sendVersion);
        waitForToast("发送成功");
        type(forget, R.id.register_et_versionCode, SERVER.lastSmsCode(phone));
        type(forget, R.id.register_et_psw, "new12345");
        // Mismatched passwords are refused locally, so the toast below is read without waiting.
        type(forget, R.id.register_et_rePsw, "new54321");
        click(forget, R.id.register_tv_register);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.register_et_rePsw, "new12345");
        click(forget, R.id.register_tv_register);
        waitForToast("重置密码成功");
        assertTrue(forget.isFinishing());
        assertEquals("new12345", Json.str(userRow(phone), "password"));
    }

    /** Job 5: real-name authentication on the way to signing: both card sides, both areas, then SignSureActivity. */
    @Test
    public void realNameAuthenticationThenSign() {
        JobTestSupport.loginNewUser();
        String icard = idCard();
        // jump "sign", doctor_id and doctorSiteId 2017 are expected back as SignSureActivity's
        // doctor_id and siteid extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class).putExtra("jump", "sign")
                .putExtra("org_id", "1001").putExtra("team_id", "101").putExtra("doctor_id", "1001").putExtra("doctorSiteId", "2017");
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        scanCard(auth, R.id.auth_btn_submit_zheng, "IDCardFront", String.format(FRONT, icard));
        // The front side is read asynchronously; the test waits until the card number field shows
        // the generated number.
        waitFor("the front side", () -> text(auth, R.id.auth_tv_cardNumber).equals(icard));
        assertEquals("1990/01/02", text(auth, R.id.auth_tv_cardBirthday));
        scanCard(auth, R.id.auth_btn_submit_fan, "IDCardBack", BACK);
        waitFor("the back side", () -> text(auth, R.id.auth_tv_cardTime).equals("2015.03.01-2035.03.01"));

        // The household area takes five picks, province down to community; the screen then shows
        // province to street.
        pickArea(auth, R.id.addAddress_tv_household_area, "四川省", "成都市", "武侯区", "玉林街道", "玉林东路社区");
        assertEquals("四川省成都市武侯区玉林街道", text(auth, R.id.addAddress_tv_household_area));
        // Placing the device in Wuhou before the current-area pick matches the two-level pick that
        // follows, street then community.
        JobTestSupport.placeDeviceInWuhou();
        pickArea(auth, R.id.addAddress_tv_area, "玉林街道", "玉林北路社区");
        assertEquals("玉林北路社区", text(auth, R.id.addAddress_tv_neigh));
        type(auth, R.id.addAddress_tv_address, "玉林北路8号2单元");
        ((CheckBox) auth.findViewById(R.id.auth_cb_agreement)).setChecked(true);
        // submit advances the looper two seconds before tapping the title bar menu.
        submit(auth);

        Intent sign = started(auth);
        assertEquals(SignSureActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("1001", sign.getStringExtra("doctor_id"));
        assertEquals("2017", sign.getStringExtra("siteid"));
        JsonObject row = userRow(App.getInstance().getUser_2().getPhone());
        assertEquals("1", Json.str(row, "verified"));
        assertEquals("赵丽", Json.str(row, "names"));
        assertEquals(icard, Json.str(row, "icard"));
        // "女" in FRONT is expected stored as gender "2".
        assertEquals("2", Json.str(row, "gender"));
        // The stored card picture address must start with the server's files/ URL.
        assertTrue(Json.str(row.getAsJsonObject("authentication"), "id_card_guid").startsWith(SERVER.url() + "files/"));
    }

    @Test
    public void authenticationRefusesMissingInputAnUnreadableCardAnotherSiteAndATakenCard() {
        JobTestSupport.loginNewUser();
        // No org, team or doctor ids are given; only the site and the jump target.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class).putExtra("jump", "sign").putExtra("doctorSiteId", "2017");
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        // Submitting with nothing filled shows the first refusal; each refusal below is cleared in
        // turn to reach the next.
        submit(auth);
        assertEquals("请选择户籍地址所在地区", ShadowToast.getTextOfLatestToast());
        pickArea(auth, R.id.addAddress_tv_household_area, "四川省", "成都市", "武侯区", "玉林街道", "玉林东路社区");
        submit(auth);
        assertEquals("请选择现住地址", ShadowToast.getTextOfLatestToast());
        click(auth, R.id.addAddress_tv_area);
        SelectDicisionsActivity picker = Robolectric.buildActivity(SelectDicisionsActivity.class, started(auth)).setup().get();
        // Picking a Jinjiang district community before the device is placed in Wuhou is refused,
        // and the picker stays open.
        for (String name : new String[]{"四川省", "成都市", "锦江区", "春熙路街道", "龙王庙正街社区"}) {
            item(picker, R.id.divisions_easyRecyclerView, name).performClick();
        }
        assertEquals("您申请的家庭医生，不属于该地区,请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        JobTestSupport.placeDeviceInWuhou();
        pickArea(auth, R.id.addAddress_tv_area, "玉林街道", "玉林北路社区");
        submit(auth);
        assertEquals("请输入详细的家庭住址", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.addAddress_tv_address, "玉林北路8号");
        submit(auth);
        assertEquals("请阅读并同意实名认证相关协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) auth.findViewById(R.id.auth_cb_agreement)).setChecked(true);
        submit(auth);
        assertEquals("请选择带证件照一面的照片", ShadowToast.getTextOfLatestToast());

        click(auth, R.id.auth_btn_submit_zheng);
        Intent camera = started(auth);
        // Deletes the file FileUtil.getSaveFile names before answering the camera, so the screen
        // finds no picture to read.
        File card = FileUtil.getSaveFile(RuntimeEnvironment.getApplication());
        card.delete();
        shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("contentType", "IDCardFront"));
        waitForToast("图片读取失败");

        // A fixed card number instead of a random one from idCard; the test expects the server to
        // answer that another account already holds it.
        scanCard(auth, R.id.auth_btn_submit_zheng, "IDCardFront", String.format(FRONT, "510107198503122314"));
        waitFor("the front side", () -> text(auth, R.id.auth_tv_cardName).equals("赵丽"));
        scanCard(auth, R.id.auth_btn_submit_fan, "IDCardBack", BACK);
        waitFor("the back side", () -> !text(auth, R.id.auth_tv_cardOffice).isEmpty());
        submit(auth);
        waitForToast("该身份证号已被其他账号认证");
        // The refused submit leaves verified at "0".
        assertEquals("0", Json.str(userRow(App.getInstance().getUser_2().getPhone()), "verified"));
    }

    // ---- steps ----

    /** A registered user with a real name whose only known device is another one. */
    private static String newDeviceUser() {
        // Gives the new user a generated card number and replaces its device list with the single
        // entry old-phone, so the test device is unknown.
        String phone = registerUser();
        JsonObject row = userRow(phone);
        row.addProperty("icard", idCard());
        JsonArray devices = new JsonArray();
        devices.add("old-phone");
        row.add("devices", devices);
        return phone;
    }

    /**
     * Always sets the agreement box, ticked or cleared, before clicking login, so an earlier state
     * never carries over between attempts.
     */
    private static void submitLogin(LoginActivity login, String phone, String password, boolean agree) {
        type(login, R.id.login_et_phone, phone);
        type(login, R.id.login_et_psw, password);
        ((CheckBox) login.findViewById(R.id.register_cb_agreement)).setChecked(agree);
        click(login, R.id.login_tv_login);
    }

    private static void fillRegister(RegisterActivity register, String code, String password, boolean agree) {
        type(register, R.id.register_et_versionCode, code);
        type(register, R.id.register_et_psw, password);
        type(register, R.id.register_et_rePsw, password);
        ((CheckBox) register.findViewById(R.id.register_cb_agreement)).setChecked(agree);
    }

    /** Plays the camera: a card picture carrying the QR text, answered RESULT_OK with the side asked for. */
    private static void scanCard(AuthenticationActivity auth, int button, String side, String qrText) {
        // Clicking the side's button starts the camera screen, whose intent names the side and the
        // output file.
        click(auth, button);
        Intent camera = started(auth);
        // The camera must be asked for the same side the test means to answer with.
        assertEquals(side, camera.getStringExtra("contentType"));
        // Writes a picture holding the QR text at the path the screen asked for, then answers
        // RESULT_OK as the camera would.
        JobTestSupport.writeQrImage(new File(camera.getStringExtra("outputFilePath")), qrText);
        shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("contentType", side));
    }

    /** Opens the area picker from the view and picks the names in turn; its result goes back to the screen. */
    private static void pickArea(Activity host, int view, String... names) {
        // The host's click starts the picker; each name is clicked in its list as it appears, one
        // level after another.
        click(host, view);
        Intent intent = started(host);
        SelectDicisionsActivity picker = Robolectric.buildActivity(SelectDicisionsActivity.class, intent).setup().get();
        for (String name : names) {
            item(picker, R.id.divisions_easyRecyclerView, name).performClick();
        }
        // The picker must finish after the last name; its code and result intent are then handed
        // back to the host.
        assertTrue(picker.isFinishing());
        shadowOf(host).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void submit(AuthenticationActivity auth) {
        // Moves the main looper's clock two seconds ahead so delayed main-thread work runs before
        // the title bar menu is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((TitleBar) auth.findViewById(R.id.auth_titleBar)).getTv_menu().performClick();
    }

    /** A valid ID card number no other test uses. */
    private static String idCard() {
        // Seventeen digits: region 510107, a year from 1950 to 1999, 0101, then three random
        // digits.
        String base = "510107" + (1950 + ThreadLocalRandom.current().nextInt(50)) + "0101" + String.format("%03d", ThreadLocalRandom.current().nextInt(1000));
        // Check digit from these weights mod 11: for 51010719900101000 the weighted sum is 156,
        // 156 % 11 = 2, and "10X98765432".charAt(2) gives X.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (base.charAt(i) - '0') * weights[i];
        }
        return base + "10X98765432".charAt(sum % 11);
    }

    // ---- screen helpers ----

    private static Intent started(Activity activity) {
        // One-slot array so the lambda can store the intent; Robolectric's getNextStartedActivity
        // removes what it returns, so each call takes the next started screen.
        Intent[] next = new Intent[1];
        waitFor("a screen started by " + activity.getClass().getSimpleName(), () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A list row showing the text, once the list has it (laid out on the way). */
    private static View item(Activity activity, int listId, String text) {
        // Each poll measures and lays out the whole window at 720 by 1280 so the list creates rows
        // for data that has arrived.
        RecyclerView list = ((EasyRecyclerView) activity.findViewById(listId)).getRecyclerView();
        View[] found = new View[1];
        waitFor(text + " in the list", () -> {
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            // Only rows the list has laid out are searched, so a row below the 1280-pixel window
            // is not found.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (visibleText(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void tap(View view) {
        // Sends a down at (5, 5) and an up 50 ms later, then runs the main looper so a click
        // posted by the view is handled.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        JobTestSupport.click(activity.findViewById(id));
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) {
        // Only the latest toast counts, so a matching toast followed by a different one never
        // satisfies the wait.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
