/*
 * Looks up the title bar in the activity's layout and stores it in signWaitTitleBar; unbind clears
 * the field and the held activity again.
 */
package com.dw.chopstickshealth.ui.home.community.hospital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.TitleBar;

public class SignWaitActivity_ViewBinding<T extends SignWaitActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SignWaitActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when signWait_titleBar is absent from source or isn't a TitleBar, naming the field in
    // the message.
    target.signWaitTitleBar = Utils.findRequiredViewAsType(source, R.id.signWait_titleBar, "field 'signWaitTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signWaitTitleBar = null;

    this.target = null;
  }
}
