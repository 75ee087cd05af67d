/*
 * Fills the six view fields of a FamilyAdapter member-row holder from its row view, and later
 * clears them. The constructor stores the holder and looks up each field by resource id. unbind
 * may then be called once: it nulls the stored holder, so a second call throws.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class FamilyAdapter$ReceivingAddressViewHolder_ViewBinding<T extends FamilyAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FamilyAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not a TextView, so
    // item_my_family must define all six ids.
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.item_family_tv_relation, "field 'tvRelation'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_family_tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.item_family_tv_age, "field 'tvAge'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.item_family_tv_cardNumber, "field 'tvCardNumber'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.item_family_tv_state, "field 'tvState'", TextView.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.item_family_btn_change, "field 'btnChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the holder from holding on to the views after unbinding.
    target.tvRelation = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvCardNumber = null;
    target.tvState = null;
    target.btnChange = null;

    this.target = null;
  }
}
