/*
 * Starts MainActivity under Robolectric with the device placed by JobTestSupport and no user
 * logged in, then clicks each of the four bottom tabs in turn. For each tab it finds the fragment
 * by its tag, lets pending server answers arrive, and prints and checks the fragment's visible
 * text. It also saves a PNG of the whole window and checks the current tab index. It then checks
 * that the fragment is shown and that the fragments of all earlier tabs are hidden. TAB_IDS, TAGS
 * and EXPECTED are parallel arrays indexed by tab position, so they must keep the same length and
 * order.
 */
package com.dw.chopstickshealth;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dw.chopstickshealth.ui.MainActivity;
import com.rxmvp.http.ServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start (the README's start command runs it): App, the launcher in guest mode and its four tabs against the
 * server replacement, with the device placed in 武侯区; prints each tab's visible text and writes a screenshot of each
 * to target/start/TAB.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    /**
     * Reading SERVER initializes JobTestSupport, which starts the server as soon as this class
     * loads. The test's first assertion then checks that ServiceFactory's base URL is that
     * server's address.
     */
    private static final String SERVER_URL = JobTestSupport.SERVER.url();

    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_health, R.id.main_tab_message, R.id.main_tab_my};
    private static final String[] TAGS = {"home", "health", "message", "my"};
    /** A text each tab shows a guest. */
    private static final String[] EXPECTED = {"找医生", "我的健康档案", "系统消息", "我的订单"};

    @Test
    public void mainActivityShowsItsFourTabs() throws Exception {
        assertEquals(SERVER_URL, ServiceFactory.BASEURL);
        JobTestSupport.placeDeviceInWuhou();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue("guest mode", !App.getInstance().isLogin());

        for (int i = 0; i < TAB_IDS.length; i++) {
            // performClick runs the tab's click listener at once. settle then turns the main
            // looper for about a second so the fragment's server answers land before its text is
            // read.
            activity.findViewById(TAB_IDS[i]).performClick();
            Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            assertNotNull(TAGS[i], tab);
            JobTestSupport.settle();
            String text = JobTestSupport.visibleText(tab.getView());
            System.out.println("tab " + TAGS[i] + ": " + text);
            screenshot(activity.getWindow().getDecorView(), TAGS[i]);
            assertEquals(i, activity.getCurrentTab());
            assertTrue(TAGS[i] + " shown", tab.isVisible());
            assertTrue(TAGS[i] + " shows " + EXPECTED[i] + ": " + text, text.contains(EXPECTED[i]));
            // Fragments of earlier tabs stay added but hidden, so each one is still found by its
            // tag. For tab 2, for example, this checks the fragments tagged home and health.
            for (int j = 0; j < i; j++) {
                assertTrue(TAGS[j] + " hidden", activity.getSupportFragmentManager().findFragmentByTag(TAGS[j]).isHidden());
            }
        }
    }

    private static void screenshot(View decor, String name) throws Exception {
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
