/*
 * Binds AddPrescriptionActivity's view fields and click handling to views found by id, and undoes
 * both on unbind. Four views (back, menu, re-choose patient and submit) get a debouncing click
 * listener that forwards to onViewClicked. The binding keeps its own reference to each of these
 * four, so unbind can still detach the listeners after the target's fields are nulled. The other
 * views are only looked up and cast, and a missing id or a wrong view type makes the constructor
 * throw with the field name in the message.
 */
package com.dw.chopstickshealth.ui.message.prescription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.GridViewForScrollView;
import com.weavey.loading.lib.LoadingLayout;

public class AddPrescriptionActivity_ViewBinding<T extends AddPrescriptionActivity>
        implements Unbinder {
    protected T target;

    /**
     * These are kept apart from the target's fields because unbind nulls those fields before it
     * removes the listeners.
     */
    private View ivBackView;
    private View tvMenuView;
    private View tvReChoosePatientView;
    private View btnSubmitView;

    @UiThread
    public AddPrescriptionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are split so the same view reference serves the field, the stored
        // reference and the listener. The description names both the field and the method for
        // error messages.
        view = Utils.findRequiredView(source, R.id.addPrescription_iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.addPrescription_iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
        // itself after a handled click, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Title and the patient views below take no clicks, so they are only looked up and cast.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.addPrescription_tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addPrescription_tv_menu, "field 'tvMenu' and method 'onViewClicked'");
        target.tvMenu = Utils.castView(view, R.id.addPrescription_tv_menu, "field 'tvMenu'", TextView.class);
        tvMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addPrescription_tv_reChoosePatient, "field 'tvReChoosePatient' and method 'onViewClicked'");
        target.tvReChoosePatient = Utils.castView(view, R.id.addPrescription_tv_reChoosePatient, "field 'tvReChoosePatient'", TextView.class);
        tvReChoosePatientView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPatientTag = Utils.findRequiredViewAsType(source, R.id.addPrescription_tv_patientTag, "field 'tvPatientTag'", TextView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.addPrescription_tv_patientName, "field 'tvPatientName'", TextView.class);
        target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.addPrescription_tv_patientAge, "field 'tvPatientAge'", TextView.class);
        target.tvPatientNumber = Utils.findRequiredViewAsType(source, R.id.addPrescription_tv_patientNumber, "field 'tvPatientNumber'", TextView.class);
        target.gridViewImage = Utils.findRequiredViewAsType(source, R.id.addPrescription_gridView_image, "field 'gridViewImage'", GridViewForScrollView.class);
        view = Utils.findRequiredView(source, R.id.addPrescription_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.addPrescription_btn_submit, "field 'btnSubmit'", TextView.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.addPrescription_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivBack = null;
        target.tvTitle = null;
        target.tvMenu = null;
        target.tvReChoosePatient = null;
        target.tvPatientTag = null;
        target.tvPatientName = null;
        target.tvPatientAge = null;
        target.tvPatientNumber = null;
        target.gridViewImage = null;
        target.btnSubmit = null;
        target.loadingLayout = null;

        // Detaching each listener drops its reference to the activity, which it held through the
        // final target parameter.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvMenuView.setOnClickListener(null);
        tvMenuView = null;
        tvReChoosePatientView.setOnClickListener(null);
        tvReChoosePatientView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;

        this.target = null;
    }
}
