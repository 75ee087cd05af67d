package com.dw.chopstickshealth.widget;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.loper7.base.utils.BackHelper;

/**
 * 网页与 App 的 JS 桥，WebActivity 以 "healthView" 注入：
 * healthView.back() 返回上一页（网页历史为空时关闭页面），
 * healthView.save() 保存后关闭页面（结果码 1024，同 http://save）。
 * JS calls arrive on a binder thread; the work is posted to the UI thread.
 */
public class AndroidInterface {

    private final X5WebView webView;
    private final Activity activity;
    private final BackHelper backHelper;

    public AndroidInterface(X5WebView webView, Activity activity, BackHelper backHelper) {
        this.webView = webView;
        this.activity = activity;
        this.backHelper = backHelper;
    }

    @JavascriptInterface
    public void back() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    backHelper.backward();
                }
            }
        });
    }

    @JavascriptInterface
    public void save() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setResult(1024);
                backHelper.backward();
            }
        });
    }
}
