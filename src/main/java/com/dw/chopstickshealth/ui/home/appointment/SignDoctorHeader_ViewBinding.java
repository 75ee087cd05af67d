/*
 * Connects a SignDoctorHeader to the views of its inflated layout. The constructor looks up each
 * bound id in the source view, checks its type and stores it in the matching target field. It also
 * attaches debounced click listeners to the marquee text and the doctor row, and both forward to
 * target.onViewClicked. unbind reverses all of this by nulling every field and removing both
 * listeners; it can succeed only once per binding.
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

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.MarqueeTextView;
import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.StarBar;

public class SignDoctorHeader_ViewBinding<T extends SignDoctorHeader> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here means the bindings are already gone.
     */
    protected T target;

    /**
     * The two views that carry click listeners are kept so unbind can detach them.
     */
    private View view2131296913;
    private View view2131296902;

    @UiThread
    public SignDoctorHeader_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the given description when the id is absent or the
        // view has another type, so a layout and field mismatch shows up at bind time.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.home_doctor_iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_name, "field 'tvName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_type, "field 'tvType'", TextView.class);
        target.doctorStar = Utils.findRequiredViewAsType(source, R.id.home_doctor_star, "field 'doctorStar'", StarBar.class);
        target.tvStar = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_star, "field 'tvStar'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_number, "field 'tvNumber'", TextView.class);
        target.fluidLayout = Utils.findRequiredViewAsType(source, R.id.home_doctor_FluidLayout, "field 'fluidLayout'", FluidLayout.class);
        // Looked up first as a plain View so the same reference can serve both the field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.home_tv_marquee, "field 'tvMarquee' and method 'onViewClicked'");
        target.tvMarquee = Utils.castView(view, R.id.home_tv_marquee, "field 'tvMarquee'", MarqueeTextView.class);
        view2131296913 = view;
        // The debouncing listener suppresses rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_linear_doctor, "field 'homeLinearDoctor' and method 'onViewClicked'");
        target.homeLinearDoctor = Utils.castView(view, R.id.home_linear_doctor, "field 'homeLinearDoctor'", LinearLayout.class);
        view2131296902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // homeLinearDoctorInfo is bound as a field only and gets no listener.
        target.homeLinearDoctorInfo = Utils.findRequiredViewAsType(source, R.id.home_linear_doctorInfo, "field 'homeLinearDoctorInfo'", LinearLayout.class);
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
        target.doctorStar = null;
        target.tvStar = null;
        target.tvNumber = null;
        target.fluidLayout = null;
        target.tvMarquee = null;
        target.homeLinearDoctor = null;
        target.homeLinearDoctorInfo = null;

        // Removing the listeners drops their references to target, so the views no longer call
        // back into it.
        view2131296913.setOnClickListener(null);
        view2131296913 = null;
        view2131296902.setOnClickListener(null);
        view2131296902 = null;

        this.target = null;
    }
}
