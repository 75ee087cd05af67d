/*
 * Connects `ContinueSignActivity`'s fields to the views of its layout. It also routes clicks on
 * the change-doctor, more-packages and submit views to `onViewClicked`. The constructor looks up
 * each view, casts it and stores it on the target. `unbind` clears those fields and detaches the
 * listeners, and it may run only once.
 */
package com.dw.chopstickshealth.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.StarBar;
import com.weavey.loading.lib.LoadingLayout;

public class ContinueSignActivity_ViewBinding<T extends ContinueSignActivity> implements Unbinder {
  /**
   * Holds the bound activity until `unbind`; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here, so that `unbind` can remove its listener.
   */
  private View view2131296622;

  private View view2131297663;

  private View view2131297608;

  @UiThread
  public ContinueSignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is missing from the layout or has another type.
    // The quoted text names the field in that error.
    target.ivDoctorHead = Utils.findRequiredViewAsType(source, R.id.signSure_iv_doctorHead, "field 'ivDoctorHead'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.signSure_tv_doctorName, "field 'tvDoctorName'", TextView.class);
    target.starBarDoctorStar = Utils.findRequiredViewAsType(source, R.id.signSure_starBar_DoctorStar, "field 'starBarDoctorStar'", StarBar.class);
    target.tvDoctorStar = Utils.findRequiredViewAsType(source, R.id.signSure_tv_doctorStar, "field 'tvDoctorStar'", TextView.class);
    target.tvDoctorSignNumber = Utils.findRequiredViewAsType(source, R.id.signSure_tv_doctorSignNumber, "field 'tvDoctorSignNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.seeDoctor_tv_updateDoctor, "field 'tvUpdateDoctor' and method 'onViewClicked'");
    target.tvUpdateDoctor = Utils.castView(view, R.id.seeDoctor_tv_updateDoctor, "field 'tvUpdateDoctor'", TextView.class);
    view2131297608 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap triggers `onViewClicked`
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoctorTeam = Utils.findRequiredViewAsType(source, R.id.sign_tv_doctorTeam, "field 'tvDoctorTeam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_tv_morePackage, "field 'tvMorePackage' and method 'onViewClicked'");
    target.tvMorePackage = Utils.castView(view, R.id.sign_tv_morePackage, "field 'tvMorePackage'", TextView.class);
    view2131297663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, loading layout and price label get no listener, so only lookup and cast are done
    // for them.
    target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.mySign_recyclerView_service, "field 'recyclerViewService'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.sign_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.continueSign_tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continueSign_tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.continueSign_tv_submit, "field 'tvSubmit'", TextView.class);
    view2131296622 = view;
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
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDoctorHead = null;
    target.tvDoctorName = null;
    target.starBarDoctorStar = null;
    target.tvDoctorStar = null;
    target.tvDoctorSignNumber = null;
    target.tvUpdateDoctor = null;
    target.tvDoctorTeam = null;
    target.tvMorePackage = null;
    target.recyclerViewService = null;
    target.loadingLayout = null;
    target.tvPrice = null;
    target.tvSubmit = null;

    // Removing the listeners drops the views' references to the activity before the stored views
    // are released.
    view2131297608.setOnClickListener(null);
    view2131297608 = null;
    view2131297663.setOnClickListener(null);
    view2131297663 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;

    this.target = null;
  }
}
