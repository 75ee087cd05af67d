/*
 * Connects a team row holder to the head image and name text in its item view, and later
 * disconnects them. It uses the same view ids as the doctor row. The constructor stores both views
 * on the holder; unbind clears them and can run only once.
 */
package com.dw.chopstickshealth.adapter.hospitalmain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.CircleImageView;

public class HospitalMainTeamAdapter$ReceivingAddressViewHolder_ViewBinding<T extends HospitalMainTeamAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalMainTeamAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If either view is missing from source, the lookup fails with an error message that names the
    // field.
    target.head = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the first unbind has nulled target, calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.name = null;

    this.target = null;
  }
}
