/*
 * Binds the title bar, the X5 WebView and the progress bar from the inflated layout into
 * WebActivity's fields by view id. The constructor fails if any of the three views is missing from
 * the layout. unbind clears the same fields and the target so the activity is no longer held.
 */
package com.dw.chopstickshealth.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.X5WebView;
import com.loper7.base.widget.TitleBar;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.web_TitleBar, "field 'titleBar'", TitleBar.class);
    target.mX5WebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mX5WebView'", X5WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mX5WebView = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
