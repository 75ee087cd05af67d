/*
 * Binds AppointmentExpertActivity's annotated fields to views found in source, and routes clicks
 * on the re-choose-patient text, date, time and submit views to its single onViewClicked. Every
 * lookup is required, so a missing or wrongly typed view fails at bind time with the quoted field
 * name in the message. The four clickable views are also kept in private fields so that unbind can
 * detach their listeners. unbind then clears the activity's view references and may run only once
 * per binding.
 */
package com.dw.chopstickshealth.ui.home.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;
import com.xw.repo.XEditText;

public class AppointmentExpertActivity_ViewBinding <T extends AppointmentExpertActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Holds the re-choose-patient view so unbind can remove its click listener.
   */
  private View view2131296404;

  /**
   * Holds the submit view so unbind can remove its click listener.
   */
  private View view2131296395;

  /**
   * Holds the time view so unbind can remove its click listener.
   */
  private View view2131296405;

  /**
   * Holds the date view so unbind can remove its click listener.
   */
  private View view2131296397;

  @UiThread
  public AppointmentExpertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up untyped first and then cast, so the
    // same reference can be stored and given a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.appointmentExpert_TitleBar, "field 'titleBar'", TitleBar.class);
    target.ivDoctorHead = Utils.findRequiredViewAsType(source, R.id.appointmentExpert_iv_doctorHead, "field 'ivDoctorHead'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.appointmentExpert_tv_doctorName, "field 'tvDoctorName'", TextView.class);
    target.tvUpdateDoctor = Utils.findRequiredViewAsType(source, R.id.appointmentExpert_tv_updateDoctor, "field 'tvUpdateDoctor'", TextView.class);
    target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.appointmentExpert_tv_doctorDesc, "field 'tvDoctorDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appointmentExpert_tv_reChoosePatient, "field 'tvReChoosePatient' and method 'onViewClicked'");
    target.tvReChoosePatient = Utils.castView(view, R.id.appointmentExpert_tv_reChoosePatient, "field 'tvReChoosePatient'", TextView.class);
    view2131296404 = view;
    // The debouncing listener ignores a click that follows another before its reset runs, so a
    // quick double tap does not open the family picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPatientTag = Utils.findRequiredViewAsType(source, R.id.appointmentExpert_tv_patientTag, "field 'tvPatientTag'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.appointmentExpert_tv_patientName, "field 'tvPatientName'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.appointmentExpert_tv_patientAge, "field 'tvPatientAge'", TextView.class);
    target.tvPatientNumber = Utils.findRequiredViewAsType(source, R.id.appointmentExpert_tv_patientNumber, "field 'tvPatientNumber'", TextView.class);
    target.xetHospital = Utils.findRequiredViewAsType(source, R.id.appointmentExpert_xet_hospital, "field 'xetHospital'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.appointmentExpert_tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.appointmentExpert_tv_date, "field 'tvDate'", TextView.class);
    view2131296397 = view;
    // The date, time and submit views all forward to the same onViewClicked, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointmentExpert_tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.appointmentExpert_tv_time, "field 'tvTime'", TextView.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xetDepartment = Utils.findRequiredViewAsType(source, R.id.appointmentExpert_xet_department, "field 'xetDepartment'", XEditText.class);
    target.xetExpertName = Utils.findRequiredViewAsType(source, R.id.appointmentExpert_xet_expertName, "field 'xetExpertName'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.appointmentExpert_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.appointmentExpert_btn_submit, "field 'btnSubmit'", TextView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.appointmentExpert_LoadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.xetSymptom = Utils.findRequiredViewAsType(source, R.id.appointmentExpert_xet_symptom, "field 'xetSymptom'", XEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind would find its view fields already cleared, so it fails fast with an
    // IllegalStateException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from referring to views of a layout that has
    // been torn down.
    target.titleBar = null;
    target.ivDoctorHead = null;
    target.tvDoctorName = null;
    target.tvUpdateDoctor = null;
    target.tvDoctorDesc = null;
    target.tvReChoosePatient = null;
    target.tvPatientTag = null;
    target.tvPatientName = null;
    target.tvPatientAge = null;
    target.tvPatientNumber = null;
    target.xetHospital = null;
    target.tvDate = null;
    target.tvTime = null;
    target.xetDepartment = null;
    target.xetExpertName = null;
    target.btnSubmit = null;
    target.loadingLayout = null;
    target.xetSymptom = null;

    // Listener removal comes after clearing the fields. Each anonymous listener captures target,
    // so detaching it drops the views' path back to the activity.
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
  }
}
