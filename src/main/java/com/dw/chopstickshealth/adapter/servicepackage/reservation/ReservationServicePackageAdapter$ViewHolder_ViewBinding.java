/*
 * Connects a service package row holder to its name text, arrow image, sub-item list and
 * remaining-days text. It also wires three of these views to the holder's onViewClicked. The
 * constructor finds each view, stores it on the holder, and keeps its own reference to each
 * clickable view. unbind uses those references to remove the listeners and then clears everything.
 * It can run only once.
 */
package com.dw.chopstickshealth.adapter.servicepackage.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.ListViewForScrollView;

public class ReservationServicePackageAdapter$ViewHolder_ViewBinding<T extends ReservationServicePackageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here as well as on target, so that unbind can detach their
   * listeners after the target fields are cleared.
   */
  private View viewTvName;

  private View viewIvMore;

  private View viewTvHasDay;

  @UiThread
  public ReservationServicePackageAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Name, arrow and remaining-days all send clicks to the same target.onViewClicked, which tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.item_servicePackage_tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.item_servicePackage_tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession. This stops a
    // fast double tap from toggling the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_servicePackage_iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.item_servicePackage_iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sub list is only stored; it gets no click listener here.
    target.listViewSub = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_listView_sub, "field 'listViewSub'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.item_servicePackage_tv_hasDay, "field 'tvHasDay' and method 'onViewClicked'");
    target.tvHasDay = Utils.castView(view, R.id.item_servicePackage_tv_hasDay, "field 'tvHasDay'", TextView.class);
    viewTvHasDay = view;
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
    // target becomes null at the end of the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.ivMore = null;
    target.listViewSub = null;
    target.tvHasDay = null;

    // Removing each listener stops the view from keeping a reference to the holder through the
    // anonymous listener.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewTvHasDay.setOnClickListener(null);
    viewTvHasDay = null;

    this.target = null;
  }
}
