/*
 * Binds UpdatePhoneActivity's phone and code inputs plus its get-code and submit views. Clicks on
 * both of the latter go to the same onViewClicked, which tells them apart by id. unbind clears the
 * four fields, removes both listeners and marks the binding spent.
 */
package com.dw.chopstickshealth.ui.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.xw.repo.XEditText;

public class UpdatePhoneActivity_ViewBinding<T extends UpdatePhoneActivity> implements Unbinder {
  protected T target;

  private View tvGetCodeView;

  private View btnSubmitView;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.xetPhone = Utils.findRequiredViewAsType(source, R.id.updatePhone_xet_phone, "field 'xetPhone'", XEditText.class);
    // tvGetCode is both a field and a click target, so its View is also kept in tvGetCodeView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.updatePhone_tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.updatePhone_tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input only, with no listener, so no private View reference is kept for it.
    target.xetCode = Utils.findRequiredViewAsType(source, R.id.updatePhone_xet_code, "field 'xetCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.updatePhone_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.updatePhone_btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xetPhone = null;
    target.tvGetCode = null;
    target.xetCode = null;
    target.btnSubmit = null;

    // Detaching both listeners stops clicks from reaching an activity whose fields are already
    // null.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
