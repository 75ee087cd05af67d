/*
 * Wires HealthMonitorCommonActivity to its layout. The constructor looks up each view under the
 * given source root and stores it in the matching field of the target. It also gives the five
 * buttons click listeners that all forward to target.onViewClicked. Each button view is kept in a
 * private field of this binder so that unbind can later detach its listener. Construction must
 * happen before the activity touches any bound field, and unbind may be called only once; after
 * it, both the target's fields and this binder's references are null.
 */
package com.dw.chopstickshealth.ui.home.healthmanage.healthmonitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.loper7.base.widget.TitleBar;
import com.netease.nim.uikit.R;

/**
 * Generic over T so a subclass of the activity can be bound by the same code; target is protected
 * so a subclass of this binder can reach it.
 */
public class HealthMonitorCommonActivity_ViewBinding<T extends HealthMonitorCommonActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null here as the sign that the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Holds the device-input button only so unbind can remove its click listener; the four fields
     * below do the same for the manual-input, day, week and month buttons.
     */
    private View view2131296848;

    private View view2131296849;

    private View view2131296845;

    private View view2131296847;

    private View view2131296846;

    @UiThread
    public HealthMonitorCommonActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The title bar id comes from a different R class than every other view in this
        // constructor, so the layout must hold a view with that library's title_bar id.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.healthMonitorCommon_tv_time, "field 'tvTime'", TextView.class);
        target.tvHealthIndicatorName = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.healthMonitorCommon_tv_HealthIndicatorName, "field 'tvHealthIndicatorName'", TextView.class);
        target.tvSubHealthIndicatorName = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.healthMonitorCommon_tv_sub_HealthIndicatorName, "field 'tvSubHealthIndicatorName'", TextView.class);
        target.tvHealthIndicatorValue = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.healthMonitorCommon_tv_HealthIndicatorValue, "field 'tvHealthIndicatorValue'", TextView.class);
        target.tvSubHealthIndicatorValue = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.healthMonitorCommon_tv_sub_HealthIndicator_value, "field 'tvSubHealthIndicatorValue'", TextView.class);
        target.linearSubHealthIndicator = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.healthMonitorCommon_linear_sub_HealthIndicator, "field 'linearSubHealthIndicator'", LinearLayout.class);
        target.tvHealthIndicatorUnit = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.healthMonitorCommon_tv_HealthIndicator_unit, "field 'tvHealthIndicatorUnit'", TextView.class);
        // The local view is reused for each of the five buttons: it is found untyped, cast into
        // the target field, saved in its own binder field and given its listener before being
        // reassigned.
        view = Utils.findRequiredView(source, com.dw.chopstickshealth.R.id.healthMonitorCommon_btn_deviceInput, "field 'btnDeviceInput' and method 'onViewClicked'");
        target.btnDeviceInput = Utils.castView(view, com.dw.chopstickshealth.R.id.healthMonitorCommon_btn_deviceInput, "field 'btnDeviceInput'", TextView.class);
        view2131296848 = view;
        // DebouncingOnClickListener drops a click that arrives before the last accepted one has
        // been re-enabled by a post to the next frame, and this holds across all the buttons, so a
        // fast double tap reaches onViewClicked once; all five listeners call the same method,
        // which must tell the buttons apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.dw.chopstickshealth.R.id.healthMonitorCommon_btn_manualInput, "field 'btnManualInput' and method 'onViewClicked'");
        target.btnManualInput = Utils.castView(view, com.dw.chopstickshealth.R.id.healthMonitorCommon_btn_manualInput, "field 'btnManualInput'", TextView.class);
        view2131296849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.dw.chopstickshealth.R.id.healthMonitorCommon_btn_date_day, "field 'btnDateDay' and method 'onViewClicked'");
        target.btnDateDay = Utils.castView(view, com.dw.chopstickshealth.R.id.healthMonitorCommon_btn_date_day, "field 'btnDateDay'", TextView.class);
        view2131296845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.dw.chopstickshealth.R.id.healthMonitorCommon_btn_date_week, "field 'btnDateWeek' and method 'onViewClicked'");
        target.btnDateWeek = Utils.castView(view, com.dw.chopstickshealth.R.id.healthMonitorCommon_btn_date_week, "field 'btnDateWeek'", TextView.class);
        view2131296847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.dw.chopstickshealth.R.id.healthMonitorCommon_btn_date_month, "field 'btnDateMonth' and method 'onViewClicked'");
        target.btnDateMonth = Utils.castView(view, com.dw.chopstickshealth.R.id.healthMonitorCommon_btn_date_month, "field 'btnDateMonth'", TextView.class);
        view2131296846 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The views from here on have no listeners, so they are only stored on the target and the
        // binder keeps no reference to them.
        target.lineChart = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.healthMonitorCommon_lineChart, "field 'lineChart'", LineChart.class);
        target.tvStandardRange = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.healthMonitorCommon_tv_standard_range, "field 'tvStandardRange'", TextView.class);
        target.tvSubStandardRange = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.healthMonitorCommon_tv_sub_standard_range, "field 'tvSubStandardRange'", TextView.class);
        target.linearSlash = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.healthMonitorCommon_linear_slash, "field 'linearSlash'", LinearLayout.class);
        target.tvC = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.tv_c, "field 'tvC'", TextView.class);
        target.tvStep = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.tv_step, "field 'tvStep'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the activity's references to its views.
        target.titleBar = null;
        target.tvTime = null;
        target.tvHealthIndicatorName = null;
        target.tvSubHealthIndicatorName = null;
        target.tvHealthIndicatorValue = null;
        target.tvSubHealthIndicatorValue = null;
        target.linearSubHealthIndicator = null;
        target.tvHealthIndicatorUnit = null;
        target.btnDeviceInput = null;
        target.btnManualInput = null;
        target.btnDateDay = null;
        target.btnDateWeek = null;
        target.btnDateMonth = null;
        target.lineChart = null;
        target.tvStandardRange = null;
        target.tvSubStandardRange = null;
        target.linearSlash = null;
        target.tvC = null;
        target.tvStep = null;

        // Each listener holds the target through its captured final variable, so the listener is
        // removed before the binder lets go of the view; once the reference is nulled, the view
        // can no longer be reached to detach it.
        view2131296848.setOnClickListener(null);
        view2131296848 = null;
        view2131296849.setOnClickListener(null);
        view2131296849 = null;
        view2131296845.setOnClickListener(null);
        view2131296845 = null;
        view2131296847.setOnClickListener(null);
        view2131296847 = null;
        view2131296846.setOnClickListener(null);
        view2131296846 = null;

        // Set last, so the null check at the top only trips after a complete clear.
        this.target = null;
    }
}
