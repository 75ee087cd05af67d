/*
 * Binds the views of a MissionDetailsActivity layout to the activity's fields and wires the
 * call-doctor, finish and pay views to the activity's onViewClicked(View). The constructor looks
 * up each view by id inside the given source view and writes it straight into the target's fields,
 * so the layout must already be inflated when it runs. unbind reverses this: it nulls every field
 * it set, detaches the three click listeners and drops the target, after which a further unbind
 * call fails.
 */
package com.dw.chopstickshealth.ui.home.healthmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.dw.chopstickshealth.R;
import com.loper7.base.widget.CircleImageView;
import com.weavey.loading.lib.LoadingLayout;

public class MissionDetailsActivity_ViewBinding<T extends MissionDetailsActivity> implements Unbinder {
  /**
   * The bound activity; it stays set until unbind, and null here marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * The call-doctor, finish and pay views are also kept here so unbind can remove their click
   * listeners after the target's own fields are nulled.
   */
  private View btnCellDoctorView;

  private View btnFinishView;

  private View btnPayView;

  @UiThread
  public MissionDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class; the quoted field name goes into that failure message.
    target.tvPatientTag = Utils.findRequiredViewAsType(source, R.id.addReport_tv_patientTag, "field 'tvPatientTag'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.addReport_tv_patientName, "field 'tvPatientName'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.addReport_tv_patientAge, "field 'tvPatientAge'", TextView.class);
    target.tvPatientNumber = Utils.findRequiredViewAsType(source, R.id.addReport_tv_patientNumber, "field 'tvPatientNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_title, "field 'tvTitle'", TextView.class);
    target.tvTimeAndType = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_timeAndType, "field 'tvTimeAndType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_content, "field 'tvContent'", TextView.class);
    target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.reportDetails_recycler_img, "field 'recyclerImg'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.reportDetails_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvImageTag = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_imgTag, "field 'tvImageTag'", TextView.class);
    target.ivDoctorHead = Utils.findRequiredViewAsType(source, R.id.reportDetails_iv_doctorHead, "field 'ivDoctorHead'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_doctorName, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_doctorDesc, "field 'tvDoctorDesc'", TextView.class);
    target.tvDoctorContent = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_doctorContent, "field 'tvDoctorContent'", TextView.class);
    // Views that also get a click listener are looked up untyped first, so the same View can be
    // cast into the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.reportDetails_btn_cellDoctor, "field 'btnCellDoctor' and method 'onViewClicked'");
    target.btnCellDoctor = Utils.castView(view, R.id.reportDetails_btn_cellDoctor, "field 'btnCellDoctor'", LinearLayout.class);
    btnCellDoctorView = view;
    // All three listeners pass the clicked view on, so the activity's single onViewClicked must
    // tell the buttons apart by the view it receives; the debouncing base ignores further clicks
    // until the current frame has passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportDetails_btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.reportDetails_btn_finish, "field 'btnFinish'", LinearLayout.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearDoctorTask = Utils.findRequiredViewAsType(source, R.id.linear_doctorTask, "field 'linearDoctorTask'", LinearLayout.class);
    target.linearBtn = Utils.findRequiredViewAsType(source, R.id.linear_btn, "field 'linearBtn'", LinearLayout.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", FrameLayout.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_taskStatus, "field 'tvTaskStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reportDetails_btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.reportDetails_btn_pay, "field 'btnPay'", TextView.class);
    btnPayView = view;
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
    // A second unbind, or one after the target was dropped, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPatientTag = null;
    target.tvPatientName = null;
    target.tvPatientAge = null;
    target.tvPatientNumber = null;
    target.tvTitle = null;
    target.tvTimeAndType = null;
    target.tvContent = null;
    target.recyclerImg = null;
    target.loadingLayout = null;
    target.tvImageTag = null;
    target.ivDoctorHead = null;
    target.tvDoctorName = null;
    target.tvDoctorDesc = null;
    target.tvDoctorContent = null;
    target.btnCellDoctor = null;
    target.btnFinish = null;
    target.linearDoctorTask = null;
    target.linearBtn = null;
    target.mBg = null;
    target.mPhotoView = null;
    target.mParent = null;
    target.tvTaskStatus = null;
    target.btnPay = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listener classes.
    btnCellDoctorView.setOnClickListener(null);
    btnCellDoctorView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;

    // Clearing the target last is what makes a later unbind hit the check above.
    this.target = null;
  }
}
