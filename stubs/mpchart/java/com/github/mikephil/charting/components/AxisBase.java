// Stand-in for the MPAndroidChart library: an axis: its range, labels, grid lines and axis line.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected int gridColor = 0xFFE0E0E0;
    protected int axisLineColor = 0xFF9E9E9E;
    protected float granularity;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected Float axisMinimum;
    protected Float axisMaximum;
    protected IAxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    /** The smallest step between two labels, e.g. 1 for one label per index at most. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** About count labels; with force exactly count, from the axis minimum to its maximum. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, count);
        this.forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    /** The fixed minimum, or null to follow the data. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }

    /** The fixed maximum, or null to follow the data. */
    public Float getAxisMaximum() {
        return axisMaximum;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The label of value: the formatter's, else the number with no trailing ".0". */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        if (value == Math.rint(value)) return String.valueOf((long) value);
        return String.format("%.1f", value);
    }
}
