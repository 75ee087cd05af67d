/*
 * Links the ID number, name and organisation labels and the horizontal scroll view of a login
 * account row to their views by id. unbind nulls all four.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class LoginVerifyAdapter$LoginVerifyViewHolder_ViewBinding<T extends LoginVerifyAdapter.LoginVerifyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LoginVerifyAdapter$LoginVerifyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.item_loginVerify_number, "field 'tvNumber'", TextView.class);
    // The scroll view is required too, because the holder listens for taps on it.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.item_loginVerify_scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_loginVerify_name, "field 'tvName'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.item_loginVerify_org, "field 'tvOrg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvNumber = null;
    target.scrollView = null;
    target.tvName = null;
    target.tvOrg = null;

    this.target = null;
  }
}
