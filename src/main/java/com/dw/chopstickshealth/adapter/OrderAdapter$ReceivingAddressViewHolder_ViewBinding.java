/*
 * Connects the six views of an order timeline row to the holder's fields by id: content text,
 * month, year, the top and bottom connector lines and the dot. Binding fails in the constructor if
 * any view is missing. unbind() nulls them and then the stored holder.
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

public class OrderAdapter$ReceivingAddressViewHolder_ViewBinding<T extends OrderAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.item_order_content, "field 'content'", TextView.class);
    target.lineMonth = Utils.findRequiredViewAsType(source, R.id.line_month, "field 'lineMonth'", TextView.class);
    target.lineYear = Utils.findRequiredViewAsType(source, R.id.line_year, "field 'lineYear'", TextView.class);
    target.lineTop = Utils.findRequiredViewAsType(source, R.id.line_top, "field 'lineTop'", TextView.class);
    target.lineDot = Utils.findRequiredViewAsType(source, R.id.line_dot, "field 'lineDot'", ImageView.class);
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws here, since the holder reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.lineMonth = null;
    target.lineYear = null;
    target.lineTop = null;
    target.lineDot = null;
    target.lineBottom = null;

    this.target = null;
  }
}
