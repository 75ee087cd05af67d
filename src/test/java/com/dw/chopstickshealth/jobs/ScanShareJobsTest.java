/*
 * Robolectric tests that drive the app's screens against the shared test server from
 * JobTestSupport and check the screens, toasts and dialogs they produce. The scan helper links
 * three activities by hand. The tab's button starts ScanCodeActivity, and its menu starts a
 * gallery pick. The picked file comes back as that activity's result, and the scanner's own result
 * is then given to MainActivity. The version tests add a row to the server's app_versions table
 * and remove it in a finally block, so later MainActivity launches see only the server's own
 * version again.
 */
package com.dw.chopstickshealth.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dw.chopstickshealth.JobTestSupport;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.ui.MainActivity;
import com.dw.chopstickshealth.ui.SearchAllActivity;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.home.doctor.DoctorActivity;
import com.dw.chopstickshealth.ui.my.ScanCodeActivity;
import com.google.gson.JsonObject;
import com.loper7.base.widget.TitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import chopstickshealth.server.Json;

import static com.dw.chopstickshealth.JobTestSupport.SERVER;
import static com.dw.chopstickshealth.JobTestSupport.loginNewUser;
import static com.dw.chopstickshealth.JobTestSupport.settle;
import static com.dw.chopstickshealth.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 78-81 and 83: scan a QR code, invite friends, share a doctor's page, the app update check, the search screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanShareJobsTest {

    /**
     * Runs JobTestSupport.quiesce after every test in this class, before the next one starts.
     */
    @After
    public void letAnswersArrive() {
        JobTestSupport.quiesce();
    }

    /**
     * Reading SERVER in a static initialiser makes JobTestSupport initialise when this class does,
     * before any test runs.
     */
    private static final Object SERVER_STARTED = SERVER;

    /**
     * A doctor QR payload with type "2"; the first test expects pid, siteid and orgid to arrive as
     * EXTRA_DOCTOR_ID, EXTRA_SITE_ID and EXTRA_ORG_ID.
     */
    private static final String DOCTOR_CODE = "{\"pid\":\"1001\",\"type\":\"2\",\"siteid\":\"2017\",\"orgid\":\"1001\"}";

    /** Job 78: the My tab's scan, a doctor's QR code picked from the gallery, opens the doctor's page. */
    @Test
    public void scanDoctorCodeFromGallery() {
        loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The My tab must be clicked before tab(main, "my") can find its fragment and the scan
        // button inside its view.
        main.findViewById(R.id.main_tab_my).performClick();
        scan(main, tab(main, "my"), R.id.my_iv_saoyisao, qrImage(DOCTOR_CODE));

        // started() waits until MainActivity has queued the next screen, here the doctor page
        // opened by the scanner's result.
        Intent doctor = started(main);
        assertEquals(DoctorActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("1001", doctor.getStringExtra("EXTRA_DOCTOR_ID"));
        assertEquals("2017", doctor.getStringExtra("EXTRA_SITE_ID"));
        assertEquals("1001", doctor.getStringExtra("EXTRA_ORG_ID"));
    }

    @Test
    public void scanHandlesSignaturePageNoCodeAndCodesOfOtherForms() throws IOException {
        loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        Fragment home = tab(main, "home");
        // A signature-page link goes through unchanged: the scan opens WebActivity with the exact
        // text as its "url" extra.
        String signature = "http://203.0.113.29:8091/FamilyCM/MobileSignature.html?sign_id=7";
        scan(main, home, R.id.img_scan, qrImage(signature));
        Intent web = started(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(signature, web.getStringExtra("url"));

        // A blank 200 by 200 PNG holds no QR code, so decoding fails and the home tab shows the
        // parse-failure toast.
        File blank = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(blank)) {
            android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        scan(main, home, R.id.img_scan, blank);
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.main_tab_my).performClick();
        // Three payloads that are not doctor codes: the wrong type, type "2" without a pid, and
        // text that is not JSON.
        for (String text : new String[]{"{\"pid\":\"1001\",\"type\":\"1\"}", "{\"type\":\"2\"}", "hello"}) {
            // Resetting first makes each assertion read the toast from this round, not one left
            // over from the previous payload.
            ShadowToast.reset();
            scan(main, tab(main, "my"), R.id.my_iv_saoyisao, qrImage(text));
            assertEquals(text, "请扫描正确的医生二维码", ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected payloads started a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Job 79: 推荐 on the My tab fetches the app's share setting and opens the share board; the platform app is not installed. */
    @Test
    public void inviteFriends() {
        loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_my).performClick();
        settle();
        tab(main, "my").getView().findViewById(R.id.my_tv_myRecommend).performClick();
        // dialog() waits for the board, because the share setting is fetched from the server
        // before it opens.
        AlertDialog board = dialog();
        assertEquals(Arrays.asList("QQ", "QQ空间", "微信", "微信朋友圈"), Arrays.asList(shadowOf(board).getItems()));
        // Index 2 is the third item in the list checked above; the platform app is not installed
        // on the Robolectric device, so sharing fails with a toast.
        shadowOf(board).clickOnItem(2);
        assertEquals("失败未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** Job 80: a doctor's page menu fetches the doctor's share setting and opens the board; an unknown doctor gets none. */
    @Test
    public void shareDoctorPage() {
        // Doctor 1001 exists in the server's data; 9999 below does not.
        DoctorActivity doctor = doctorPage("1001");
        shareMenu(doctor);
        AlertDialog board = dialog();
        shadowOf(board).clickOnItem(0);
        assertEquals("失败未安装QQ客户端", ShadowToast.getTextOfLatestToast());

        // Clearing the dialog shadow ensures that the null check below cannot see the first
        // doctor's board.
        ShadowAlertDialog.reset();
        DoctorActivity unknown = doctorPage("9999");
        shareMenu(unknown);
        // The refusal arrives asynchronously, so the test waits for its toast before checking that
        // no board was opened.
        waitFor("the refusal", () -> "未找到该医生".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Job 81: MainActivity checks the server's app version and offers a newer one. */
    @Test
    public void newerAppVersionOffered() {
        // Adds version 2 with is_update "1"; the expected title and message come from the row's
        // version_name "2.0.0" and release_notes.
        JsonObject row = addVersion("2", "1");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            AlertDialog offer = dialog();
            assertEquals("发现新版本 2.0.0", shadowOf(offer).getTitle().toString());
            assertEquals("版本 2.0.0 的更新说明", shadowOf(offer).getMessage().toString());
            // A visible negative button lets the user decline this update.
            assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        } finally {
            // Removing the row in finally keeps the newer version from affecting later tests, even
            // when an assertion fails.
            removeVersion(row);
        }
    }

    @Test
    public void sameVersionOffersNothingAndIsUpdate2Forces() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // settle() gives the version check time to finish, so a missing dialog means no offer, not
        // a slow answer.
        settle();
        assertNull("the server's version is the app's", ShadowAlertDialog.getLatestAlertDialog());

        // is_update "2" makes the offer non-cancelable and hides the negative button.
        JsonObject row = addVersion("3", "2");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            AlertDialog forced = dialog();
            assertFalse(shadowOf(forced).isCancelable());
            assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        } finally {
            removeVersion(row);
        }
    }

    /** Job 83: the search screen, started by the host, only shows its layout. */
    @Test
    public void searchScreenShowsItsLayout() {
        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        ViewGroup content = search.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
        // The root LinearLayout has no children.
        assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }

    // ---- steps ----

    /** The scan button of the tab, then the gallery: the picked image goes to ScanCodeActivity, whose answer goes back to the tab. */
    private static void scan(MainActivity main, Fragment tab, int button, File image) {
        // Clicks through JobTestSupport.click rather than performClick.
        JobTestSupport.click(tab.getView().findViewById(button));
        Intent scanIntent = started(main);
        ScanCodeActivity scanner = Robolectric.buildActivity(ScanCodeActivity.class, scanIntent).setup().get();
        JobTestSupport.click(scanner.findViewById(R.id.scanCode_tv_menu));
        Intent pick = started(scanner);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The gallery result carries the image as a file Uri; the scanner decodes it and must
        // finish, which is asserted next.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertTrue(scanner.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the scanner's
        // code and data are given to MainActivity under the original scan intent.
        shadowOf(main).receiveResult(scanIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Idling the main looper runs any work the tab posted while handling the result, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File qrImage(String text) {
        // Every call writes to the same qr.png in the cache directory, overwriting the previous
        // code.
        return JobTestSupport.writeQrImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png"), text);
    }

    private static DoctorActivity doctorPage(String doctorId) {
        // Only the doctor id varies; the site and org extras are fixed at 2017 and 1001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorActivity.class)
                .putExtra("EXTRA_DOCTOR_ID", doctorId).putExtra("EXTRA_SITE_ID", "2017").putExtra("EXTRA_ORG_ID", "1001");
        return Robolectric.buildActivity(DoctorActivity.class, intent).setup().get();
    }

    private static void shareMenu(DoctorActivity doctor) {
        // Lets the page's loading settle before the title-bar menu is tapped.
        settle();
        ((TitleBar) doctor.findViewById(R.id.doctor_titleBar)).getTv_menu().performClick();
    }

    private static JsonObject addVersion(String number, String isUpdate) {
        // The version number is used for the id ("v" + number), version_number and version_name
        // (number + ".0.0"), so "2" gives "2.0.0".
        JsonObject row = Json.obj("id", "v" + number, "app_name", "家庭医生", "app_type", "1", "version_number", number,
                "version_name", number + ".0.0", "download_url", "images/app-release.apk",
                "release_notes", "版本 " + number + ".0.0 的更新说明", "is_update", isUpdate);
        // The table is changed while holding the store's lock, as removeVersion does, so this
        // change cannot interleave with other code that locks the same store.
        synchronized (SERVER.store()) {
            SERVER.store().table("app_versions").add(row);
        }
        return row;
    }

    private static void removeVersion(JsonObject row) {
        synchronized (SERVER.store()) {
            SERVER.store().table("app_versions").remove(row);
        }
    }

    private static Fragment tab(MainActivity main, String tag) {
        // MainActivity tags its tab fragments "home" and "my"; the lookup returns null for a tab
        // that has not been created yet.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static AlertDialog dialog() {
        // Returns the latest dialog, so a test that has already seen one must reset
        // ShadowAlertDialog before waiting for another.
        waitFor("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static Intent started(Activity activity) {
        // A one-element array lets the lambda store the intent it polled, because lambdas can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so each call returns the next
        // screen started.
        waitFor("a screen started by " + activity.getClass().getSimpleName(), () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
