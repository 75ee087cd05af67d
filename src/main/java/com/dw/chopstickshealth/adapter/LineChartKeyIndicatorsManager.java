/*
 * Turns either a blood glucose list or a monitoring list into one line through the shared show,
 * skipping records whose value is not a number. The two static helpers, setTimeLabels and toFloat,
 * are also used by LineChartBloodPressureManager, so changing them changes both charts.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;

import com.dw.chopstickshealth.bean.BloodSugarBean;
import com.dw.chopstickshealth.bean.HealthMonitoringStandardBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单项健康指标（血糖、体温、体重……）的折线图：每条记录一个点，x 为记录的序号，x 轴标签为记录时间。
 * 每个点的 data 是它的记录（BloodGlucoseBean 或 XitemsBean），页面点选时从中读出详情。
 */
public class LineChartKeyIndicatorsManager {
    private Context context;
    private LineChart lineChart;

    public LineChartKeyIndicatorsManager(Context context, LineChart lineChart) {
        this.context = context;
        this.lineChart = lineChart;
    }

    /**
     * 关键指标（血糖等）
     *
     * @param name  曲线名称，如 "血糖（mmol/L）"
     * @param color 曲线颜色
     */
    public void showLineChart(BloodSugarBean bean, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        List<String> times = new ArrayList<>();
        // A null bean or list gives an empty, cleared chart through show.
        if (bean != null && bean.getBlood_glucose() != null) {
            for (BloodSugarBean.BloodGlucoseBean item : bean.getBlood_glucose()) {
                Float value = toFloat(item.getBlood_sugar());
                if (value != null) {
                    // x is the count of points already added, so a skipped record leaves no gap:
                    // values 5.6, "abc" and 6.1 plot at x 0 and 1.
                    entries.add(new Entry(entries.size(), value, item));
                    // The time is kept alongside each point, so times stays index-aligned with
                    // entries.
                    times.add(item.getTime());
                }
            }
        }
        show(entries, times, name, color);
    }

    /**
     * 健康监测（按日/周/月）
     *
     * @param name  曲线名称，如 "体温(℃)"
     * @param color 曲线颜色
     */
    public void showLineChart(HealthMonitoringStandardBean bean, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        List<String> times = new ArrayList<>();
        if (bean != null && bean.getXitems() != null) {
            for (HealthMonitoringStandardBean.XitemsBean item : bean.getXitems()) {
                Float value = toFloat(item.getIndex_value());
                if (value != null) {
                    // This uses the same indexing as the glucose overload, so times.get(i) labels
                    // the point at x = i.
                    entries.add(new Entry(entries.size(), value, item));
                    times.add(item.getTime());
                }
            }
        }
        show(entries, times, name, color);
    }

    /**
     * 图表描述文字
     */
    public void setDescription(String description) {
        // The new text shows only after invalidate redraws the chart.
        lineChart.getDescription().setText(description);
        lineChart.invalidate();
    }

    private void show(List<Entry> entries, List<String> times, String name, int color) {
        // Without points the chart is cleared, so it shows its no-data text.
        if (entries.isEmpty()) {
            lineChart.clear();
            return;
        }
        // Each call builds a new data set, and setData replaces the chart's previous data.
        LineDataSet dataSet = new LineDataSet(entries, name);
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        setTimeLabels(lineChart, times);
        lineChart.setData(new LineData(dataSet));
        lineChart.invalidate();
    }

    /**
     * The x axis sits at the bottom with one step per record; the label of x = i is times[i].
     */
    static void setTimeLabels(LineChart lineChart, final List<String> times) {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps label positions at least one record apart, so rounding never repeats
        // a time.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis values arrive as floats, so rounding maps a value such as 1.9999999 to
                // index 2.
                int index = Math.round(value);
                // Positions outside the records, such as -1 or times.size(), and null times get an
                // empty label instead of an exception.
                if (index < 0 || index >= times.size() || times.get(index) == null) {
                    return "";
                }
                return times.get(index);
            }
        });
    }

    /**
     * Reads a value sent as a number or as text; null when it is not a number.
     */
    static Float toFloat(Object value) {
        if (value == null) {
            return null;
        }
        try {
            // String.valueOf covers both numbers and text, and trim lets " 36.5 " parse as 36.5,
            // while text such as "--" returns null.
            return Float.valueOf(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
