/*
 * Drives the app's device and archive screens end to end under Robolectric, against the test
 * server shared through JobTestSupport. The tests cover scanning a device code, binding an H1
 * monitor on its first connection, uploading its readings through a service when the screen
 * closes, paging device data history, and the archive, report and device-search screens. Each test
 * logs a user in, builds activities with open, taps views, and uses waitFor or settle until server
 * answers reach the lists. The SERVER store and the logged-in user are shared state, and
 * assertions read device rows straight from that store. The helpers item and fragment force list
 * layout or page creation, so that rows and page views exist before tests read them.
 */
package com.dw.chopstickshealth.jobs;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;

import com.dw.chopstickshealth.JobTestSupport;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.service.UpdateDeviceDataService;
import com.dw.chopstickshealth.ui.MainActivity;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.health.healthviewer.HealthViewerActivity;
import com.dw.chopstickshealth.ui.health.report.HealthReportActivity;
import com.dw.chopstickshealth.ui.home.healthmanage.HealthManageActivity;
import com.dw.chopstickshealth.ui.my.device.AddDeviceActivity;
import com.dw.chopstickshealth.ui.my.device.DeviceDataActivity;
import com.dw.chopstickshealth.ui.my.device.DeviceListActivity;
import com.dw.chopstickshealth.ui.my.device.MyDeviceActivity;
import com.dw.chopstickshealth.ui.my.device.ScanDriviceCodeActivity;
import com.google.gson.JsonObject;
import com.ihealth.IH1Connector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.widget.TitleBar;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.rxmvp.http.ServiceFactory;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dw.chopstickshealth.JobTestSupport.login;
import static com.dw.chopstickshealth.JobTestSupport.loginNewUser;
import static com.dw.chopstickshealth.JobTestSupport.settle;
import static com.dw.chopstickshealth.JobTestSupport.userRow;
import static com.dw.chopstickshealth.JobTestSupport.visibleText;
import static com.dw.chopstickshealth.JobTestSupport.waitFor;
import static com.dw.chopstickshealth.jobs.HealthJobsTest.DEMO;
import static com.dw.chopstickshealth.jobs.HealthJobsTest.check;
import static com.dw.chopstickshealth.jobs.HealthJobsTest.dialogWith;
import static com.dw.chopstickshealth.jobs.HealthJobsTest.doctorMessages;
import static com.dw.chopstickshealth.jobs.HealthJobsTest.measured;
import static com.dw.chopstickshealth.jobs.HealthJobsTest.page;
import static com.dw.chopstickshealth.jobs.HealthJobsTest.readings;
import static com.dw.chopstickshealth.jobs.HealthJobsTest.started;
import static com.dw.chopstickshealth.jobs.HealthJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 40-46: Bluetooth devices, the H1 monitor, device data history, and the screens the host starts (archive list, report tabs, device search). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthDeviceJobsTest {

    /**
     * Runs after every test and hands off to JobTestSupport.quiesce, so answers still pending from
     * one test are settled before the next test logs a user in.
     */
    @After
    public void letAnswersArrive() {
        JobTestSupport.quiesce();
    }

    /**
     * The same server instance JobTestSupport uses, so tests can read the rows its API calls
     * wrote, for example through store().find on "devices".
     */
    private static final chopstickshealth.server.Server SERVER = JobTestSupport.SERVER;
    /**
     * Device name sent by bind(); the binding test expects the stored device_name to equal it.
     */
    private static final String H1 = "便携式多参数监护仪H1(蓝牙版)";

    // ---- job 40 ----

    @Test
    public void deviceIsAddedByScanningItsCodeAndListedOnceBound() throws Exception {
        // Arguments after the user kind are key/value pairs set on the new user's row.
        loginNewUser("verified", "1", "sign_status", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_my).performClick();
        // The "my" fragment's view exists only after its tab was clicked on the line above.
        tap(main.getSupportFragmentManager().findFragmentByTag("my").getView().findViewById(R.id.my_tv_myDevice));
        DeviceListActivity list = open(started(main, DeviceListActivity.class), DeviceListActivity.class);
        settle();
        // A new user starts with no devices, so once pending answers have settled the list holds
        // zero rows.
        assertEquals(0, rows(list.findViewById(R.id.easyRecyclerView)));

        tap(((TitleBar) list.findViewById(R.id.titleBar)).getTv_menu());
        AddDeviceActivity add = open(started(list, AddDeviceActivity.class), AddDeviceActivity.class);
        // Tapping next before ticking the indicator check only shows a toast; after the tick, the
        // same tap finishes AddDeviceActivity and opens the scanner.
        tap(add.findViewById(R.id.addDevice_btn_next));
        assertEquals("请先确定指示灯已经点亮", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.addDevice_iv_select));
        tap(add.findViewById(R.id.addDevice_btn_next));
        assertTrue(add.isFinishing());
        ScanDriviceCodeActivity scan = open(started(add, ScanDriviceCodeActivity.class), ScanDriviceCodeActivity.class);
        // The code text has the form mac&&password&&BT, and decoding it must open
        // DeviceDataActivity with those two parts and fromType "0".
        camera(scan).showPicture(codePicture("8C:DE:52:AA:BB:01&&6666&&BT"));
        Intent device = started(scan, DeviceDataActivity.class);
        assertEquals("8C:DE:52:AA:BB:01 6666 0", device.getStringExtra("bt_mac") + " " + device.getStringExtra("bt_pwd") + " "
                + device.getStringExtra("fromType"));
        assertTrue(scan.isFinishing());

        // the demo user's bound monitor: listed, and opened without binding again
        login(DEMO);
        // The demo user already owns one monitor, so its row opens DeviceDataActivity with the
        // server's password 123456 and fromType "1", not a fresh binding.
        DeviceListActivity demo = open(new Intent(), DeviceListActivity.class);
        EasyRecyclerView devices = demo.findViewById(R.id.easyRecyclerView);
        // The list fills asynchronously from the server, so the row count is polled rather than
        // read at once.
        waitFor("the demo monitor", () -> rows(devices) == 1);
        tap(item(devices, 0));
        Intent opened = started(demo, DeviceDataActivity.class);
        assertEquals("8C:DE:52:10:2A:01 123456 1", opened.getStringExtra("bt_mac") + " " + opened.getStringExtra("bt_pwd") + " "
                + opened.getStringExtra("fromType"));
    }

    // ---- job 41 ----

    @Test
    @Config(shadows = ParcelledServiceIntents.class)
    public void h1MonitorIsBoundOnItsFirstConnectionAndItsReadingsGoOutOnExit() {
        // The family doctor's IM account d1001 is where the exit upload is expected to send its
        // message.
        UserBean user = loginNewUser("sign_status", "1", "family_doctor_id", "1001", "doctor_im_account", "d1001");
        String mac = "8C:DE:52:AA:BB:02";
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth starts off so that the screen's first step is the "open Bluetooth" dialog,
        // whose submit starts the system Bluetooth settings for a result.
        shadowOf(bluetooth).setEnabled(false);
        ActivityController<DeviceDataActivity> controller = Robolectric.buildActivity(DeviceDataActivity.class,
                new Intent().putExtra("bt_mac", mac).putExtra("bt_pwd", "6666").putExtra("fromType", "0")).setup();
        DeviceDataActivity screen = controller.get();
        dialogWith("您需要打开蓝牙").findViewById(R.id.dialog_select_submit).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        shadowOf(bluetooth).setEnabled(true);
        // Pausing and resuming after Bluetooth is enabled plays the return from settings; the
        // screen then asks to connect.
        controller.pause().resume();
        dialogWith("当前设备未连接,需先进行连接").findViewById(R.id.dialog_select_submit).performClick();

        // The simulated monitor for this mac; deliver must accept the first reading, and on a
        // fromType "0" screen that first reading triggers the binding.
        IH1Connector monitor = IH1Connector.find(mac);
        assertTrue(monitor.deliver(2, 1, 368));
        waitFor("the binding", () -> "设备添加成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject bound = SERVER.store().find("devices", "device_mac", mac);
        // The bound row belongs to the new user's id and stores the H1 name with the bt_pwd "6666"
        // from the intent.
        assertEquals(userRow(user.getPhone()).get("id").getAsString(), bound.get("user_id").getAsString());
        assertEquals(H1 + " 6666", bound.get("device_name").getAsString() + " " + bound.get("device_pass").getAsString());
        monitor.deliver(1, 2, 150, 3, 95);
        monitor.deliver(3, 6, 120);
        monitor.deliver(11, 15, 93);
        settle();

        // The message count is taken before the exit, so the upload must add exactly one message.
        int before = doctorMessages("d1001").size();
        // Destroying the screen queues the upload. Robolectric does not run started services
        // itself, so the loop drains every queued intent and runs only the UpdateDeviceDataService
        // ones by hand, stopping when none are left.
        controller.pause().stop().destroy();
        Intent upload;
        while ((upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (UpdateDeviceDataService.class.getName().equals(upload.getComponent().getClassName())) {
                Robolectric.buildIntentService(UpdateDeviceDataService.class, upload).create().handleIntent();
            }
        }
        // The stored readings list four "type:value" pairs, while the doctor's message below
        // carries five entries, including type 10 with value "99", and keeps the order shown.
        assertEquals("5:36.8 8:93 3:150 4:95", readings(user));
        List<IMMessage> messages = doctorMessages("d1001");
        assertEquals(before + 1, messages.size());
        assertEquals("{\"H1Device\":{\"h1data\":[{\"type\":5,\"value\":\"36.8\"},{\"type\":8,\"value\":\"93\"},"
                        + "{\"type\":10,\"value\":\"99\"},{\"type\":3,\"value\":\"150\"},{\"type\":4,\"value\":\"95\"}]}}",
                messages.get(messages.size() - 1).getAttachment().toJson(false));
    }

    @Test
    public void deviceCodesOfAnotherFormAreRefusedAndOnlyAFirstConnectionOfAFreeDeviceBindsIt() throws Exception {
        // A code whose third part is WIFI rather than BT is refused with a toast, and the scanner
        // finishes without starting any screen.
        UserBean user = loginNewUser("sign_status", "1");
        ScanDriviceCodeActivity wrong = open(new Intent(), ScanDriviceCodeActivity.class);
        camera(wrong).showPicture(codePicture("8C:DE:52:AA:BB:09&&6666&&WIFI"));
        assertEquals("请扫描正确的设备二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(wrong.isFinishing());
        assertNull(shadowOf(wrong).getNextStartedActivity());

        ScanDriviceCodeActivity blank = open(new Intent(), ScanDriviceCodeActivity.class);
        // A blank picture holds no code, so the scanner returns RESULT_OK carrying
        // CodeUtils.RESULT_FAILED as its result type.
        camera(blank).showPicture(blankPicture());
        assertEquals(Activity.RESULT_OK, shadowOf(blank).getResultCode());
        assertEquals(CodeUtils.RESULT_FAILED, shadowOf(blank).getResultIntent().getIntExtra(CodeUtils.RESULT_TYPE, 0));
        assertTrue(blank.isFinishing());

        // the demo user's monitor: refused
        connect("8C:DE:52:10:2A:01", "0");
        // The demo monitor already belongs to user_id "1"; connecting it as a new scan shows the
        // refusal and leaves that owner in place.
        waitFor("the refusal", () -> "该设备已被其他用户绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", SERVER.store().find("devices", "device_mac", "8C:DE:52:10:2A:01").get("user_id").getAsString());
        // opened from a list: not bound
        connect("8C:DE:52:AA:BB:0A", "1");
        // With fromType "1" the connection succeeds, but no device row is created and the user
        // still owns zero devices.
        settle();
        assertEquals("连接设备成功", ShadowToast.getTextOfLatestToast());
        assertNull(SERVER.store().find("devices", "device_mac", "8C:DE:52:AA:BB:0A"));
        assertEquals(0, SERVER.store().findAll("devices", "user_id", userRow(user.getPhone()).get("id").getAsString()).size());
    }

    // ---- job 42 ----

    @Test
    public void deviceDataHistoryListsTheDevicesAndPagesTheReadingsOfAPeriod() {
        loginNewUser("verified", "1", "sign_status", "1");
        // Binds through the API directly so the history tab has exactly one device to list.
        bind("8C:DE:52:AA:BB:03", "6666");
        LocalDateTime now = LocalDateTime.now();
        // Eleven readings of type 6 with values 60 to 70, one per day back from now, plus one type
        // 5 reading 40 days old: twelve in all, so the first page holds at least ten and a second
        // page is needed.
        for (int i = 0; i < 11; i++) {
            measured(6, String.valueOf(60 + i), now.minusDays(i));
        }
        measured(5, "36.6", now.minusDays(40));
        HealthManageActivity manage = open(new Intent().putExtra("type", "look"), HealthManageActivity.class);
        ((TabLayout) manage.findViewById(R.id.healthManage_tabLayout)).getTabAt(1).select();
        // Tab 1's fragment holds both the device list and the readings list.
        View tab = fragment(manage, R.id.healthManage_viewPager, 1).getView();
        EasyRecyclerView devices = tab.findViewById(R.id.healthManage_device_easyRecyclerView);
        EasyRecyclerView data = tab.findViewById(R.id.easyRecyclerView);
        waitFor("the devices and the first page", () -> rows(devices) == 1 && rows(data) >= 10);
        assertEquals(View.VISIBLE, devices.getVisibility());
        // Laying the list out down to row 9 reaches its end, which loads the next page until all
        // 12 readings are shown; the returned view is not needed.
        item(data, 9);
        waitFor("the second page", () -> rows(data) == 12);
        // Row 0 is the newest reading, the weight of 60 taken now.
        assertTrue(visibleText(item(data, 0)).contains(now.format(HealthJobsTest.MINUTE).substring(11) + " | " + now.toLocalDate() + " | 体重  60"));

        tap(((TitleBar) manage.findViewById(R.id.healthManage_titleBar)).getTv_menu());
        // Five days back through today covers i = 0 to 5, so six readings remain, and the
        // 40-day-old one drops out.
        choosePeriod(LocalDate.now().minusDays(5), LocalDate.now());
        waitFor("the period's readings", () -> rows(data) == 6);

        tap(item(devices, 0));
        Intent opened = started(manage, DeviceDataActivity.class);
        // A device opened from the history carries fromType "1", as from the device list.
        assertEquals("8C:DE:52:AA:BB:03 1", opened.getStringExtra("bt_mac") + " " + opened.getStringExtra("fromType"));
    }

    // ---- jobs 43, 44, 46: started by the host ----

    @Test
    public void healthViewerListsTheArchiveByTypeAndPeriodAndOpensARecord() throws Exception {
        login(DEMO);
        // The demo user's archive has five type tabs, and tab 0 lists all four records.
        HealthViewerActivity viewer = open(new Intent(), HealthViewerActivity.class);
        TabLayout tabs = viewer.findViewById(R.id.healthManage_tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("出院记录", tabs.getTabAt(4).getText());
        EasyRecyclerView all = fragment(viewer, R.id.healthManage_viewPager, 0).getView().findViewById(R.id.easyRecyclerView);
        waitFor("the archive", () -> rows(all) == 4);
        assertTrue(visibleText(item(all, 0)).contains("门诊记录 | 上呼吸道感染 | 武侯区玉林社区卫生服务中心"));
        tap(item(all, 0));
        // Tapping a record opens WebActivity, and the page at its url holds the record's text.
        assertTrue(page(started(viewer, WebActivity.class).getStringExtra("url")).contains("咳嗽、咽痛3天"));

        tap(((TitleBar) viewer.findViewById(R.id.healthManage_titleBar)).getTv_menu());
        // Narrowing the period to start on 2026-01-01 leaves two of the four records.
        choosePeriod(LocalDate.of(2026, 1, 1), LocalDate.now());
        waitFor("this year's records", () -> rows(all) == 2);

        // Tab 2 lists the single hospital stay, which falls outside the same period, so it
        // empties.
        tabs.getTabAt(2).select();
        EasyRecyclerView stays = fragment(viewer, R.id.healthManage_viewPager, 2).getView().findViewById(R.id.easyRecyclerView);
        waitFor("the hospital stays", () -> rows(stays) == 1);
        assertTrue(visibleText(item(stays, 0)).contains("住院记录 | 急性阑尾炎"));
        tap(((TitleBar) viewer.findViewById(R.id.healthManage_titleBar)).getTv_menu());
        choosePeriod(LocalDate.of(2026, 1, 1), LocalDate.now());
        waitFor("no stay this year", () -> rows(stays) == 0);

        // A separate controller, so that recreate() can tear down and rebuild the activity with
        // tab 2 selected.
        ActivityController<HealthViewerActivity> turned = Robolectric.buildActivity(HealthViewerActivity.class).setup();
        ((TabLayout) turned.get().findViewById(R.id.healthManage_tabLayout)).getTabAt(2).select();
        turned.recreate();
        // Looks up the fragment the manager restored, by the tag format FragmentPagerAdapter gives
        // its pages, instead of asking the adapter for an item.
        Fragment restored = turned.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.healthManage_viewPager + ":2");
        waitFor("the restored tab's stays", () -> rows(restored.getView().findViewById(R.id.easyRecyclerView)) == 1);
    }

    @Test
    public void healthReportTabsAreEmpty() {
        // A new user has no reports, so the first tab's list is empty and its floating button is
        // hidden.
        loginNewUser();
        HealthReportActivity reports = open(new Intent(), HealthReportActivity.class);
        TabLayout tabs = reports.findViewById(R.id.healthManage_tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("体检记录", tabs.getTabAt(3).getText());
        View first = fragment(reports, R.id.healthManage_viewPager, 0).getView();
        assertEquals(0, rows(first.findViewById(R.id.easyRecyclerView)));
        assertEquals(View.GONE, first.findViewById(R.id.floatingActionButton).getVisibility());
    }

    @Test
    public void deviceSearchShowsItsSpinner() {
        // No login is needed: the list starts with three items and the spinner stays hidden until
        // a search starts, when the search button hides.
        MyDeviceActivity search = open(new Intent(), MyDeviceActivity.class);
        assertEquals(3, ((RecyclerView) search.findViewById(R.id.device_recyclerView)).getAdapter().getItemCount());
        assertEquals("断开连接 | ", visibleText(search.findViewById(R.id.device_linear_connect)));
        assertEquals(View.GONE, search.findViewById(R.id.device_progressBar).getVisibility());
        tap(search.findViewById(R.id.device_tv_searchDevice));
        assertEquals(View.VISIBLE, search.findViewById(R.id.device_progressBar).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.device_tv_searchDevice).getVisibility());
    }

    // ---- helpers ----

    /** Android parcels a started service's intent at once; Robolectric keeps the caller's object, which DeviceDataActivity reuses. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class ParcelledServiceIntents extends ShadowContextImpl {
        @Implementation
        @Override
        protected ComponentName startService(Intent service) {
            // new Intent(service) copies the action, component and extras, so each queued intent
            // keeps the values it had at the call; the h1 test drains these copies.
            return super.startService(new Intent(service));
        }
    }

    private static <T extends Activity> T open(Intent intent, Class<T> cls) {
        // setup() takes the activity through create, start and resume, so its views and first
        // requests exist on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Bluetooth on, the monitor's screen connected, and its first reading delivered. */
    private static DeviceDataActivity connect(String mac, String fromType) {
        // With Bluetooth on, the screen skips the settings dialog and goes straight to the connect
        // dialog.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DeviceDataActivity screen = open(new Intent().putExtra("bt_mac", mac).putExtra("bt_pwd", "6666").putExtra("fromType", fromType),
                DeviceDataActivity.class);
        dialogWith("当前设备未连接,需先进行连接").findViewById(R.id.dialog_select_submit).performClick();
        // The first reading must be accepted, since binding or refusing happens on it.
        assertTrue(IH1Connector.find(mac).deliver(2, 1, 365));
        settle();
        return screen;
    }

    private static void bind(String mac, String pass) {
        Map<String, Object> form = new HashMap<>();
        form.put("device_name", H1);
        form.put("device_mac", mac);
        form.put("device_pass", pass);
        // Binds as the logged-in user and blocks until the single response arrives; check then
        // verifies that response.
        check(ServiceFactory.createService(FactoryInters.class).bluetoothDevice(form).toBlocking().first());
    }

    private static CaptureFragment camera(ScanDriviceCodeActivity scan) {
        // The scanner hosts its capture fragment in fl_my_container, and showPicture on it decodes
        // a picture as if the camera had seen it.
        return (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
    }

    private static String codePicture(String text) throws Exception {
        // The code image is written to a fresh temp file, and its path is what showPicture reads.
        return JobTestSupport.writeQrImage(File.createTempFile("device-code", ".png"), text).getPath();
    }

    private static String blankPicture() throws Exception {
        File file = File.createTempFile("blank", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A new 200x200 ARGB_8888 bitmap has all pixels transparent, so it holds no code; PNG
            // is lossless, so the quality argument of 100 has no effect.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static Fragment fragment(Activity activity, int pagerId, int position) {
        ViewPager pager = activity.findViewById(pagerId);
        // getItem returns the page's fragment; its view exists only once the pager has attached
        // the page, hence the wait.
        Fragment fragment = ((ViewPagerAdapter) pager.getAdapter()).getItem(position);
        waitFor("page " + position, () -> fragment.getView() != null);
        return fragment;
    }

    private static int rows(EasyRecyclerView list) {
        // Counts the adapter's data rather than laid-out children, so it works before any layout
        // and on empty lists.
        return ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount();
    }

    /** The row at the position, after laying the list out tall enough to hold it. */
    private static View item(EasyRecyclerView list, int position) {
        RecyclerView recycler = list.getRecyclerView();
        // An exact 720x4000 pass binds every row that fits in that height; a position beyond it
        // has no view holder, and itemView would then fail on null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 4000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the start date, then the end date, in the date dialog the menu opened. */
    private static void choosePeriod(LocalDate from, LocalDate to) {
        // One dialog serves both dates: the first submit takes the start and the second the end.
        // DatePicker months are zero-based, so 2026-01-01 becomes updateDate(2026, 0, 1).
        android.app.Dialog dialog = dialogWith("选择开始日期");
        DatePicker picker = dialog.findViewById(R.id.dialog_select_datePicker);
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        dialog.findViewById(R.id.dialog_select_submit).performClick();
        picker.updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        dialog.findViewById(R.id.dialog_select_submit).performClick();
    }
}
