/*
 * Device screen that starts a ripple animation, fills a divided list with device rows and, when
 * the search text is tapped, swaps that text for a progress bar. The views used in initView are
 * the fields bound by id. Clicks on the unconnect and search views both arrive through
 * onViewClicked, which dispatches on the view id.
 */
package com.dw.chopstickshealth.ui.my.device;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.DeviceAdapter;
import com.dw.chopstickshealth.widget.RippleImageView;
import com.jaeger.library.StatusBarUtil;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.DisplayUtil;

public class MyDeviceActivity extends BaseActivity {

    @BindView(R.id.device_rippleImageView)
    RippleImageView rippleImageView;
    @BindView(R.id.device_linear_noPermission)
    LinearLayout linearNoPermission;
    @BindView(R.id.device_tv_connectName)
    TextView tvConnectName;
    @BindView(R.id.device_tv_connectType)
    TextView tvConnectType;
    @BindView(R.id.device_tv_unConnect)
    TextView tvUnConnect;
    @BindView(R.id.device_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.device_tv_searchDevice)
    TextView tvSearchDevice;
    @BindView(R.id.device_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.device_linear_connect)
    LinearLayout linearConnect;
    private DeviceAdapter adapter;

    @Override
    protected void setStatusBar(int statusBarColor) {
        // The requested color is ignored: the status bar is made translucent with zero alpha and
        // no offset view is passed.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    protected void initView() {
        rippleImageView.startWaveAnimation();

        //设置recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // DividerDecoration takes color, height, left padding and right padding. This gives a 0.5
        // dp line in the border color, converted to pixels, with a 16 dp inset on the left and
        // none on the right.
        recyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), 0));
        adapter = new DeviceAdapter(context);
        recyclerView.setAdapter(adapter);

        // Three empty-string entries are added, so the list holds three items as soon as it is
        // shown.
        adapter.add("");
        adapter.add("");
        adapter.add("");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_device;
    }

    @OnClick({R.id.device_tv_unConnect, R.id.device_tv_searchDevice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.device_tv_searchDevice:
                searchDevice();
                break;
        }
    }


    //搜索设备
    private void searchDevice() {
        // Searching only changes visibility: the search prompt is removed and the progress bar
        // takes its place.
        tvSearchDevice.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

}
