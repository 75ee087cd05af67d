/*
 * Both showLineChart overloads pass their records through add, which plots a record on both lines
 * or on neither, and they keep a time label for each plotted record. show then builds the two
 * colored data sets and hands the labels to LineChartKeyIndicatorsManager.setTimeLabels. Values
 * are parsed by LineChartKeyIndicatorsManager.toFloat, so both numbers and numeric text plot.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.BloodPressureBean;
import com.dw.chopstickshealth.bean.HealthMonitoringBloodPressureBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压折线图：收缩压、舒张压两条曲线，每条记录一个点，x 为记录的序号，x 轴标签为记录时间。
 * 两条曲线上点的 data 都是该条记录（BloodChartBean 或 XitemsBean），页面点选时从中读出两个值。
 */
public class LineChartBloodPressureManager {
    /**
     * Used only to resolve the two line colors.
     */
    private Context context;
    private LineChart lineChart;

    public LineChartBloodPressureManager(Context context, LineChart lineChart) {
        this.context = context;
        this.lineChart = lineChart;
    }

    /**
     * 健康指标中的血压
     */
    public void showLineChart(BloodPressureBean bean) {
        List<Entry> systolic = new ArrayList<>();
        List<Entry> diastolic = new ArrayList<>();
        List<String> times = new ArrayList<>();
        // A null bean or record list plots nothing, and show turns that into a cleared chart.
        if (bean != null && bean.getBlood_chart() != null) {
            for (BloodPressureBean.BloodChartBean item : bean.getBlood_chart()) {
                if (add(systolic, diastolic, item.getSystolic_pressure(), item.getDiastolic_pressure(), item)) {
                    // A label is kept only for a plotted record, so times[i] stays the time of the
                    // point at x = i. For example, records 120/80, none/75 and 118/79 give points
                    // at x 0 and 1, labeled with the first and third times.
                    times.add(item.getTime());
                }
            }
        }
        show(systolic, diastolic, times);
    }

    /**
     * 健康监测中的血压（按日/周/月）
     */
    public void showLineChart(HealthMonitoringBloodPressureBean bean) {
        List<Entry> systolic = new ArrayList<>();
        List<Entry> diastolic = new ArrayList<>();
        List<String> times = new ArrayList<>();
        if (bean != null && bean.getXitems() != null) {
            for (HealthMonitoringBloodPressureBean.XitemsBean item : bean.getXitems()) {
                if (add(systolic, diastolic, item.getSystolic_index_value(), item.getDiastolic_index_value(), item)) {
                    times.add(item.getTime());
                }
            }
        }
        show(systolic, diastolic, times);
    }

    /**
     * 图表描述文字
     */
    public void setDescription(String description) {
        // invalidate makes the chart redraw with the new text.
        lineChart.getDescription().setText(description);
        lineChart.invalidate();
    }

    /**
     * A record is plotted only when both of its values are numbers, so the two lines keep the
     * same x for the same record. Returns whether it was plotted.
     */
    private boolean add(List<Entry> systolic, List<Entry> diastolic, Object systolicValue, Object diastolicValue, Object record) {
        Float high = LineChartKeyIndicatorsManager.toFloat(systolicValue);
        Float low = LineChartKeyIndicatorsManager.toFloat(diastolicValue);
        if (high == null || low == null) {
            return false;
        }
        // x is the list size before adding, so the first plotted record sits at 0 and both lines
        // grow in step.
        systolic.add(new Entry(systolic.size(), high, record));
        diastolic.add(new Entry(diastolic.size(), low, record));
        return true;
    }

    private void show(List<Entry> systolic, List<Entry> diastolic, List<String> times) {
        // Checking systolic alone is enough because add keeps both lists the same length; clear
        // leaves the chart showing its no-data text.
        if (systolic.isEmpty()) {
            lineChart.clear();
            return;
        }
        int systolicColor = ContextCompat.getColor(context, R.color.colorAccent);
        int diastolicColor = ContextCompat.getColor(context, R.color.colorOrange);
        LineDataSet systolicSet = new LineDataSet(systolic, "收缩压(mmHg)");
        systolicSet.setColor(systolicColor);
        systolicSet.setCircleColor(systolicColor);
        LineDataSet diastolicSet = new LineDataSet(diastolic, "舒张压(mmHg)");
        diastolicSet.setColor(diastolicColor);
        diastolicSet.setCircleColor(diastolicColor);
        // Labels are set before the data, replacing the formatter from any earlier call.
        LineChartKeyIndicatorsManager.setTimeLabels(lineChart, times);
        lineChart.setData(new LineData(systolicSet, diastolicSet));
        lineChart.invalidate();
    }
}
