/*
 * Wires a service package row's views onto its holder and sends taps on the chooser icon and the
 * row container to the holder's single click handler. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the holder. It also keeps the two clickable
 * views in fields so that unbind can detach their listeners and then clear every reference, after
 * which the binding cannot be used again.
 */
package com.dw.chopstickshealth.adapter;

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

  /**
   * Kept only so that unbind can remove the chooser icon's click listener. The listener captures
   * the holder, so while it stays attached the view keeps the holder reachable.
   */
  private View view2131297112;

  private View view2131297114;

  @UiThread
  public ServicePackageAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_tv_name, "field 'tvName'", TextView.class);
    target.tvBuyType = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_tv_buyType, "field 'tvBuyType'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_iv_more, "field 'ivMore'", ImageView.class);
    target.listViewSub = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_listView_sub, "field 'listViewSub'", ListViewForScrollView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_tv_price, "field 'tvPrice'", TextView.class);
    // findRequiredView throws if the row layout lacks this id, and the message names both the
    // field and the method, so a layout that drops the view fails at bind time.
    view = Utils.findRequiredView(source, R.id.item_servicePackage_iv_choose, "field 'ivChoose' and method 'onViewClicked'");
    target.ivChoose = Utils.castView(view, R.id.item_servicePackage_iv_choose, "field 'ivChoose'", ImageView.class);
    view2131297112 = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap is not handled as two
    // separate toggles in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearSub = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_linear_sub, "field 'linearSub'", LinearLayout.class);
    // The row container also routes to onViewClicked, which tells the two views apart by their id.
    view = Utils.findRequiredView(source, R.id.item_servicePackage_linear, "field 'linear' and method 'onViewClicked'");
    target.linear = Utils.castView(view, R.id.item_servicePackage_linear, "field 'linear'", LinearLayout.class);
    view2131297114 = view;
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
    // The first unbind clears target as its last step, so a second call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvName = null;
    target.tvBuyType = null;
    target.ivMore = null;
    target.listViewSub = null;
    target.tvPrice = null;
    target.ivChoose = null;
    target.linearSub = null;
    target.linear = null;

    // Listeners are removed before the fields are nulled, because calling setOnClickListener on an
    // already nulled field would throw.
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131297114.setOnClickListener(null);
    view2131297114 = null;

    this.target = null;
  }
}
