/*
 * Sets the image holder's ivImage from the item_image_iv view when the holder is built, and nulls
 * it together with the target on unbind.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class MessageImageAdapter$ImageViewHolder_ViewBinding<T extends MessageImageAdapter.ImageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageImageAdapter$ImageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if the layout lacks item_image_iv or if that view is not an ImageView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_image_iv, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the field drops the holder's reference to the view.
    target.ivImage = null;

    this.target = null;
  }
}
