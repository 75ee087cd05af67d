/*
 * Blood pressure panel hosted by DeviceDataActivity. It shows fixed explanatory text, a start/stop
 * button that asks the host activity to begin or end measuring, and two digit displays that
 * setBlood fills with readings. needStart holds which request the next tap sends. It flips only
 * when the activity accepts the request, and setBlood resets it and the button label to start.
 */
package com.dw.chopstickshealth.ui.my.device;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.beat.DigitalGroupView;
import com.dw.chopstickshealth.widget.beat.HeartbeatView;
import com.loper7.base.ui.BaseFragment;

public class BloodFragment extends BaseFragment {

    @BindView(R.id.temperature_tv_shousuo)
    DigitalGroupView tvShousuo;
    @BindView(R.id.temperature_tv_shuzhang)
    DigitalGroupView tvShuzhang;
    @BindView(R.id.temperature_heartbeatView)
    HeartbeatView heartbeatView;
    @BindView(R.id.temperature_tv_content)
    TextView tvContent;
    @BindView(R.id.temperature_btn_start)
    TextView tvStart;

    /**
     * Set in initData by casting the host. The cast throws if the fragment is placed in any other
     * activity.
     */
    private DeviceDataActivity activity;

    /** 是否需要开启监测 */
    private boolean needStart = true;

    @Override
    protected int getLayout() {
        return R.layout.fragment_blood;
    }

    @Override
    protected void initData() {
        activity = (DeviceDataActivity) getActivity();
    }

    @Override
    protected void initView() {
        tvContent.setText("        血管内血液对血管壁的侧压力，这个压力就是血压。由于血管分动脉、静脉和毛细血，所以，也就有动脉压、静脉血压和毛细血管压。\n" +
                "        通常所说的血压是指动脉血压 。收缩压与舒张压的差值称为脉搏压，简称脉压。体循环动脉血压简称“血压”（blood pressure，BP）。血压是血液在血管内流动时，作用于血管壁的压力，它是推动血液在血管内流动的动力。");
    }

    @Override
    protected void initListener() {
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call passes true to request start and false to request stop. Only a true
                // result changes the label and flag, so a successful tap while needStart is true
                // shows the stop label and sets needStart to false.
                if (activity.controlBloodMeas(needStart)) {
                    // The labels mean stop monitoring and start monitoring.
                    tvStart.setText(needStart? "停止监测" : "开始监测");
                    needStart = !needStart;
                }
            }
        });
    }

    /**
     * A zero or negative value leaves that display unchanged, so setBlood(120, 0) updates only
     * tvShousuo. The null checks cover calls made while the views are not bound.
     */
    public void setBlood(int shousuo, int shuzhang) {
        if (shousuo > 0 && tvShousuo != null) {
            tvShousuo.setDigits(shousuo);
        }

        if (shuzhang > 0 && tvShuzhang != null) {
            tvShuzhang.setDigits(shuzhang);
        }

        if (tvStart != null) {
            tvStart.setText("开始监测");
        }
        needStart = true;
    }
}
