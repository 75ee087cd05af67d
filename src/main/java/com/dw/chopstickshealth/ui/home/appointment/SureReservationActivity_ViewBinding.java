/*
 * Connects a SureReservationActivity to the views in its content layout. The constructor looks up
 * each bound id in the source view, checks its type and stores it in the matching activity field.
 * Only the submit button gets a debounced click listener, which calls the activity's
 * onViewClicked. unbind nulls every field and detaches that listener, and it can succeed only once
 * per binding.
 */
package com.dw.chopstickshealth.ui.home.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;

public class SureReservationActivity_ViewBinding<T extends SureReservationActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here means the bindings are already gone.
     */
    protected T target;

    /**
     * The submit view is kept only so unbind can remove its listener.
     */
    private View view2131297720;

    @UiThread
    public SureReservationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the given description when the id is missing or the view has
        // another type, so layout and field mismatches fail at bind time rather than later as null
        // fields.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.home_doctor_iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_name, "field 'tvName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_type, "field 'tvType'", TextView.class);
        target.tvOrg = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_org, "field 'tvOrg'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.sureReservation_tv_time, "field 'tvTime'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.sureReservation_tv_price, "field 'tvPrice'", TextView.class);
        target.linearPrice = Utils.findRequiredViewAsType(source, R.id.sureReservation_linear_price, "field 'linearPrice'", LinearLayout.class);
        target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.sureReservation_tv_personName, "field 'tvPersonName'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.sureReservation_et_phone, "field 'etPhone'", EditText.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.sureReservation_tv_payPrice, "field 'tvPayPrice'", TextView.class);
        // The submit view is found as a plain View and then cast, so one reference serves both the
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.sureReservation_tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.sureReservation_tv_submit, "field 'tvSubmit'", TextView.class);
        view2131297720 = view;
        // The debouncing listener suppresses rapid repeated taps, which limits double submission
        // of the same reservation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is discarded because the activity's onViewClicked takes no
                // arguments.
                target.onViewClicked();
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.sureReservation_tv_address, "field 'tvAddress'", TextView.class);
        target.linear_payPrice = Utils.findRequiredViewAsType(source, R.id.sureReservation_linear_payPrice, "field 'linear_payPrice'", LinearLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.sureReservation_TitleBar, "field 'titleBar'", TitleBar.class);
        target.tvProject = Utils.findRequiredViewAsType(source, R.id.sureReservation_tv_project, "field 'tvProject'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHead = null;
        target.tvName = null;
        target.tvType = null;
        target.tvOrg = null;
        target.tvTime = null;
        target.tvPrice = null;
        target.linearPrice = null;
        target.tvPersonName = null;
        target.etPhone = null;
        target.tvPayPrice = null;
        target.tvSubmit = null;
        target.tvAddress = null;
        target.linear_payPrice = null;
        target.titleBar = null;
        target.tvProject = null;

        // Removing the listener drops its reference to the activity, so the submit view can no
        // longer call into it after unbinding.
        view2131297720.setOnClickListener(null);
        view2131297720 = null;

        this.target = null;
    }
}
