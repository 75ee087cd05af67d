/*
 * Binds the views of one doctor-list row to its holder's fields and sends taps on three of them to
 * the holder's onViewClicked. The constructor looks up each required view by id in the row's
 * source view, casts it, and stores it on the target. For the three clickable views it also keeps
 * its own reference, so that unbind can remove the listener. unbind clears all of this and may run
 * only once, because a second call finds target null and throws IllegalStateException.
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
import com.loper7.base.widget.CircleImageView;

public class DoctorListAdapter$ReceivingAddressViewHolder_ViewBinding<T extends DoctorListAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener. The target's ivMore field is nulled
   * separately.
   */
  private View ivMoreView;

  private View btnSignView;

  private View btnChatView;

  @UiThread
  public DoctorListAdapter$ReceivingAddressViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.item_doctor_iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_doctor_tv_name, "field 'tvName'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.item_doctor_tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_doctor_tv_desc, "field 'tvDesc'", TextView.class);
    // The view is looked up once as a plain View and then cast, so the same instance both fills
    // the ivMore field and gets the click listener.
    view = Utils.findRequiredView(source, R.id.item_doctor_iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.item_doctor_iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    // The debouncing listener passes the tapped view to onViewClicked, which tells the three views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_doctor_btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.item_doctor_btn_sign, "field 'btnSign'", TextView.class);
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_doctor_btn_chat, "field 'btnChat' and method 'onViewClicked'");
    target.btnChat = Utils.castView(view, R.id.item_doctor_btn_chat, "field 'btnChat'", TextView.class);
    btnChatView = view;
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
    // Guards against a double unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvHospital = null;
    target.tvDesc = null;
    target.ivMore = null;
    target.btnSign = null;
    target.btnChat = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // listener that points at the target.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    btnChatView.setOnClickListener(null);
    btnChatView = null;

    this.target = null;
  }
}
