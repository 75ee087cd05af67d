package com.dw.chopstickshealth;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.UserBean;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rxmvp.bean.HttpResult;
import com.rxmvp.http.ServiceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;

import chopstickshealth.server.Server;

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
     * Clicks the view and runs the main looper: ButterKnife's @OnClick ignores further clicks, in any screen, until
     * the main looper has run once after a click. Its flag is set back first too, as an earlier test may have ended
     * (or clicked with performClick) before the looper ran.
     */
    public static void click(View view) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main looper's clock move on by a frame and runs what is due: layout passes (the
     * rows of a list) come with frames, which the paused looper only runs as its clock advances.
     */
    public static void nextFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Lets the answers still on their way arrive in this test (each job test class calls it after every test): runs
     * the main looper until the server has answered everything and stayed quiet for 200 ms, at most 10 s.
     */
    public static void quiesce() {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!SERVER.quietFor(200) && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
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

    /**
     * Puts the device at 玉林社区 (成都市武侯区, adcode 510107, where the seed data's hospitals are): the location
     * permission granted, the platform's last known position and the Geocoder's answer, which the AMap stand-in reads.
     */
    public static void placeDeviceInWuhou() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.6286);
        location.setLongitude(104.0655);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("四川省");
        address.setLocality("成都市");
        address.setSubLocality("武侯区");
        address.setThoroughfare("玉林北路");
        address.setAddressLine(0, "四川省成都市武侯区玉林北路2号");
        address.setLatitude(30.6286);
        address.setLongitude(104.0655);
        Bundle extras = new Bundle();
        extras.putString("adcode", "510107");
        address.setExtras(extras);
        ((ShadowGeocoder) Shadow.extract(AMapLocationClient.getGeocoder(app))).setFromLocation(Collections.singletonList(address));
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

    /** The first view of the type under root (depth first), or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /**
     * Writes a PNG picture of a QR code holding the text (what a camera or the gallery would give);
     * the test class needs @GraphicsMode(NATIVE) for real pixels.
     */
    public static File writeQrImage(File file, String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (WriterException | IOException e) {
            throw new AssertionError(e);
        }
    }

    private static <T> T check(HttpResult<T> result) {
        assertEquals(result.getErrormessage(), 100, result.getCode());
        return result.getData();
    }
}
