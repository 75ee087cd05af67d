/*
 * Shows a menu of health measurement buttons and routes each tap to the shared
 * HealthMonitorCommonActivity. It tells that activity which measurement to show through an int
 * "type" extra and a display name in "typeName". Views and the click handler are bound through
 * annotations, and onDestroyView releases that binding through the inherited unbinder. The
 * electrocardiogram button opens nothing and only shows a message.
 */
package com.dw.chopstickshealth.ui.home.healthmanage.healthmonitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.R;
import com.loper7.base.ui.BaseFragment;

/**
 * 健康监测
 */
public class HealthMonitorFragment extends BaseFragment {

    @BindView(R.id.healthMonitor_btn_bloodPressure)
    TextView btnBloodPressure;
    @BindView(R.id.healthMonitor_btn_bloodSugar)
    TextView btnBloodSugar;
    @BindView(R.id.healthMonitor_btn_bloodOxygen)
    TextView btnBloodOxygen;
    @BindView(R.id.healthMonitor_btn_weight)
    TextView btnWeight;
    @BindView(R.id.healthMonitor_btn_temperature)
    TextView btnTemperature;
    @BindView(R.id.healthMonitor_btn_electrocardiogram)
    TextView btnElectrocardiogram;
    @BindView(R.id.healthMonitor_btn_stepNumber)
    TextView btnStepNumber;

    /**
     * The arguments bundle is empty but is set anyway, so getArguments on a new instance returns a
     * bundle rather than null.
     */
    public static HealthMonitorFragment newInstance() {
        HealthMonitorFragment fragment = new HealthMonitorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // super runs first, then the binding is released; unbinding the same binder twice throws
        // IllegalStateException.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_health_monitor;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * One handler covers all seven buttons; the ids listed here must match the switch cases,
     * because an id with no case falls through with no default and does nothing.
     */
    @OnClick({R.id.healthMonitor_btn_bloodPressure, R.id.healthMonitor_btn_bloodSugar, R.id.healthMonitor_btn_bloodOxygen, R.id.healthMonitor_btn_weight, R.id.healthMonitor_btn_temperature, R.id.healthMonitor_btn_electrocardiogram, R.id.healthMonitor_btn_stepNumber})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.healthMonitor_btn_bloodPressure:
                //血压
                Intent intent = new Intent(context, HealthMonitorCommonActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("typeName", "血压");
                backHelper.forward(intent);
                break;
            case R.id.healthMonitor_btn_bloodSugar:
                //血糖
                Intent intent1 = new Intent(context, HealthMonitorCommonActivity.class);
                intent1.putExtra("type", 1);
                intent1.putExtra("typeName", "血糖");
                backHelper.forward(intent1);
                break;
            case R.id.healthMonitor_btn_bloodOxygen:
                //血氧
                Intent intent2 = new Intent(context, HealthMonitorCommonActivity.class);
                intent2.putExtra("type", 8);
                intent2.putExtra("typeName", "血氧");
                backHelper.forward(intent2);
                break;
            case R.id.healthMonitor_btn_weight:
                //体重
                Intent intent3 = new Intent(context, HealthMonitorCommonActivity.class);
                intent3.putExtra("type", 6);
                intent3.putExtra("typeName", "体重");
                backHelper.forward(intent3);
                break;
            case R.id.healthMonitor_btn_temperature:
                //体温
                Intent intent4 = new Intent(context, HealthMonitorCommonActivity.class);
                intent4.putExtra("type", 5);
                intent4.putExtra("typeName", "体温");
                backHelper.forward(intent4);
                break;
            case R.id.healthMonitor_btn_electrocardiogram:
                // This button leads to no screen; it only shows a short notice.
                showMessage("暂未开通该功能");
                break;
            case R.id.healthMonitor_btn_stepNumber:
                //步数
                Intent intent6 = new Intent(context, HealthMonitorCommonActivity.class);
                // The codes are not in button order (3, 1, 8, 6, 5, 10 from top to bottom), so
                // each case must keep its own literal value rather than derive it from position.
                intent6.putExtra("type", 10);
                intent6.putExtra("typeName", "运动");
                backHelper.forward(intent6);
                break;
        }
    }
}
