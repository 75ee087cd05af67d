/*
 * Robolectric tests that drive the clinic-bill, order-payment and in-app web screens against the
 * server held by JobTestSupport, whose store they both seed and inspect directly. Each test opens
 * a screen with a signed-in resident, taps views, and waits on toasts or store rows for the
 * asynchronous answers. Payment success is never reached through a payment app; the test posts the
 * app's own success event or completes the order in the store itself. Every read or write of the
 * shared store is made inside a lock on that store. Bills are filed through the bill helper, and
 * direct API calls go through the payBills, buyPackage and pay helpers.
 */
package com.dw.chopstickshealth.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.JobTestSupport;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.MessageEvent;
import com.dw.chopstickshealth.bean.OrderPayBean;
import com.dw.chopstickshealth.bean.request.OrderAppPayStartRequestBean;
import com.dw.chopstickshealth.bean.ServicePackagePayBean;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.CommunityHospitalActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.DoctorListActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.PayActivity;
import com.dw.chopstickshealth.ui.home.payment.PaymentActivity;
import com.dw.chopstickshealth.ui.home.appointment.ReservationSuccessActivity;
import com.dw.chopstickshealth.ui.my.MySignActivity;
import com.dw.chopstickshealth.ui.my.auth.AuthenticationActivity;
import com.dw.chopstickshealth.ui.my.order.MyOrderActivity;
import com.dw.chopstickshealth.ui.my.order.OrderDetailsActivity;
import com.dw.chopstickshealth.widget.AndroidInterface;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.bean.HttpResult;
import com.rxmvp.http.ServiceFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chopstickshealth.server.Json;
import chopstickshealth.server.PayApi;
import chopstickshealth.server.Server;

import static com.dw.chopstickshealth.JobTestSupport.click;
import static com.dw.chopstickshealth.JobTestSupport.settle;
import static com.dw.chopstickshealth.JobTestSupport.visibleText;
import static com.dw.chopstickshealth.JobTestSupport.waitFor;
import static com.dw.chopstickshealth.jobs.SignJobsTest.confirmDialog;
import static com.dw.chopstickshealth.jobs.SignJobsTest.fetch;
import static com.dw.chopstickshealth.jobs.SignJobsTest.open;
import static com.dw.chopstickshealth.jobs.SignJobsTest.order;
import static com.dw.chopstickshealth.jobs.SignJobsTest.pageReturns;
import static com.dw.chopstickshealth.jobs.SignJobsTest.peek;
import static com.dw.chopstickshealth.jobs.SignJobsTest.resident;
import static com.dw.chopstickshealth.jobs.SignJobsTest.row;
import static com.dw.chopstickshealth.jobs.SignJobsTest.started;
import static com.dw.chopstickshealth.jobs.SignJobsTest.str;
import static com.dw.chopstickshealth.jobs.SignJobsTest.text;
import static com.dw.chopstickshealth.jobs.SignJobsTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 73-77: clinic bills, paying an order, in-app web pages, H5 questionnaires and products. Payments stay
 * unpaid here: WeChat is not installed (its request goes nowhere) and the Alipay stand-in answers 4000; a paid
 * WeChat result is the MessageEvent 101 that WXPayEntryActivity posts, posted here by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWebJobsTest {

    /**
     * Runs after every test so that answers still in flight land before the next test reuses the
     * same server and app.
     */
    @After
    public void letAnswersArrive() {
        // Without this, a late answer from one test could show a toast or change a list during the
        // next test and break its checks.
        JobTestSupport.quiesce();
    }

    /**
     * One server shared by all tests; its store is locked on each access because server threads
     * write to it too.
     */
    private static final Server SERVER = JobTestSupport.SERVER;

    @Test
    public void payClinicBills() {
        // Signs in the resident whose card number keys the bills below and makes each bill number
        // unique to this test.
        resident();
        String card = App.getInstance().getUser_2().getIcard();
        // Bills A and C belong to hospital 1001, which allows ways 1 and 2; bill B belongs to
        // hospital 1002, which allows only way 2.
        bill(card, "A" + card, "2026-12-01", "1001", "1,2", 10.0, 25.5);
        bill(card, "B" + card, "2026-12-02", "1002", "2", 30.0);
        bill(card, "C" + card, "2026-12-03", "1001", "1,2", 45.0);
        PaymentActivity a = open(PaymentActivity.class);
        List<Fragment> tabs = a.getSupportFragmentManager().getFragments();
        View unpaid = tabs.get(0).getView();
        EasyRecyclerView bills = unpaid.findViewById(R.id.easyRecyclerView);
        // The list fills asynchronously from the server, so the test waits for all three bills
        // before it taps any row.
        waitFor("the bills", () -> bills.getAdapter().getItemCount() == 3);
        assertTrue("the tapped body is the bill", visibleText(row(bills, 0).findViewById(R.id.item_payment_linear)).contains("单据号:"));
        assertTrue(text(a), text(a).contains("单据号:C" + card) && text(a).contains("待结单据") && text(a).contains("已结清单"));

        // Tapping two bills, one from each hospital, is refused. So row 1 is bill B, and rows 2
        // and 0 are A and C.
        click(row(bills, 2).findViewById(R.id.item_payment_linear));
        click(row(bills, 1).findViewById(R.id.item_payment_linear));
        assertEquals("不同的就诊医院不能一起付款", ShadowToast.getTextOfLatestToast());
        click(row(bills, 0).findViewById(R.id.item_payment_linear));
        TextView total = unpaid.findViewById(R.id.payment_tv_totalPrice);
        // The sum of the two 1001 bills: A is 10.0 + 25.5 = 35.5, C is 45.0, so 35.5 + 45.0 =
        // 80.5.
        assertEquals("￥ 80.5", total.getText().toString());

        click(unpaid.findViewById(R.id.payment_btn_pay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_selectPaymentWay_btn_Alipay));
        // The Alipay request comes back unpaid with the cancel toast, yet the order is already
        // stored.
        waitFor("the Alipay answer", () -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = clinicOrder("A" + card);
        // The stored order keeps the bills in the order they were tapped, and its price has two
        // decimals: 80.5 becomes "80.50". Order state "1" is unpaid.
        assertEquals("[\"C" + card + "\",\"A" + card + "\"]", order.get("invoice_nos").toString());
        assertEquals("80.50", str(order, "pay_price"));
        assertEquals("1", str(order, "order_state"));
        assertNull("not paid, no success screen", shadowOf(a).getNextStartedActivity());

        click(unpaid.findViewById(R.id.payment_btn_pay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_selectPaymentWay_btn_WeChatPay));
        // No WeChat app answers, so the only sign of the request is the server switching the same
        // order's paytype to "1".
        waitFor("the WeChat answer", () -> "1".equals(str(clinicOrder("A" + card), "paytype")));
        settle();
        assertNull(shadowOf(a).getNextStartedActivity());
        // a paid WeChat result
        EventBus.getDefault().post(new MessageEvent(101, null));
        // The success event alone opens the success screen, whose "jump" extra names this payment
        // flow.
        assertEquals("payment", started(a, ReservationSuccessActivity.class).getStringExtra("jump"));

        // the payment platform's notice reaching the server (outside the app) settles the order
        JsonObject settled = clinicOrder("A" + card);
        synchronized (SERVER.store()) {
            // Completing the order in the store marks its bills paid, so they move to the settled
            // tab.
            PayApi.complete(SERVER.store(), settled);
        }
        ((ViewPager) a.findViewById(R.id.payment_viewPager)).setCurrentItem(1);
        EasyRecyclerView paid = tabs.get(1).getView().findViewById(R.id.easyRecyclerView);
        waitFor("the settled bills", () -> visibleText(paid).contains("已支付  武侯区玉林社区卫生服务中心 门诊缴费"));
        click(row(paid, 0));
        // A settled row opens the order details for the order that was completed above.
        assertEquals(str(settled, "id"), started(a, OrderDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void selectAllTakesTheBillsOfOneHospitalAtTheirExactSum() {
        resident();
        String card = App.getInstance().getUser_2().getIcard();
        // Bill D has items 10.1 and 20.2. As doubles these add to 30.299999999999997, so the row
        // subtotal must still show 30.3.
        bill(card, "D" + card, "2026-12-04", "1001", "1,2", 10.1, 20.2);
        bill(card, "E" + card, "2026-12-05", "1001", "1,2", 5.0);
        PaymentActivity a = open(PaymentActivity.class);
        View unpaid = a.getSupportFragmentManager().getFragments().get(0).getView();
        EasyRecyclerView bills = unpaid.findViewById(R.id.easyRecyclerView);
        waitFor("the bills", () -> bills.getAdapter().getItemCount() == 2);
        // Row 1 holds bill D, and its subtotal is checked before anything is selected.
        assertEquals("小计:￥ 30.3", ((TextView) row(bills, 1).findViewById(R.id.item_payment_tv_totalPrice)).getText().toString());

        click(unpaid.findViewById(R.id.payment_cb_selectAll));
        // Select-all takes both bills of hospital 1001: 30.3 + 5.0 = 35.3.
        assertEquals("￥ 35.3", ((TextView) unpaid.findViewById(R.id.payment_tv_totalPrice)).getText().toString());
        click(unpaid.findViewById(R.id.payment_btn_pay));
        Dialog ways = ShadowDialog.getLatestDialog();
        assertTrue("the payment ways are offered", ways != null && ways.findViewById(R.id.dialog_selectPaymentWay_btn_Alipay) != null);
    }

    @Test
    public void payAnOrder() {
        // A resident signed 30 days ago, so packages can be bought; MySignActivity is kept so the
        // test can check it survives the pay screen closing.
        SignJobsTest.signedResident(LocalDate.now().minusDays(30), "1");
        MySignActivity mySign = open(MySignActivity.class);
        ServicePackagePayBean made = buyPackage("2");
        // Payment code 1 is the entry from the signing screen; the second order below uses code 3.
        PayActivity a = pay(made.getOrder_number(), "120.0", 1);
        assertTrue(text(a), text(a).contains("订单提交成功") && text(a).contains("120"));

        click(a.findViewById(R.id.view_pay_tv_pay));
        // Paying before a way is chosen is refused with a toast, and no request is made.
        waitFor("the refusal", () -> "请选择支付方式".equals(ShadowToast.getTextOfLatestToast()));
        click(a.findViewById(R.id.view_pay_aliPay));
        click(a.findViewById(R.id.view_pay_tv_pay));
        waitFor("the Alipay answer", () -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // The Alipay attempt records paytype "2" on the order, even though it ends unpaid.
        assertEquals("2", str(order(made.getOrder_number()), "paytype"));
        click(a.findViewById(R.id.view_pay_wxPay));
        click(a.findViewById(R.id.view_pay_tv_pay));
        waitFor("the WeChat answer", () -> "1".equals(str(order(made.getOrder_number()), "paytype")));
        settle();
        assertEquals("1", str(order(made.getOrder_number()), "order_state"));
        // Once the WeChat request is settled the order is still unpaid (state "1"), so no success
        // text may show.
        assertFalse(text(a).contains("支付成功"));

        // what WXPayEntryActivity posts on a paid WeChat result, and the way back to the signing
        EventBus.getDefault().post(new MessageEvent(101, null));
        // On the success event the pay screen turns into its success view and the pay button is
        // gone.
        assertTrue(text(a), text(a).contains("支付成功") && text(a).contains("去我的签约查看") && !text(a).contains("立即支付"));
        click(a.findViewById(R.id.reservationSuccess_look));
        // The link closes the pay screen and returns to the signing screen, which stays open.
        assertTrue(a.isFinishing());
        assertFalse(mySign.isFinishing());

        // With payment code 3 the success link leads to the order list instead.
        PayActivity order = pay(buyPackage("2").getOrder_number(), "120.0", 3);
        EventBus.getDefault().post(new MessageEvent(101, null));
        assertTrue(text(order).contains("去我的订单查看"));
        click(order.findViewById(R.id.reservationSuccess_look));
        started(order, MyOrderActivity.class);
    }

    @Test
    public void viewAnInAppWebPage() throws Exception {
        resident();
        String url = ServiceFactory.BASEURL + "ResidentApp/Package/ServicePackDetail?id=2";
        // The page is fetched first to prove the server serves it; the WebView under Robolectric
        // loads nothing by itself.
        assertTrue(fetch(url).contains("<title>服务包信息</title>"));
        WebActivity a = open(WebActivity.class, "url", url);
        WebView web = web(a, R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The title callback is fired by hand, because the menu label and its action follow the
        // page title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "服务包信息");
        assertTrue(text(a).contains("服务包信息"));
        TextView buy = ((TitleBar) a.findViewById(R.id.web_TitleBar)).getTv_menu();
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals("购买", buy.getText().toString());
        click(buy);
        // The resident has not signed a family doctor, so buying is stopped by a dialog;
        // confirming it opens the doctor list.
        assertEquals("购买服务包前需要先签约家庭医生！", confirmDialog());
        started(a, DoctorListActivity.class);

        // The news page carries a hospital id and site id, which its menu passes on to the
        // hospital's home screen.
        WebActivity.openHealthDynamicsWeb(a, ServiceFactory.BASEURL + "ResidentApp/CommunityDynamics/Detail?id=1", "1001", "2017");
        // The started intent is built into a real activity so that its WebView and title bar
        // exist.
        WebActivity news = Robolectric.buildActivity(WebActivity.class, started(a, WebActivity.class)).setup().get();
        WebView newsWeb = web(news, R.id.webView);
        shadowOf(newsWeb).getWebChromeClient().onReceivedTitle(newsWeb, "健康资讯");
        TextView menu = ((TitleBar) news.findViewById(R.id.web_TitleBar)).getTv_menu();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("医院主页", menu.getText().toString());
        click(menu);
        Intent hospital = started(news, CommunityHospitalActivity.class);
        assertEquals("1001", hospital.getStringExtra("id"));
        assertEquals("2017", hospital.getStringExtra("siteid"));

        String viewer = FactoryInters.healthViewer + "?empi=" + App.getInstance().getUser_2().getEmpi() + "&apptype=1&siteid=2017";
        WebActivity health = open(WebActivity.class, "url", viewer);
        WebView healthWeb = web(health, R.id.webView);
        shadowOf(healthWeb).getWebChromeClient().onReceivedTitle(healthWeb, "健康视图");
        click(((TitleBar) health.findViewById(R.id.web_TitleBar)).getTv_menu());
        // On the health view the menu does not start a screen; it calls a function inside the
        // page.
        assertEquals("javascript:AppSlectDate()", shadowOf(healthWeb).getLastEvaluatedJavascript());
        // the page leaves through the JS bridge "healthView", or through the links the screen intercepts
        ((AndroidInterface) shadowOf(healthWeb).getJavascriptInterface("healthView")).save();
        settle();
        assertEquals(1024, shadowOf(health).getResultCode());
        assertTrue(health.isFinishing());
        shadowOf(newsWeb).getWebViewClient().onPageStarted(newsWeb, "http://back", null);
        assertTrue(news.isFinishing());
    }

    @Test
    public void submitAnH5Questionnaire() {
        resident();
        String empi = App.getInstance().getUser_2().getEmpi();
        // The empi in the address lets the server file the answers under this resident.
        WebActivity a = open(WebActivity.class, "url", ServiceFactory.BASEURL
                + "ResidentApp/Health/Questionnaire?siteid=2017&questionnaire_id=2&apptype=1&empi=" + empi);
        WebView web = web(a, R.id.webView);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "问卷详细");
        TextView menu = ((TitleBar) a.findViewById(R.id.web_TitleBar)).getTv_menu();
        assertEquals("提交", menu.getText().toString());

        click(menu);
        // pageReturns hands the page's JavaScript result to the app. Here question 2 has an empty
        // answer, so submitting is refused and names that question.
        pageReturns(web, "GetRecordOption()", "[{\"questionnaire_id\":\"2\",\"id\":\"1\",\"title\":\"进餐\",\"answer\":\"独立完成\"},"
                + "{\"questionnaire_id\":\"2\",\"id\":\"2\",\"title\":\"穿衣\",\"answer\":\"\"}]");
        waitFor("the refusal", () -> "请回答第2题后再提交".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        click(menu);
        pageReturns(web, "GetRecordOption()", "[{\"questionnaire_id\":\"2\",\"id\":\"1\",\"title\":\"进餐\",\"answer\":\"独立完成\"},"
                + "{\"questionnaire_id\":\"2\",\"id\":\"2\",\"title\":\"穿衣\",\"answer\":\"需要协助\"}]");
        // With every question answered, the app submits the answers and then closes the screen.
        waitFor("the answer", a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        synchronized (SERVER.store()) {
            List<JsonObject> rows = SERVER.store().findAll("questionnaire_results", "empi", empi);
            // One stored row for each question; the second row holds the latest answer to question
            // 2.
            assertEquals(2, rows.size());
            assertEquals("需要协助", str(rows.get(1), "answer"));
        }
    }

    @Test
    public void buyAProductFromAnH5Page() throws Exception {
        resident();
        String url = ServiceFactory.BASEURL + "ResidentApp/Package/ProductDetail?id=2";
        String page = fetch(url);
        // Takes the literal assigned to purchase in the page script: it starts 13 characters after
        // the marker, the marker's length, and runs up to the next ";\n".
        String purchase = page.substring(page.indexOf("var purchase=") + 13, page.indexOf(";\n", page.indexOf("var purchase=")));
        WebActivity a = open(WebActivity.class, "url", url);
        WebView web = web(a, R.id.webView);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "产品详情");
        TextView menu = ((TitleBar) a.findViewById(R.id.web_TitleBar)).getTv_menu();
        assertEquals("购买", menu.getText().toString());

        click(menu);
        // The purchase data is handed back as the page's answer; the app then creates the order
        // and opens the pay screen.
        pageReturns(web, "H5Purchase()", purchase);
        waitFor("the pay screen", () -> peek(a, PayActivity.class));
        Intent pay = started(a, PayActivity.class);
        // The pay screen gets the price with two decimals and the new order's number; the stored
        // order is unpaid (state "1").
        assertEquals("120.00", pay.getStringExtra("orderPrice"));
        JsonObject order = order(pay.getStringExtra("orderNumber"));
        assertEquals("商品：老年人健康管理包", str(order, "ordertitle"));
        assertEquals("1", str(order, "order_state"));

        // not verified: offered the real-name check instead
        App.getInstance().getUser_2().setVerified("0");
        click(menu);
        assertEquals("您还未进行实名认证，是否前往认证？", confirmDialog());
        started(a, AuthenticationActivity.class);
    }

    @Test
    public void noBillChosenAndBillsPaidOnlyAsTheirHospitalAllows() {
        resident();
        String card = App.getInstance().getUser_2().getIcard();
        bill(card, "A" + card, "2026-12-01", "1001", "1,2", 20.0);
        bill(card, "B" + card, "2026-12-02", "1002", "2", 30.0);
        PaymentActivity a = open(PaymentActivity.class);
        View unpaid = a.getSupportFragmentManager().getFragments().get(0).getView();
        EasyRecyclerView bills = unpaid.findViewById(R.id.easyRecyclerView);
        waitFor("the bills", () -> bills.getAdapter().getItemCount() == 2);
        // Paying with nothing chosen is refused at once with a toast, and no dialog opens.
        click(unpaid.findViewById(R.id.payment_btn_pay));
        assertEquals("请选择你想要付款的单据", ShadowToast.getTextOfLatestToast());
        click(row(bills, 0).findViewById(R.id.item_payment_linear));
        click(unpaid.findViewById(R.id.payment_btn_pay));
        Dialog ways = ShadowDialog.getLatestDialog();
        // The chosen bill allows only way 2, so the WeChat button (way 1) is hidden and only
        // Alipay is offered.
        assertEquals("Alipay only", View.GONE, ways.findViewById(R.id.dialog_selectPaymentWay_btn_WeChatPay).getVisibility());
        assertEquals(View.VISIBLE, ways.findViewById(R.id.dialog_selectPaymentWay_btn_Alipay).getVisibility());
        ways.dismiss();

        // The same rules hold on the server: no bills, a way the hospital does not list (B allows
        // only 2), mixed hospitals, and an unknown number are each refused with their own message.
        assertEquals("请选择你想要付款的单据", payBills("", 2, "1001"));
        assertEquals("该医院不支持此支付方式", payBills("B" + card, 1, "1002"));
        assertEquals("不同的就诊医院不能一起付款", payBills("A" + card + ";B" + card, 2, "1001"));
        assertEquals("单据不存在：MZ20261210001", payBills("MZ20261210001", 2, "1001"));
        // An accepted request returns code 100, which payBills turns into "".
        assertEquals("", payBills("A" + card, 1, "1001"));
        // the hospital's notice that the order was paid
        synchronized (SERVER.store()) {
            PayApi.complete(SERVER.store(), clinicOrder("A" + card));
        }
        // After the order is completed, asking to pay the same bill again is refused as already
        // paid.
        assertEquals("单据已缴费：A" + card, payBills("A" + card, 1, "1001"));
        // back from the success screen, the list is loaded again
        a.getSupportFragmentManager().getFragments().get(0).onActivityResult(0, 1024, null);
        waitFor("the bills left", () -> bills.getAdapter().getItemCount() == 1);
        assertTrue(text(a).contains("B" + card));
    }

    @Test
    public void pagesAndProductsTheServerDoesNotHave() throws Exception {
        resident();
        HttpURLConnection missing = (HttpURLConnection) new URL(ServiceFactory.BASEURL + "ResidentApp/NoSuchPage").openConnection();
        // An unknown page answers 404, with an HTML body in the error stream instead of the normal
        // stream.
        assertEquals(404, missing.getResponseCode());
        assertTrue(new String(missing.getErrorStream().readAllBytes(), StandardCharsets.UTF_8).contains("<title>页面不存在</title>"));
        assertNoMenu("页面不存在", ServiceFactory.BASEURL + "ResidentApp/NoSuchPage");
        String gone = ServiceFactory.BASEURL + "ResidentApp/Package/ProductDetail?id=99";
        assertTrue(fetch(gone).contains("<title>产品已下架</title>"));
        assertNoMenu("产品已下架", gone);

        WebActivity q = open(WebActivity.class, "url", ServiceFactory.BASEURL + "ResidentApp/Health/Questionnaire?siteid=2017&questionnaire_id=99&apptype=1&empi="
                + App.getInstance().getUser_2().getEmpi());
        WebView qWeb = web(q, R.id.webView);
        shadowOf(qWeb).getWebChromeClient().onReceivedTitle(qWeb, "问卷详细");
        click(((TitleBar) q.findViewById(R.id.web_TitleBar)).getTv_menu());
        // An empty answer list for a questionnaire the server does not have is refused, and the
        // screen stays open.
        pageReturns(qWeb, "GetRecordOption()", "[]");
        waitFor("the refusal", () -> "问卷不存在或已下线".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(q.isFinishing());

        // a free product needs no payment
        String free = ServiceFactory.BASEURL + "ResidentApp/Package/ProductDetail?id=1";
        String page = fetch(free);
        WebActivity f = open(WebActivity.class, "url", free);
        WebView fWeb = web(f, R.id.webView);
        shadowOf(fWeb).getWebChromeClient().onReceivedTitle(fWeb, "产品详情");
        click(((TitleBar) f.findViewById(R.id.web_TitleBar)).getTv_menu());
        // Product 1 costs nothing, so buying it only shows a toast and opens no pay screen.
        pageReturns(fWeb, "H5Purchase()", page.substring(page.indexOf("var purchase=") + 13, page.indexOf(";\n", page.indexOf("var purchase="))));
        waitFor("the answer", () -> "购买成功,请在我的订单查看详情".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(f).getNextStartedActivity());
    }

    // ---- helpers ----

    /** A hospital's bill on the card (its items' prices), as the hospital's system files it. */
    private static void bill(String card, String no, String date, String orgId, String payTypes, double... prices) {
        // Each price becomes one item named 项目1, 项目2 and so on, in the order given.
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        for (int i = 0; i < prices.length; i++) {
            items.add(Json.obj("invoice_name", "项目" + (i + 1), "price", prices[i]));
        }
        synchronized (SERVER.store()) {
            // The hospital name is copied from the orgs table, so orgId must name a hospital the
            // server already knows.
            JsonObject org = SERVER.store().find("orgs", "org_id", orgId);
            // pay_state "0" files the bill as unpaid, and his_paytype lists the ways its hospital
            // accepts, separated by commas.
            SERVER.store().table("clinic_bills").add(Json.obj("invoice_no", no, "icard", card, "invoice_data", date,
                    "doctor_name", "王建国", "his_orgid", orgId, "his_orgname", str(org, "org_name"), "section", "全科门诊",
                    "siteid", "2017", "his_paytype", payTypes, "pay_state", "0", "items", items));
        }
    }

    /** A page with that title offers no menu, and tapping where it would be does nothing. */
    private static void assertNoMenu(String title, String url) {
        WebActivity a = open(WebActivity.class, "url", url);
        WebView web = web(a, R.id.webView);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        TextView menu = ((TitleBar) a.findViewById(R.id.web_TitleBar)).getTv_menu();
        assertTrue(menu.getVisibility() != View.VISIBLE);
        // The latest dialog is compared by identity, so any new dialog shown by the tap fails the
        // check.
        Dialog before = ShadowDialog.getLatestDialog();
        click(menu);
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertNull(shadowOf(a).getNextStartedActivity());
        // The tap must also start no screen and call no page script.
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
    }

    /** ResidentApp/OrderAppPayStart for the bills: "" when accepted, else the refusal. */
    private static String payBills(String invoicenos, int paytype, String orgId) {
        OrderAppPayStartRequestBean body = new OrderAppPayStartRequestBean();
        body.setInvoicenos(invoicenos);
        body.setPaytype(paytype);
        body.setHis_orgid(orgId);
        body.setSiteid("2017");
        // The call blocks on the first emitted answer, so the result is known before the method
        // returns.
        HttpResult<OrderPayBean> r = ServiceFactory.createService(FactoryInters.class).orderAppPayStart(body).toBlocking().first();
        return r.getCode() == 100 ? "" : r.getErrormessage();
    }

    /** The clinic order holding that bill. */
    private static JsonObject clinicOrder(String invoiceNo) {
        synchronized (SERVER.store()) {
            // Matches the bill number in quotes inside the order's invoice_nos array text, so a
            // number cannot match as part of a longer one.
            return SERVER.store().filter("orders", o -> o.has("invoice_nos")
                    && o.get("invoice_nos").toString().contains("\"" + invoiceNo + "\"")).get(0);
        }
    }

    /** An unpaid order of the signed resident for the package, through ResidentApp/BuyServicePack. */
    private static ServicePackagePayBean buyPackage(String packId) {
        Map<String, String> form = new HashMap<>();
        form.put("org_id", "1001");
        // The purchase list is JSON text inside the form field: one item for the given package id.
        form.put("purchase_item", "[{\"Service_Pack_ID\":\"" + packId + "\"}]");
        HttpResult<ServicePackagePayBean> r = ServiceFactory.createService(FactoryInters.class).buyServicePack(form).toBlocking().first();
        // The server's error message is the failure text, so a refused purchase shows why.
        assertEquals(r.getErrormessage(), 100, r.getCode());
        return r.getData();
    }

    private static PayActivity pay(String orderNumber, String price, int paymentCode) {
        // The pay screen is built straight from an intent carrying the order number, price and
        // entry code, and setup runs its lifecycle through to resume.
        return Robolectric.buildActivity(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderNumber", orderNumber).putExtra("orderPrice", price).putExtra("PAYMENTCODE", paymentCode)).setup().get();
    }
}
