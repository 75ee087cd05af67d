/*
 * Runs an Alipay payment off the main thread and hands the result back on it. pay starts a new
 * thread that calls payV2, which uses the SDK's PayTask when the Alipay app is installed and
 * otherwise builds a 4000 result itself. The raw map is wrapped in PayResult and posted to the
 * main looper, where its status picks onSuccess, onWait or onCancel.
 */
package com.dw.chopstickshealth.utils.alipay;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付：pay(orderInfo) 在子线程调起支付，结果回到主线程的 OnAlipayListener。
 */
public class Alipay {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private final Activity activity;
    /**
     * Bound to the main looper so listener callbacks run on the UI thread even though the payment
     * runs on a worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAlipayListener listener;

    public Alipay(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OnAlipayListener listener) {
        this.listener = listener;
    }

    /**
     * @param orderInfo the signed order string from the server
     */
    public void pay(final String orderInfo) {
        // The payment call waits for its result, so it runs on a separate thread, and each call to
        // pay starts a new one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PayResult payResult = new PayResult(payV2(orderInfo));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the result arrives, so one set or cleared
                        // during the payment is the one used; a null listener drops the result.
                        if (listener == null) {
                            return;
                        }
                        String status = payResult.getResultStatus();
                        if (TextUtils.equals(status, "9000")) {
                            listener.onSuccess(payResult);
                        } else if (TextUtils.equals(status, "8000")) {
                            listener.onWait(payResult);
                        } else {
                            listener.onCancel(payResult);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Stand-in path: without the Alipay app (as on this JVM host) PayTask would go to Alipay's
     * servers and its web checkout, which can't complete here, so the order stays unpaid
     * (resultStatus 4000) without calling it.
     */
    private Map<String, String> payV2(String orderInfo) {
        if (isAlipayInstalled()) {
            return new PayTask(activity).payV2(orderInfo, true);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "未安装支付宝");
        return result;
    }

    private boolean isAlipayInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public interface OnAlipayListener {

        void onSuccess(PayResult payResult);

        void onCancel(PayResult payResult);

        void onWait(PayResult payResult);
    }
}
