/*
 * Connects the date label and container layout of a health schedule row holder to their views by
 * id, and clears both links on unbind.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class HomeHealthScheduleAdapter$HomeHealthScheduleViewHolder_ViewBinding<T extends HomeHealthScheduleAdapter.HomeHealthScheduleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeHealthScheduleAdapter$HomeHealthScheduleViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_healthPlan_date, "field 'tvDate'", TextView.class);
    // Both views must exist in the row layout. A missing id makes the lookup fail with an error
    // naming the field.
    target.linear = Utils.findRequiredViewAsType(source, R.id.item_healthPlan_linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once. The null target left by the first call makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.linear = null;

    this.target = null;
  }
}
