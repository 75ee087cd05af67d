/*
 * Wires a ServicePackageAdapter row holder: it fills six view fields by id and routes taps on the
 * choose icon and on the name row to the holder's onViewClicked, which tells them apart by view
 * id. The two clickable views are kept in fields only so unbind can remove their listeners. unbind
 * nulls the holder's fields, detaches both listeners and then drops its own target, and it throws
 * if called a second time.
 */
package com.dw.chopstickshealth.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.ListViewForScrollView;

public class ServicePackageAdapter$ViewHolder_ViewBinding<T extends ServicePackageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View ivChooseView;

  private View linearView;

  @UiThread
  public ServicePackageAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_tv_name, "field 'tvName'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_iv_more, "field 'ivMore'", ImageView.class);
    target.listViewSub = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_listView_sub, "field 'listViewSub'", ListViewForScrollView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_servicePackage_iv_choose, "field 'ivChoose' and method 'onViewClicked'");
    target.ivChoose = Utils.castView(view, R.id.item_servicePackage_iv_choose, "field 'ivChoose'", ImageView.class);
    ivChooseView = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so one double tap
    // cannot flip the choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearSub = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_linear_sub, "field 'linearSub'", LinearLayout.class);
    // The name row has no field of its own; this view is looked up only to hang the click on.
    view = Utils.findRequiredView(source, R.id.item_servicePackage_linear, "method 'onViewClicked'");
    linearView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvName = null;
    target.ivMore = null;
    target.listViewSub = null;
    target.tvPrice = null;
    target.ivChoose = null;
    target.linearSub = null;

    // Listeners are removed before the references are dropped, so the views no longer call into a
    // holder that has been unbound.
    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
    linearView.setOnClickListener(null);
    linearView = null;

    this.target = null;
  }
}
