// Stand-in for the MPAndroidChart library: what a LineChart reads from a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();

    int getColor();

    int getCircleColor();

    float getLineWidth();

    float getCircleRadius();

    boolean isDrawCirclesEnabled();

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    int getValueTextColor();

    boolean isDrawFilledEnabled();

    int getFillColor();

    LineDataSet.Mode getMode();
}
