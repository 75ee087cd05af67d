/*
 * Binds the two TextViews of a doctor-team row, the name and the info, onto the holder's fields,
 * and nulls both in unbind. No click listeners are set, so nothing else needs releasing. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class DoctorTeamAdapter$DoctorTeamViewHolder_ViewBinding<T extends DoctorTeamAdapter.DoctorTeamViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DoctorTeamAdapter$DoctorTeamViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_doctorTeam_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.item_doctorTeam_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvInfo = null;

    this.target = null;
  }
}
