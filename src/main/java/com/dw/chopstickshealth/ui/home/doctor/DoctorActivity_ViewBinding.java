/*
 * Wires a DoctorActivity to its layout. The constructor looks up each required child of the source
 * view, casts it to the expected widget type and stores it in the activity's fields. Nine of those
 * views also get a click listener that forwards to the activity's single onViewClicked method.
 * Those clickable views are kept in private fields so that unbind can later detach their
 * listeners. unbind nulls every activity field and every stored view, and a second call fails.
 */
package com.dw.chopstickshealth.ui.home.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.DrawableTextView;
import com.dw.chopstickshealth.widget.ExpandableTextView;
import com.dw.chopstickshealth.widget.MarqueeTextView;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.StarBar;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Implementing Unbinder lets the caller release all of these bindings through one unbind call, and
 * the type parameter lets the binder serve DoctorActivity or any subclass of it.
 */
public class DoctorActivity_ViewBinding<T extends DoctorActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect that it has already
   * run.
   */
  protected T target;

  /**
   * Each of these nine fields holds one clickable view so that unbind can clear its listener;
   * views bound without a listener need no such reference.
   */
  private View view2131296706;

  private View view2131296709;

  private View view2131296707;

  private View view2131296720;

  private View view2131296705;

  private View view2131296704;

  private View view2131296715;

  private View view2131296721;

  private View view2131297923;

  /**
   * Must run on the UI thread once source holds every listed id; target is final because each
   * anonymous click listener captures it.
   */
  @UiThread
  public DoctorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and castView throws if the view
    // is not an ImageView; the quoted text names the field in the error, so a mismatched layout
    // fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.doctor_iv_complaint, "field 'ivComplaint' and method 'onViewClicked'");
    target.ivComplaint = Utils.castView(view, R.id.doctor_iv_complaint, "field 'ivComplaint'", ImageView.class);
    view2131296706 = view;
    // The debouncing listener filters rapid repeated taps before they reach onViewClicked; all
    // nine clickable views share that one handler, which can only tell them apart through the view
    // p0 it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_iv_doctorPhone, "field 'ivDoctorPhone' and method 'onViewClicked'");
    target.ivDoctorPhone = Utils.castView(view, R.id.doctor_iv_doctorPhone, "field 'ivDoctorPhone'", ImageView.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_iv_doctorAddress, "field 'ivDoctorAddress' and method 'onViewClicked'");
    target.ivDoctorAddress = Utils.castView(view, R.id.doctor_iv_doctorAddress, "field 'ivDoctorAddress'", ImageView.class);
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step; these views get no listener, so the
    // binder keeps no extra reference to them.
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.doctor_tv_doctorName, "field 'tvDoctorName'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.doctor_starBar, "field 'starBar'", StarBar.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.doctor_tv_star, "field 'tvStar'", TextView.class);
    target.tvinfo = Utils.findRequiredViewAsType(source, R.id.doctor_tv_doctorInfo, "field 'tvinfo'", TextView.class);
    target.tvDoctorSignNumber = Utils.findRequiredViewAsType(source, R.id.doctor_tv_doctorSignNumber, "field 'tvDoctorSignNumber'", TextView.class);
    target.tvDoctorReplyNumber = Utils.findRequiredViewAsType(source, R.id.doctor_tv_doctorReplyNumber, "field 'tvDoctorReplyNumber'", TextView.class);
    target.ivDoctorHead = Utils.findRequiredViewAsType(source, R.id.doctor_iv_doctorHead, "field 'ivDoctorHead'", CircleImageView.class);
    // The marquee text view is clickable too, so it follows the same find, cast, store and listen
    // sequence as the image views.
    view = Utils.findRequiredView(source, R.id.doctor_tv_marquee, "field 'marqueeView' and method 'onViewClicked'");
    target.marqueeView = Utils.castView(view, R.id.doctor_tv_marquee, "field 'marqueeView'", MarqueeTextView.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.tv_doctor_introduction, "field 'tvDoctorDesc'", ExpandableTextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.doctor_titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerDoctor = Utils.findRequiredViewAsType(source, R.id.doctor_recycler_doctor, "field 'recyclerDoctor'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.doctor_btn_doctorMore, "field 'btnDoctorMore' and method 'onViewClicked'");
    target.btnDoctorMore = Utils.castView(view, R.id.doctor_btn_doctorMore, "field 'btnDoctorMore'", ImageView.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerWork = Utils.findRequiredViewAsType(source, R.id.doctor_recycler_work, "field 'recyclerWork'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.doctor_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.doctor_btn_doctorDescMore, "field 'btnDoctorDescMore' and method 'onViewClicked'");
    target.btnDoctorDescMore = Utils.castView(view, R.id.doctor_btn_doctorDescMore, "field 'btnDoctorDescMore'", ImageView.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoctorGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_doctor_good_at, "field 'tvDoctorGoodAt'", ExpandableTextView.class);
    target.tvPractExperi = Utils.findRequiredViewAsType(source, R.id.tv_pract_experi, "field 'tvPractExperi'", ExpandableTextView.class);
    target.recyclerEvaluation = Utils.findRequiredViewAsType(source, R.id.recycler_evaluation, "field 'recyclerEvaluation'", RecyclerView.class);
    target.recyclerArticle = Utils.findRequiredViewAsType(source, R.id.recycler_article, "field 'recyclerArticle'", RecyclerView.class);
    target.tvArticleMore = Utils.findRequiredViewAsType(source, R.id.tv_article_more, "field 'tvArticleMore'", TextView.class);
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
    target.tvEvaluationMore = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_more, "field 'tvEvaluationMore'", TextView.class);
    // The last three clickable views are DrawableTextView instances, and their taps also reach the
    // shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.doctor_tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.doctor_tv_chat, "field 'tvChat'", DrawableTextView.class);
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.doctor_tv_sign, "field 'tvSign'", DrawableTextView.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reserve, "field 'tvReserve' and method 'onViewClicked'");
    target.tvReserve = Utils.castView(view, R.id.tv_reserve, "field 'tvReserve'", DrawableTextView.class);
    view2131297923 = view;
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
    // A repeated unbind throws here instead of failing later on the already-null stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to all 28 views the constructor assigned, so any code
    // reading them after unbind sees null.
    target.ivComplaint = null;
    target.ivDoctorPhone = null;
    target.ivDoctorAddress = null;
    target.tvDoctorName = null;
    target.starBar = null;
    target.tvStar = null;
    target.tvinfo = null;
    target.tvDoctorSignNumber = null;
    target.tvDoctorReplyNumber = null;
    target.ivDoctorHead = null;
    target.marqueeView = null;
    target.tvDoctorDesc = null;
    target.titleBar = null;
    target.recyclerDoctor = null;
    target.btnDoctorMore = null;
    target.recyclerWork = null;
    target.loadingLayout = null;
    target.btnDoctorDescMore = null;
    target.tvDoctorGoodAt = null;
    target.tvPractExperi = null;
    target.recyclerEvaluation = null;
    target.recyclerArticle = null;
    target.tvArticleMore = null;
    target.tvArticle = null;
    target.tvEvaluationMore = null;
    target.tvChat = null;
    target.tvSign = null;
    target.tvReserve = null;

    // Removing each listener releases the anonymous object that holds target before the binder
    // drops its own reference to that view.
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131297923.setOnClickListener(null);
    view2131297923 = null;

    // Marks the binder as spent; this is the value the guard at the start of unbind checks.
    this.target = null;
  }
}
