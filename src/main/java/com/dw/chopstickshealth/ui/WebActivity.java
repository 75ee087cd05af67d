package com.dw.chopstickshealth.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.response.H5BuyParams;
import com.dw.chopstickshealth.bean.response.H5Purchase;
import com.dw.chopstickshealth.bean.response.H5Response;
import com.dw.chopstickshealth.iview.WebContract;
import com.dw.chopstickshealth.presenter.WebPresenter;
import com.dw.chopstickshealth.ui.home.community.hospital.CommunityHospitalActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.DoctorListActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.PayActivity;
import com.dw.chopstickshealth.utils.CommonUtils;
import com.dw.chopstickshealth.widget.AndroidInterface;
import com.dw.chopstickshealth.widget.HSelector;
import com.dw.chopstickshealth.widget.X5WebView;
import com.loper7.base.widget.TitleBar;
import com.orhanobut.logger.Logger;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * 功能：展示网页活动
 */
public class WebActivity extends BaseMvpActivity<WebContract, WebPresenter> implements WebContract {

    @BindView(R.id.web_TitleBar)
    TitleBar titleBar;
    @BindView(R.id.webView)
    X5WebView mX5WebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Holds the current page title if it is one of the known menu titles, and "" for any other
     * title; it stays null until the first title arrives, and onMenuClick reads it to choose a
     * branch.
     */
    private String menuType;
    /**
     * The "" default is replaced in initData, and becomes null if the intent has no "url" extra.
     */
    private String url = "";
    private String org_id = "";
    private String siteid = "";

    /**
     * Same as the Context version, but also logs the url before starting the screen.
     */
    public static void openWeb(Activity activity, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        Log.i("timo", "url=" + url);
        activity.startActivity(intent);
    }

    public static void openWeb(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Used for pages that need a "hospital homepage" menu; org_id and siteid are later passed on
     * to CommunityHospitalActivity.
     */
    public static void openHealthDynamicsWeb(Context context, String url, String org_id, String siteid) {
        Logger.d(url);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("org_id", org_id);
        intent.putExtra("siteid", siteid);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        // When the screen is started through openWeb, org_id and siteid come back null because
        // those extras are never set.
        url = getIntent().getStringExtra("url");
        org_id = getIntent().getStringExtra("org_id");
        siteid = getIntent().getStringExtra("siteid");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // Runs first so that the window flag is set before the WebView draws anything.
        initHardwareAccelerate();
        mProgressBar.setProgress(0);
        if (mX5WebView != null) {
            // Pages reach the native bridge through the JavaScript object name "healthView"; it is
            // registered before loadUrl, so the first page already sees it.
            mX5WebView.addJavascriptInterface(new AndroidInterface(mX5WebView, activity, backHelper), "healthView");
            mX5WebView.setWebChromeClient(mWebChromeClient);
            mX5WebView.setWebViewClient(webViewClient);
            mX5WebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // Pinch zoom is turned on while the on-screen zoom buttons stay hidden
            // (setDisplayZoomControls false).
            mX5WebView.getSettings().setBuiltInZoomControls(true);
            mX5WebView.getSettings().setSupportZoom(true);
            mX5WebView.getSettings().setDisplayZoomControls(false);
            Log.i("webview", "url" + url);
            mX5WebView.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnBackListener(new TitleBar.OnBackListener() {
            @Override
            public void onBackClick() {
                // Steps back through the page history first, and closes the screen only when no
                // earlier page is left.
                if (mX5WebView != null && mX5WebView.canGoBack()) {
                    mX5WebView.goBack();
                } else
                    backHelper.backward();
            }
        });
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // menuType was set by onReceivedTitle, so this choice follows the title of the
                // page now shown.
                if (TextUtils.equals(menuType, "健康视图")) {
                    mX5WebView.evaluateJavascript("javascript:AppSlectDate()", null);
                } else if (TextUtils.equals(menuType, "服务包信息")) {
                    // Stops quietly if the user is not logged in; any prompt comes from
                    // CommonUtils.
                    if (!CommonUtils.isLogin(backHelper)) {
                        return;
                    }

                    HSelector.choose(context, "购买服务包前需要先签约家庭医生！", "暂不购买", "去签约",
                            new HSelector.TransparentDialogListener.OnClick() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(context, DoctorListActivity.class);
                                    // The doctor list is scoped to the organization of the
                                    // logged-in user's doctor.
                                    intent.putExtra("org_id", App.getInstance().getUser_2().getDoctor_org_id());
                                    backHelper.forward(intent);
                                }
                            });
                } else if (TextUtils.equals(menuType, "问卷详细")) {
                    // The page returns the questionnaire answers as a string, which is sent to the
                    // presenter together with two ids taken from this screen's url.
                    mX5WebView.evaluateJavascript("javascript:GetRecordOption()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                            String[] as2 = url.split("\\?");
                            // The query is split on both '&' and '=', so keys and values
                            // alternate. For example "a?k0=v0&k1=v1&k2=v2&k3=v3" gives
                            // [k0,v0,k1,v1,k2,v2,k3,v3], so split[3] is v1 and split[7] is v3, the
                            // values of the second and fourth parameters.
                            String[] split = as2[1].split("[&=]");
                            presenter.saveQuestionnaireResults(split[3], split[7], s);
                        }
                    });
                } else if (TextUtils.equals(menuType, "健康资讯")) {
                    Intent intent = new Intent(context, CommunityHospitalActivity.class);
                    intent.putExtra("id", org_id);
                    intent.putExtra("siteid", siteid);
                    backHelper.forward(intent);

                } else if (TextUtils.equals(menuType, "产品详情")) {

                    // The purchase is only started after CommonUtils.allVerify passes.
                    if (CommonUtils.allVerify(context, backHelper)) {
                        mX5WebView.evaluateJavascript("javascript:H5Purchase()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                if (!TextUtils.isEmpty(s)) {
                                    // evaluateJavascript hands back the result JSON-encoded, so an
                                    // object comes as a quoted string with escaped quotes.
                                    // Removing every backslash and then the first and last
                                    // character turns "\"{\\\"a\\\":1}\"" into {"a":1}.
                                    String s2 = s.replaceAll("\\\\", "");
                                    String ss = s2.substring(1, s2.length() - 1);
                                    Log.i("timo", "H5Purchase=" + ss);
                                    H5Purchase h5Purchase = GsonUtils.fromJson(ss, H5Purchase.class);
                                    // The page's product becomes a single order line with quantity
                                    // "1" and discount "0", wrapped in a list because the
                                    // presenter takes a JSON array.
                                    H5BuyParams h5BuyParams = new H5BuyParams();
                                    h5BuyParams.setProduct_business_id(h5Purchase.getPackageid());
                                    h5BuyParams.setProduct_name(h5Purchase.getProduct_name());
                                    h5BuyParams.setPaynumber("1");
                                    h5BuyParams.setSumeprice(h5Purchase.getSumeprice());
                                    h5BuyParams.setUnit_price(h5Purchase.getUnit_price());
                                    h5BuyParams.setDiscounts_price("0");
                                    List<H5BuyParams> params = new ArrayList<>();
                                    params.add(h5BuyParams);
                                    String json = GsonUtils.toJson(params);

                                    String doctorId = App.getInstance().getUser_2().getFamily_doctor_id();
                                    String personId = App.getInstance().getUser_2().getPerson_id();
                                    // The doctor and person ids come from the logged-in user,
                                    // while price, site and organization come from the page.
                                    presenter.productGeneOrderInfor(h5Purchase.getUnit_price(), h5Purchase.getSiteid(), doctorId, h5Purchase.getOrg_id(), personId, json);
                                }
                            }
                        });
                    }

                }
            }
        });

    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Once loading finishes the bar is hidden; for a product page the "buy" menu is shown
            // again in the accent colour, replacing the black text set in onReceivedTitle.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
                if (TextUtils.equals(menuType, "产品详情")) {
                    titleBar.setMenuVisible(View.VISIBLE);
                    titleBar.setMenuText("购买");
                    titleBar.setMenuColor(R.color.colorAccent);
                }
            } else {
                // A new page load can start after an earlier one hid the bar, so the bar is made
                // visible again before its progress is set.
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            if (titleBar != null) {
                titleBar.setNameText(title);

                String test = "http://203.0.113.10:8091/FamilyCM/Potential/HealthyView.html?phone=10000000000";

                // title is used without a null check; every title that is not listed below clears
                // menuType and hides the menu, so a menu click then matches no branch.
                if (title.equals("健康视图")) {
                    menuType = "健康视图";
                    // The filter menu is left hidden only when this screen was opened with exactly
                    // the fixed url above.
                    if (!TextUtils.equals(url, test)) {
                        titleBar.setMenuVisible(View.VISIBLE);
                        titleBar.setMenuText("筛选");
                        titleBar.setMenuColor(R.color.colorTextBlack);
                    }
                } else if (title.equals("产品详情")) {
                    menuType = "产品详情";
                    titleBar.setMenuVisible(View.VISIBLE);
                    titleBar.setMenuText("购买");
                    titleBar.setMenuColor(R.color.colorTextBlack);
                } else if (title.equals("问卷详细")) {
                    menuType = "问卷详细";
                    titleBar.setMenuVisible(View.VISIBLE);
                    titleBar.setMenuText("提交");
                    titleBar.setMenuColor(R.color.colorAccent);
                } else if (title.equals("健康资讯")) {
                    menuType = "健康资讯";
                    // The hospital-homepage menu is hidden only for siteid "0". A null siteid, as
                    // when the screen is opened through openWeb, still shows the menu.
                    if (!TextUtils.equals(siteid, "0")) {
                        titleBar.setMenuVisible(View.VISIBLE);
                        titleBar.setMenuText("医院主页");
                        titleBar.setMenuColor(R.color.colorAccent);
                    }

                } else if (title.equals("服务包信息")) {
                    menuType = "服务包信息";
                    titleBar.setMenuVisible(View.VISIBLE);
                    titleBar.setMenuText("购买");
                    titleBar.setMenuColor(R.color.colorTextBlack);
                } else {
                    menuType = "";
                    titleBar.setMenuVisible(View.INVISIBLE);
                }
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtil.e(consoleMessage.message() + " -- From line "
                    + consoleMessage.lineNumber() + " of "
                    + consoleMessage.sourceId());
            // Returning true marks the console message as handled after it has been logged.
            return true;
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Only http or https links to a different host are sent to an outside app. The two
            // sentinel URLs are kept inside so that onPageStarted can react to them.
            if ((s.startsWith("http://") || s.startsWith("https://")) && !isSameHost(s)
                    && !"http://back".equals(s) && !"http://save".equals(s)) {
                try {
                    // If no app can open the link, the error is swallowed and the link is simply
                    // ignored.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
            // Every other URL, including same-host and non-http ones, is loaded in this WebView,
            // and true is returned so the WebView does not also handle it.
            webView.loadUrl(s);
            return true;
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
            return super.shouldOverrideKeyEvent(webView, keyEvent);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            switch (s) {
                case "window.history.go(-1)":
                case "http://back":
                    backHelper.backward();
                    break;
                case "http://save":
                    setResult(1024);
                    backHelper.backward();
                    break;
            }
        }

    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the title-bar back button: page history
        // first, then the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mX5WebView != null && mX5WebView.canGoBack()) {
                mX5WebView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public WebPresenter initPresenter() {
        return new WebPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the view is still in place.
        if (mX5WebView != null)
            mX5WebView.destroy();
        super.onDestroy();
    }

    @Override
    public void saveQuestionnaireResultsSuccess() {
        showMessage("提交成功");
        backHelper.backward();
    }

    @Override
    public void loadProductGeneOrderInforSuccess(H5Response h5Response) {
        if (h5Response != null && !TextUtils.isEmpty(h5Response.getTotal_price())) {
            // total_price is parsed as a number. If it is above zero, payment needs an order
            // number, and the PayActivity screen is skipped without one. At zero or below, no
            // payment step follows and a purchase-success toast is shown.
            if (Double.valueOf(h5Response.getTotal_price()) > 0) {
                if (!TextUtils.isEmpty(h5Response.getOrder_number())) {
                    Intent intent = new Intent(this, PayActivity.class);
                    intent.putExtra("orderPrice", h5Response.getTotal_price());
                    intent.putExtra("orderNumber", h5Response.getOrder_number());
                    backHelper.forward(intent);
                }
            } else {
                ToastUtils.showLong("购买成功,请在我的订单查看详情");
            }
        }
    }

    private boolean isSameHost(String target) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    /**
     * 初始化硬件加速器
     */
    private void initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK is the API level as a string. At level 11 or above the window is
            // flagged for hardware acceleration, and any exception is ignored.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

}
