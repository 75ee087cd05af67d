/*
 * Binds the eight view fields of PaymentOrderAdapter.ViewHolder to the children of an inflated
 * payment row, and releases them again. The constructor looks up each field by its layout id.
 * unbind() nulls those fields and drops the holder reference, so it can run only once per binding.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * T accepts the holder class or any subclass of it, so the same binding serves both.
 */
public class PaymentOrderAdapter$ViewHolder_ViewBinding<T extends PaymentOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PaymentOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception if the id is absent from source or the view is not of the
    // requested class. The quoted field name goes into that error message.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_payment_tv_date, "field 'tvDate'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.item_payment_recycler, "field 'recycler'", EasyRecyclerView.class);
    target.tvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.item_payment_tv_invoiceNo, "field 'tvInvoiceNo'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_payment_tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.item_payment_tv_doctorName, "field 'tvDoctorName'", TextView.class);
    target.tvSectionName = Utils.findRequiredViewAsType(source, R.id.item_payment_tv_sectionName, "field 'tvSectionName'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.item_payment_linear, "field 'linear'", LinearLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_payment_iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind() reaches this check, because the first call cleared the target at
    // its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.recycler = null;
    target.tvInvoiceNo = null;
    target.tvTotalPrice = null;
    target.tvDoctorName = null;
    target.tvSectionName = null;
    target.linear = null;
    target.ivSelect = null;

    this.target = null;
  }
}
