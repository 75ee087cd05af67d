/*
 * Binds the logo image and name text of a BluetoothAdapter row to their ids and clears them on
 * unbind. The constructor throws if either view is missing or of the wrong type. A second unbind
 * throws IllegalStateException because target is nulled at the end of the first.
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

public class BluetoothAdapter$ReceivingAddressViewHolder_ViewBinding<T extends BluetoothAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BluetoothAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.bluetooth_iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.bluetooth_tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Reached when unbind runs again after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvName = null;

    this.target = null;
  }
}
