/*
 * Fills a SocialRelationshipViewHolder's tvName field from the item_socialRelationship_tv_name
 * TextView of its row, and nulls it on unbind. A missing or non-TextView view fails at bind time,
 * and calling unbind twice throws IllegalStateException.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class SocialRelationshipAdapter$SocialRelationshipViewHolder_ViewBinding<T extends SocialRelationshipAdapter.SocialRelationshipViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SocialRelationshipAdapter$SocialRelationshipViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_socialRelationship_tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;

    this.target = null;
  }
}
