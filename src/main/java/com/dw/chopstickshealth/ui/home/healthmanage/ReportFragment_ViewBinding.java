/*
 * Finds the report list and the add button under a root view and puts them into ReportFragment's
 * fields. Button clicks go to onViewClicked through a debouncing listener. unbind nulls the fields
 * and detaches that listener, and it may run only once.
 */
package com.dw.chopstickshealth.ui.home.healthmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

public class ReportFragment_ViewBinding<T extends ReportFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the button itself, so unbind can still detach its listener after target.actionButton
     * has been nulled.
     */
    private View view2131296810;

    @UiThread
    public ReportFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // R here is imported from the base library, so this id resolves there. The button id below
        // is taken from the app's own R.
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, com.dw.chopstickshealth.R.id.floatingActionButton, "field 'actionButton' and method 'onViewClicked'");
        target.actionButton = Utils.castView(view, com.dw.chopstickshealth.R.id.floatingActionButton, "field 'actionButton'", FloatingActionButton.class);
        view2131296810 = view;
        // The debouncing listener ignores extra taps that come in quick succession, so one burst
        // of taps calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.easyRecyclerView = null;
        target.actionButton = null;

        // Detaching the listener stops the button from keeping a reference to the fragment after
        // unbind.
        view2131296810.setOnClickListener(null);
        view2131296810 = null;

        this.target = null;
    }
}
