/*
 * Binds the thumbnail, remove button and add button of an image picker cell to their views by id,
 * and clears them on unbind.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class ImageChooseAdapter$ViewHolder_ViewBinding<T extends ImageChooseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ImageChooseAdapter$ViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // All three views must exist in the cell layout. Each lookup fails with an error naming the
    // field if its id is absent.
    target.image = Utils.findRequiredViewAsType(source, R.id.itemImage_image, "field 'image'", ImageView.class);
    target.imageRemove = Utils.findRequiredViewAsType(source, R.id.itemImage_remove, "field 'imageRemove'", ImageView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.itemImage_image_add, "field 'add'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.imageRemove = null;
    target.add = null;

    this.target = null;
  }
}
