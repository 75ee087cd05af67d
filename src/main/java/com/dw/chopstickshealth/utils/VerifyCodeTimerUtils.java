package com.dw.chopstickshealth.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 短信验证码倒计时：计时期间按钮不可点并显示剩余秒数，结束后恢复原文字并可再次点击
 */
public class VerifyCodeTimerUtils extends CountDownTimer {
    private TextView button;
    private CharSequence buttonText;

    /**
     * @param button            获取验证码按钮
     * @param millisInFuture    倒计时总时长（毫秒）
     * @param countDownInterval 间隔（毫秒）
     */
    public VerifyCodeTimerUtils(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.buttonText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Rounded up, so a 60000 ms countdown starts at 60 and ends at 1.
        button.setText(String.format("%ss后重新获取", (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        button.setText(buttonText);
        button.setEnabled(true);
    }
}
