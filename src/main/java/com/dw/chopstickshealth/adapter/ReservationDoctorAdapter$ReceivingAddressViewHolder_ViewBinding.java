/*
 * Binds the ten view fields of ReservationDoctorAdapter.ReceivingAddressViewHolder to the children
 * of an inflated doctor row, and clears them in unbind(). The fields cover the photo, name, role,
 * rating, counts, tag area, team and organisation views. Every lookup in the constructor must
 * succeed before the holder can be used. unbind() may be called only once, because it nulls the
 * target it checks.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.StarBar;

public class ReservationDoctorAdapter$ReceivingAddressViewHolder_ViewBinding<T extends ReservationDoctorAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReservationDoctorAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each view must exist under source with the given id and be an instance of the named class,
    // or an exception naming the field is thrown. Here the head image must be a CircleImageView
    // and the rating must be a StarBar.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.home_doctor_iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_type, "field 'tvType'", TextView.class);
    target.doctorStar = Utils.findRequiredViewAsType(source, R.id.home_doctor_star, "field 'doctorStar'", StarBar.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_star, "field 'tvStar'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_number, "field 'tvNumber'", TextView.class);
    target.fluidLayout = Utils.findRequiredViewAsType(source, R.id.home_doctor_FluidLayout, "field 'fluidLayout'", FluidLayout.class);
    target.linearDoctor = Utils.findRequiredViewAsType(source, R.id.home_linear_doctor, "field 'linearDoctor'", LinearLayout.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_team, "field 'tvTeam'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_org, "field 'tvOrg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached when unbind() is called again after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvType = null;
    target.doctorStar = null;
    target.tvStar = null;
    target.tvNumber = null;
    target.fluidLayout = null;
    target.linearDoctor = null;
    target.tvTeam = null;
    target.tvOrg = null;

    this.target = null;
  }
}
