/*
 * Connects HealthFragment to its layout. The constructor finds each required view in the source
 * view and assigns it to the fragment's fields. It also wires the five clickable entries to the
 * fragment's onViewClicked through debouncing listeners. unbind reverses this: it clears the
 * fragment's fields, detaches the listeners and drops the target, after which a further unbind
 * throws.
 */
package com.dw.chopstickshealth.ui.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.R;
import com.loper7.base.widget.CircleImageView;

public class HealthFragment_ViewBinding<T extends HealthFragment> implements Unbinder {
    /**
     * Held until unbind and null afterwards; unbind uses that null to detect a repeated call.
     */
    protected T target;

    @UiThread
    public HealthFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the layout lacks the id or the view
        // has another type, so a layout mismatch fails at bind time.
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.health_iv_userHead, "field 'ivUserHead'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.health_tv_userName, "field 'tvUserName'", TextView.class);
        target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.health_tv_userAge, "field 'tvUserAge'", TextView.class);
        // One local view is reused for each clickable entry. It is cast into the typed field, kept
        // in a private field for unbind, and given a listener that forwards to onViewClicked.
        View view = Utils.findRequiredView(source, R.id.health_tv_myHealthView, "field 'tvMyHealthView' and method 'onViewClicked'");
        target.tvMyHealthView = Utils.castView(view, R.id.health_tv_myHealthView, "field 'tvMyHealthView'", SuperTextView.class);
        myHealthView = view;
        // DebouncingOnClickListener passes one click and ignores further ones until its reset runs
        // on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.health_tv_index, "field 'tvIndex' and method 'onViewClicked'");
        target.tvIndex = Utils.castView(view, R.id.health_tv_index, "field 'tvIndex'", SuperTextView.class);
        indexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.health_tv_presentation, "field 'tvPresentation' and method 'onViewClicked'");
        target.tvPresentation = Utils.castView(view, R.id.health_tv_presentation, "field 'tvPresentation'", SuperTextView.class);
        presentationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The refresh layout gets no click handler, so it is only assigned to the fragment field.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.health_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.health_tv_healthPlan, "field 'tvHealthPlan' and method 'onViewClicked'");
        target.tvHealthPlan = Utils.castView(view, R.id.health_tv_healthPlan, "field 'tvHealthPlan'", SuperTextView.class);
        healthPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.health_tv_yearReport, "field 'tvYearReport' and method 'onViewClicked'");
        target.tvYearReport = Utils.castView(view, R.id.health_tv_yearReport, "field 'tvYearReport'", SuperTextView.class);
        yearReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, which would otherwise dereference the cleared view
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // After this the fragment's view fields are null, so fragment code that can run later must
        // check them, as hideLoading does.
        target.ivUserHead = null;
        target.tvUserName = null;
        target.tvUserAge = null;
        target.tvMyHealthView = null;
        target.tvIndex = null;
        target.tvPresentation = null;
        target.swipeRefreshLayout = null;
        target.tvHealthPlan = null;
        target.tvYearReport = null;

        // Listeners are removed before the stored views are dropped, so the views stop referencing
        // the fragment.
        myHealthView.setOnClickListener(null);
        myHealthView = null;
        indexView.setOnClickListener(null);
        indexView = null;
        presentationView.setOnClickListener(null);
        presentationView = null;
        healthPlanView.setOnClickListener(null);
        healthPlanView = null;
        yearReportView.setOnClickListener(null);
        yearReportView = null;

        this.target = null;
    }

    /**
     * These references exist only so unbind can detach the click listeners set in the constructor.
     */
    private View myHealthView;
    private View indexView;
    private View presentationView;
    private View healthPlanView;
    private View yearReportView;
}
