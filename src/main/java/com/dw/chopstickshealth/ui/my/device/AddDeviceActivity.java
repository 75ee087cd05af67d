/*
 * Screen that lets the user move on to ScanDriviceCodeActivity only after confirming the device's
 * indicator light is on. Tapping the select image toggles a local flag and swaps its icon. Tapping
 * next shows a prompt while the flag is off, or opens the scan screen and closes this one once it
 * is on. Both clicks reach onViewClicked through the generated binding class.
 */
package com.dw.chopstickshealth.ui.my.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.R;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.widget.TitleBar;

public class AddDeviceActivity extends BaseActivity {

    @BindView(R.id.addDevice_iv_select)
    ImageView ivSelect;
    @BindView(R.id.addDevice_btn_next)
    TextView btnNext;
    @BindView(R.id.addDevice_titleBar)
    TitleBar titleBar;

    /**
     * Starts false, so next is refused until the image has been tapped an odd number of times.
     */
    private boolean isSelected = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_device;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.addDevice_iv_select, R.id.addDevice_btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addDevice_iv_select:
                // XOR with true flips the flag, and the icon below always shows the new value.
                isSelected ^= true;
                ivSelect.setImageResource(isSelected ? R.mipmap.ic_choose_selected : R.mipmap.ic_choose_normal);
                break;
            case R.id.addDevice_btn_next:
                if (!isSelected) {
                    // The prompt asks the user to confirm the indicator light is lit first.
                    showMessage("请先确定指示灯已经点亮");
                } else {
                    backHelper.forwardAndFinish(ScanDriviceCodeActivity.class);
                }
                break;
        }
    }
}
