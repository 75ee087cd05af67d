package com.dw.chopstickshealth.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.chopstickshealth.JobTestSupport;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.ui.MainActivity;
import com.dw.chopstickshealth.ui.home.healthmanage.HealthManageActivity;
import com.dw.chopstickshealth.ui.home.healthmanage.MissionDetailsActivity;
import com.google.gson.JsonObject;
import com.loper7.base.widget.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import chopstickshealth.server.Server;
import chopstickshealth.server.Json;

import static com.dw.chopstickshealth.JobTestSupport.visibleText;
import static com.dw.chopstickshealth.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 47-51: the reports and devices hub, self-service report tasks and the older check reports. */
@RunWith(RobolectricTestRunner.class)
public class ManageJobsTest {

    private static final Server SERVER = JobTestSupport.SERVER;

    /** Job 47 + 48: health tab → 报告查阅 (read-only) lists my tasks; the date menu narrows them; an item opens its detail. */
    @Test
    public void reportsHubListsMyTasksByDate() {
        UserBean user = JobTestSupport.loginNewUser("verified", "1", "sign_status", "1");
        String today = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        String uid = Json.str(JobTestSupport.userRow(user.getPhone()), "id");
        addTask(uid, "旧的血脂报告", "3", "2025-12-01 08:00:00");
        String id = addTask(uid, "今天的尿常规", "1", today);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_health).performClick();
        JobTestSupport.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // InputUtils.isQuickClick counts from clock 0
        main.findViewById(R.id.health_tv_presentation).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HealthManageActivity.class.getName(), started.getComponent().getClassName());

        HealthManageActivity hub = Robolectric.buildActivity(HealthManageActivity.class, started).setup().get();
        View root = hub.getWindow().getDecorView();
        waitFor("the task list", () -> visibleText(root).contains("今天的尿常规"));
        String text = visibleText(root);
        assertTrue(text, text.contains("报告查阅") && text.contains("解析完成    旧的血脂报告") && text.contains("待解析    今天的尿常规"));
        assertEquals("look hides the add button", View.GONE, hub.findViewById(R.id.floatingActionButton).getVisibility());

        // date menu: start and end both today (the picker's default, once the device clock reads today)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Instant.now().toEpochMilli() - ShadowSystem.currentTimeMillis()));
        TextView menu = ((TitleBar) hub.findViewById(R.id.healthManage_titleBar)).getTv_menu();
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_select_submit).performClick();
        dialog.findViewById(R.id.dialog_select_submit).performClick();
        waitFor("the filtered list", () -> !visibleText(root).contains("旧的血脂报告"));
        assertTrue(visibleText(root).contains("今天的尿常规"));

        clickText(root, "今天的尿常规");
        Intent detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(MissionDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
    }

    // ---- helpers ----

    /** A task row of the user, as the doctor side leaves it (status 3 analysed by 王建国 with record 90). */
    static String addTask(String userId, String title, String status, String created) {
        synchronized (SERVER.store()) {
            JsonObject t = Json.obj("user_id", userId, "own_empi", "E1", "own_name", "测试", "own_gender", "1", "own_age", "40",
                    "id_card", "", "social_rela", "本人", "doctor_id", "1001", "record_id", "90", "report_type", "1",
                    "check_time", "2025-11-30", "check_org", "玉林社区", "task_price", "10.00", "task_title", title,
                    "task_content", title + "的内容", "images", new com.google.gson.JsonArray(), "parse_content", "结果正常",
                    "create_time", created, "order_number", "", "task_status", status);
            return Json.str(SERVER.store().insert("tasks", "task_id", t), "task_id");
        }
    }

    /** Clicks the nearest clickable view around the first visible TextView whose text contains the text. */
    static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no view shows " + text + " in " + visibleText(root), v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
