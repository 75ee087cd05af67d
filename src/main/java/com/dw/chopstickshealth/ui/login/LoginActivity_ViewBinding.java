/*
 * Wires LoginActivity's annotated fields and its click handler to the views under a given root
 * view. The back icon, register link, login button, forget-password link and agreement text each
 * get a debouncing listener that forwards to target.onViewClicked. The phone, password, logo and
 * agreement checkbox are only looked up and cast. Those five clickable views are kept so unbind
 * can detach their listeners after nulling every bound field. Calling unbind twice throws
 * IllegalStateException.
 */
package com.dw.chopstickshealth.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.xw.repo.XEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, which the guard in unbind checks.
   */
  protected T target;

  /**
   * This and the next four fields are kept only so unbind can remove the listener on each
   * clickable view.
   */
  private View backIconBinding;

  private View registerLinkBinding;

  private View loginBinding;

  private View forgetPasswordBinding;

  private View agreementBinding;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the given description when the id is missing from source. The same view becomes
    // ivBack and gets the click listener.
    view = Utils.findRequiredView(source, R.id.login_iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.login_iv_back, "field 'ivBack'", ImageView.class);
    backIconBinding = view;
    // Suppresses repeated clicks in quick succession, then passes the view, whose id selects the
    // branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.login_tv_register, "field 'tvRegister'", TextView.class);
    registerLinkBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields are found and cast in one call, with no listener.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'etPhone'", XEditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.login_et_psw, "field 'etPsw'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.login_tv_login, "field 'tvLogin'", TextView.class);
    loginBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_forgetPassword, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.login_tv_forgetPassword, "field 'tvForgetPassword'", TextView.class);
    forgetPasswordBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    // Must be bound before any click, since the login case reads its checked state.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.register_cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.register_tv_agreement, "field 'tvAgreement'", TextView.class);
    agreementBinding = view;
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
    // Stops a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvRegister = null;
    target.etPhone = null;
    target.etPsw = null;
    target.tvLogin = null;
    target.tvForgetPassword = null;
    target.imgLogo = null;
    target.cbAgreement = null;
    target.tvAgreement = null;

    // Detaches each listener so the views no longer reference the activity through it.
    backIconBinding.setOnClickListener(null);
    backIconBinding = null;
    registerLinkBinding.setOnClickListener(null);
    registerLinkBinding = null;
    loginBinding.setOnClickListener(null);
    loginBinding = null;
    forgetPasswordBinding.setOnClickListener(null);
    forgetPasswordBinding = null;
    agreementBinding.setOnClickListener(null);
    agreementBinding = null;

    // Cleared last so a later unbind call hits the guard.
    this.target = null;
  }
}
