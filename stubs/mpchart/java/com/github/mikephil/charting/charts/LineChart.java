// Stand-in for the MPAndroidChart library: a View that draws line data sets with their axes, legend and description, and selects a point on tap.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;

    private LineData data;
    /**
     * The no-data text set here differs from MPAndroidChart's default, "No chart data available.".
     */
    private String noDataText = "暂无数据";
    private OnChartValueSelectedListener selectedListener;
    private boolean touchEnabled = true;
    private Highlight highlight;
    /** Share of each data set drawn, for animateX. */
    private float phaseX = 1f;
    private float downX;
    private float downY;

    // The plot area and the value ranges of the last draw, used to find the tapped point.
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** Removes the data; the no-data text shows until new data is set. */
    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    /**
     * This stub only redraws, and onDraw recomputes the ranges on every pass. In MPAndroidChart
     * this call recalculates the axis ranges, the legend and the offsets instead.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /** Draws the lines from left to right over durationMillis. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private boolean hasEntries() {
        return data != null && data.getEntryCount() > 0;
    }

    private float dp(float value) {
        return value * density;
    }

    private void textStyle(com.github.mikephil.charting.components.ComponentBase component) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(component.getTextSize() * density);
        paint.setColor(component.getTextColor());
    }

    private void computeRanges() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xAxis.getAxisMinimum() != null) xMin = xAxis.getAxisMinimum();
        if (xAxis.getAxisMaximum() != null) xMax = xAxis.getAxisMaximum();
        if (xMax - xMin <= 0) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        // A tenth of the data's height is left free above and below it, unless the axis is fixed.
        float space = yMax - yMin > 0 ? (yMax - yMin) * 0.1f : Math.max(1f, Math.abs(yMax) * 0.1f);
        YAxis yAxis = axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
        yMin = yAxis.getAxisMinimum() != null ? yAxis.getAxisMinimum() : yMin - space;
        yMax = yAxis.getAxisMaximum() != null ? yAxis.getAxisMaximum() : yMax + space;
        if (yMax - yMin <= 0) yMax = yMin + 1;
    }

    private float toPixelX(float x) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float toPixelY(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    /** The label values of an axis between min and max: labelCount of them, or granularity-aligned steps. */
    private float[] labelValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) values[i] = min + (max - min) * i / (count - 1);
            return values;
        }
        double step = (max - min) / (count - 1);
        if (axis.getGranularity() > 0) step = Math.max(step, axis.getGranularity());
        if (axis.getGranularity() > 0) step = Math.ceil(step / axis.getGranularity()) * axis.getGranularity();
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] values = new float[Math.max(0, n)];
        for (int i = 0; i < values.length; i++) values[i] = (float) (first + i * step);
        return values;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF7BD33);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        computeRanges();

        // Plot area: room for the y labels on the enabled sides, the x labels, the legend and the description.
        textStyle(axisLeft);
        float[] yValues = labelValues(axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight, yMin, yMax);
        float leftLabelWidth = 0;
        float rightLabelWidth = 0;
        for (float v : yValues) {
            if (axisLeft.isEnabled()) leftLabelWidth = Math.max(leftLabelWidth, paint.measureText(axisLeft.getFormattedLabel(v)));
        }
        textStyle(axisRight);
        for (float v : yValues) {
            if (axisRight.isEnabled()) rightLabelWidth = Math.max(rightLabelWidth, paint.measureText(axisRight.getFormattedLabel(v)));
        }
        textStyle(xAxis);
        float xLabelHeight = xAxis.isEnabled() ? paint.getTextSize() + dp(6) : 0;
        textStyle(legend);
        float legendHeight = legend.isEnabled() ? paint.getTextSize() + dp(8) : 0;
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        left = getPaddingLeft() + Math.max(dp(12), leftLabelWidth + dp(8));
        right = getWidth() - getPaddingRight() - Math.max(dp(12), rightLabelWidth + dp(8));
        top = getPaddingTop() + dp(12) + (xOnTop ? xLabelHeight : 0);
        bottom = getHeight() - getPaddingBottom() - dp(8) - legendHeight - (xOnTop ? 0 : xLabelHeight);
        if (right <= left || bottom <= top) return;

        drawYAxis(canvas, axisLeft, yValues, true);
        drawYAxis(canvas, axisRight, yValues, false);
        drawXAxis(canvas, xOnTop);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(canvas, data.getDataSetByIndex(i));
        }
        drawHighlight(canvas);
        drawLegendAndDescription(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] values, boolean leftSide) {
        if (!axis.isEnabled()) return;
        for (float v : values) {
            float y = toPixelY(v);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(0.5f));
                paint.setColor(axis.getGridColor());
                canvas.drawLine(left, y, right, y, paint);
            }
            textStyle(axis);
            paint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(axis.getFormattedLabel(v), leftSide ? left - dp(4) : right + dp(4), y + paint.getTextSize() / 3, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(axis.getAxisLineColor());
            float x = leftSide ? left : right;
            canvas.drawLine(x, top, x, bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean onTop) {
        if (!xAxis.isEnabled()) return;
        for (float v : labelValues(xAxis, xMin, xMax)) {
            float x = toPixelX(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(0.5f));
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, top, x, bottom, paint);
            }
            textStyle(xAxis);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(xAxis.getFormattedLabel(v), x, onTop ? top - dp(4) : bottom + dp(4) + paint.getTextSize(), paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(xAxis.getAxisLineColor());
            float y = onTop ? top : bottom;
            canvas.drawLine(left, y, right, y, paint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = (int) Math.ceil(set.getEntryCount() * phaseX);
        if (count == 0) return;
        path.reset();
        float prevX = 0;
        float prevY = 0;
        for (int j = 0; j < count; j++) {
            Entry e = set.getEntryForIndex(j);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            if (j == 0) {
                path.moveTo(x, y);
            } else if (set.getMode() == com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = (prevX + x) / 2;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(prevX, bottom);
            fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        for (int j = 0; j < count; j++) {
            Entry e = set.getEntryForIndex(j);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setColor(set.getValueTextColor());
                paint.setTextAlign(Paint.Align.CENTER);
                float value = e.getY();
                String text = value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
                canvas.drawText(text, x, y - dp(set.getCircleRadius()) - dp(3), paint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null) return;
        float x = toPixelX(highlight.getX());
        float y = toPixelY(highlight.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(0xFFBB7373);
        canvas.drawLine(x, top, x, bottom, paint);
        canvas.drawLine(left, y, right, y, paint);
    }

    private void drawLegendAndDescription(Canvas canvas) {
        float baseline = getHeight() - getPaddingBottom() - dp(6);
        if (legend.isEnabled()) {
            textStyle(legend);
            paint.setTextAlign(Paint.Align.LEFT);
            float x = left;
            float box = paint.getTextSize() * 0.8f;
            for (int i = 0; i < data.getDataSetCount(); i++) {
                ILineDataSet set = data.getDataSetByIndex(i);
                paint.setColor(set.getColor());
                canvas.drawRect(x, baseline - box, x + box, baseline, paint);
                x += box + dp(4);
                paint.setColor(legend.getTextColor());
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, baseline, paint);
                x += paint.measureText(label) + dp(12);
            }
        }
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            textStyle(description);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), right, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasEntries()) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    selectNearest(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    /** Selects the point nearest to the tap (by x first, then y) within 24dp, or clears the selection. */
    private void selectNearest(float px, float py) {
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float dx = Math.abs(toPixelX(e.getX()) - px);
                float dy = Math.abs(toPixelY(e.getY()) - py);
                float distance = dx * 1000 + dy;
                if (dx <= dp(24) && distance < bestDistance) {
                    best = e;
                    bestSet = i;
                    bestDistance = distance;
                }
            }
        }
        if (best == null) {
            highlight = null;
            invalidate();
            if (selectedListener != null) selectedListener.onNothingSelected();
            return;
        }
        // A second tap on the point that is already highlighted keeps it selected and reports it
        // again. MPAndroidChart clears the highlight in that case.
        highlight = new Highlight(best.getX(), best.getY(), bestSet);
        invalidate();
        if (selectedListener != null) selectedListener.onValueSelected(best, highlight);
    }
}
