// Stand-in for the com.loper7.base library's StarBar: five stars showing a mark from 0 to 5 in halves; a tap sets the mark unless changes are off.
package com.loper7.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class StarBar extends View {

    private static final int STARS = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private double starMark;
    private boolean canChange = true;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fullPaint.setColor(Color.parseColor("#FFB400"));
    }

    public void setIsCanChange(boolean canChange) {
        this.canChange = canChange;
    }

    public void setStarMark(double mark) {
        starMark = Math.max(0, Math.min(STARS, mark));
        invalidate();
    }

    public double getStarMark() {
        return starMark;
    }

    private float starSize() {
        return getHeight() > 0 ? getHeight() : 16 * getResources().getDisplayMetrics().density;
    }

    private float gap() {
        return starSize() / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (16 * getResources().getDisplayMetrics().density);
        int width = (int) (STARS * size + (STARS - 1) * size / 4f);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canChange) return super.onTouchEvent(event);
        float step = starSize() + gap();
        // Marks go in halves: the left half of a star gives .5, the right half a whole star.
        double mark = Math.ceil(event.getX() / step * 2) / 2;
        setStarMark(Math.max(0.5, mark));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float step = size + gap();
        for (int i = 0; i < STARS; i++) {
            buildStar(i * step, size);
            canvas.drawPath(star, emptyPaint);
            double fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(i * step, 0, (float) (i * step + size * fill), size);
                canvas.drawPath(star, fullPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float size) {
        star.reset();
        float cx = left + size / 2;
        float cy = size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 2 + p * Math.PI / 5;
            float r = p % 2 == 0 ? outer : inner;
            float x = (float) (cx - r * Math.cos(angle));
            float y = (float) (cy - r * Math.sin(angle));
            if (p == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }
}
