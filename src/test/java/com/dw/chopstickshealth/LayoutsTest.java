/*
 * Inflates every XML file in the module's layout directory under AppTheme, each into a throwaway
 * FrameLayout parent. Failures are collected rather than thrown, so one run reports every broken
 * layout together.
 */
package com.dw.chopstickshealth;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every layout of the app (src/main/res/layout) inflates under the app's theme, with the views it holds. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        List<String> failed = new ArrayList<>();
        // The path is relative to the tests' working directory; list() returns null when the
        // directory is absent, and the loop then fails with NullPointerException.
        String[] layouts = new File("src/main/res/layout").list();
        for (String file : layouts) {
            String name = file.replace(".xml", "");
            try {
                // The id comes from the R.layout field named after the file. A file with no such
                // field throws NoSuchFieldException, which is not a RuntimeException, so it ends
                // the test at once instead of being collected.
                View view = inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(themed), false);
                if (view == null) {
                    failed.add(name + ": nothing");
                }
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        // Keeps an empty or wrong directory from passing, since an empty listing would leave no
        // failures.
        assertTrue("layouts: " + layouts.length, layouts.length > 140);
        assertEquals("", String.join("\n", failed));
    }
}
