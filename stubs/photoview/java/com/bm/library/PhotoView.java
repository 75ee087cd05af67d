// Stand-in for the com.bm.library PhotoView library: an ImageView that zooms by pinch and animates from/to another image view's place.
package com.bm.library;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final int DURATION = 300;
    private static final float MAX_SCALE = 4f;

    private boolean zoomEnabled;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(MAX_SCALE, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                if (scale == 1f) {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A zoomed photo moves with the finger, but not beyond its enlarged edges.
                float scale = getScaleX();
                if (scale <= 1f) return false;
                float maxX = getWidth() * (scale - 1) / 2;
                float maxY = getHeight() * (scale - 1) / 2;
                setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - distanceX)));
                setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - distanceY)));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScaleX() > 1f ? 1f : 2f;
                animate().scaleX(scale).scaleY(scale).translationX(0).translationY(0).setDuration(DURATION).start();
                return true;
            }
        });
    }

    /** Turns on pinch, drag and double-tap zoom. */
    public void enable() {
        zoomEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public static Info getImageViewInfo(ImageView imageView) {
        int[] location = new int[2];
        imageView.getLocationInWindow(location);
        return new Info(new RectF(location[0], location[1],
                location[0] + imageView.getWidth(), location[1] + imageView.getHeight()));
    }

    /** Grows from the place in info to this view's own place. */
    public void animaFrom(final Info info) {
        post(new Runnable() {
            @Override
            public void run() {
                placeAt(info);
                animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(DURATION).start();
            }
        });
    }

    /** Shrinks back to the place in info, then runs completion and resets the view. */
    public void animaTo(final Info info, final Runnable completion) {
        float[] target = targetOf(info);
        animate().scaleX(target[0]).scaleY(target[1]).translationX(target[2]).translationY(target[3]).setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (completion != null) completion.run();
                        setScaleX(1f);
                        setScaleY(1f);
                        setTranslationX(0);
                        setTranslationY(0);
                    }
                }).start();
    }

    private void placeAt(Info info) {
        float[] target = targetOf(info);
        setScaleX(target[0]);
        setScaleY(target[1]);
        setTranslationX(target[2]);
        setTranslationY(target[3]);
    }

    /** Scale x, scale y, translation x and translation y that put this view over info's rect. */
    private float[] targetOf(Info info) {
        if (info == null || getWidth() == 0 || getHeight() == 0) return new float[]{1f, 1f, 0f, 0f};
        int[] location = new int[2];
        getLocationInWindow(location);
        // getLocationInWindow includes the current translation; take it out to get the resting place.
        float left = location[0] - getTranslationX() - getWidth() * (1 - getScaleX()) / 2;
        float top = location[1] - getTranslationY() - getHeight() * (1 - getScaleY()) / 2;
        float centerX = left + getWidth() / 2f;
        float centerY = top + getHeight() / 2f;
        return new float[]{info.rect.width() / getWidth(), info.rect.height() / getHeight(),
                info.rect.centerX() - centerX, info.rect.centerY() - centerY};
    }
}
