/*
 * Shows a body-temperature reading with a fixed label, degrees-Celsius unit and description, using
 * the same layout and the same flow as the blood-oxygen screen. A tap on the reading starts the
 * heartbeat animation and fades the reading, unit and label out. The animation's finish callback
 * makes them visible again. setTemperature takes a raw float, reduces it to an integer by dividing
 * by ten and pushes it into the digit view.
 */
package com.dw.chopstickshealth.ui.my.device;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.beat.DigitalGroupView;
import com.dw.chopstickshealth.widget.beat.HeartbeatView;
import com.loper7.base.ui.BaseFragment;

public class TemperatureFragment extends BaseFragment {

    @BindView(R.id.temperature_heartbeat_result)
    DigitalGroupView heartbeatResult;
    @BindView(R.id.temperature_tv_unit)
    TextView tvUnit;
    @BindView(R.id.temperature_heartbeatView)
    HeartbeatView heartbeatView;
    @BindView(R.id.temperature_tv_content)
    TextView tvContent;
    @BindView(R.id.temperature_tv_type)
    TextView tvType;

    @Override
    protected int getLayout() {
        return R.layout.fragment_temperature;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tvType.setText("体温");
        tvUnit.setText("摄氏度/\u00b0C");
        tvContent.setText(""
            + "        健康人的体温是相对恒定的，当体温超过正常体温的最高限度时称为发热，就是平常人们所说的发烧。传统观念认为正常体温为37℃，但因为测试部位、时间、季节及个体差异等因素的影响，所以现在认为正常体温不能简单以一个数字37℃来表示。");
        heartbeatResult.setFigureCount(2);
    }

    @Override
    protected void initListener() {
        heartbeatResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result views stay hidden until onAnimFinished below calls showResult.
                heartbeatView.startAnim();
                hideResult();
            }
        });

        heartbeatView.setHeartBeatAnimListener(new HeartbeatView.HeartBeatAnimImpl() {
            @Override
            public void onAnimFinished() {
                showResult();
            }
        });
    }

    public void setTemperature(float temperature) {
        // The cast binds before the division, so the float is truncated first and then
        // integer-divided: 365.7f becomes 365 and then 36, and 9.9f becomes 9 and then 0.
        int t = (int) temperature / 10;
        // Results of zero or below, and calls made while the views are unbound, leave the display
        // unchanged.
        if (t > 0 && heartbeatResult != null)
            heartbeatResult.setDigits(t);
    }

    private void hideResult() {
        // A single 400 ms fade from opaque to transparent is shared by the three views before they
        // are set GONE.
        AlphaAnimation backAnim = new AlphaAnimation(1, 0);
        backAnim.setDuration(400);
        tvUnit.setAnimation(backAnim);
        tvType.setAnimation(backAnim);
        heartbeatResult.setAnimation(backAnim);
        tvUnit.setVisibility(View.GONE);
        heartbeatResult.setVisibility(View.GONE);
        tvType.setVisibility(View.GONE);
    }

    private void showResult() {
        tvUnit.setVisibility(View.VISIBLE);
        heartbeatResult.setVisibility(View.VISIBLE);
        tvType.setVisibility(View.VISIBLE);
    }

}
