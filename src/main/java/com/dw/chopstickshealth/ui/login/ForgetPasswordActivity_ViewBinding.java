/*
 * Wires ForgetPasswordActivity's annotated fields and its click handler to the views under a given
 * root view. Each field is looked up by id and cast to its declared type. The back icon, send-code
 * text and submit text each get a debouncing listener that forwards to target.onViewClicked. The
 * binding keeps the target and those three views so unbind can null every bound field, detach the
 * listeners and then drop its own references. A second unbind throws IllegalStateException.
 */
package com.dw.chopstickshealth.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.xw.repo.XEditText;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  /**
   * Activity being bound. It is set to null at the end of unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Kept, like the two fields below, only so unbind can remove the listener set on this view.
   */
  private View backIconBinding;

  private View sendVersionBinding;

  private View registerBinding;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from source. One
    // lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.register_iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.register_iv_back, "field 'ivBack'", ImageView.class);
    backIconBinding = view;
    // The debouncing listener suppresses repeated clicks in quick succession before calling
    // onViewClicked with the clicked view, whose id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler need only a lookup and a cast, done in one call.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'etPhone'", XEditText.class);
    target.etVersionCode = Utils.findRequiredViewAsType(source, R.id.register_et_versionCode, "field 'etVersionCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv_sendVersion, "field 'tvSendVersion' and method 'onViewClicked'");
    target.tvSendVersion = Utils.castView(view, R.id.register_tv_sendVersion, "field 'tvSendVersion'", TextView.class);
    sendVersionBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.register_et_psw, "field 'etPsw'", XEditText.class);
    target.etRePsw = Utils.findRequiredViewAsType(source, R.id.register_et_rePsw, "field 'etRePsw'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.register_tv_register, "field 'tvRegister'", TextView.class);
    registerBinding = view;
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
    // Guards against a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.etPhone = null;
    target.etVersionCode = null;
    target.tvSendVersion = null;
    target.etPsw = null;
    target.etRePsw = null;
    target.tvRegister = null;

    // Removing each listener stops the view from holding the anonymous listener, which references
    // target.
    backIconBinding.setOnClickListener(null);
    backIconBinding = null;
    sendVersionBinding.setOnClickListener(null);
    sendVersionBinding = null;
    registerBinding.setOnClickListener(null);
    registerBinding = null;

    // Cleared last so any later unbind hits the guard above.
    this.target = null;
  }
}
