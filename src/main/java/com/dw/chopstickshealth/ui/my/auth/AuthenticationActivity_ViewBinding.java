/*
 * Binds an AuthenticationActivity to the views of its layout with ButterKnife. The constructor
 * looks up each required view under the given source view, casts it to the declared type and
 * stores it in the activity's fields. Seven of those views also get a debouncing click listener
 * that forwards to target.onViewClicked, and they are kept in this object's own fields. unbind
 * later uses those fields to detach the listeners, then clears the activity's fields. Build it on
 * the UI thread once the layout is inflated, and call unbind only once, since a second call
 * throws.
 */
package com.dw.chopstickshealth.ui.my.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.TitleBar;

public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
	/**
	 * Non-null from the constructor until unbind; unbind treats null as the sign that the bindings
	 * are already cleared.
	 */
	protected T target;

	/**
	 * The clickable views are held here as well as in the target, because unbind nulls the
	 * target's fields first and still needs these references to remove the listeners.
	 */
	private View view2131296439;
	private View view2131296436;
	private View view2131296438;
	private View view2131296435;
	private View view2131296326;
	private View view2131296443;
	private View view2131296328;

	@UiThread
	public AuthenticationActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The quoted description is used only in the error message if the lookup or cast fails.
		view = Utils.findRequiredView(source, R.id.auth_iv_card_zheng, "field 'ivCardZheng' and method 'onViewClicked'");
		target.ivCardZheng = Utils.castView(view, R.id.auth_iv_card_zheng, "field 'ivCardZheng'", ImageView.class);
		view2131296439 = view;
		// All seven listeners call the same onViewClicked, so that method must tell the views
		// apart by the clicked view, for example by its id. The debouncing base class drops a
		// click that arrives while an earlier one is still pending, so a fast double tap yields
		// one call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// Views without a click handler are found and cast in one step and are not kept in this
		// object, since they have no listener to remove.
		target.tvCardName = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardName, "field 'tvCardName'", TextView.class);
		target.tvCardSex = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardSex, "field 'tvCardSex'", TextView.class);
		target.tvCardNation = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardNation, "field 'tvCardNation'", TextView.class);
		target.tvCardBirthday = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardBirthday, "field 'tvCardBirthday'", TextView.class);
		target.tvCardAddress = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardAddress, "field 'tvCardAddress'", TextView.class);
		target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardNumber, "field 'tvCardNumber'", TextView.class);
		view = Utils.findRequiredView(source, R.id.auth_btn_submit_zheng, "field 'btnSubmitZheng' and method 'onViewClicked'");
		target.btnSubmitZheng = Utils.castView(view, R.id.auth_btn_submit_zheng, "field 'btnSubmitZheng'", TextView.class);
		view2131296436 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.auth_iv_card_fan, "field 'ivCardFan' and method 'onViewClicked'");
		target.ivCardFan = Utils.castView(view, R.id.auth_iv_card_fan, "field 'ivCardFan'", ImageView.class);
		view2131296438 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvCardOffice = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardOffice, "field 'tvCardOffice'", TextView.class);
		target.tvCardTime = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardTime, "field 'tvCardTime'", TextView.class);
		view = Utils.findRequiredView(source, R.id.auth_btn_submit_fan, "field 'btnSubmitFan' and method 'onViewClicked'");
		target.btnSubmitFan = Utils.castView(view, R.id.auth_btn_submit_fan, "field 'btnSubmitFan'", TextView.class);
		view2131296435 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.linearZheng = Utils.findRequiredViewAsType(source, R.id.auth_linear_zheng, "field 'linearZheng'", LinearLayout.class);
		target.linearFan = Utils.findRequiredViewAsType(source, R.id.auth_linear_fan, "field 'linearFan'", LinearLayout.class);
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.auth_titleBar, "field 'titleBar'", TitleBar.class);
		// These ids use the addAddress_ prefix rather than auth_, yet they must still be present
		// in the same source view or binding fails.
		view = Utils.findRequiredView(source, R.id.addAddress_tv_area, "field 'tvArea' and method 'onViewClicked'");
		target.tvArea = Utils.castView(view, R.id.addAddress_tv_area, "field 'tvArea'", TextView.class);
		view2131296326 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvNeigh = Utils.findRequiredViewAsType(source, R.id.addAddress_tv_neigh, "field 'tvNeigh'", TextView.class);
		// The layout must provide an EditText here, not just a TextView, or the cast fails.
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.addAddress_tv_address, "field 'tvAddress'", EditText.class);
		target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.auth_cb_agreement, "field 'cbAgreement'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.auth_tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
		target.tvAgreement = Utils.castView(view, R.id.auth_tv_agreement, "field 'tvAgreement'", TextView.class);
		view2131296443 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.addAddress_tv_household_area, "field 'tvHouseholdArea' and method 'onViewClicked'");
		target.tvHouseholdArea = Utils.castView(view, R.id.addAddress_tv_household_area, "field 'tvHouseholdArea'", TextView.class);
		view2131296328 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvHouseholdNeigh = Utils.findRequiredViewAsType(source, R.id.addAddress_tv_household_neigh, "field 'tvHouseholdNeigh'", TextView.class);
		target.tvHouseholdAddress = Utils.findRequiredViewAsType(source, R.id.addAddress_tv_household_address, "field 'tvHouseholdAddress'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind reaches this check and throws instead of failing on the already-null
		// view fields below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing the activity's view fields keeps it from holding the view tree after it is
		// unbound.
		target.ivCardZheng = null;
		target.tvCardName = null;
		target.tvCardSex = null;
		target.tvCardNation = null;
		target.tvCardBirthday = null;
		target.tvCardAddress = null;
		target.tvCardNumber = null;
		target.btnSubmitZheng = null;
		target.ivCardFan = null;
		target.tvCardOffice = null;
		target.tvCardTime = null;
		target.btnSubmitFan = null;
		target.linearZheng = null;
		target.linearFan = null;
		target.titleBar = null;
		target.tvArea = null;
		target.tvNeigh = null;
		target.tvAddress = null;
		target.cbAgreement = null;
		target.tvAgreement = null;
		target.tvHouseholdArea = null;
		target.tvHouseholdNeigh = null;
		target.tvHouseholdAddress = null;

		// Each anonymous listener captures target, so removing it keeps the views from holding the
		// activity alive. This relies on the fields above still being set, which the check at the
		// top ensures.
		view2131296439.setOnClickListener(null);
		view2131296439 = null;
		view2131296436.setOnClickListener(null);
		view2131296436 = null;
		view2131296438.setOnClickListener(null);
		view2131296438 = null;
		view2131296435.setOnClickListener(null);
		view2131296435 = null;
		view2131296326.setOnClickListener(null);
		view2131296326 = null;
		view2131296443.setOnClickListener(null);
		view2131296443 = null;
		view2131296328.setOnClickListener(null);
		view2131296328 = null;

		// Nulling target last marks the binding as cleared for the check at the top of unbind.
		this.target = null;
	}
}
