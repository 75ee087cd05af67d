package com.dw.chopstickshealth.ui.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Connects OrderDetailsActivity's text rows, loading layout and two buttons to views found under
 * the given root view. Both buttons route their clicks to the single onViewClicked method, which
 * tells them apart by view id. The button views are also kept in separate fields so unbind can
 * remove their listeners before clearing everything.
 */
public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the cancel button view so unbind can detach its click listener.
   */
  private View btnCancelView;

  private View btnPayView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.stvOrderNumber = Utils.findRequiredViewAsType(source, R.id.orderDetails_stv_orderNumber, "field 'stvOrderNumber'", SuperTextView.class);
    target.stvBuyTime = Utils.findRequiredViewAsType(source, R.id.orderDetails_stv_buyTime, "field 'stvBuyTime'", SuperTextView.class);
    target.stvBuyContent = Utils.findRequiredViewAsType(source, R.id.orderDetails_stv_buyContent, "field 'stvBuyContent'", SuperTextView.class);
    target.stvPrice = Utils.findRequiredViewAsType(source, R.id.orderDetails_stv_price, "field 'stvPrice'", SuperTextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.orderDetails_LoadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.stvPayState = Utils.findRequiredViewAsType(source, R.id.orderDetails_stv_payState, "field 'stvPayState'", SuperTextView.class);
    View view;
    // The view is found once and then cast, so the same view serves as both the field and the
    // click source; the message names both uses.
    view = Utils.findRequiredView(source, R.id.orderDetails_btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.orderDetails_btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // clicks, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view, whose id selects cancel or pay in onViewClicked.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderDetails_btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.orderDetails_btn_pay, "field 'btnPay'", TextView.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stvOrderNumber = null;
    target.stvBuyTime = null;
    target.stvBuyContent = null;
    target.stvPrice = null;
    target.loadingLayout = null;
    target.stvPayState = null;
    target.btnCancel = null;
    target.btnPay = null;

    // The listeners capture target, so removing them drops the buttons' reference to the activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;

    this.target = null;
  }
}
