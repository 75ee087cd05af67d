/*
 * Ties a PayActivity's fields and click handling to its views. The constructor looks up each
 * required view in source by resource id and casts it to its field's type. For the four clickable
 * views it also keeps the view and attaches a debouncing listener that passes the clicked view to
 * target.onViewClicked(View). unbind() must come after the constructor and runs once: it nulls the
 * target's eight fields, removes the four listeners and drops the target.
 */
package com.dw.chopstickshealth.ui.home.community.hospital;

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

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
	protected T target;

	/**
	 * These four views are kept only so unbind() can remove their click listeners; the target's
	 * own fields are cleared separately.
	 */
	private View lookView;
	private View aliPayView;
	private View wxPayView;
	private View payTvPayView;

	@UiThread
	public PayActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.signWait_titleBar, "field 'titleBar'", TitleBar.class);
		target.tvDesc = Utils.findRequiredViewAsType(source, R.id.reservationSuccess_tv_desc, "field 'tvDesc'", TextView.class);
		// The description names both the field and the handler, so the error raised when this id
		// is missing from source names both.
		View view = Utils.findRequiredView(source, R.id.reservationSuccess_look, "field 'tvLook' and method 'onViewClicked'");
		target.tvLook = Utils.castView(view, R.id.reservationSuccess_look, "field 'tvLook'", TextView.class);
		lookView = view;
		// All four listeners call the same onViewClicked(View), so the activity must tell the
		// buttons apart by the clicked view's id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.view_pay_aliPay, "field 'payAliPay' and method 'onViewClicked'");
		target.payAliPay = Utils.castView(view, R.id.view_pay_aliPay, "field 'payAliPay'", SuperTextView.class);
		aliPayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.view_pay_wxPay, "field 'payWxPay' and method 'onViewClicked'");
		target.payWxPay = Utils.castView(view, R.id.view_pay_wxPay, "field 'payWxPay'", SuperTextView.class);
		wxPayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The price view gets no listener, so no reference to it is kept for unbind().
		target.payTvPrice = Utils.findRequiredViewAsType(source, R.id.view_pay_tv_price, "field 'payTvPrice'", PriceTextView.class);
		view = Utils.findRequiredView(source, R.id.view_pay_tv_pay, "field 'payTvPay' and method 'onViewClicked'");
		target.payTvPay = Utils.castView(view, R.id.view_pay_tv_pay, "field 'payTvPay'", TextView.class);
		payTvPayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.linearPay = Utils.findRequiredViewAsType(source, R.id.reservationSuccess_linear_pay, "field 'linearPay'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind() finds target already null and throws instead of touching views that
		// are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.titleBar = null;
		target.tvDesc = null;
		target.tvLook = null;
		target.payAliPay = null;
		target.payWxPay = null;
		target.payTvPrice = null;
		target.payTvPay = null;
		target.linearPay = null;

		// Removing the listeners also drops the anonymous listeners' hold on target.
		lookView.setOnClickListener(null);
		lookView = null;
		aliPayView.setOnClickListener(null);
		aliPayView = null;
		wxPayView.setOnClickListener(null);
		wxPayView = null;
		payTvPayView.setOnClickListener(null);
		payTvPayView = null;

		this.target = null;
	}
}
