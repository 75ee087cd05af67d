// Stand-in for the MPAndroidChart library: a vertical axis, on the chart's left or right side.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
