/*
 * Connects AddDeviceActivity to its layout. The constructor finds each required view by id in
 * source, casts it and stores it in the activity's fields. It also attaches debouncing click
 * listeners to the select image and the next button, and both forward to onViewClicked. unbind
 * reverses this by nulling the fields and removing the listeners. Because it also clears target,
 * it can run only once, and a second call throws IllegalStateException.
 */
package com.dw.chopstickshealth.ui.my.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.TitleBar;

public class AddDeviceActivity_ViewBinding<T extends AddDeviceActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * own fields are nulled.
   */
  private View ivSelectView;
  private View btnNextView;

  @UiThread
  public AddDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, and it is used in the
    // error raised when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.addDevice_iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.addDevice_iv_select, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive right after one it has handled,
    // so a quick double tap on next does not forward twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addDevice_btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.addDevice_btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.addDevice_titleBar, "field 'titleBar'", TitleBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSelect = null;
    target.btnNext = null;
    target.titleBar = null;

    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Clearing target is what makes a repeated unbind throw instead of touching views that are
    // already released.
    this.target = null;
  }
}
