/*
 * Connects five views of a row in DoctorDescAdapter's holder by id: the avatar, the name, a
 * StarBar with its star text, and the sign number. There are no click bindings, so unbind only
 * clears the fields and then drops the target, throwing if it is called again.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.StarBar;

public class DoctorDescAdapter$ReceivingAddressViewHolder_ViewBinding<T extends DoctorDescAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DoctorDescAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_tv_name, "field 'tvName'", TextView.class);
    // StarBar comes from the com.loper7.base widget package, and its type is checked at lookup
    // like that of the other views.
    target.itemDoctorDescStarBar = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_starBar, "field 'itemDoctorDescStarBar'", StarBar.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_tv_star, "field 'tvStar'", TextView.class);
    // This id is itemDoctorDesc_signNumber, not the itemDoctorDesc_tv_signNumber that
    // DoctorDesc1Adapter uses, so the two row layouts are not interchangeable.
    target.tvSignNumber = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_signNumber, "field 'tvSignNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivHead = null;
    target.tvName = null;
    target.itemDoctorDescStarBar = null;
    target.tvStar = null;
    target.tvSignNumber = null;

    this.target = null;
  }
}
