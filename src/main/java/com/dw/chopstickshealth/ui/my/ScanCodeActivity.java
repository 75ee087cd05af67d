/*
 * Hosts a zxing CaptureFragment that decodes a code from the camera, or from an image the user
 * picks, and returns the outcome to the calling screen. Both paths end in analyzeCallback. It
 * always sets RESULT_OK, with result_type 1 and the decoded text on success, or result_type 2 and
 * an empty string on failure, and then closes the screen. Callers must therefore check result_type
 * rather than the result code.
 */
package com.dw.chopstickshealth.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.R;
import com.jaeger.library.StatusBarUtil;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.FileUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanCodeActivity extends BaseActivity {

    @BindView(R.id.scanCode_iv_back)
    ImageView ivBack;
    @BindView(R.id.scanCode_tv_menu)
    TextView tvMenu;
    @BindView(R.id.fl_my_container)
    FrameLayout container;

    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 5542;

    @Override
    protected void initView() {
        CaptureFragment captureFragment = new CaptureFragment();
        // The callback is attached before the fragment is committed, so the fragment has it from
        // its first decode.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Shared by the live camera scan and the picked-image path, so both report in the same format.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            // Failure is also reported as RESULT_OK; result_type 2 is what marks it.
            setResult(RESULT_OK, resultIntent);
            backHelper.backward();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            backHelper.backward();
        }
    };

    @Override
    protected void setStatusBar(int color) {
        // Makes the status bar translucent over the camera fragment, with alpha 0 from Android 6.0
        // (M) and alpha 55 below it; no view is offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        } else {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 55, null);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scan_code;
    }

    @OnClick({R.id.scanCode_iv_back, R.id.scanCode_tv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scanCode_iv_back:
                backHelper.backward();
                break;
            case R.id.scanCode_tv_menu:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                backHelper.forward(intent, REQUEST_IMAGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //解析所选图片中的二维码
        if (requestCode == REQUEST_IMAGE) {
            // A cancelled picker returns null data, so nothing happens and the camera scanner
            // stays open; the result code itself is not checked.
            if (data != null) {
                Uri uri = data.getData();
                // The URI is turned into a file path by FileUtil before decoding; the result then
                // goes through analyzeCallback, so a picked image also closes the screen with a
                // result.
                CodeUtils.analyzeBitmap(FileUtil.getRealPathFromUri(context, uri), analyzeCallback);
            }
        }
    }
}
