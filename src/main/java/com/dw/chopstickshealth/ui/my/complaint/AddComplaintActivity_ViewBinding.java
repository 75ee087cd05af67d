/*
 * Connects AddComplaintActivity's annotated fields to views found in the source view, and sends
 * clicks on the submit and change-doctor views to onViewClicked. unbind undoes this by clearing
 * the fields and listeners so the activity stops holding views.
 */
package com.dw.chopstickshealth.ui.my.complaint;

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
import com.loper7.base.widget.CircleImageView;

/**
 * target stays set until unbind, which sets it back to null.
 */
public class AddComplaintActivity_ViewBinding<T extends AddComplaintActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the change-doctor view so that unbind can remove its click listener.
   */
  private View view2131296339;

  /**
   * Keeps the submit view so that unbind can remove its click listener.
   */
  private View view2131296331;

  @UiThread
  public AddComplaintActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the layout has no view with this id, or if the view is of
    // another type.
    target.ivDoctorHead = Utils.findRequiredViewAsType(source, R.id.addComplaint_iv_doctorHead, "field 'ivDoctorHead'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.addComplaint_tv_doctorName, "field 'tvDoctorName'", TextView.class);
    // The change-doctor view is looked up once and used twice: it is cast into the field and it
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.addComplaint_tv_updateDoctor, "field 'btnUpdateDoctor' and method 'onViewClicked'");
    target.btnUpdateDoctor = Utils.castView(view, R.id.addComplaint_tv_updateDoctor, "field 'btnUpdateDoctor'", TextView.class);
    view2131296339 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.addComplaint_tv_doctorDesc, "field 'tvDoctorDesc'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.addComplaint_et_content, "field 'etContent'", EditText.class);
    target.gridViewImageAttachment = Utils.findRequiredViewAsType(source, R.id.addComplaint_gridView_imageAttachment, "field 'gridViewImageAttachment'", GridViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.addComplaint_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.addComplaint_btn_submit, "field 'btnSubmit'", TextView.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.addComplaint_et_contact_name, "field 'etContactName'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.addComplaint_et_contact_phone, "field 'etContactPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are set to null so the activity no longer refers to the views once unbound.
    target.ivDoctorHead = null;
    target.tvDoctorName = null;
    target.btnUpdateDoctor = null;
    target.tvDoctorDesc = null;
    target.etContent = null;
    target.gridViewImageAttachment = null;
    target.btnSubmit = null;
    target.etContactName = null;
    target.etContactPhone = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // back into the activity.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;

    this.target = null;
  }
}
