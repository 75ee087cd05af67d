/*
 * Connects HealthAssessmentReportActivity to its layout. The constructor looks up each annotated
 * view by id and stores it in the activity's field. It gives the phone row, doctor-home button and
 * chat button one debounced listener each, all forwarding to onViewClicked. unbind undoes this in
 * reverse: it nulls the fields, removes the three listeners and drops the target, so a second
 * unbind throws.
 */
package com.dw.chopstickshealth.ui.home.community.hospital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.X5WebView;
import com.fynn.fluidlayout.FluidLayout;
import com.weavey.loading.lib.LoadingLayout;

public class HealthAssessmentReportActivity_ViewBinding<T extends HealthAssessmentReportActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View view7f0800e0;

  private View view7f0800d5;

  private View view7f0800d6;

  /**
   * Lookups use the required variants, so a missing id or a wrong view type fails here, with the
   * quoted field text in the error.
   */
  @UiThread
  public HealthAssessmentReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.fluidLayoutSymptom = Utils.findRequiredViewAsType(source, R.id.assessmentReport_symptom_fluidLayout, "field 'fluidLayoutSymptom'", FluidLayout.class);
    target.tvAssessmentInfo = Utils.findRequiredViewAsType(source, R.id.assessmentReport_assessmentInfo_tv, "field 'tvAssessmentInfo'", TextView.class);
    target.fluidLayoutPackage = Utils.findRequiredViewAsType(source, R.id.assessmentReport_package_fluidLayout, "field 'fluidLayoutPackage'", FluidLayout.class);
    target.stvSignInfoTime = Utils.findRequiredViewAsType(source, R.id.assessmentReport_signInfo_stv_time, "field 'stvSignInfoTime'", SuperTextView.class);
    target.stvSignInfoPlace = Utils.findRequiredViewAsType(source, R.id.assessmentReport_signInfo_stv_place, "field 'stvSignInfoPlace'", SuperTextView.class);
    target.stvSignInfoOrg = Utils.findRequiredViewAsType(source, R.id.assessmentReport_signInfo_stv_org, "field 'stvSignInfoOrg'", SuperTextView.class);
    target.stvSignInfoDoctorName = Utils.findRequiredViewAsType(source, R.id.assessmentReport_signInfo_stv_doctorName, "field 'stvSignInfoDoctorName'", SuperTextView.class);
    // The phone row is both a field and a click target. It is found once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.assessmentReport_signInfo_stv_doctorPhone, "field 'stvSignInfoDoctorPhone' and method 'onViewClicked'");
    target.stvSignInfoDoctorPhone = Utils.castView(view, R.id.assessmentReport_signInfo_stv_doctorPhone, "field 'stvSignInfoDoctorPhone'", SuperTextView.class);
    view7f0800e0 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before handing them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the phone row, for the doctor-home button.
    view = Utils.findRequiredView(source, R.id.assessmentReport_doctorHome_btn, "field 'btnDoctorHome' and method 'onViewClicked'");
    target.btnDoctorHome = Utils.castView(view, R.id.assessmentReport_doctorHome_btn, "field 'btnDoctorHome'", TextView.class);
    view7f0800d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the chat button, whose clicks also route to onViewClicked.
    view = Utils.findRequiredView(source, R.id.assessmentReport_chat_btn, "field 'btnChat' and method 'onViewClicked'");
    target.btnChat = Utils.castView(view, R.id.assessmentReport_chat_btn, "field 'btnChat'", TextView.class);
    view7f0800d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are plain fields with no listener.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.assessmentReport_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvPackageIntro = Utils.findRequiredViewAsType(source, R.id.assessmentReport_package_intro, "field 'tvPackageIntro'", TextView.class);
    target.mX5WebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mX5WebView'", X5WebView.class);
  }

  /**
   * Must be called at most once; a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls every bound field so the activity no longer refers to the views.
    target.fluidLayoutSymptom = null;
    target.tvAssessmentInfo = null;
    target.fluidLayoutPackage = null;
    target.stvSignInfoTime = null;
    target.stvSignInfoPlace = null;
    target.stvSignInfoOrg = null;
    target.stvSignInfoDoctorName = null;
    target.stvSignInfoDoctorPhone = null;
    target.btnDoctorHome = null;
    target.btnChat = null;
    target.loadingLayout = null;
    target.tvPackageIntro = null;
    target.mX5WebView = null;

    // Listeners are removed before each stored view reference is dropped.
    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
    view7f0800d5.setOnClickListener(null);
    view7f0800d5 = null;
    view7f0800d6.setOnClickListener(null);
    view7f0800d6 = null;

    // Cleared last; this is what makes a repeated unbind fail.
    this.target = null;
  }
}
