/*
 * Wires SettingActivity's views: the constructor looks up each required view in the source
 * hierarchy, stores it into the activity's fields and attaches click listeners that forward to
 * onViewClicked, and unbind reverses this. The private View fields keep each clickable view so
 * unbind can detach its listener, including tv_clear_cache, which has no field on the activity.
 * The constructor is marked to run on the UI thread, and unbind may be called only once per
 * instance.
 */
package com.dw.chopstickshealth.ui.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  private View stvSettingView;

  private View stvUpdatePasswordView;

  private View stvHelpView;

  private View stvLoginOutView;

  private View stvChangeSiteView;

  /**
   * Only reference to the tv_clear_cache view, since the activity declares no field for it.
   */
  private View clearCacheView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a view of another type throws, with the quoted description
    // in the message.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.setting_tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_stv_setting, "field 'stvSetting' and method 'onViewClicked'");
    target.stvSetting = Utils.castView(view, R.id.setting_stv_setting, "field 'stvSetting'", SuperTextView.class);
    stvSettingView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_stv_updatePassword, "field 'stvUpdatePassword' and method 'onViewClicked'");
    target.stvUpdatePassword = Utils.castView(view, R.id.setting_stv_updatePassword, "field 'stvUpdatePassword'", SuperTextView.class);
    stvUpdatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_stv_help, "field 'stvHelp' and method 'onViewClicked'");
    target.stvHelp = Utils.castView(view, R.id.setting_stv_help, "field 'stvHelp'", SuperTextView.class);
    stvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_stv_loginOut, "field 'stvLoginOut' and method 'onViewClicked'");
    target.stvLoginOut = Utils.castView(view, R.id.setting_stv_loginOut, "field 'stvLoginOut'", SuperTextView.class);
    stvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_stv_change_site, "field 'stvChangeSite' and method 'onViewClicked'");
    target.stvChangeSite = Utils.castView(view, R.id.setting_stv_change_site, "field 'stvChangeSite'", SuperTextView.class);
    stvChangeSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for the click only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'onViewClicked'");
    clearCacheView = view;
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
    // target is cleared at the end of unbind, so a second call throws here instead of working on
    // views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersion = null;
    target.stvSetting = null;
    target.stvUpdatePassword = null;
    target.stvHelp = null;
    target.stvLoginOut = null;
    target.stvChangeSite = null;

    // Listeners are removed before the references are dropped, so these views no longer hold
    // callbacks into the activity.
    stvSettingView.setOnClickListener(null);
    stvSettingView = null;
    stvUpdatePasswordView.setOnClickListener(null);
    stvUpdatePasswordView = null;
    stvHelpView.setOnClickListener(null);
    stvHelpView = null;
    stvLoginOutView.setOnClickListener(null);
    stvLoginOutView = null;
    stvChangeSiteView.setOnClickListener(null);
    stvChangeSiteView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;

    // Clearing target last marks this binding as spent.
    this.target = null;
  }
}
