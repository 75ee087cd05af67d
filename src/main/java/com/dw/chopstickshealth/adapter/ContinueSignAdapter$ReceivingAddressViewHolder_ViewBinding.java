/*
 * Connects one renewable-package row of ContinueSignAdapter to its holder: it looks up seven views
 * by id, stores them in the holder's fields and sends clicks on four of them to the holder's
 * onViewClicked. The constructor does all of this work at once, and unbind undoes it. Each lookup
 * throws if the item layout lacks the id or the view has the wrong type. unbind may be called only
 * once, because a second call throws.
 */
package com.dw.chopstickshealth.adapter;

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

public class ContinueSignAdapter$ReceivingAddressViewHolder_ViewBinding<T extends ContinueSignAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the clickable views so that unbind can detach their listeners later;
   * the three display-only views need no saved reference.
   */
  private View tvNameView;

  private View ivMoreView;

  private View tvDeleteView;

  private View tvDetailsView;

  @UiThread
  public ContinueSignAdapter$ReceivingAddressViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // missing from the row layout, so a layout change that drops the view fails here instead of
    // causing a later null dereference.
    view = Utils.findRequiredView(source, R.id.item_servicePackage_tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.item_servicePackage_tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // Each clickable view gets a debouncing listener that forwards to the same onViewClicked, and
    // that method tells the views apart by id; the same pattern repeats for ivMore, tvDelete and
    // tvDetails.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_servicePackage_iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.item_servicePackage_iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step, for views that have
    // no click handler.
    target.listViewSub = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_listView_sub, "field 'listViewSub'", ListViewForScrollView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_servicePackage_tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.item_servicePackage_tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_servicePackage_tv_details, "field 'tvDetails' and method 'onViewClicked'");
    target.tvDetails = Utils.castView(view, R.id.item_servicePackage_tv_details, "field 'tvDetails'", TextView.class);
    tvDetailsView = view;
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
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvName = null;
    target.ivMore = null;
    target.listViewSub = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvDelete = null;
    target.tvDetails = null;

    // The anonymous listeners capture target, so removing them stops the row views from keeping
    // the holder reachable.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvDetailsView.setOnClickListener(null);
    tvDetailsView = null;

    // Cleared last because it is the marker that the null check above tests.
    this.target = null;
  }
}
