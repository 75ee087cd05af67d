/*
 * Binds AddMissionActivity's annotated fields to their layout views and sends clicks on the
 * patient, type, time and submit views to onViewClicked. The constructor looks up each required
 * view in source, casts it to the field's type and assigns it. It also keeps the four clickable
 * views in fields so unbind can detach their listeners later. unbind clears every bound field,
 * removes those listeners and drops the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.dw.chopstickshealth.ui.home.healthmanage;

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
import com.dw.chopstickshealth.widget.GridViewForScrollView;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;
import com.xw.repo.XEditText;

public class AddMissionActivity_ViewBinding<T extends AddMissionActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Holds the change-patient button so unbind can remove its click listener.
   */
  private View view2131296362;

  /**
   * Holds the report type view for listener removal in unbind.
   */
  private View view2131296376;

  /**
   * Holds the check time view for listener removal in unbind.
   */
  private View view2131296374;

  /**
   * Holds the submit button for listener removal in unbind.
   */
  private View view2131296361;

  @UiThread
  public AddMissionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPatientTag = Utils.findRequiredViewAsType(source, R.id.addReport_tv_patientTag, "field 'tvPatientTag'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.addReport_tv_patientName, "field 'tvPatientName'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.addReport_tv_patientAge, "field 'tvPatientAge'", TextView.class);
    target.tvPatientNumber = Utils.findRequiredViewAsType(source, R.id.addReport_tv_patientNumber, "field 'tvPatientNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addReport_btn_updatePatient, "field 'btnUpdatePatient' and method 'onViewClicked'");
    target.btnUpdatePatient = Utils.castView(view, R.id.addReport_btn_updatePatient, "field 'btnUpdatePatient'", TextView.class);
    view2131296362 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
    // onViewClicked, and the three other clickable views get the same treatment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.addReport_titleBar, "field 'titleBar'", TitleBar.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.addReport_et_price, "field 'etPrice'", XEditText.class);
    target.linearPrice = Utils.findRequiredViewAsType(source, R.id.addReport_linear_price, "field 'linearPrice'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.addReport_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_information, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target and the view fields are already null after
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.titleBar = null;
    target.etPrice = null;
    target.linearPrice = null;
    target.loadingLayout = null;
    target.linearLayout = null;

    // Listeners are removed through the kept view fields, because the target's fields were already
    // cleared above.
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
