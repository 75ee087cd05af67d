// Stand-in for the com.qindachang.widget RulerView library: a horizontal ruler whose value, under the centre line, changes when dragged.
package com.qindachang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private float value;
    private float minValue;
    private float maxValue = 100;
    private float perValue = 1;
    private float downX;
    private float downValue;
    private OnValueChangeListener onValueChangeListener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 8 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(density);
    }

    /** Shows value on a ruler from min to max with one tick per per; the listener is not called. */
    public void setValue(float value, float min, float max, float per) {
        this.minValue = min;
        this.maxValue = max;
        this.perValue = per;
        this.value = snap(value);
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    /** Clamps to the range and rounds to a whole number of ticks from min, at the tick's decimals. */
    private float snap(float v) {
        v = Math.max(minValue, Math.min(maxValue, v));
        long ticks = Math.round((v - minValue) / perValue);
        double scale = Math.pow(10, decimals());
        return (float) (Math.round((minValue + ticks * (double) perValue) * scale) / scale);
    }

    private int decimals() {
        int decimals = 0;
        double per = perValue;
        while (decimals < 4 && Math.abs(per - Math.rint(per)) > 1e-6) {
            per *= 10;
            decimals++;
        }
        return decimals;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = event.getX();
                downValue = value;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging left moves the ruler left, so the value under the centre line grows.
                float newValue = snap(downValue + (downX - event.getX()) / tickSpacing * perValue);
                if (newValue != value) {
                    value = newValue;
                    invalidate();
                    if (onValueChangeListener != null) onValueChangeListener.onValueChange(value);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight();
        long first = 0;
        long last = Math.round((maxValue - minValue) / perValue);
        long current = Math.round((value - minValue) / perValue);
        int decimals = decimals();
        paint.setColor(Color.GRAY);
        for (long i = first; i <= last; i++) {
            float x = centerX + (i - current) * tickSpacing;
            if (x < -tickSpacing || x > getWidth() + tickSpacing) continue;
            boolean major = i % 10 == 0;
            canvas.drawLine(x, 0, x, height * (major ? 0.45f : 0.25f), paint);
            if (major) {
                float label = (float) (minValue + i * (double) perValue);
                canvas.drawText(String.format("%." + decimals + "f", label), x, height * 0.8f, paint);
            }
        }
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        canvas.drawRect(centerX - paint.getStrokeWidth(), 0, centerX + paint.getStrokeWidth(), height * 0.55f, paint);
    }
}
