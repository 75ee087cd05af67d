/*
 * Binds MyDeviceActivity's nine view fields by id and wires its two clickable views, unconnect and
 * search, to the activity's onViewClicked. Clicks go through DebouncingOnClickListener, which
 * ignores further clicks until its posted reset runs, so a quick double tap reaches onViewClicked
 * once. The clickable views are kept in view2131296677 and view2131296676 so that unbind can
 * detach their listeners as well as null the target's fields.
 */
package com.dw.chopstickshealth.ui.my.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.RippleImageView;

public class MyDeviceActivity_ViewBinding<T extends MyDeviceActivity> implements Unbinder {
  protected T target;

  private View view2131296677;

  private View view2131296676;

  /**
   * target is final because the anonymous click listeners capture it and call back into it.
   */
  @UiThread
  public MyDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rippleImageView = Utils.findRequiredViewAsType(source, R.id.device_rippleImageView, "field 'rippleImageView'", RippleImageView.class);
    target.linearNoPermission = Utils.findRequiredViewAsType(source, R.id.device_linear_noPermission, "field 'linearNoPermission'", LinearLayout.class);
    target.tvConnectName = Utils.findRequiredViewAsType(source, R.id.device_tv_connectName, "field 'tvConnectName'", TextView.class);
    target.tvConnectType = Utils.findRequiredViewAsType(source, R.id.device_tv_connectType, "field 'tvConnectType'", TextView.class);
    // The view is first fetched untyped because the same instance must get the click listener and
    // be stored for unbind; it is then cast to TextView for the field. The message names both the
    // field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.device_tv_unConnect, "field 'tvUnConnect' and method 'onViewClicked'");
    target.tvUnConnect = Utils.castView(view, R.id.device_tv_unConnect, "field 'tvUnConnect'", TextView.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.device_progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.device_tv_searchDevice, "field 'tvSearchDevice' and method 'onViewClicked'");
    target.tvSearchDevice = Utils.castView(view, R.id.device_tv_searchDevice, "field 'tvSearchDevice'", TextView.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.device_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearConnect = Utils.findRequiredViewAsType(source, R.id.device_linear_connect, "field 'linearConnect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rippleImageView = null;
    target.linearNoPermission = null;
    target.tvConnectName = null;
    target.tvConnectType = null;
    target.tvUnConnect = null;
    target.progressBar = null;
    target.tvSearchDevice = null;
    target.recyclerView = null;
    target.linearConnect = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the unbound activity. A repeated unbind never gets this far, because of the null check
    // above.
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;

    this.target = null;
  }
}
