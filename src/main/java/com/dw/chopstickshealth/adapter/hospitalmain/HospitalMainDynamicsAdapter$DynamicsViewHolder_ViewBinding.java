/*
 * Fills a DynamicsViewHolder's logo, title, subtitle and time fields from the itemArticle views of
 * the item_community_article row, and nulls all four on unbind. Each lookup checks both the id and
 * the view type, so changing the layout's ids or view classes breaks binding at run time, not at
 * build time.
 */
package com.dw.chopstickshealth.adapter.hospitalmain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class HospitalMainDynamicsAdapter$DynamicsViewHolder_ViewBinding<T extends HospitalMainDynamicsAdapter.DynamicsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalMainDynamicsAdapter$DynamicsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.itemArticle_iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.itemArticle_tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.itemArticle_tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.itemArticle_tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is cleared last, so a second unbind finds null and
    // throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvTime = null;

    this.target = null;
  }
}
