/*
 * Sets the holder's tvName from the item_divisions_tv_name view when the holder is built, and
 * clears it again in unbind.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class DicisionsAdapter$DicisionsViewHolder_ViewBinding<T extends DicisionsAdapter.DicisionsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DicisionsAdapter$DicisionsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if the view is missing or is not a TextView, and names field 'tvName' in the
    // error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_divisions_tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;

    this.target = null;
  }
}
