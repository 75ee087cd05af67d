/*
 * Connects AddReportActivity's annotated fields to the views in a given layout and routes clicks
 * on four of them to onViewClicked. The constructor looks up every view by id, assigns it to the
 * activity and keeps the four clickable views in its own fields. unbind undoes this once, clearing
 * the activity fields and the listeners, so it must follow the constructor and may be called only
 * a single time.
 */
package com.dw.chopstickshealth.ui.home.healthmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.GridViewForScrollView;
import com.weavey.loading.lib.LoadingLayout;
import com.xw.repo.XEditText;

/**
 * Keeps the bound activity until unbind, which uses a null target to detect a second call.
 */
public class AddReportActivity_ViewBinding<T extends AddReportActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the other three view fields below
   * serve the same purpose for their views.
   */
  private View view2131296362;

  private View view2131296376;

  private View view2131296374;

  private View view2131296361;

  @UiThread
  public AddReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing or wrongly typed view fails here rather than leaving a null
    // field for later code.
    target.tvPatientTag = Utils.findRequiredViewAsType(source, R.id.addReport_tv_patientTag, "field 'tvPatientTag'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.addReport_tv_patientName, "field 'tvPatientName'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.addReport_tv_patientAge, "field 'tvPatientAge'", TextView.class);
    target.tvPatientNumber = Utils.findRequiredViewAsType(source, R.id.addReport_tv_patientNumber, "field 'tvPatientNumber'", TextView.class);
    // Looks the view up untyped first so the same object can be cast for the field and also kept
    // for its click listener.
    view = Utils.findRequiredView(source, R.id.addReport_btn_updatePatient, "field 'btnUpdatePatient' and method 'onViewClicked'");
    target.btnUpdatePatient = Utils.castView(view, R.id.addReport_btn_updatePatient, "field 'btnUpdatePatient'", TextView.class);
    view2131296362 = view;
    // The debouncing listener drops a rapid repeat click, so one tap on submit does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Type and time entries are clickable text views that open a picker through onViewClicked
    // instead of taking typed input.
    view = Utils.findRequiredView(source, R.id.addReport_tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.addReport_tv_type, "field 'tvType'", TextView.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addReport_tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.addReport_tv_time, "field 'tvTime'", TextView.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text inputs and the image grid get no listener here, so they need no stored view field.
    target.etOrg = Utils.findRequiredViewAsType(source, R.id.addReport_et_org, "field 'etOrg'", XEditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.addReport_tv_title, "field 'etTitle'", XEditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.addReport_tv_content, "field 'etContent'", EditText.class);
    target.gridViewImage = Utils.findRequiredViewAsType(source, R.id.addReport_gridView_image, "field 'gridViewImage'", GridViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.addReport_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.addReport_btn_submit, "field 'btnSubmit'", TextView.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.addReport_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field so the activity stops holding views after unbind.
    target.tvPatientTag = null;
    target.tvPatientName = null;
    target.tvPatientAge = null;
    target.tvPatientNumber = null;
    target.btnUpdatePatient = null;
    target.tvType = null;
    target.tvTime = null;
    target.etOrg = null;
    target.etTitle = null;
    target.etContent = null;
    target.gridViewImage = null;
    target.btnSubmit = null;
    target.loadingLayout = null;

    // Removing listeners drops the views' references to the activity; each field is then nulled.
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;

    this.target = null;
  }
}
