/*
 * Drives the app's booking screens under Robolectric against the in-process server shared through
 * JobTestSupport, checking both what each screen shows and the rows the server's store ends up
 * holding. Each test logs in a fresh user with signedUser, seeds a sign or bookings when it needs
 * them, then starts screens one by one, handing each the intent the previous screen started. List
 * helpers reach a row by scrolling it into view and idling the main looper before reading its
 * text. Every read or write of the store is made while holding the store's lock. The App
 * singleton's function flags and city stay set between tests, so tests set or reset them where
 * they matter.
 */
package com.dw.chopstickshealth.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.JobTestSupport;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.AddressBean;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.bean.PersonalizationFunctionBean;
import com.dw.chopstickshealth.bean.ReservationSuccessBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.ui.MainActivity;
import com.dw.chopstickshealth.ui.home.appointment.AppointmentExpertActivity;
import com.dw.chopstickshealth.ui.home.appointment.AppointmentHomeActivity;
import com.dw.chopstickshealth.ui.home.appointment.ChooseDoctorActivity;
import com.dw.chopstickshealth.ui.home.appointment.ReservationServiceActivity;
import com.dw.chopstickshealth.ui.home.appointment.ReservationSuccessActivity;
import com.dw.chopstickshealth.ui.home.appointment.SeeDoctorActivity;
import com.dw.chopstickshealth.ui.home.appointment.SureReservationActivity;
import com.dw.chopstickshealth.ui.my.reservation.AppointmentDetailsActivity;
import com.dw.chopstickshealth.ui.my.reservation.MyAppointmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.rxmvp.bean.HttpResult;
import com.rxmvp.http.ServiceFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chopstickshealth.server.Server;

import static com.dw.chopstickshealth.JobTestSupport.click;
import static com.dw.chopstickshealth.JobTestSupport.loginNewUser;
import static com.dw.chopstickshealth.JobTestSupport.settle;
import static com.dw.chopstickshealth.JobTestSupport.visibleText;
import static com.dw.chopstickshealth.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reservations (jobs 26-33): the hub, the four kinds of booking, choosing the doctor, confirming, paying, my bookings. */
@RunWith(RobolectricTestRunner.class)
public class ReservationJobsTest {

    /**
     * Runs after every test. Its one step, JobTestSupport.quiesce, runs before the next test logs
     * in its own user and builds its screens.
     */
    @After
    public void letAnswersArrive() {
        JobTestSupport.quiesce();
    }

    /**
     * The same server object JobTestSupport uses, so rows inserted or read here are the ones the
     * screens' requests see.
     */
    private static final Server SERVER = JobTestSupport.SERVER;

    /** A new user, verified and signed with 王建国 (1001) of 玉林家庭医生一团队, logged in. */
    private static UserBean signedUser(String... more) {
        // Flat key/value pairs: even indexes are field names and odd indexes are their values.
        // Together they describe a verified, signed user whose family doctor, org and team are
        // 1001, 1001 and 101, the ids the other helpers and assertions assume.
        String[] base = {"verified", "1", "sign_status", "1", "names", "陈静", "icard", "510107199002150026", "gender", "2",
                "address", "四川省成都市武侯区玉林南路6号", "family_doctor_id", "1001", "family_doctor_name", "王建国",
                "doctor_org_id", "1001", "doctor_team_id", "101"};
        // The extra pairs go after the base ones. With two extra strings the array holds 22
        // entries. bookingScreensAskForWhatIsMissing uses this to give address an empty value.
        String[] all = new String[base.length + more.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        return loginNewUser(all);
    }

    /** The site's functions as LoginActivity keeps them after login (flag 61, child 62). */
    private static void siteFunctions(boolean appointment, boolean visit) {
        // Both flags are stored on the App singleton, which outlives a single test. Every hub test
        // therefore sets them itself instead of relying on a default.
        PersonalizationFunctionBean function = new PersonalizationFunctionBean();
        function.setCanAppointment(appointment);
        function.setCanAppointmentVisit(visit);
        App.getInstance().setFunction(function);
    }

    /**
     * setup() takes the activity through its creation and resume steps, so its views exist and its
     * first requests have been issued when it is returned.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns from the queue. Two calls in a row
     * therefore give two different started screens, and a call with nothing queued fails the test
     * with the screen's name.
     */
    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started from " + from.getClass().getSimpleName(), intent);
        return intent;
    }

    /**
     * Only for views that are TextViews (EditTexts included); any other view id fails the cast.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the latest alert or question (HSelector's dialogs); "" for another dialog. */
    private static String dialogText() {
        // Reads the content view that the select dialogs share, so the same helper covers alerts,
        // questions and refusals.
        return JobTestSupport.dialogText(R.id.dialog_select_content);
    }

    /** Taps a work day's morning (0) or afternoon (1) cell on a day after today, then the first slot of its list. */
    private static String pickSlot(Activity activity) {
        // The plan arrives asynchronously, so the loop waits until the adapter has rows before
        // reading any of them.
        RecyclerView work = activity.findViewById(R.id.seeDoctor_recycler_work);
        waitFor("the work plan", () -> work.getAdapter().getItemCount() > 0);
        for (int i = 0; i < work.getAdapter().getItemCount(); i++) {
            View row = rowAt(work, i);
            TextView date = row.findViewById(R.id.item_doctorWork_tv_time);
            // LocalDate.toString gives yyyy-MM-dd, and substring(5) keeps MM-dd, the form the
            // row's date cell uses. Today's row is skipped so that no slot which has already
            // started can be picked.
            if (date.getText().toString().equals(LocalDate.now().toString().substring(5))) {
                continue;
            }
            TextView fore = row.findViewById(R.id.item_doctorWork_tv_fore);
            TextView after = row.findViewById(R.id.item_doctorWork_tv_after);
            // Taps the morning cell when it carries the booking label, otherwise the afternoon
            // cell. Only the first day after today is tried; later days are never reached.
            click(fore.getText().toString().equals("预约") ? fore : after);
            ListView slots = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Picking position 0 of the slot dialog fills the screen's time field, which is read
            // back as the result.
            slots.performItemClick(null, 0, 0);
            return text(activity, R.id.seeDoctor_tv_appTime);
        }
        // Reached only when every row of the plan is today's.
        throw new AssertionError("no work day after today");
    }

    private static JsonObject reservation(String id) {
        // Returns null once the row is gone, which the delete check in job33 relies on.
        synchronized (SERVER.store()) {
            return SERVER.store().find("reservations", "id", id);
        }
    }

    /** Gives the user a valid sign with the packages, as the signing job leaves it. */
    private static void signPackages(UserBean user, String... packIds) {
        JsonObject sign = new JsonObject();
        // The sign is tied to the user's server row through the id looked up by phone. The doctor
        // id matches the family doctor given in signedUser.
        sign.addProperty("user_id", JobTestSupport.userRow(user.getPhone()).get("id").getAsString());
        sign.addProperty("doctor_id", "1001");
        sign.addProperty("sign_status", "1");
        JsonArray ids = new JsonArray();
        for (String id : packIds) {
            ids.add(id);
        }
        sign.add("service_pack_ids", ids);
        // Starts a month back and ends eleven months ahead, so today falls inside the sign's
        // period.
        sign.addProperty("sign_date", LocalDate.now().minusMonths(1).toString());
        sign.addProperty("end_date", LocalDate.now().plusMonths(11).toString());
        // The insert happens under the store's lock because the server reads the same tables while
        // answering the screens.
        synchronized (SERVER.store()) {
            SERVER.store().insert("signs", "id", sign);
        }
    }

    /** Ticks the package item with that name in the booking screen's package list. */
    private static void chooseItem(Activity activity, String name) {
        RecyclerView packages = activity.findViewById(R.id.mySign_recyclerView_service);
        waitFor("the packages", () -> packages.getAdapter().getItemCount() > 0);
        // Only package rows that are laid out are searched (getChildCount, not the adapter count),
        // and the same holds for each package's item ListView.
        for (int i = 0; i < packages.getChildCount(); i++) {
            ListView items = packages.getChildAt(i).findViewById(R.id.item_servicePackage_listView_sub);
            for (int j = 0; j < items.getChildCount(); j++) {
                if (visibleText(items.getChildAt(j)).contains(name)) {
                    // Clicks the item's parent view rather than its text, because that view is the
                    // one that takes the tick.
                    click(items.getChildAt(j).findViewById(R.id.item_servicePackageSub_parent));
                    return;
                }
            }
        }
        // Also thrown when the item exists but its row is not laid out.
        throw new AssertionError("no item " + name);
    }

    /** The row of the list that shows the text, scrolled into view (the screen holds a few rows only). */
    private static View row(RecyclerView list, String text) {
        // Walks by adapter position, scrolling each row in, because the screen lays out only a few
        // rows at a time. The first row whose text contains the string wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View view = rowAt(list, i);
            if (visibleText(view).contains(text)) {
                return view;
            }
        }
        // The failure message carries the whole list's text to show what was there instead.
        throw new AssertionError("no row with " + text + " in " + listText(list));
    }

    /** The visible text of every row of the list. */
    private static String listText(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are joined with no separator. Callers only test containment or count
            // occurrences in the result.
            out.append(visibleText(rowAt(list, i)));
        }
        return out.toString();
    }

    private static View rowAt(RecyclerView list, int position) {
        // Idling the main looper after the scroll lets the RecyclerView lay out and bind the row,
        // so the holder can be found. Without it the holder would not exist yet.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when no holder is bound at that position.
        return holder == null ? null : holder.itemView;
    }

    private static void confirmDialog() {
        // The select dialogs share this submit id, so one helper confirms questions, date pickers
        // and cancels alike.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_submit));
    }

    /** A booking made through the app's own endpoint (the form SureReservationPresenter posts), for the screens that list them. */
    private static ReservationSuccessBean.ItemBean book(UserBean user, int type, String time, String serveritem) {
        // The same form SureReservationPresenter posts. Doctor 1001 and team 101 match signedUser,
        // and serveritem is a JSON array string from item() or empty for a clinic visit.
        Map<String, Object> form = new HashMap<>();
        form.put("r_empi", user.getEmpi());
        form.put("r_username", user.getUser_name());
        form.put("r_mobile", user.getPhone());
        form.put("r_doctorid", "1001");
        form.put("team_id", "101");
        form.put("r_time", time);
        form.put("t_username", "陈静");
        form.put("t_idcard", "510107199002150026");
        form.put("t_mobile", user.getPhone());
        form.put("address", "四川省成都市武侯区玉林南路6号");
        form.put("serveritem", serveritem);
        FactoryInters api = ServiceFactory.createService(FactoryInters.class);
        // Type 1 posts a clinic visit and type 2 a home visit. Any other type, 4 in this file,
        // posts a service booking. toBlocking().first() waits for the first answer on the calling
        // thread.
        HttpResult<ReservationSuccessBean> answer = (type == 1 ? api.addTreatmentReservation(form)
                : type == 2 ? api.addVisitServiceReservation(form) : api.addServiceReservation(form)).toBlocking().first();
        // The server's error message is the assertion text, so a refused booking shows why. A code
        // of 100 is taken as success.
        assertEquals(answer.getErrormessage(), 100, answer.getCode());
        return answer.getData().getItem();
    }

    /** The next day the family doctor 王建国 works, with a slot of that day. */
    private static String nextSlotOf1001() {
        LocalDate day = LocalDate.now().plusDays(1);
        // ISO day numbers: 1 is Monday and 3 is Wednesday. Counting starts at tomorrow, so a
        // Tuesday gives the next day, a Wednesday gives the following Monday, and today is never
        // returned.
        while (day.getDayOfWeek().getValue() != 1 && day.getDayOfWeek().getValue() != 3) {
            day = day.plusDays(1);
        }
        // LocalDate prints as yyyy-MM-dd, so the result has the shape the server parses, with the
        // slot's time after one space.
        return day + " 09:00";
    }

    private static String item(String packId, String packName, String itemId, String itemName) {
        // Builds a one-element JSON array by concatenation, naming the package and the single item
        // booked from it.
        return "[{\"package_id\":\"" + packId + "\",\"package_name\":\"" + packName + "\",\"item_id\":\"" + itemId
                + "\",\"item_name\":\"" + itemName + "\"}]";
    }

    // ---- 26: the appointment hub ----

    @Test
    public void job26_hubFromHomeOpensEachBookingForASignedUser() {
        // A signed user with both site flags on, so every hub entry can lead to its booking
        // screen.
        signedUser();
        siteFunctions(true, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the home screen's startup work finish before the reservation entry is tapped.
        settle();
        click(main.findViewById(R.id.ll_reservation));
        Intent hubIntent = next(main);
        assertEquals(AppointmentHomeActivity.class.getName(), hubIntent.getComponent().getClassName());

        AppointmentHomeActivity hub = start(AppointmentHomeActivity.class, hubIntent);
        // entries, screens and types are parallel arrays. Index i gives the entry tapped, the
        // class-name suffix of the screen it starts and the type extra it carries. The value -1 is
        // getIntExtra's default here, so the expert and history entries send no type at all. The
        // service entry reuses ReservationServiceActivity with type 4, while the home-visit entry
        // uses type 2.
        int[] entries = {R.id.appointmentHome_tv_jiuzheng, R.id.appointmentHome_tv_shangmen, R.id.appointmentHome_tv_zhuanjia,
                R.id.appointmentHome_tv_fuwu, R.id.appointmentHome_tv_history};
        String[] screens = {"SeeDoctorActivity", "ReservationServiceActivity", "AppointmentExpertActivity",
                "ReservationServiceActivity", "MyAppointmentActivity"};
        int[] types = {1, 2, -1, 4, -1};
        for (int i = 0; i < entries.length; i++) {
            click(hub.findViewById(entries[i]));
            // Each started intent is consumed here, so the next tap's intent is the one checked.
            Intent started = next(hub);
            assertTrue(started.getComponent().getClassName().endsWith(screens[i]));
            assertEquals(types[i], started.getIntExtra("type", -1));
        }
    }

    @Test
    public void job26_hubGates_regionFlagAndSigning() {
        signedUser();
        // Appointments are on but visits are off, so the clinic-visit entry only shows the region
        // toast and starts nothing.
        siteFunctions(true, false);
        AppointmentHomeActivity hub = start(AppointmentHomeActivity.class, new Intent());
        click(hub.findViewById(R.id.appointmentHome_tv_jiuzheng));
        assertEquals("该区域未开通此功能", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(hub).getNextStartedActivity());

        // An unsigned user. Each of the three entries below answers with the sign-a-doctor
        // question instead of a screen.
        loginNewUser("verified", "1", "sign_status", "0");
        siteFunctions(true, true);
        hub = start(AppointmentHomeActivity.class, new Intent());
        for (int id : new int[]{R.id.appointmentHome_tv_jiuzheng, R.id.appointmentHome_tv_shangmen, R.id.appointmentHome_tv_history}) {
            click(hub.findViewById(id));
            assertEquals("该功能需要签约家庭医生", dialogText());
        }
        // With this city set, the clinic-visit entry opens a WebActivity even though the user is
        // unsigned. The city is reset afterwards because the App singleton keeps it for later
        // tests.
        App.getInstance().setCity("重庆市");
        click(hub.findViewById(R.id.appointmentHome_tv_jiuzheng));
        Intent web = next(hub);
        assertTrue(web.getComponent().getClassName().endsWith("WebActivity"));
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("12302.cc"));
        App.getInstance().setCity(null);
    }

    // ---- 27: book a clinic visit ----

    @Test
    public void job27_clinicVisitBookedWithTheFamilyDoctor() {
        UserBean user = signedUser();
        Intent intent = new Intent().putExtra("type", 1);
        SeeDoctorActivity see = start(SeeDoctorActivity.class, intent);
        // The doctor's name arrives with the server's answer, so the test waits for it before
        // reading the rest of the header.
        waitFor("the doctor", () -> text(see, R.id.seeDoctor_tv_doctorName).equals("王建国"));
        assertEquals("武侯区玉林社区卫生服务中心", text(see, R.id.seeDoctor_tv_doctorDesc));
        assertEquals("陈静", text(see, R.id.seeDoctor_tv_patientName));
        // The patient defaults to the user, tagged as the user's own booking.
        assertEquals("本人", text(see, R.id.seeDoctor_tv_patientTag));
        assertTrue("no remark for a clinic visit", !see.findViewById(R.id.edit_remark).isShown());

        String time = pickSlot(see);
        // pickSlot returns whatever the time field shows, which must be a full date and a whole
        // hour, e.g. yyyy-MM-dd 09:00.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:00"));
        click(see.findViewById(R.id.seeDoctor_btn_submit));
        Intent sureIntent = next(see);
        SureReservationActivity sure = start(SureReservationActivity.class, sureIntent);
        assertEquals(time, text(sure, R.id.sureReservation_tv_time));
        assertEquals("陈静", text(sure, R.id.sureReservation_tv_personName));
        assertEquals(user.getPhone(), text(sure, R.id.sureReservation_et_phone));
        assertTrue("no pay line for a clinic visit", !sure.findViewById(R.id.sureReservation_tv_payPrice).isShown());
        click(sure.findViewById(R.id.sureReservation_tv_submit));
        // peekNextStartedActivity leaves the intent queued, so next() on the following line still
        // finds it.
        waitFor("the booking", () -> shadowOf(sure).peekNextStartedActivity() != null);

        Intent doneIntent = next(sure);
        ReservationSuccessActivity done = start(ReservationSuccessActivity.class, doneIntent);
        assertEquals("恭喜您，预约成功~_~", text(done, R.id.reservationSuccess_tv_desc));
        String result = visibleText(done.getWindow().getDecorView());
        assertTrue(result, result.contains("查看") && !result.contains("立即支付"));
        // The success screen receives the booking as a serializable data extra. Its id leads to
        // the server's stored row.
        JsonObject row = reservation(((ReservationSuccessBean.ItemBean) doneIntent.getSerializableExtra("data")).getId());
        assertEquals("1", row.get("reservationtype").getAsString());
        assertEquals(time, row.get("r_time").getAsString());
        // A free clinic visit is stored with state 2. job32 shows a charged booking stored with
        // state 1 until it is paid.
        assertEquals(2, row.get("state").getAsInt());
        assertEquals("1001", row.get("r_doctorid").getAsString());

        // free, so booked at once: the result leads to my appointments
        click(done.findViewById(R.id.reservationSuccess_look));
        assertTrue(next(done).getComponent().getClassName().endsWith("MyAppointmentActivity"));
        assertTrue(done.isFinishing());
    }
    // ---- 28: book a home visit (or a service) ----

    @Test
    public void job28_homeVisitTakesAnItemOfTheSignedPackageAtTheChosenAddress() {
        UserBean user = signedUser();
        // Package 2 is signed, the one whose items this test and job31 pick from.
        signPackages(user, "2");
        ReservationServiceActivity visit = start(ReservationServiceActivity.class, new Intent().putExtra("type", 2));
        waitFor("the doctor", () -> text(visit, R.id.seeDoctor_tv_doctorName).equals("王建国"));
        assertEquals("四川省成都市武侯区玉林南路6号", text(visit, R.id.seeDoctor_tv_serviceAddress));
        String packages = visibleText(visit.findViewById(R.id.mySign_recyclerView_service));
        // A new sign shows four uses left for the item. The last part of this test shows the count
        // drop to three after one booking.
        assertTrue(packages, packages.contains("老年人健康管理包") && packages.contains("空腹血糖检测") && packages.contains("可使用次数：4次"));

        // the address, as AddressMangeActivity (type 1234) hands it back
        click(visit.findViewById(R.id.seeDoctor_tv_selectServiceAddress));
        Intent pick = next(visit);
        // The address picker is started with type 1234. The test plays its answer back with result
        // code 1024 and an address extra.
        assertEquals(1234, pick.getIntExtra("type", 0));
        AddressBean.MyaddressBean address = new AddressBean.MyaddressBean();
        address.setArea("四川省成都市武侯区");
        address.setAddress("玉林北路18号3单元");
        shadowOf(visit).receiveResult(pick, 1024, new Intent(pick).putExtra("address", address));
        // The shown address is the area followed directly by the street part, with no separator.
        assertEquals("四川省成都市武侯区玉林北路18号3单元", text(visit, R.id.seeDoctor_tv_serviceAddress));

        chooseItem(visit, "空腹血糖检测");
        String time = pickSlot(visit);
        click(visit.findViewById(R.id.seeDoctor_btn_submit));
        SureReservationActivity sure = start(SureReservationActivity.class, next(visit));
        assertEquals("四川省成都市武侯区玉林北路18号3单元", text(sure, R.id.sureReservation_tv_address));
        assertEquals("空腹血糖检测", text(sure, R.id.sureReservation_tv_project));
        // An item covered by the signed package carries no price; the pay line says it is included
        // instead.
        assertEquals("服务套餐已包含", text(sure, R.id.sureReservation_tv_payPrice));
        click(sure.findViewById(R.id.sureReservation_tv_submit));
        waitFor("the booking", () -> shadowOf(sure).peekNextStartedActivity() != null);

        String id = ((ReservationSuccessBean.ItemBean) next(sure).getSerializableExtra("data")).getId();
        JsonObject row = reservation(id);
        assertEquals("2", row.get("reservationtype").getAsString());
        assertEquals("四川省成都市武侯区玉林北路18号3单元", row.get("address").getAsString());
        assertEquals(time, row.get("r_time").getAsString());
        assertEquals(2, row.get("state").getAsInt());
        // The chosen item is stored in detailitems, and its item_id is 3.
        assertEquals("3", row.getAsJsonArray("detailitems").get(0).getAsJsonObject().get("item_id").getAsString());

        // the use is counted: the next visit to the screen offers 3 left
        ReservationServiceActivity again = start(ReservationServiceActivity.class, new Intent().putExtra("type", 4));
        waitFor("the packages", () -> visibleText(again.findViewById(R.id.mySign_recyclerView_service)).contains("可使用次数：3次"));
        assertEquals(View.GONE, again.findViewById(R.id.seeDoctor_linear_serviceAddress).getVisibility());
    }

    @Test
    public void job28_withoutAPackageTheUserIsSentToBuyOne() {
        signedUser();
        ReservationServiceActivity visit = start(ReservationServiceActivity.class, new Intent().putExtra("type", 2));
        // No sign exists for this user, so the screen asks to buy a package once the empty answer
        // arrives.
        waitFor("the no-package question", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("当前无可用的服务包，需购买新的服务包", dialogText());
        confirmDialog();
        Intent buy = next(visit);
        assertTrue(buy.getComponent().getClassName().endsWith("BuyServicePackagesActivity"));
        // The buy screen gets PAYMENTCODE 2 and the user's org id 1001 from signedUser.
        assertEquals(2, buy.getIntExtra("PAYMENTCODE", 0));
        assertEquals("1001", buy.getStringExtra("org_id"));
    }

    // ---- 29: book an expert consultation ----

    @Test
    public void job29_expertConsultationForAFamilyMember() {
        signedUser();
        AppointmentExpertActivity expert = start(AppointmentExpertActivity.class, new Intent());
        waitFor("the doctor", () -> text(expert, R.id.appointmentExpert_tv_doctorName).equals("王建国"));
        assertEquals("陈静", text(expert, R.id.appointmentExpert_tv_patientName));

        // the patient, as FamilyActivity (type 5555) hands a member back
        click(expert.findViewById(R.id.appointmentExpert_tv_reChoosePatient));
        Intent pick = next(expert);
        // The family picker is started with type 5555. Its answer, result code 1024 with a family
        // extra, replaces the patient.
        assertEquals(5555, pick.getIntExtra("type", 0));
        FamilyBean.RowDataBean mother = new FamilyBean.RowDataBean();
        mother.setMember_name("刘桂兰");
        mother.setMember_relation("母亲");
        mother.setMember_age("66");
        mother.setMember_sex("2");
        mother.setMember_id_card("510107196005200027");
        mother.setMember_state("1");
        shadowOf(expert).receiveResult(pick, 1024, new Intent(pick).putExtra("family", mother));
        assertEquals("刘桂兰", text(expert, R.id.appointmentExpert_tv_patientName));

        ((TextView) expert.findViewById(R.id.appointmentExpert_xet_hospital)).setText("四川大学华西医院");
        ((TextView) expert.findViewById(R.id.appointmentExpert_xet_department)).setText("心内科");
        click(expert.findViewById(R.id.appointmentExpert_tv_date));
        LocalDate day = LocalDate.now().plusDays(3);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_datePicker))
                .updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        confirmDialog();
        click(expert.findViewById(R.id.appointmentExpert_tv_time));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_selectTime_btn_morning));
        // The screen writes month and day without leading zeros, unlike LocalDate.toString, so the
        // expected text is built by hand.
        String date = day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth();
        assertEquals(date, text(expert, R.id.appointmentExpert_tv_date));
        assertEquals("上午", text(expert, R.id.appointmentExpert_tv_time));

        click(expert.findViewById(R.id.appointmentExpert_btn_submit));
        SureReservationActivity sure = start(SureReservationActivity.class, next(expert));
        // The project line shows the expert booking's own label, since no package item is
        // involved.
        assertEquals("预约专家", text(sure, R.id.sureReservation_tv_project));
        assertEquals("刘桂兰", text(sure, R.id.sureReservation_tv_personName));
        click(sure.findViewById(R.id.sureReservation_tv_submit));
        waitFor("the booking", () -> shadowOf(sure).peekNextStartedActivity() != null);

        JsonObject row = reservation(((ReservationSuccessBean.ItemBean) next(sure).getSerializableExtra("data")).getId());
        assertEquals("3", row.get("reservationtype").getAsString());
        assertEquals("刘桂兰", row.get("t_username").getAsString());
        // An expert booking stores only the date as r_time; the half-day goes into the remark.
        assertEquals(date, row.get("r_time").getAsString());
        // The remark is a series of label:value pairs, each ended by a semicolon. The expert-name
        // and symptom fields are sent empty because the test never fills them.
        assertEquals("医院:四川大学华西医院;日期:" + date + ";时间:上午;科室:心内科;专家姓名:;症状:;", row.get("remark").getAsString());
    }

    // ---- 30: choose the doctor ----

    @Test
    public void job30_anotherDoctorOfTheOrgReplacesTheScheduleOfTheBooking() {
        signedUser();
        SeeDoctorActivity see = start(SeeDoctorActivity.class, new Intent().putExtra("type", 1));
        waitFor("the doctor", () -> text(see, R.id.seeDoctor_tv_doctorName).equals("王建国"));
        pickSlot(see);
        click(see.findViewById(R.id.seeDoctor_tv_updateDoctor));
        Intent chooseIntent = next(see);
        // laid out before the server answers, as on a phone (the header is filled in when the answer comes)
        ChooseDoctorActivity choose;
        // While the store's lock is held, any server work that needs the same lock waits, so the
        // screen finishes setup before its list can be filled.
        synchronized (SERVER.store()) {
            choose = start(ChooseDoctorActivity.class, chooseIntent);
        }
        RecyclerView list = ((EasyRecyclerView) choose.findViewById(R.id.easyRecyclerView)).getRecyclerView();
        waitFor("the org's doctors", () -> listText(list).contains("张伟"));
        String shown = listText(list);
        // the header: my doctor with the latest article; the list: the org's other doctors
        assertTrue(shown, shown.contains("王建国") && shown.contains("签约人数：326") && shown.contains("糖尿病饮食的三个误区")
                && shown.contains("李秀梅") && shown.contains("团队名称：玉林家庭医生二团队"));
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts occurrences
        // even when the name ends the text. For example, text with one occurrence splits into two
        // pieces, giving 1. Exactly one means the signed doctor shows in the header only, not
        // again in the list.
        assertEquals(shown, 1, shown.split("王建国", -1).length - 1);

        // Tapping another doctor's row sets result code 1024 with that doctor (id 1003) and closes
        // the chooser.
        click(row(list, "张伟"));
        assertEquals(1024, shadowOf(choose).getResultCode());
        Intent picked = shadowOf(choose).getResultIntent();
        assertEquals("1003", ((HomeDataBean.DoctorInfoBean) picked.getSerializableExtra("doctor")).getDoctor_id());
        assertTrue(choose.isFinishing());

        // Hands the choice back as the booking screen would receive it. The screen then reloads
        // the doctor and that doctor's schedule.
        shadowOf(see).receiveResult(chooseIntent, 1024, picked);
        waitFor("the new doctor", () -> text(see, R.id.seeDoctor_tv_doctorName).equals("张伟"));
        RecyclerView work = see.findViewById(R.id.seeDoctor_recycler_work);
        // The other doctor works on different weekdays. No Monday or Wednesday row may remain from
        // the first doctor's plan.
        waitFor("the new schedule", () -> listText(work).contains("周二") || listText(work).contains("周四"));
        assertTrue(listText(work), !listText(work).contains("周一") && !listText(work).contains("周三"));
        // The time picked for the first doctor is cleared, since it belonged to the old schedule.
        assertEquals("", text(see, R.id.seeDoctor_tv_appTime));

        // or my own doctor, from the header
        synchronized (SERVER.store()) {
            choose = start(ChooseDoctorActivity.class, chooseIntent);
        }
        // The lambda below needs an effectively final variable, and choose has been assigned
        // twice.
        ChooseDoctorActivity again = choose;
        waitFor("the header", () -> text(again, R.id.home_doctor_tv_name).equals("王建国"));
        // Tapping the header returns the signed doctor, id 1001, the same way a list row returns
        // its doctor.
        click(again.findViewById(R.id.home_linear_doctor));
        assertEquals("1001", ((HomeDataBean.DoctorInfoBean) shadowOf(again).getResultIntent().getSerializableExtra("doctor")).getDoctor_id());
    }

    // ---- 31: confirm a booking ----

    @Test
    public void job31_confirmAServiceBooking_phoneRequiredAndTheServersRefusalShown() {
        UserBean user = signedUser();
        signPackages(user, "2");
        ReservationServiceActivity service = start(ReservationServiceActivity.class, new Intent().putExtra("type", 4));
        waitFor("the doctor", () -> text(service, R.id.seeDoctor_tv_doctorName).equals("王建国"));
        chooseItem(service, "十二导联心电图");
        pickSlot(service);
        click(service.findViewById(R.id.seeDoctor_btn_submit));
        Intent sureIntent = next(service);
        SureReservationActivity sure = start(SureReservationActivity.class, sureIntent);
        assertEquals("十二导联心电图", text(sure, R.id.sureReservation_tv_project));
        // The address shown for a service booking is not the user's home address given in
        // signedUser.
        assertEquals("四川省成都市武侯区玉林北路2号附1号", text(sure, R.id.sureReservation_tv_address));
        assertEquals("（家庭医生）", text(sure, R.id.home_doctor_tv_type));

        ((TextView) sure.findViewById(R.id.sureReservation_et_phone)).setText("");
        click(sure.findViewById(R.id.sureReservation_tv_submit));
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        ((TextView) sure.findViewById(R.id.sureReservation_et_phone)).setText("13800001111");
        click(sure.findViewById(R.id.sureReservation_tv_submit));
        waitFor("the booking", () -> shadowOf(sure).peekNextStartedActivity() != null);
        JsonObject row = reservation(((ReservationSuccessBean.ItemBean) next(sure).getSerializableExtra("data")).getId());
        assertEquals("4", row.get("reservationtype").getAsString());
        // The phone typed on the confirm screen is the one stored, not the login phone.
        assertEquals("13800001111", row.get("t_mobile").getAsString());
        assertEquals("四川省成都市武侯区玉林北路2号附1号", row.get("address").getAsString());

        // the same booking confirmed twice: the server's refusal is shown in an alert
        SureReservationActivity twice = start(SureReservationActivity.class, sureIntent);
        click(twice.findViewById(R.id.sureReservation_tv_submit));
        waitFor("the refusal", () -> dialogText().startsWith("该就诊人已预约此时段"));
        assertEquals(null, shadowOf(twice).getNextStartedActivity());
    }

    // ---- 32: the booking result and its payment ----

    @Test
    public void job32_aChargedBookingOffersPayment_unpaidHere() {
        UserBean user = signedUser();
        signPackages(user, "2");
        book(user, 4, nextSlotOf1001(), item("2", "老年人健康管理包", "4", "中医体质辨识"));   // its one use a year
        ReservationServiceActivity service = start(ReservationServiceActivity.class, new Intent().putExtra("type", 4));
        // The booking above used the item's only use, so the list shows zero uses left, but the
        // item can still be chosen.
        waitFor("the packages", () -> visibleText(service.findViewById(R.id.mySign_recyclerView_service)).contains("可使用次数：0次"));
        chooseItem(service, "中医体质辨识");
        pickSlot(service);
        click(service.findViewById(R.id.seeDoctor_btn_submit));
        SureReservationActivity sure = start(SureReservationActivity.class, next(service));
        // With no use left the item is charged, and the confirm screen shows its price.
        assertEquals("￥30.0", text(sure, R.id.sureReservation_tv_payPrice));
        click(sure.findViewById(R.id.sureReservation_tv_submit));
        waitFor("the booking", () -> shadowOf(sure).peekNextStartedActivity() != null);

        Intent doneIntent = next(sure);
        ReservationSuccessBean.ItemBean data = (ReservationSuccessBean.ItemBean) doneIntent.getSerializableExtra("data");
        // A charged booking comes back in state 1 and carries an order number, unlike the free
        // bookings above.
        assertEquals("1", data.getState());
        ReservationSuccessActivity done = start(ReservationSuccessActivity.class, doneIntent);
        assertEquals("订单提交成功~_~", text(done, R.id.reservationSuccess_tv_desc));
        assertEquals(View.VISIBLE, done.findViewById(R.id.reservationSuccess_linear_pay).getVisibility());
        assertTrue(text(done, R.id.view_pay_tv_price), text(done, R.id.view_pay_tv_price).contains("30.00"));

        click(done.findViewById(R.id.view_pay_tv_pay));
        // Paying with no method chosen is refused with a toast before any request.
        waitFor("the refusal", () -> "请选择支付方式".equals(ShadowToast.getTextOfLatestToast()));
        click(done.findViewById(R.id.view_pay_aliPay));
        click(done.findViewById(R.id.view_pay_tv_pay));
        // With Alipay chosen, the attempt ends with the cancel-payment toast, and the pay panel
        // stays visible.
        waitFor("the Alipay answer", () -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, done.findViewById(R.id.reservationSuccess_linear_pay).getVisibility());
        // The order stays unpaid (pay_state 1) at the same price, and the booking keeps state 1.
        synchronized (SERVER.store()) {
            JsonObject order = SERVER.store().find("orders", "orderno", data.getOrderno());
            assertEquals("1", order.get("pay_state").getAsString());
            assertEquals("30.00", order.get("pay_price").getAsString());
        }
        assertEquals(1, reservation(data.getId()).get("state").getAsInt());
    }

    // ---- 33: manage my appointments ----

    @Test
    public void job33_myBookingsFromTheMyTab_callPayOpenCancelDelete() {
        UserBean user = signedUser();
        signPackages(user, "2");
        String slot = nextSlotOf1001();
        // Three bookings for the list. A clinic visit and a service booking share the slot; the
        // service booking uses the item's free use. A second service booking one hour earlier is
        // charged, so it is unpaid.
        ReservationSuccessBean.ItemBean visit = book(user, 1, slot, "");
        book(user, 4, slot, item("2", "老年人健康管理包", "4", "中医体质辨识"));
        // replace turns the 09:00 slot into the 08:00 slot of the same day.
        ReservationSuccessBean.ItemBean unpaid = book(user, 4, slot.replace("09:00", "08:00"), item("2", "老年人健康管理包", "4", "中医体质辨识"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_my));
        // My appointments are reached from the my tab, the way a user would get there.
        click(main.findViewById(R.id.my_tv_mySubscribe));
        MyAppointmentActivity mine = start(MyAppointmentActivity.class, next(main));
        RecyclerView list = ((EasyRecyclerView) mine.findViewById(R.id.easyRecyclerView)).getRecyclerView();
        waitFor("my bookings", () -> listText(list).contains("预约就诊"));
        String shown = listText(list);
        // The list shows the unpaid booking with its price, the open clinic visit and the service
        // booking.
        assertTrue(shown, shown.contains("待付款") && shown.contains("30.00元") && shown.contains("预约中") && shown.contains("预约服务"));

        // On a clinic-visit row this button dials the doctor's phone.
        click(row(list, "预约就诊").findViewById(R.id.itemReservation_tv_cellDoctor));
        Intent call = next(mine);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900001001", call.getDataString());
        // On an unpaid row the same button view opens the payment screen with that booking's
        // order.
        click(row(list, "待付款").findViewById(R.id.itemReservation_tv_cellDoctor));
        Intent pay = next(mine);
        assertTrue(pay.getComponent().getClassName().endsWith("ReservationSuccessActivity"));
        assertEquals(unpaid.getOrderno(), ((ReservationSuccessBean.ItemBean) pay.getSerializableExtra("data")).getOrderno());

        // Opening a row passes only the booking's id. The details screen loads the rest from the
        // server.
        click(row(list, "预约就诊"));
        Intent open = next(mine);
        assertEquals(visit.getId(), open.getStringExtra("id"));
        AppointmentDetailsActivity details = start(AppointmentDetailsActivity.class, open);
        waitFor("the booking", () -> text(details, R.id.itemReservation_tv_status).equals("预约中"));
        assertEquals(slot, text(details, R.id.details_tv_personTime));
        assertEquals("王建国", text(details, R.id.itemDoctorDesc_tv_name));

        click(details.findViewById(R.id.itemReservation_tv_cancel));
        assertEquals("您确认要取消该预约吗？", dialogText());
        // Confirming the question cancels the booking. The stored state becomes 6, and the button
        // turns into delete.
        confirmDialog();
        waitFor("the cancel", () -> text(details, R.id.itemReservation_tv_status).equals("已撤销"));
        assertEquals(6, reservation(visit.getId()).get("state").getAsInt());
        assertEquals("删除", text(details, R.id.itemReservation_tv_cancel));
        click(details.findViewById(R.id.itemReservation_tv_cancel));
        confirmDialog();
        // Deleting finishes the details screen with result code 1024 and removes the row from the
        // store.
        waitFor("the delete", details::isFinishing);
        assertEquals(1024, shadowOf(details).getResultCode());
        assertEquals(null, reservation(visit.getId()));

        // Playing back the 1024 result makes the list reload without the deleted booking, while
        // the unpaid one remains.
        shadowOf(mine).receiveResult(open, 1024, null);
        waitFor("the list again", () -> !listText(list).contains("预约就诊"));
        assertTrue(listText(list).contains("待付款"));
    }

    // ---- rules ----

    @Test
    public void bookingScreensAskForWhatIsMissing() {
        // The empty address comes after the base pairs. With it the home visit below has no
        // default address, so its address check can be reached.
        UserBean user = signedUser("address", "");
        signPackages(user, "2");
        SeeDoctorActivity see = start(SeeDoctorActivity.class, new Intent().putExtra("type", 1));
        waitFor("the doctor", () -> text(see, R.id.seeDoctor_tv_doctorName).equals("王建国"));
        click(see.findViewById(R.id.seeDoctor_btn_submit));
        // Submitting with no time chosen is refused before any screen starts.
        assertEquals("请选择预约时段", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(see).getNextStartedActivity());

        ReservationServiceActivity visit = start(ReservationServiceActivity.class, new Intent().putExtra("type", 2));
        waitFor("the doctor", () -> text(visit, R.id.seeDoctor_tv_doctorName).equals("王建国"));
        pickSlot(visit);
        click(visit.findViewById(R.id.seeDoctor_btn_submit));
        // Each missing field is reported in turn, in this order: time, then item, then address.
        assertEquals("请选择服务项目", ShadowToast.getTextOfLatestToast());
        chooseItem(visit, "血压测量与随访");
        click(visit.findViewById(R.id.seeDoctor_btn_submit));
        assertEquals("请选择上门服务地址", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(visit).getNextStartedActivity());

        AppointmentExpertActivity expert = start(AppointmentExpertActivity.class, new Intent());
        waitFor("the doctor", () -> text(expert, R.id.appointmentExpert_tv_doctorName).equals("王建国"));
        click(expert.findViewById(R.id.appointmentExpert_btn_submit));
        // The expert screen checks the hospital before the date.
        assertEquals("请输入医院名字", ShadowToast.getTextOfLatestToast());
        ((TextView) expert.findViewById(R.id.appointmentExpert_xet_hospital)).setText("四川省人民医院");
        click(expert.findViewById(R.id.appointmentExpert_btn_submit));
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(expert).getNextStartedActivity());
    }

    @Test
    public void serverRefusesBookingsOutsideTheRules() {
        UserBean user = signedUser();
        // Posts straight to the server to check its own checks, with no screen involved.
        FactoryInters api = ServiceFactory.createService(FactoryInters.class);
        String slot = nextSlotOf1001();
        Map<String, Object> form = new HashMap<>();
        form.put("r_doctorid", "1001");
        form.put("t_mobile", user.getPhone());
        form.put("r_time", slot);
        // No patient name yet, so the patient check fires before the time is looked at.
        assertEquals("请选择就诊人", api.addTreatmentReservation(form).toBlocking().first().getErrormessage());
        form.put("t_username", "陈静");
        form.put("r_time", "");
        assertEquals("请选择预约时间", api.addTreatmentReservation(form).toBlocking().first().getErrormessage());
        // substring(0, 11) keeps yyyy-MM-dd and the space. 19:00 on a day the doctor works is
        // outside the doctor's schedule.
        form.put("r_time", slot.substring(0, 11) + "19:00");
        assertEquals("该时段医生未排班，请重新选择", api.addTreatmentReservation(form).toBlocking().first().getErrormessage());
        form.put("r_time", LocalDate.now().minusDays(1) + " 09:00");
        assertEquals("预约时间已过，请重新选择", api.addTreatmentReservation(form).toBlocking().first().getErrormessage());
        form.put("r_time", slot);
        form.put("serveritem", item("2", "老年人健康管理包", "3", "空腹血糖检测"));
        form.put("address", "玉林南路6号");
        // This user has no sign, so the item of package 2 is refused by name.
        assertEquals("服务项目不可用：空腹血糖检测", api.addVisitServiceReservation(form).toBlocking().first().getErrormessage());
        // None of the refused posts left a booking behind.
        assertEquals(0, api.getReservationItems(0, 1, 10).toBlocking().first().getData().getTotal());
    }

    @Test
    public void todaysStartedSlotsAreNeitherOfferedNorBooked() {
        UserBean user = signedUser();
        JsonArray mor = new JsonArray();
        JsonArray aft = new JsonArray();
        // Every hour of the day is a slot: 00:00 to 11:00 in the morning list, 12:00 to 23:00 in
        // the afternoon list.
        for (int h = 0; h < 24; h++) {
            (h < 12 ? mor : aft).add(String.format("%02d:00", h));
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("doctor_id", "1001");
        // The plan is for today's weekday, so today's row offers these slots.
        plan.addProperty("day_in_week", LocalDate.now().getDayOfWeek().getValue());
        plan.add("mor_times", mor);
        plan.add("aft_times", aft);
        List<JsonObject> plans = SERVER.store().table("work_plans");
        // A copy of the table before the change. The finally block keeps only these rows, which
        // removes the added plan even if an assertion fails.
        List<JsonObject> kept = new ArrayList<>(plans);
        synchronized (SERVER.store()) {
            // Added at the front of the table, ahead of the stored plans.
            plans.add(0, plan);
        }
        try {
            SeeDoctorActivity see = start(SeeDoctorActivity.class, new Intent().putExtra("type", 1));
            RecyclerView work = see.findViewById(R.id.seeDoctor_recycler_work);
            waitFor("the work plan", () -> work.getAdapter().getItemCount() > 0);
            // Row 0 is today, and its afternoon cell is tapped.
            click(rowAt(work, 0).findViewById(R.id.item_doctorWork_tv_after));
            int hour = LocalTime.now().getHour();
            // From 18:00 on, the screen offers no slot for today and says so.
            if (hour >= 18) {
                assertEquals("今日无预约时段可预约了", ShadowToast.getTextOfLatestToast());
            } else {
                ListView slots = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
                // The first slot offered is the next whole hour, but never before 12:00. For
                // example, at 09:40 it is 12:00, and at 14:10 it is 15:00.
                assertEquals(String.format("%02d:00", Math.max(hour + 1, 12)), slots.getAdapter().getItem(0));
            }
            Map<String, Object> form = new HashMap<>();
            form.put("r_doctorid", "1001");
            form.put("t_username", "陈静");
            form.put("t_mobile", user.getPhone());
            // The current hour's slot has already started, so the server refuses it as past even
            // though the plan lists it.
            form.put("r_time", LocalDate.now() + " " + String.format("%02d:00", hour));
            FactoryInters api = ServiceFactory.createService(FactoryInters.class);
            assertEquals("预约时间已过，请重新选择", api.addTreatmentReservation(form).toBlocking().first().getErrormessage());
        } finally {
            synchronized (SERVER.store()) {
                plans.retainAll(kept);
            }
        }
    }

    @Test
    public void cancellingACancelledBookingOrDeletingAnOpenOneIsRefused() {
        UserBean user = signedUser();
        signPackages(user, "2");
        String slot = nextSlotOf1001();
        ReservationSuccessBean.ItemBean visit = book(user, 1, slot, "");
        // The same three bookings as in job33: an open clinic visit, a service booking that uses
        // the item's free use, and an unpaid charged booking.
        book(user, 4, slot, item("2", "老年人健康管理包", "4", "中医体质辨识"));
        ReservationSuccessBean.ItemBean unpaid = book(user, 4, slot.replace("09:00", "08:00"), item("2", "老年人健康管理包", "4", "中医体质辨识"));
        FactoryInters api = ServiceFactory.createService(FactoryInters.class);
        // An open booking cannot be deleted until it is cancelled.
        assertEquals("进行中的预约不能删除，请先取消预约", api.deleteReservation(visit.getId(), "1").toBlocking().first().getErrormessage());

        // a details screen opened before the booking was cancelled elsewhere
        AppointmentDetailsActivity details = start(AppointmentDetailsActivity.class, new Intent().putExtra("id", visit.getId()).putExtra("type", "1"));
        waitFor("the booking", () -> text(details, R.id.itemReservation_tv_status).equals("预约中"));
        assertEquals(100, api.cancelReservation(visit.getId(), "1", "").toBlocking().first().getCode());
        // The screen still offers cancel, and the server answers with the already-cancelled
        // refusal, shown as a toast.
        click(details.findViewById(R.id.itemReservation_tv_cancel));
        confirmDialog();
        waitFor("the refusal", () -> "该预约已撤销，请勿重复操作".equals(ShadowToast.getTextOfLatestToast()));

        // cancelling an unpaid booking cancels its order, and gives the item's use back
        assertEquals(100, api.cancelReservation(unpaid.getId(), "4", "").toBlocking().first().getCode());
        // After the unpaid booking is cancelled, its order refuses payment as cancelled.
        assertEquals("订单已取消", api.orderAppPayAlipay("", unpaid.getOrderno(), 2).toBlocking().first().getErrormessage());

        // another account sees none of it
        signedUser();
        // The other account's booking is reported as not existing rather than shown.
        assertEquals("预约信息不存在", api.getReservationItem(visit.getId(), "1").toBlocking().first().getErrormessage());
    }
}
