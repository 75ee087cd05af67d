/*
 * Shows a blood-oxygen saturation reading on the shared temperature layout, with a fixed label,
 * unit and description set once in initView. Tapping the reading starts the heartbeat animation
 * and fades the reading, unit and label out. When the animation reports it has finished, the
 * listener makes them visible again. setSpO2 is the entry point for new values and writes them
 * into the same digit view. The bound view fields are filled by the generated binding class and
 * cleared again on unbind.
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

public class SpO2Fragment extends BaseFragment {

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
        // Reuses the temperature layout, which is why every bound id carries the temperature
        // prefix.
        return R.layout.fragment_temperature;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tvType.setText("血氧饱和度");
        tvUnit.setText("百分比/%");
        tvContent.setText(""
            + "        血氧饱和度(SpO2)是血液中被氧结合的氧合血红蛋白(HbO2)的容量占全部可结合的血红蛋白(Hb，hemoglobin)容量的百分比，即血液中血氧的浓度，它是呼吸循环的重要生理参数。而功能性氧饱和度为HbO2浓度与HbO2+Hb浓度之比，有别于氧合血红蛋白所占百分数。因此，监测动脉血氧饱和度(SaO2)可以对肺的氧合和血红蛋白携氧能力进行估计。正常人体动脉血的血氧饱和度为98% ，静脉血为75%。\n"
            + "        人体的新陈代谢过程是生物氧化过程，而新陈代谢过程中所需要的氧，是通过呼吸系统进入人体血液，与血液红细胞中的血红蛋白(Hb)，结合成氧合血红蛋白(HbO2)，再输送到人体各部分组织细胞中去。血液携带输送氧气的能力即用血氧饱和度来衡量。");
        heartbeatResult.setFigureCount(2);
    }

    @Override
    protected void initListener() {
        // Starting the animation and hiding the result happen together; showResult runs only from
        // the finish callback below, so the result stays hidden until the animation completes.
        heartbeatResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    public void setSpO2(int spO2) {
        // Zero or negative readings are dropped, and the null check skips calls made before
        // binding or after unbind; for example, setSpO2(97) updates the digits, while setSpO2(0)
        // leaves the last value in place.
        if (spO2 > 0 && heartbeatResult != null)
            heartbeatResult.setDigits(spO2);
    }

    private void hideResult() {
        // One fade from full to zero opacity over 400 ms is shared by all three views and is
        // attached before their visibility changes.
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
        // There is no fade here: the views come back at full opacity as soon as the heartbeat
        // animation reports completion.
        tvUnit.setVisibility(View.VISIBLE);
        heartbeatResult.setVisibility(View.VISIBLE);
        tvType.setVisibility(View.VISIBLE);
    }

}
