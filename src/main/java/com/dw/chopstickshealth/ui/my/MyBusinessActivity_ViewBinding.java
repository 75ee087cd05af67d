/*
 * Binds the five business-card views (head, name, area, QR image and loading layout) to the
 * activity's fields by id. It fails at construction if any view is missing or of the wrong type.
 * unbind nulls all five fields and throws on a second call.
 */
package com.dw.chopstickshealth.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.CircleImageView;
import com.weavey.loading.lib.LoadingLayout;

public class MyBusinessActivity_ViewBinding<T extends MyBusinessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyBusinessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view is of
    // another class.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.business_iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.business_tv_name, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.business_tv_area, "field 'tvArea'", TextView.class);
    target.ivErweima = Utils.findRequiredViewAsType(source, R.id.business_iv_erweima, "field 'ivErweima'", ImageView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.business_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is set to null at the end of unbind, so a repeated call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvArea = null;
    target.ivErweima = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
