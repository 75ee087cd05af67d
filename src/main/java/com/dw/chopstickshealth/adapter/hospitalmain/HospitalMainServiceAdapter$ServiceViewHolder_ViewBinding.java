/*
 * Fills a ServiceViewHolder's tvName and tvPrice fields from the item_hospitalService views of its
 * row, and nulls both on unbind. A missing or non-TextView view fails at bind time, and a second
 * unbind throws IllegalStateException.
 */
package com.dw.chopstickshealth.adapter.hospitalmain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class HospitalMainServiceAdapter$ServiceViewHolder_ViewBinding<T extends HospitalMainServiceAdapter.ServiceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalMainServiceAdapter$ServiceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_hospitalService_tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_hospitalService_tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvPrice = null;

    this.target = null;
  }
}
