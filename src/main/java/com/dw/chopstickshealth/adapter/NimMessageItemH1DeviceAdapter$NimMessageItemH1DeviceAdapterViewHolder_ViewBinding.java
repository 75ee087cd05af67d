/*
 * Connects a chat device-reading row's name and value views to the holder's fields by id, failing
 * in the constructor if either is missing. unbind() nulls both fields and the holder reference.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class NimMessageItemH1DeviceAdapter$NimMessageItemH1DeviceAdapterViewHolder_ViewBinding<T extends NimMessageItemH1DeviceAdapter.NimMessageItemH1DeviceAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NimMessageItemH1DeviceAdapter$NimMessageItemH1DeviceAdapterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.nim_message_item_h1device_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.nim_message_item_h1device_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() throws here, because the first call cleared the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvValue = null;

    this.target = null;
  }
}
