/*
 * Binds UpdatePasswordActivity's three password inputs and submit button to its fields and routes
 * submit clicks to onViewClicked; unbind nulls those fields and detaches the listener. Only the
 * submit view gets a listener, so it is the only view this class keeps its own reference to.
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

public class UpdatePasswordActivity_ViewBinding<T extends UpdatePasswordActivity> implements Unbinder {
  protected T target;

  private View btnSubmitView;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the layout lacks the id or holds a different type, binding fails
    // with the quoted field name.
    target.xetOldPassword = Utils.findRequiredViewAsType(source, R.id.updatePassword_xet_oldPassword, "field 'xetOldPassword'", XEditText.class);
    target.xetNewPassword = Utils.findRequiredViewAsType(source, R.id.updatePassword_xet_newPassword, "field 'xetNewPassword'", XEditText.class);
    target.xetRePassword = Utils.findRequiredViewAsType(source, R.id.updatePassword_xet_rePassword, "field 'xetRePassword'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.updatePassword_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.updatePassword_btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xetOldPassword = null;
    target.xetNewPassword = null;
    target.xetRePassword = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
