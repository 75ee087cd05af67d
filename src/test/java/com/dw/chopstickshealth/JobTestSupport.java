package com.dw.chopstickshealth;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.UserBean;
import com.google.gson.JsonObject;
import com.rxmvp.bean.HttpResult;
import com.rxmvp.http.ServiceFactory;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import chopstickshealth.server.Server;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the one server replacement of the JVM (started before any app class reads its address),
 * waiting for the io thread's answers while the main looper runs, the visible text of a screen, and users made
 * through the server's own account endpoints.
 */
public final class JobTestSupport {

    public static final Server SERVER = Server.startForTests();

    private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 100_000_000L);

    private JobTestSupport() {
    }

    /** Runs the main looper until the condition holds (answers come from the io thread), or fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            nextFrame();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the main looper's clock move on by a frame and runs what is due: layout passes (the
     * rows of a list) come with frames, which the paused looper only runs as its clock advances.
     */
    public static void nextFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper for about a second, letting pending answers arrive. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            nextFrame();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible TextViews under the view, joined with " | ". */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        visibleText(view, out);
        return out.toString();
    }

    private static void visibleText(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleText(group.getChildAt(i), out);
            }
        }
    }

    /** A phone number no other test uses. */
    public static String newPhone() {
        return "137" + String.format("%08d", PHONES.incrementAndGet() % 100_000_000L);
    }

    /** Registers a new user through SendSMS and Register and returns its phone; the password is "abc123456". */
    public static String registerUser() {
        String phone = newPhone();
        FactoryInters api = ServiceFactory.createService(FactoryInters.class);
        check(ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).sendSMS(phone, "1", "", "").toBlocking().first());
        check(api.register(phone, SERVER.lastSmsCode(phone), "abc123456", "abc123456").toBlocking().first());
        return phone;
    }

    /** Logs the user in through ResidentApp/Login and keeps the session in App, as LoginActivity does. */
    public static UserBean login(String phone) {
        UserBean user = check(ServiceFactory.createService(FactoryInters.class).login(phone, "abc123456", "2").toBlocking().first());
        App.getInstance().setLogin(user);
        return user;
    }

    /** A new user, logged in; its server row is changed first (e.g. "verified", "1", "sign_status", "1"). */
    public static UserBean loginNewUser(String... rowChanges) {
        String phone = registerUser();
        JsonObject row = userRow(phone);
        for (int i = 0; i < rowChanges.length; i += 2) {
            row.addProperty(rowChanges[i], rowChanges[i + 1]);
        }
        return login(phone);
    }

    /** The server's stored row of the user. */
    public static JsonObject userRow(String phone) {
        return SERVER.store().find("users", "phone", phone);
    }

    private static <T> T check(HttpResult<T> result) {
        assertEquals(result.getErrormessage(), 100, result.getCode());
        return result.getData();
    }

    /**
     * Puts the device at the position (the platform's last known GPS fix, location permission
     * granted) and has the Geocoder name its area, as the AMap stand-in reads them.
     */
    public static void locate(double lat, double lng, String city, String district, String adcode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address area = new Address(Locale.CHINA);
        area.setLocality(city);
        area.setSubLocality(district);
        area.setPostalCode(adcode);
        ((ShadowGeocoder) Shadow.extract(AMapLocationClient.getGeocoder(app))).setFromLocation(Collections.singletonList(area));
    }

    /** The text of the view with that id in the latest dialog shown ("" when there is none). */
    public static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    /** The visible TextView under the view whose text is the text, or null. */
    public static TextView withText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the view and runs the main looper: ButterKnife's @OnClick listeners ignore every
     * click until a posted runnable of theirs has run (one click per frame, for the whole JVM).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
