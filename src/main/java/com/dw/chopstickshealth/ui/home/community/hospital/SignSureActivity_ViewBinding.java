/*
 * Connects a SignSureActivity to its layout with ButterKnife: the constructor finds each annotated
 * view under the given root and stores it in the activity's field. The submit button and the team
 * row also get click listeners that forward to onViewClicked. unbind nulls every field, removes
 * both listeners and clears target, so a second call throws.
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
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.StarBar;
import com.weavey.loading.lib.LoadingLayout;

public class SignSureActivity_ViewBinding<T extends SignSureActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind also uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Holds the submit button so unbind can remove its listener.
   */
  private View view2131297637;

  /**
   * Holds the team row for the same reason.
   */
  private View view2131297643;

  @UiThread
  public SignSureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has the wrong type.
    target.ivDoctorHead = Utils.findRequiredViewAsType(source, R.id.signSure_iv_doctorHead, "field 'ivDoctorHead'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.signSure_tv_doctorName, "field 'tvDoctorName'", TextView.class);
    target.starBarDoctorStar = Utils.findRequiredViewAsType(source, R.id.signSure_starBar_DoctorStar, "field 'starBarDoctorStar'", StarBar.class);
    target.tvDoctorStar = Utils.findRequiredViewAsType(source, R.id.signSure_tv_doctorStar, "field 'tvDoctorStar'", TextView.class);
    target.tvDoctorSignNumber = Utils.findRequiredViewAsType(source, R.id.signSure_tv_doctorSignNumber, "field 'tvDoctorSignNumber'", TextView.class);
    target.stvTime = Utils.findRequiredViewAsType(source, R.id.signSure_stv_time, "field 'stvTime'", SuperTextView.class);
    // Found first as a plain View, because the same view both fills a field and receives a
    // listener.
    view = Utils.findRequiredView(source, R.id.signSure_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.signSure_btn_submit, "field 'btnSubmit'", TextView.class);
    view2131297637 = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a double tap causes one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.stvOrg = Utils.findRequiredViewAsType(source, R.id.signSure_stv_org, "field 'stvOrg'", SuperTextView.class);
    target.signSureStvServicePackage = Utils.findRequiredViewAsType(source, R.id.signSure_stv_servicePackage, "field 'signSureStvServicePackage'", SuperTextView.class);
    target.mX5WebView = Utils.findRequiredViewAsType(source, R.id.signSure_webview, "field 'mX5WebView'", X5WebView.class);
    // The team row is set up in the same way as the submit button, and both route to
    // onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.signSure_stv_team, "field 'stvTeam' and method 'onViewClicked'");
    target.stvTeam = Utils.castView(view, R.id.signSure_stv_team, "field 'stvTeam'", SuperTextView.class);
    view2131297643 = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDoctorHead = null;
    target.tvDoctorName = null;
    target.starBarDoctorStar = null;
    target.tvDoctorStar = null;
    target.tvDoctorSignNumber = null;
    target.stvTime = null;
    target.btnSubmit = null;
    target.loadingLayout = null;
    target.stvOrg = null;
    target.signSureStvServicePackage = null;
    target.mX5WebView = null;
    target.stvTeam = null;

    // Listeners are removed so the views no longer point back to the activity.
    view2131297637.setOnClickListener(null);
    view2131297637 = null;
    view2131297643.setOnClickListener(null);
    view2131297643 = null;

    this.target = null;
  }
}
