/*
 * Binds the two text fields of PaymentOrderSubAdapter.ViewHolder to the name and price views of an
 * item row. unbind() clears them and throws if called a second time.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class PaymentOrderSubAdapter$ViewHolder_ViewBinding<T extends PaymentOrderSubAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PaymentOrderSubAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from source or names a view that is not a TextView.
    target.tvInvoiceName = Utils.findRequiredViewAsType(source, R.id.item_payment_tv_invoiceName, "field 'tvInvoiceName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_payment_tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInvoiceName = null;
    target.tvPrice = null;

    this.target = null;
  }
}
