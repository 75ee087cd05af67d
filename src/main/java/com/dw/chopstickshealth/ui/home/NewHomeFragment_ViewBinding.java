/*
 * Connects a home screen fragment's layout to its fields and click handling. The constructor looks
 * up each view by ID in the given root view, casts it to the declared type and stores it on the
 * target fragment. It also attaches click listeners to sixteen views, and each of those listeners
 * forwards to the single target.onViewClicked method, which must tell the clicks apart by the View
 * it receives. Those sixteen views are also kept in private fields so that unbind can detach their
 * listeners later. The constructor runs once on the UI thread after the layout exists; unbind may
 * run once afterwards, and a second call throws.
 */
package com.dw.chopstickshealth.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.MarqueeTextView;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.StarBar;

/**
 * The type parameter lets the same binding serve the fragment or a subclass of it, and target is
 * kept so unbind can clear the fields it filled.
 */
public class NewHomeFragment_ViewBinding<T extends NewHomeFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value here is how unbind
   * detects that it has already run.
   */
  protected T target;

  /**
   * Each of these sixteen fields holds one view that gets a click listener below, so unbind can
   * remove the listener without searching the layout again.
   */
  private View view2131296913;

  private View view2131296902;

  private View view2131296915;

  private View view2131297185;

  private View view2131297191;

  private View view2131297193;

  private View view2131297199;

  private View view2131297188;

  private View view2131297192;

  private View view2131297198;

  private View view2131297187;

  private View view2131297190;

  private View view2131297189;

  private View view2131297197;

  private View view2131296971;

  private View view2131296973;

  /**
   * source is the root view that is searched; target's fields are written directly, so
   * NewHomeFragment must not declare them private.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable that is reused: each clickable view is fetched once, then both cast into
    // the target field and given a listener, instead of being looked up twice.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the ID is absent from source, naming
    // the field from the quoted description. A view of a different class also fails here, so a
    // layout change that drops or retypes a view fails at bind time rather than later as a null.
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.home_bgaBanner, "field 'bgaBanner'", BGABanner.class);
    target.ivDoctorHead = Utils.findRequiredViewAsType(source, R.id.home_doctor_iv_head, "field 'ivDoctorHead'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorType = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_type, "field 'tvDoctorType'", TextView.class);
    target.sbDoctorStar = Utils.findRequiredViewAsType(source, R.id.home_doctor_star, "field 'sbDoctorStar'", StarBar.class);
    target.tvDoctorStar = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_star, "field 'tvDoctorStar'", TextView.class);
    target.tvDoctorNumber = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_number, "field 'tvDoctorNumber'", TextView.class);
    target.fluidLayoutDoctor = Utils.findRequiredViewAsType(source, R.id.home_doctor_FluidLayout, "field 'fluidLayoutDoctor'", FluidLayout.class);
    // The description names both the field and the method, so the error for a missing view lists
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.home_tv_marquee, "field 'tvMarquee' and method 'onViewClicked'");
    // castView checks the found view against MarqueeTextView and reports the field on a mismatch;
    // findRequiredView alone only guarantees that the view is present.
    target.tvMarquee = Utils.castView(view, R.id.home_tv_marquee, "field 'tvMarquee'", MarqueeTextView.class);
    view2131296913 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has processed
    // the previous one, so a fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final target parameter, not this.target, so it would keep
        // calling the fragment even after unbind nulls that field; this is why unbind also removes
        // the listener.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_linear_doctor, "field 'linearDoctor' and method 'onViewClicked'");
    target.linearDoctor = Utils.castView(view, R.id.home_linear_doctor, "field 'linearDoctor'", LinearLayout.class);
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups like this one only fill a field; these views get no listener and so have no
    // matching private field.
    target.recyclerRecommendedPackage = Utils.findRequiredViewAsType(source, R.id.home_easyRecyclerView_recommendedPackage, "field 'recyclerRecommendedPackage'", EasyRecyclerView.class);
    target.linearRecommendedPackage = Utils.findRequiredViewAsType(source, R.id.home_linear_recommendedPackage, "field 'linearRecommendedPackage'", LinearLayout.class);
    target.tvHealthScheduleTitle = Utils.findRequiredViewAsType(source, R.id.home_tv_healthSchedule_title, "field 'tvHealthScheduleTitle'", TextView.class);
    target.recyclerHealthSchedule = Utils.findRequiredViewAsType(source, R.id.home_recycler_healthSchedule, "field 'recyclerHealthSchedule'", EasyRecyclerView.class);
    target.tvHealthScheduleName = Utils.findRequiredViewAsType(source, R.id.home_tv_healthSchedule_name, "field 'tvHealthScheduleName'", TextView.class);
    target.tvHealthScheduleState = Utils.findRequiredViewAsType(source, R.id.home_tv_healthSchedule_state, "field 'tvHealthScheduleState'", TextView.class);
    target.tvHealthScheduleRemark = Utils.findRequiredViewAsType(source, R.id.home_tv_healthSchedule_remark, "field 'tvHealthScheduleRemark'", TextView.class);
    target.linearHealthSchedule = Utils.findRequiredViewAsType(source, R.id.home_linear_healthSchedule, "field 'linearHealthSchedule'", LinearLayout.class);
    target.tvCommunityDynamics = Utils.findRequiredViewAsType(source, R.id.home_tv_communityDynamics, "field 'tvCommunityDynamics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_tv_viewAll, "field 'tvViewAll' and method 'onViewClicked'");
    target.tvViewAll = Utils.castView(view, R.id.home_tv_viewAll, "field 'tvViewAll'", TextView.class);
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This ID comes from the com.loper7.base library's R class rather than the app's own, but it
    // is still searched for within source.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.linearCommunityDynamicsTitle = Utils.findRequiredViewAsType(source, R.id.home_linear_communityDynamicsTitle, "field 'linearCommunityDynamicsTitle'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // tv_title, tv_chat and the IDs that follow carry no home_ prefix, unlike the earlier ones;
    // they are looked up in source the same way.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvChatDes = Utils.findRequiredViewAsType(source, R.id.tv_chat_des, "field 'tvChatDes'", TextView.class);
    // From here each ll_ row repeats the same steps: fetch, cast, store, listen. Adding a new
    // clickable row means a new private field, a listener, a matching pair of lines in unbind and
    // a branch in onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onViewClicked'");
    target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health_manage, "field 'llHealthManage' and method 'onViewClicked'");
    target.llHealthManage = Utils.castView(view, R.id.ll_health_manage, "field 'llHealthManage'", LinearLayout.class);
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health_task, "field 'llHealthTask' and method 'onViewClicked'");
    target.llHealthTask = Utils.castView(view, R.id.ll_health_task, "field 'llHealthTask'", LinearLayout.class);
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // imgReservation and tvReservation are bound for display only and get no listener of their
    // own; the click handling here sits on llReservation.
    target.imgReservation = Utils.findRequiredViewAsType(source, R.id.img_reservation, "field 'imgReservation'", ImageView.class);
    target.tvReservation = Utils.findRequiredViewAsType(source, R.id.tv_reservation, "field 'tvReservation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reservation, "field 'llReservation' and method 'onViewClicked'");
    target.llReservation = Utils.castView(view, R.id.ll_reservation, "field 'llReservation'", LinearLayout.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health_archives, "field 'llHealthArchives' and method 'onViewClicked'");
    target.llHealthArchives = Utils.castView(view, R.id.ll_health_archives, "field 'llHealthArchives'", LinearLayout.class);
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health_plan, "field 'llHealthPlan' and method 'onViewClicked'");
    target.llHealthPlan = Utils.castView(view, R.id.ll_health_plan, "field 'llHealthPlan'", LinearLayout.class);
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment_between_clinics, "field 'llPaymentBetweenClinics' and method 'onViewClicked'");
    target.llPaymentBetweenClinics = Utils.castView(view, R.id.ll_payment_between_clinics, "field 'llPaymentBetweenClinics'", LinearLayout.class);
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_doctor, "field 'llFindDoctor' and method 'onViewClicked'");
    target.llFindDoctor = Utils.castView(view, R.id.ll_find_doctor, "field 'llFindDoctor'", LinearLayout.class);
    view2131297187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health_mall, "field 'llHealthMall' and method 'onViewClicked'");
    target.llHealthMall = Utils.castView(view, R.id.ll_health_mall, "field 'llHealthMall'", LinearLayout.class);
    view2131297190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health_encyclopedia, "field 'llHealthEncyclopedia' and method 'onViewClicked'");
    target.llHealthEncyclopedia = Utils.castView(view, R.id.ll_health_encyclopedia, "field 'llHealthEncyclopedia'", LinearLayout.class);
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_service, "field 'llMoreService' and method 'onViewClicked'");
    target.llMoreService = Utils.castView(view, R.id.ll_more_service, "field 'llMoreService'", LinearLayout.class);
    view2131297197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvFindDoctor is display-only, while llFindDoctor above carries the click.
    target.tvFindDoctor = Utils.findRequiredViewAsType(source, R.id.tv_find_doctor, "field 'tvFindDoctor'", TextView.class);
    // The description names only the method, because img_qrcode has no field on the target; the
    // view is kept solely in view2131296971 so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.img_qrcode, "method 'onViewClicked'");
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as img_qrcode: click only, no target field, and the view is stored in
    // view2131296973.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call: the first call sets this.target to null at the end, so calling
    // unbind again throws here instead of touching listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the forty view fields the constructor set, so the fragment stops holding views from a
    // layout that is gone; the two click-only views have no field to clear.
    target.bgaBanner = null;
    target.ivDoctorHead = null;
    target.tvDoctorName = null;
    target.tvDoctorType = null;
    target.sbDoctorStar = null;
    target.tvDoctorStar = null;
    target.tvDoctorNumber = null;
    target.fluidLayoutDoctor = null;
    target.tvMarquee = null;
    target.linearDoctor = null;
    target.recyclerRecommendedPackage = null;
    target.linearRecommendedPackage = null;
    target.tvHealthScheduleTitle = null;
    target.recyclerHealthSchedule = null;
    target.tvHealthScheduleName = null;
    target.tvHealthScheduleState = null;
    target.tvHealthScheduleRemark = null;
    target.linearHealthSchedule = null;
    target.tvCommunityDynamics = null;
    target.tvViewAll = null;
    target.easyRecyclerView = null;
    target.linearCommunityDynamicsTitle = null;
    target.swipeRefreshLayout = null;
    target.tvTitle = null;
    target.tvChat = null;
    target.tvChatDes = null;
    target.llChat = null;
    target.llHealthManage = null;
    target.llHealthTask = null;
    target.imgReservation = null;
    target.tvReservation = null;
    target.llReservation = null;
    target.llHealthArchives = null;
    target.llHealthPlan = null;
    target.llPaymentBetweenClinics = null;
    target.llFindDoctor = null;
    target.llHealthMall = null;
    target.llHealthEncyclopedia = null;
    target.llMoreService = null;
    target.tvFindDoctor = null;

    // Removing each listener matters because it holds the fragment through the captured target;
    // nulling the private field alone would leave the view still referring to the fragment.
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131297187.setOnClickListener(null);
    view2131297187 = null;
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;

    // Done last so that the guard above trips only after a complete run; if one of the calls above
    // throws, this.target stays set.
    this.target = null;
  }
}
