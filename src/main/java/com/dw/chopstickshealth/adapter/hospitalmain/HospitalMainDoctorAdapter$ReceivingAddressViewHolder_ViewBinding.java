/*
 * Connects a doctor row holder to the head image and name text in its item view, and later
 * disconnects them. The constructor looks up both views and stores them on the holder; unbind
 * clears those fields and can run only once.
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

public class HospitalMainDoctorAdapter$ReceivingAddressViewHolder_ViewBinding<T extends HospitalMainDoctorAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalMainDoctorAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view with that id is missing from
    // source. The row layout must therefore contain both ids.
    target.head = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call throws here instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.name = null;

    this.target = null;
  }
}
