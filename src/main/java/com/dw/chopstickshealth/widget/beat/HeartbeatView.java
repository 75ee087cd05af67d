/*
 * Draws an ECG-style line of three identical beats across the padded area, and can reveal it from
 * left to right over 3 seconds. onSizeChanged rebuilds the path and its PathMeasure for each new
 * size. onDraw draws the whole path, or, while progress is below 1, only that fraction of its
 * length. startAnim owns the single animator: it resets progress to 0, and at the natural end it
 * sets progress back to 1, clears the animator and calls the listener.
 */
package com.dw.chopstickshealth.widget.beat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dw.chopstickshealth.R;

/**
 * 心电图样式的心跳线。startAnim 让心跳线从左到右画出（检测中），画完后通知 HeartBeatAnimImpl；
 * 不在动画中时显示整条线。
 */
public class HeartbeatView extends View {
    private static final long ANIM_DURATION = 3000;
    /**
     * One beat as (x, y) pairs, x and y in 0..1 of the beat's width and the view's height; 0.5 is
     * the base line.
     */
    private static final float[] BEAT = {
            0f, 0.5f, 0.3f, 0.5f, 0.36f, 0.4f, 0.42f, 0.5f, 0.48f, 0.5f, 0.54f, 0.1f,
            0.6f, 0.9f, 0.66f, 0.5f, 0.76f, 0.5f, 0.82f, 0.38f, 0.9f, 0.5f, 1f, 0.5f};
    /**
     * Each beat takes a third of the padded width, and each beat's last point meets the next
     * beat's first point.
     */
    private static final int BEAT_COUNT = 3;

    private Paint paint;
    private Path path = new Path();
    private Path drawPath = new Path();
    private PathMeasure pathMeasure = new PathMeasure();
    private ValueAnimator animator;
    /**
     * 0..1 of the line drawn; 1 when not animating.
     */
    private float progress = 1f;
    private HeartBeatAnimImpl heartBeatAnimListener;

    public HeartbeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke, converted to pixels with the screen density.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 2);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.heartbeat_orange));
    }

    public void setHeartBeatAnimListener(HeartBeatAnimImpl heartBeatAnimListener) {
        this.heartBeatAnimListener = heartBeatAnimListener;
    }

    /**
     * 开始（重新开始）检测动画；结束时回调 onAnimFinished
     */
    public void startAnim() {
        // Listeners come off before cancel, because cancel still ends the old animator; its end
        // callback would otherwise report a finish for the abandoned run.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reached only at the natural end, because every cancel first removes this
                // listener.
                animator = null;
                progress = 1f;
                invalidate();
                if (heartBeatAnimListener != null) {
                    heartBeatAnimListener.onAnimFinished();
                }
            }
        });
        progress = 0f;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the listeners first means that leaving the window never reports a finished
        // animation.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        // For example, 300 px wide with no padding gives beats 100 px wide; the second beat's peak
        // (0.54, 0.1) lands at x 154, one tenth of the way down the height.
        float beatWidth = (float) (w - getPaddingLeft() - getPaddingRight()) / BEAT_COUNT;
        float height = h - getPaddingTop() - getPaddingBottom();
        for (int beat = 0; beat < BEAT_COUNT; beat++) {
            for (int i = 0; i < BEAT.length; i += 2) {
                float x = getPaddingLeft() + beatWidth * (beat + BEAT[i]);
                float y = getPaddingTop() + height * BEAT[i + 1];
                // Only the very first point starts the path; every other point, including the
                // start of each later beat, is joined to it by a line.
                if (beat == 0 && i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
        }
        // false leaves the path open, so its length has no closing stroke.
        pathMeasure.setPath(path, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 1f) {
            canvas.drawPath(path, paint);
        } else {
            // getSegment appends to drawPath, so the previous frame's segment is cleared first.
            drawPath.reset();
            // true starts the segment with a moveTo, so it is drawn from the left end of the line.
            pathMeasure.getSegment(0, pathMeasure.getLength() * progress, drawPath, true);
            canvas.drawPath(drawPath, paint);
        }
    }

    /**
     * 心跳动画回调
     */
    public interface HeartBeatAnimImpl {
        /**
         * 动画完毕
         */
        void onAnimFinished();
    }
}
