/*
 * Fills a PackProjectAdapter row holder's four view fields by looking each id up in the row view
 * and checking its type, and clears them again on unbind. Utils.findRequiredViewAsType throws when
 * an id is missing or the view has another type, so a layout that no longer matches fails as soon
 * as the row is bound. unbind works once: it nulls every field and then its own target, so a
 * second call throws.
 */
package com.dw.chopstickshealth.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class PackProjectAdapter$ViewHolder_ViewBinding<T extends PackProjectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PackProjectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_servicePackageSub_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_servicePackageSub_price, "field 'price'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.item_servicePackageSub_select, "field 'select'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.item_servicePackageSub_parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.price = null;
    target.select = null;
    target.parent = null;

    this.target = null;
  }
}
