/*
 * Connects the community hospital screen's layout to its activity. The constructor looks up each
 * view by id in the source view, casts it to the field's type and stores it on the target. For ten
 * clickable views it also attaches a debouncing listener that forwards every click to the single
 * target.onViewClicked method, which must tell them apart by the view it receives. Four of those
 * clickable views have no target field and are kept only in this binder. unbind reverses the
 * constructor and may run only once per instance.
 */
package com.dw.chopstickshealth.ui.home.community.hospital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.R;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class CommunityHospitalActivity_ViewBinding<T extends CommunityHospitalActivity> implements Unbinder {
  protected T target;

  /**
   * Each private view field is held so unbind can detach the click listener it was given. For the
   * reserve doctor, service package, department distribution and reception desk views, these
   * fields are the binder's only reference.
   */
  private View tvContentView;

  private View btnDoctorMoreView;

  private View btnServiceMoreView;

  private View btnDynamicsMoreView;

  private View tvLocationView;

  private View tvTelphoneView;

  private View reserveDoctorView;

  private View servicePackageView;

  private View departmentDistributionView;

  private View receptionDeskView;

  @UiThread
  public CommunityHospitalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.hospital_titleBar, "field 'titleBar'", TitleBar.class);
    target.hospitalIvLogo = Utils.findRequiredViewAsType(source, R.id.hospital_iv_logo, "field 'hospitalIvLogo'", ImageView.class);
    // view is reused for every clickable lookup, so each result must be copied into its own field
    // before the next lookup overwrites it.
    View view;
    // Found once and cast separately because the same view feeds both the tvContent field and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.hospital_tv_content, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.hospital_tv_content, "field 'tvContent'", SuperTextView.class);
    tvContentView = view;
    // DebouncingOnClickListener ignores clicks that arrive in the short window after one it has
    // just handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerDoctor = Utils.findRequiredViewAsType(source, R.id.hospital_recycler_doctor, "field 'recyclerDoctor'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.hospital_btn_doctorMore, "field 'btnDoctorMore' and method 'onViewClicked'");
    target.btnDoctorMore = Utils.castView(view, R.id.hospital_btn_doctorMore, "field 'btnDoctorMore'", ImageView.class);
    btnDoctorMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerService = Utils.findRequiredViewAsType(source, R.id.hospital_recycler_service, "field 'recyclerService'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.hospital_btn_serviceMore, "field 'btnServiceMore' and method 'onViewClicked'");
    target.btnServiceMore = Utils.castView(view, R.id.hospital_btn_serviceMore, "field 'btnServiceMore'", TextView.class);
    btnServiceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerDynamics = Utils.findRequiredViewAsType(source, R.id.hospital_recycler_dynamics, "field 'recyclerDynamics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.hospital_btn_dynamicsMore, "field 'btnDynamicsMore' and method 'onViewClicked'");
    target.btnDynamicsMore = Utils.castView(view, R.id.hospital_btn_dynamicsMore, "field 'btnDynamicsMore'", TextView.class);
    btnDynamicsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.hospital_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.hospital_tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.hospital_tv_location, "field 'tvLocation'", SuperTextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hospital_tv_telephone, "field 'tvTelphone' and method 'onViewClicked'");
    target.tvTelphone = Utils.castView(view, R.id.hospital_tv_telephone, "field 'tvTelphone'", SuperTextView.class);
    tvTelphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group and its two buttons get fields only; no listener is attached to them here.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rgp_recommend, "field 'radioGroup'", RadioGroup.class);
    target.rabDoctor = Utils.findRequiredViewAsType(source, R.id.rab_recommend_doctor, "field 'rabDoctor'", RadioButton.class);
    target.rabTeam = Utils.findRequiredViewAsType(source, R.id.rab_recommend_team, "field 'rabTeam'", RadioButton.class);
    // From here on, views are bound for clicks only: the description names just the method, and no
    // target field receives them.
    view = Utils.findRequiredView(source, R.id.tv_reserve_doctor, "method 'onViewClicked'");
    reserveDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_package, "method 'onViewClicked'");
    servicePackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_department_distribution, "method 'onViewClicked'");
    departmentDistributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reception_desk, "method 'onViewClicked'");
    receptionDeskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binder must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity drop its view references once the layout is gone.
    target.titleBar = null;
    target.hospitalIvLogo = null;
    target.tvContent = null;
    target.recyclerDoctor = null;
    target.btnDoctorMore = null;
    target.recyclerService = null;
    target.btnServiceMore = null;
    target.recyclerDynamics = null;
    target.btnDynamicsMore = null;
    target.loadingLayout = null;
    target.tvLocation = null;
    target.tvTelphone = null;
    target.radioGroup = null;
    target.rabDoctor = null;
    target.rabTeam = null;

    // Each listener reaches the target through the captured variable, so the listener is removed
    // before its view field is cleared; otherwise a view outliving this binder would still lead to
    // the target.
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    btnDoctorMoreView.setOnClickListener(null);
    btnDoctorMoreView = null;
    btnServiceMoreView.setOnClickListener(null);
    btnServiceMoreView = null;
    btnDynamicsMoreView.setOnClickListener(null);
    btnDynamicsMoreView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvTelphoneView.setOnClickListener(null);
    tvTelphoneView = null;
    reserveDoctorView.setOnClickListener(null);
    reserveDoctorView = null;
    servicePackageView.setOnClickListener(null);
    servicePackageView = null;
    departmentDistributionView.setOnClickListener(null);
    departmentDistributionView = null;
    receptionDeskView.setOnClickListener(null);
    receptionDeskView = null;

    // Cleared last, since this is the value the check at the top reads.
    this.target = null;
  }
}
