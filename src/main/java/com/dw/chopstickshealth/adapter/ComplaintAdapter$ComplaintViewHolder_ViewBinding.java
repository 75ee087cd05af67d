/*
 * Binds a complaint row's six text views and two expand arrows into a
 * ComplaintAdapter.ComplaintViewHolder. Taps on both arrows are routed to the holder's
 * onViewClicked. The arrow views are also kept in fields of their own, so unbind can remove their
 * click listeners after clearing the holder's fields. unbind then drops the holder reference and
 * cannot be called again.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class ComplaintAdapter$ComplaintViewHolder_ViewBinding<T extends ComplaintAdapter.ComplaintViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target, so its listener can still be removed in unbind after the holder's
   * field is nulled.
   */
  private View complaintContentMoreView;

  private View opinionMoreView;

  @UiThread
  public ComplaintAdapter$ComplaintViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.itemComplaint_tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvProcessingStatus = Utils.findRequiredViewAsType(source, R.id.itemComplaint_tv_processing_status, "field 'tvProcessingStatus'", TextView.class);
    target.tvProcessingPerson = Utils.findRequiredViewAsType(source, R.id.itemComplaint_tv_processing_person, "field 'tvProcessingPerson'", TextView.class);
    target.tvProcessingTime = Utils.findRequiredViewAsType(source, R.id.itemComplaint_tv_processing_time, "field 'tvProcessingTime'", TextView.class);
    target.tvComplaintContent = Utils.findRequiredViewAsType(source, R.id.itemComplaint_tv_complaint_content, "field 'tvComplaintContent'", TextView.class);
    target.tvProcessingPersonOpinion = Utils.findRequiredViewAsType(source, R.id.itemComplaint_tv_processing_person_opinion, "field 'tvProcessingPersonOpinion'", TextView.class);
    // Looked up as a plain View first, so the same reference serves both the cast field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.itemComplaint_btn_complaint_content_more, "field 'btnComplaintContentMore' and method 'onViewClicked'");
    target.btnComplaintContentMore = Utils.castView(view, R.id.itemComplaint_btn_complaint_content_more, "field 'btnComplaintContentMore'", ImageView.class);
    complaintContentMoreView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both arrows call the same holder method, which tells them apart by view id; target is
        // final so the anonymous listener can capture it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemComplaint_btn_processing_person_opinion_more, "field 'btnProcessingPersonOpinionMore' and method 'onViewClicked'");
    target.btnProcessingPersonOpinionMore = Utils.castView(view, R.id.itemComplaint_btn_processing_person_opinion_more, "field 'btnProcessingPersonOpinionMore'", ImageView.class);
    opinionMoreView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDoctor = null;
    target.tvProcessingStatus = null;
    target.tvProcessingPerson = null;
    target.tvProcessingTime = null;
    target.tvComplaintContent = null;
    target.tvProcessingPersonOpinion = null;
    target.btnComplaintContentMore = null;
    target.btnProcessingPersonOpinionMore = null;

    // Clearing the listeners stops these views from holding listeners that still capture the
    // holder.
    complaintContentMoreView.setOnClickListener(null);
    complaintContentMoreView = null;
    opinionMoreView.setOnClickListener(null);
    opinionMoreView = null;

    this.target = null;
  }
}
