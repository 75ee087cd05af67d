/*
 * Draws fading rings that grow from the edge of a centred image out to the view's edge.
 * startWaveAnimation drives progress from 0 to 1 every 3 seconds, repeating, and redraws on each
 * update. onDraw turns progress into three evenly spaced rings. With no animator running, only the
 * image is drawn. Detaching from the window stops the animation, and only another
 * startWaveAnimation call restarts it.
 */
package com.dw.chopstickshealth.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.dw.chopstickshealth.R;

/**
 * 中间是图片、四周有水波纹向外扩散的 ImageView（搜索设备时的动画）。
 * 图片按原尺寸居中，水波从图片边缘扩散到控件边缘并逐渐变淡。
 */
public class RippleImageView extends AppCompatImageView {
    private static final int WAVE_COUNT = 3;
    private static final long WAVE_DURATION = 3000;
    private Paint wavePaint;
    private ValueAnimator animator;
    /**
     * 0..1, how far the first wave has travelled; the others follow at even gaps.
     */
    private float progress;

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CENTER keeps the image at its intrinsic size, which onDraw also uses for the inner ring
        // radius.
        setScaleType(ScaleType.CENTER);
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(ContextCompat.getColor(context, R.color.colorWhite));
    }

    /**
     * 开始水波动画（重复播放，直到控件离开窗口）
     */
    public void startWaveAnimation() {
        // Cancels any earlier animator first, so repeated calls never leave two animators running.
        stopWaveAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(WAVE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stopWaveAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopWaveAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator != null) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float maxRadius = Math.min(cx, cy);
            float minRadius = 0;
            if (getDrawable() != null) {
                minRadius = Math.min(getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()) / 2f;
            }
            // The clamp keeps an image larger than the view from giving rings that shrink as they
            // move out.
            minRadius = Math.min(minRadius, maxRadius);
            for (int i = 0; i < WAVE_COUNT; i++) {
                // Ring i is shifted by i/3 and wrapped. In a 200×200 view with an 80×60 image
                // (radii 30 to 100), progress 0.5 puts the rings at p 0.5, 0.83 and 0.17. That
                // gives radii 65, about 88 and about 42, and alphas 60, about 20 and about 100.
                float p = (progress + (float) i / WAVE_COUNT) % 1f;
                wavePaint.setAlpha((int) (120 * (1 - p)));
                canvas.drawCircle(cx, cy, minRadius + (maxRadius - minRadius) * p, wavePaint);
            }
        }
        // Drawn after the rings, so the image sits on top of them.
        super.onDraw(canvas);
    }
}
