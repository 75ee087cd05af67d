/*
 * Fills ReservationSuccessActivity's eight view fields by id from a source view and forwards
 * clicks on four of them, the look button, both pay rows and the pay button, to its onViewClicked.
 * Those four ids match the activity's @OnClick list. The clickable views are kept privately so
 * unbind can detach their listeners after nulling the activity's fields. Target is cleared last,
 * so a second unbind throws.
 */
package com.dw.chopstickshealth.ui.home.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.PriceTextView;
import com.loper7.base.widget.TitleBar;

public class ReservationSuccessActivity_ViewBinding<T extends ReservationSuccessActivity> implements Unbinder {
  /**
   * Cleared only by unbind; a null here means the binding was already released.
   */
  protected T target;

  private View clickLook;

  private View clickAliPay;

  private View clickWxPay;

  private View clickPay;

  @UiThread
  public ReservationSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each clickable view is found once, cast into its field, kept for unbind and given a
    // debounced listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.signWait_titleBar, "field 'titleBar'", TitleBar.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.reservationSuccess_tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reservationSuccess_look, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.reservationSuccess_look, "field 'tvLook'", TextView.class);
    clickLook = view;
    // All four listeners call the same method; the activity's switch on the view id decides the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pay_aliPay, "field 'payAliPay' and method 'onViewClicked'");
    target.payAliPay = Utils.castView(view, R.id.view_pay_aliPay, "field 'payAliPay'", SuperTextView.class);
    clickAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pay_wxPay, "field 'payWxPay' and method 'onViewClicked'");
    target.payWxPay = Utils.castView(view, R.id.view_pay_wxPay, "field 'payWxPay'", SuperTextView.class);
    clickWxPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.payTvPrice = Utils.findRequiredViewAsType(source, R.id.view_pay_tv_price, "field 'payTvPrice'", PriceTextView.class);
    view = Utils.findRequiredView(source, R.id.view_pay_tv_pay, "field 'payTvPay' and method 'onViewClicked'");
    target.payTvPay = Utils.castView(view, R.id.view_pay_tv_pay, "field 'payTvPay'", TextView.class);
    clickPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound last and not clickable, so it needs no stored reference for unbind.
    target.linearPay = Utils.findRequiredViewAsType(source, R.id.reservationSuccess_linear_pay, "field 'linearPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleBar = null;
    target.tvDesc = null;
    target.tvLook = null;
    target.payAliPay = null;
    target.payWxPay = null;
    target.payTvPrice = null;
    target.payTvPay = null;
    target.linearPay = null;

    // Listeners are detached from the views because each one holds the final target and would keep
    // forwarding clicks after unbind.
    clickLook.setOnClickListener(null);
    clickLook = null;
    clickAliPay.setOnClickListener(null);
    clickAliPay = null;
    clickWxPay.setOnClickListener(null);
    clickWxPay = null;
    clickPay.setOnClickListener(null);
    clickPay = null;

    this.target = null;
  }
}
