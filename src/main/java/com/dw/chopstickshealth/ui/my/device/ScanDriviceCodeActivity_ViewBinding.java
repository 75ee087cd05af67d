/*
 * Binds ScanDriviceCodeActivity's back button, title, menu and container views by id, and sends
 * back-button clicks through a debounced listener to onViewClicked. The back view is held in
 * view2131297567 so that unbind can clear its listener after nulling the four fields. A second
 * unbind throws IllegalStateException.
 */
package com.dw.chopstickshealth.ui.my.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class ScanDriviceCodeActivity_ViewBinding<T extends ScanDriviceCodeActivity> implements Unbinder {
  protected T target;

  private View view2131297567;

  @UiThread
  public ScanDriviceCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back view is fetched untyped first because that same instance must receive the click
    // listener and be stored for unbind. It is then cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.scanCode_iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.scanCode_iv_back, "field 'ivBack'", ImageView.class);
    view2131297567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.scanCode_tv_menu, "field 'tvMenu'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.scanCode_tv_title, "field 'tvTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvMenu = null;
    target.tvTitle = null;
    target.container = null;

    view2131297567.setOnClickListener(null);
    view2131297567 = null;

    this.target = null;
  }
}
