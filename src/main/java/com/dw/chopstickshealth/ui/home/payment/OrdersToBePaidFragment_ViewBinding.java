/*
 * Binds the fragment's view fields to their layout views and routes clicks on the pay button and
 * the select-all box to onViewClicked. The source view must contain all five ids, because the
 * required-view lookups fail otherwise. unbind clears the fields and click listeners and can
 * succeed only once.
 */
package com.dw.chopstickshealth.ui.home.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class OrdersToBePaidFragment_ViewBinding<T extends OrdersToBePaidFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the pay button's click listener.
     */
    private View view2131297407;

    /**
     * Kept so unbind can remove the select-all box's click listener.
     */
    private View view2131297408;

    @UiThread
    public OrdersToBePaidFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.payment_btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.payment_btn_pay, "field 'btnPay'", TextView.class);
        view2131297407 = view;
        // The debouncing listener ignores clicks that come in too quickly after one another, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This id comes from the base library's R, the same one the fragment's BindView annotation
        // uses.
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.payment_cb_selectAll, "field 'cbSelectAll' and method 'onViewClicked'");
        target.cbSelectAll = Utils.castView(view, R.id.payment_cb_selectAll, "field 'cbSelectAll'", CheckBox.class);
        view2131297408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.payment_tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
        target.linearPay = Utils.findRequiredViewAsType(source, R.id.payment_linear_pay, "field 'linearPay'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of this method, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnPay = null;
        target.easyRecyclerView = null;
        target.cbSelectAll = null;
        target.tvTotalPrice = null;
        target.linearPay = null;

        // Removing the listeners drops the views' references to the fragment.
        view2131297407.setOnClickListener(null);
        view2131297407 = null;
        view2131297408.setOnClickListener(null);
        view2131297408 = null;

        this.target = null;
    }
}
