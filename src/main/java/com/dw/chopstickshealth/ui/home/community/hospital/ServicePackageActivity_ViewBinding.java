/*
 * Ties ServicePackageActivity's title bar, recycler view and submit button to their views, and
 * puts a debouncing listener on the submit button that calls the no-argument onViewClicked().
 * unbind() clears the three fields, removes that listener and drops the target, and it throws
 * IllegalStateException if called a second time.
 */
package com.dw.chopstickshealth.ui.home.community.hospital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.zlsoft.fuyunhealth.R;

public class ServicePackageActivity_ViewBinding<T extends ServicePackageActivity> implements Unbinder {
	protected T target;

	/**
	 * This is kept only so unbind() can remove the submit listener.
	 */
	private View submitView;

	@UiThread
	public ServicePackageActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// The ids come from three different R classes, matching the activity's @BindView
		// annotations. A view missing from source makes this required lookup fail.
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
		target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
		View view = Utils.findRequiredView(source, com.dw.chopstickshealth.R.id.service_btn_submit, "field 'tvSubmit' and method 'onViewClicked'");
		target.tvSubmit = Utils.castView(view, com.dw.chopstickshealth.R.id.service_btn_submit, "field 'tvSubmit'", TextView.class);
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.titleBar = null;
		target.easyRecyclerView = null;
		target.tvSubmit = null;

		submitView.setOnClickListener(null);
		submitView = null;

		this.target = null;
	}
}
