/*
 * Binds SeeDoctorActivity's views by id and connects three of them to its onViewClicked. The
 * constructor finds each view in source, checks it against the field's type and stores it on the
 * target. The three clickable views are also held in their own fields so unbind can detach their
 * listeners. unbind then nulls every bound field and the target, so a second call throws.
 */
package com.dw.chopstickshealth.ui.home.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

/**
 * T accepts SeeDoctorActivity or any subclass as the target.
 */
public class SeeDoctorActivity_ViewBinding<T extends SeeDoctorActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as already released.
     */
    protected T target;

    /**
     * The change-doctor link, the change-patient link and the submit button, kept only so unbind
     * can remove their click listeners.
     */
    private View view2131297608;
    private View view2131297605;
    private View view2131297593;

    @UiThread
    public SeeDoctorActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivDoctorHead = Utils.findRequiredViewAsType(source, R.id.seeDoctor_iv_doctorHead, "field 'ivDoctorHead'", ImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.seeDoctor_tv_doctorName, "field 'tvDoctorName'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.seeDoctor_tv_updateDoctor, "field 'tvUpdateDoctor' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before it is stored on the target.
        target.tvUpdateDoctor = Utils.castView(view, R.id.seeDoctor_tv_updateDoctor, "field 'tvUpdateDoctor'", TextView.class);
        view2131297608 = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.seeDoctor_tv_doctorDesc, "field 'tvDoctorDesc'", TextView.class);
        target.recyclerWork = Utils.findRequiredViewAsType(source, R.id.seeDoctor_recycler_work, "field 'recyclerWork'", RecyclerView.class);
        target.tvAppTime = Utils.findRequiredViewAsType(source, R.id.seeDoctor_tv_appTime, "field 'tvAppTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.seeDoctor_tv_reChoosePatient, "field 'tvReChoosePatient' and method 'onViewClicked'");
        target.tvReChoosePatient = Utils.castView(view, R.id.seeDoctor_tv_reChoosePatient, "field 'tvReChoosePatient'", TextView.class);
        view2131297605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPatientTag = Utils.findRequiredViewAsType(source, R.id.seeDoctor_tv_patientTag, "field 'tvPatientTag'", TextView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.seeDoctor_tv_patientName, "field 'tvPatientName'", TextView.class);
        target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.seeDoctor_tv_patientAge, "field 'tvPatientAge'", TextView.class);
        target.tvPatientNumber = Utils.findRequiredViewAsType(source, R.id.seeDoctor_tv_patientNumber, "field 'tvPatientNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.seeDoctor_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.seeDoctor_btn_submit, "field 'btnSubmit'", TextView.class);
        view2131297593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.seeDoctor_LoadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.seeDoctor_TitleBar, "field 'titleBar'", TitleBar.class);
        target.linearRemark = Utils.findRequiredViewAsType(source, R.id.linear_remark, "field 'linearRemark'", LinearLayout.class);
        target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the check and the clearing below work from one read of target.
        T target = this.target;
        // Calling unbind twice throws rather than passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivDoctorHead = null;
        target.tvDoctorName = null;
        target.tvUpdateDoctor = null;
        target.tvDoctorDesc = null;
        target.recyclerWork = null;
        target.tvAppTime = null;
        target.tvReChoosePatient = null;
        target.tvPatientTag = null;
        target.tvPatientName = null;
        target.tvPatientAge = null;
        target.tvPatientNumber = null;
        target.btnSubmit = null;
        target.loadingLayout = null;
        target.titleBar = null;
        target.linearRemark = null;
        target.editRemark = null;

        // Removing the listeners stops these views from calling back into an activity whose fields
        // are now null.
        view2131297608.setOnClickListener(null);
        view2131297608 = null;
        view2131297605.setOnClickListener(null);
        view2131297605 = null;
        view2131297593.setOnClickListener(null);
        view2131297593 = null;

        this.target = null;
    }
}
