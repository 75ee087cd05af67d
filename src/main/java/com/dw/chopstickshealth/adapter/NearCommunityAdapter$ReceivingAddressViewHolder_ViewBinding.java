/*
 * Connects the five views in a community list item to a holder's fields, looking each up by id in
 * the row view and casting it to the expected widget type. The constructor fills the fields at
 * once, and a view that is missing or of the wrong type fails binding there. unbind() nulls the
 * same fields and drops the holder reference.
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
import com.fynn.fluidlayout.FluidLayout;

public class NearCommunityAdapter$ReceivingAddressViewHolder_ViewBinding<T extends NearCommunityAdapter.ReceivingAddressViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null after unbind(), which is how a second
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public NearCommunityAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.itemArticle_iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.itemArticle_tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.itemArticle_tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.itemArticle_tv_distance, "field 'tvDistance'", TextView.class);
    target.fluidLayout = Utils.findRequiredViewAsType(source, R.id.home_doctor_FluidLayout, "field 'fluidLayout'", FluidLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() on the same binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.fluidLayout = null;

    this.target = null;
  }
}
