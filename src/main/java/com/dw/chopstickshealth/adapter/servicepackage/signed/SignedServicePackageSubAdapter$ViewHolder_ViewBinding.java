/*
 * Finds the name, remaining-uses, selection-mark and container views of a service-item row and
 * stores them in the holder, then clears them again on unbind. A missing id or a wrong view class
 * throws while the row is built, and a second unbind throws because target is already null.
 */
package com.dw.chopstickshealth.adapter.servicepackage.signed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class SignedServicePackageSubAdapter$ViewHolder_ViewBinding<T extends SignedServicePackageSubAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SignedServicePackageSubAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_servicePackageSub_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_servicePackageSub_price, "field 'price'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.item_servicePackageSub_select, "field 'select'", ImageView.class);
    // parent is the row container that SignedServicePackageSubAdapter makes tappable.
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

    // Setting target to null marks this binding as cleared.
    this.target = null;
  }
}
