/*
 * Shows a heart-rate reading on the shared temperature layout, after replacing the title, unit and
 * description text with heart-rate wording. Tapping the result fades out the number, unit and
 * title and restarts the HeartbeatView animation. When that animation reports it has finished,
 * showResult makes the three views visible again. Readings come in through setHeartbeat, which
 * writes them into the digit group that initView sets up for two figures.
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

public class HeartbeatFragment extends BaseFragment {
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
    protected void initView() {
        // The layout is the temperature screen's layout, so the type label, unit and explanation
        // are overwritten here with the heart-rate label, the beats-per-minute unit and a text
        // about normal resting heart rate.
        tvType.setText("心率");
        tvUnit.setText("次/分钟");
        tvContent.setText("        心率是指正常人安静状态下每分钟心跳的次数，也叫安静心率，一般为60～100次/分，可因年龄、性别或其他生理因素产生个体差异。一般来说，年龄越小，心率越快，老年人心跳比年轻人慢，女性的心率比同龄男性快，这些都是正常的生理现象。安静状态下，成人正常心率为60～100次/分钟，理想心率应为55～70次/分钟（运动员的心率较普通成人偏慢，一般为50次/分钟左右）。");
        //初始化为几位数
        heartbeatResult.setFigureCount(2);

    }

    @Override
    protected void initListener() {

        heartbeatResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击结果，重新开始检测
                heartbeatView.startAnim();
                hideResult();
            }
        });

        heartbeatView.setHeartBeatAnimListener(new HeartbeatView.HeartBeatAnimImpl() {
            @Override
            public void onAnimFinished() {
                //动画完毕了
                showResult();
            }
        });
    }

    @Override
    protected void initData() {

    }

    public void setHeartbeat(int heartbeat) {
        // Zero or negative readings are ignored and the previous digits stay on screen. The null
        // check skips calls that arrive before the views are bound or after they are unbound.
        if(heartbeat>0&&heartbeatResult!=null){
            heartbeatResult.setDigits(heartbeat);
        }
    }

    private void hideResult() {
        // One fade from full to zero opacity over 400 ms is shared by all three views so they fade
        // together. The views are set to GONE straight after, and showResult later brings them
        // back without any animation.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(400);
        tvUnit.setAnimation(alphaAnimation);
        tvType.setAnimation(alphaAnimation);
        heartbeatResult.setAnimation(alphaAnimation);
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
