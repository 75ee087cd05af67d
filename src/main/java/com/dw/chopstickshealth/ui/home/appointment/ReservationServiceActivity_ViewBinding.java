/*
 * Fills ReservationServiceActivity's view fields by id from a source view and forwards clicks on
 * five of them to the activity's onViewClicked. unbind undoes all of it. Each required lookup
 * throws if its id is missing or the view has the wrong type, so the constructor has to run after
 * the activity's layout holds all these views. The five clickable views are also kept in private
 * fields so that unbind can detach their listeners. unbind then nulls the activity's fields and
 * finally its own target, so a second call throws.
 */
package com.dw.chopstickshealth.ui.home.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class ReservationServiceActivity_ViewBinding<T extends ReservationServiceActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; the activity's
   * own references are nulled separately.
   */
  private View clickUpdateDoctor;

  private View clickReChoosePatient;

  private View clickSubmit;

  private View clickServiceAddress;

  private View clickBuyServicePackage;

  @UiThread
  public ReservationServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up untyped first so that one reference
    // can be cast into the field, stored for unbind and given a listener.
    View view;
    target.ivDoctorHead = Utils.findRequiredViewAsType(source, R.id.seeDoctor_iv_doctorHead, "field 'ivDoctorHead'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.seeDoctor_tv_doctorName, "field 'tvDoctorName'", TextView.class);
    // The description names both the field and the click method; it appears only in the error
    // raised when the id cannot be found.
    view = Utils.findRequiredView(source, R.id.seeDoctor_tv_updateDoctor, "field 'tvUpdateDoctor' and method 'onViewClicked'");
    target.tvUpdateDoctor = Utils.castView(view, R.id.seeDoctor_tv_updateDoctor, "field 'tvUpdateDoctor'", TextView.class);
    clickUpdateDoctor = view;
    // Every listener here calls the same onViewClicked, so the activity has to tell the five views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.seeDoctor_tv_doctorDesc, "field 'tvDoctorDesc'", TextView.class);
    target.recyclerWork = Utils.findRequiredViewAsType(source, R.id.seeDoctor_recycler_work, "field 'recyclerWork'", RecyclerView.class);
    target.tvAppTime = Utils.findRequiredViewAsType(source, R.id.seeDoctor_tv_appTime, "field 'tvAppTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.seeDoctor_tv_reChoosePatient, "field 'tvReChoosePatient' and method 'onViewClicked'");
    target.tvReChoosePatient = Utils.castView(view, R.id.seeDoctor_tv_reChoosePatient, "field 'tvReChoosePatient'", TextView.class);
    clickReChoosePatient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPatientTag = Utils.findRequiredViewAsType(source, R.id.seeDoctor_tv_patientTag, "field 'tvPatientTag'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.seeDoctor_tv_patientName, "field 'tvPatientName'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.seeDoctor_tv_patientAge, "field 'tvPatientAge'", TextView.class);
    target.tvPatientNumber = Utils.findRequiredViewAsType(source, R.id.seeDoctor_tv_patientNumber, "field 'tvPatientNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.seeDoctor_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.seeDoctor_btn_submit, "field 'btnSubmit'", TextView.class);
    clickSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.seeDoctor_LoadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.seeDoctor_TitleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.mySign_recyclerView_service, "field 'recyclerViewService'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.seeDoctor_tv_selectServiceAddress, "field 'serviceAddress' and method 'onViewClicked'");
    target.serviceAddress = Utils.castView(view, R.id.seeDoctor_tv_selectServiceAddress, "field 'serviceAddress'", TextView.class);
    clickServiceAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.seeDoctor_tv_serviceAddress, "field 'tvServiceAddress'", TextView.class);
    target.linearServiceAddress = Utils.findRequiredViewAsType(source, R.id.seeDoctor_linear_serviceAddress, "field 'linearServiceAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.seeDoctor_tv_buyServicePackage, "field 'btnBuyServicePackage' and method 'onViewClicked'");
    target.btnBuyServicePackage = Utils.castView(view, R.id.seeDoctor_tv_buyServicePackage, "field 'btnBuyServicePackage'", TextView.class);
    clickBuyServicePackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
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
    target.recyclerViewService = null;
    target.serviceAddress = null;
    target.tvServiceAddress = null;
    target.linearServiceAddress = null;
    target.btnBuyServicePackage = null;

    // Listeners are removed from the views themselves, not just dropped from the fields. Each
    // anonymous listener captures the final target and would otherwise keep forwarding clicks to
    // it.
    clickUpdateDoctor.setOnClickListener(null);
    clickUpdateDoctor = null;
    clickReChoosePatient.setOnClickListener(null);
    clickReChoosePatient = null;
    clickSubmit.setOnClickListener(null);
    clickSubmit = null;
    clickServiceAddress.setOnClickListener(null);
    clickServiceAddress = null;
    clickBuyServicePackage.setOnClickListener(null);
    clickBuyServicePackage = null;

    this.target = null;
  }
}
