/*
 * Binds ScanCodeActivity's back button, menu text and fragment container, and routes clicks on the
 * first two to the single onViewClicked(View), which branches on the view id. unbind nulls the
 * fields, detaches both listeners and can run only once.
 */
package com.dw.chopstickshealth.ui.my;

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

public class ScanCodeActivity_ViewBinding<T extends ScanCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable views so unbind can detach their listeners after the target's fields are
   * nulled.
   */
  private View view2131297567;

  private View view2131297568;

  @UiThread
  public ScanCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.scanCode_iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.scanCode_iv_back, "field 'ivBack'", ImageView.class);
    view2131297567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell back from menu by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanCode_tv_menu, "field 'tvMenu' and method 'onViewClicked'");
    target.tvMenu = Utils.castView(view, R.id.scanCode_tv_menu, "field 'tvMenu'", TextView.class);
    view2131297568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only bound as a field; the fragment itself is placed into this id by the activity's
    // initView.
    target.container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing on the nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvMenu = null;
    target.container = null;

    view2131297567.setOnClickListener(null);
    view2131297567 = null;
    view2131297568.setOnClickListener(null);
    view2131297568 = null;

    this.target = null;
  }
}
