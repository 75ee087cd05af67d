/*
 * Connects AppointmentDetailsActivity's annotated fields to the views under a given root and wires
 * its two buttons to onViewClicked. The constructor looks up each view by id, checks its type and
 * stores it on the target. It also keeps the two clickable views so that unbind can later detach
 * their listeners. unbind clears every reference and may run only once.
 */
package com.dw.chopstickshealth.ui.my.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.weavey.loading.lib.LoadingLayout;

public class AppointmentDetailsActivity_ViewBinding<T extends AppointmentDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View cellDoctorView;

  private View cancelView;

  @UiThread
  public AppointmentDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and it quotes the field name in the message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_status, "field 'tvStatus'", TextView.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_timeDesc, "field 'tvTimeDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.details_RecyclerView_packageInfo, "field 'recyclerView'", RecyclerView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.details_tv_personName, "field 'tvPersonName'", TextView.class);
    target.tvPersonPhone = Utils.findRequiredViewAsType(source, R.id.details_tv_personPhone, "field 'tvPersonPhone'", TextView.class);
    target.tvPersonTime = Utils.findRequiredViewAsType(source, R.id.details_tv_personTime, "field 'tvPersonTime'", TextView.class);
    target.tvPersonAddress = Utils.findRequiredViewAsType(source, R.id.details_tv_personAddress, "field 'tvPersonAddress'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.details_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.details_tv_price, "field 'tvPrice'", TextView.class);
    View view;
    // This view backs both a field and a click handler, so it is found once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.itemReservation_tv_cellDoctor, "field 'tvCellDoctor' and method 'onViewClicked'");
    target.tvCellDoctor = Utils.castView(view, R.id.itemReservation_tv_cellDoctor, "field 'tvCellDoctor'", TextView.class);
    cellDoctorView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemReservation_tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.itemReservation_tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.details_tv_type, "field 'tvType'", TextView.class);
    target.linearRemark = Utils.findRequiredViewAsType(source, R.id.details_linear_personRemark, "field 'linearRemark'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.details_tv_personRemark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvTimeDesc = null;
    target.recyclerView = null;
    target.tvPersonName = null;
    target.tvPersonPhone = null;
    target.tvPersonTime = null;
    target.tvPersonAddress = null;
    target.loadingLayout = null;
    target.tvPrice = null;
    target.tvCellDoctor = null;
    target.tvCancel = null;
    target.tvType = null;
    target.linearRemark = null;
    target.tvRemark = null;

    // Detaching the listeners drops their references to the activity along with the view
    // references.
    cellDoctorView.setOnClickListener(null);
    cellDoctorView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
