package com.dw.chopstickshealth;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.chopstickshealth.ui.MainActivity;
import com.rxmvp.http.ServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chopstickshealth.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: App, the launcher in guest mode, and its four tabs against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static final Server SERVER = Server.startForTests();

    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_health, R.id.main_tab_message, R.id.main_tab_my};
    private static final String[] TAGS = {"home", "health", "message", "my"};
    /** A text each tab shows a guest. */
    private static final String[] EXPECTED = {"找医生", "我的健康档案", "系统消息", "我的订单"};

    @Test
    public void mainActivityShowsItsFourTabs() throws Exception {
        assertEquals(SERVER.url(), ServiceFactory.BASEURL);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue("guest mode", !App.getInstance().isLogin());

        for (int i = 0; i < TAB_IDS.length; i++) {
            activity.findViewById(TAB_IDS[i]).performClick();
            Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            assertNotNull(TAGS[i], tab);
            String text = settle(tab);
            System.out.println("tab " + TAGS[i] + ": " + text);
            assertEquals(i, activity.getCurrentTab());
            assertTrue(TAGS[i] + " shown", tab.isVisible());
            assertTrue(TAGS[i] + " shows " + EXPECTED[i] + ": " + text, text.contains(EXPECTED[i]));
            for (int j = 0; j < i; j++) {
                assertTrue(TAGS[j] + " hidden", activity.getSupportFragmentManager().findFragmentByTag(TAGS[j]).isHidden());
            }
        }
    }

    /** Lets the io thread's answers arrive (about a second), running the main looper; the tab's visible text. */
    private static String settle(Fragment tab) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder text = new StringBuilder();
        visibleText(tab.getView(), text);
        return text.toString();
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
}
