/*
 * Links the name and remark labels of a location package row holder to their views by id, and
 * nulls them on unbind.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class LocationPackageAdapter$LocationPackageViewHolder_ViewBinding<T extends LocationPackageAdapter.LocationPackageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LocationPackageAdapter$LocationPackageViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Both labels are required. A missing id fails the lookup with an error that names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_locationPackage_name, "field 'tvName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.item_locationPackage_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run once. After that target is null and a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvRemark = null;

    this.target = null;
  }
}
