/*
 * Scans a device QR code with the zxing CaptureFragment placed in the container. A valid code
 * opens DeviceDataActivity with the Bluetooth address and password it carries and closes this
 * screen. An invalid code shows a toast and goes back, and a failed analysis sets a failure result
 * and goes back. A separate path in onResume runs when onActivityResult has recorded request code
 * 1002: it checks the Bluetooth adapter and then stops, offers to open Bluetooth settings, or
 * continues to the device page with the stored bt_mac and bt_pwd.
 */
package com.dw.chopstickshealth.ui.my.device;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.HSelector;
import com.jaeger.library.StatusBarUtil;
import com.loper7.base.ui.BaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanDriviceCodeActivity extends BaseActivity {

    @BindView(R.id.scanCode_iv_back)
    ImageView ivBack;
    @BindView(R.id.scanCode_tv_title)
    TextView tvTitle;
    @BindView(R.id.scanCode_tv_menu)
    TextView tvMenu;
    @BindView(R.id.fl_my_container)
    FrameLayout container;

    /**
     * bt_mac and bt_pwd keep the last parsed code, so the onResume path can reuse them after the
     * activity has been paused and resumed.
     */
    private String bt_mac;
    private String bt_pwd;
    /**
     * Holds the request code from the latest onActivityResult. onResume compares it with 1002, the
     * code that toBlueSetting uses.
     */
    private int requsetCode=0;

    @Override
    protected void setStatusBar(int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        } else {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 55, null);
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText("扫描设备二维码");
        tvMenu.setVisibility(View.GONE);

        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // The analyze callback is set before the fragment is committed, so every scan result
        // reaches this activity's callback.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scan_code;
    }

    @OnClick(R.id.scanCode_iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scanCode_iv_back:
                backHelper.backward();
                break;
        }
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            //切割获取蓝牙地址和密码，格式：地址&&密码&&BT
            String[] strs = result.split("&&");
            if (strs.length < 3 || !strs[2].equals("BT")) {
                ToastUtils.showShort("请扫描正确的设备二维码");
                backHelper.backward();
                return;
            }

            bt_mac = strs[0];
            bt_pwd = strs[1];
            //跳转到设备页面
            toDeviceActivity(bt_mac,bt_pwd);
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // Failure is reported through the zxing result keys with an empty result string, while
            // the activity result code is still RESULT_OK. A caller must therefore read
            // RESULT_TYPE to tell a failure from a success.
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
            resultIntent.putExtras(bundle);
            ScanDriviceCodeActivity.this.setResult(RESULT_OK, resultIntent);
            backHelper.backward();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is kept; resultCode and data are dropped, so the onResume check
        // runs whatever the started screen returned.
        requsetCode = requestCode;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 1002 is the request code that toBlueSetting passes, so this branch runs after a return
        // from the Bluetooth settings screen has been recorded.
        if (requsetCode == 1002) {
            //蓝牙
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            //没有检测到蓝牙
            if (mBluetoothAdapter == null) {
                ToastUtils.showShort("未检测到蓝牙模块");
                backHelper.backward();
            } else if (!mBluetoothAdapter.isEnabled()) { //蓝牙未开启
                // The dialog has cancel and go buttons. The first callback opens Bluetooth
                // settings again, which leads back to this check, and the second closes this
                // screen.
                HSelector.choose(context, false, "您需要打开蓝牙，并且配对您要连接的设备才能使用健康监测功能。", "取消", "前往", new HSelector.TransparentDialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        toBlueSetting();
                    }
                }, new HSelector.TransparentDialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        backHelper.backward();
                    }
                });
            } else { //蓝牙已开启
                // With Bluetooth on, the address and password from the earlier scan are passed on.
                // If no scan has succeeded yet, both fields are still null.
                toDeviceActivity(bt_mac,bt_pwd);
            }
        }
    }

    //跳转到设备页面
    private void toDeviceActivity(String bt_mac,String bt_pwd) {
        //跳转后关闭当前页面
        Intent intent = new Intent(context, DeviceDataActivity.class);
        // The extras use the keys bt_mac, bt_pwd and fromType; this screen always sends fromType
        // as the string "0".
        intent.putExtra("bt_mac", bt_mac);
        intent.putExtra("bt_pwd", bt_pwd);
        intent.putExtra("fromType", "0");
        backHelper.forwardAndFinish(intent);
    }

    //跳转到蓝牙设置页面
    private void toBlueSetting(){
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        // The settings screen is started in a new task. Any failure to start it is caught and
        // printed, and this screen stays as it is.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivityForResult(intent, 1002);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
