/*
 * Connects a home-screen fragment to the views of its inflated layout and sends their taps back to
 * it. The constructor looks up each view by id under a root view, checks its type and stores it in
 * a field of the fragment. Sixteen of those views get a click listener that forwards every tap to
 * the fragment's single onViewClicked method, and each such view is also kept in a private field
 * here. unbind() later clears the fragment's view fields and removes those listeners, so it must
 * run once, after the constructor and before the views are dropped; a second call throws.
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
 * The type parameter lets a subclass of HomeFragment be bound without casts, since every field
 * written here is reached through T.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    /**
     * Non-null from the constructor until unbind() ends; unbind() reads it as its "already
     * cleared" check.
     */
    protected T target;
    /**
     * Each view2131… field holds one view that got a click listener, so unbind() can reach it
     * again and detach the listener; the number in the name is used only as an identifier here.
     */
    private View view2131296890;
    private View view2131297171;
    private View view2131297172;
    private View view2131297173;
    private View view2131297174;
    private View view2131297175;
    private View view2131297176;
    private View view2131296913;
    private View view2131296902;
    private View view2131296908;
    private View view2131296915;
    private View view2131297328;
    private View view2131297329;
    private View view2131297882;
    private View view2131297876;
    private View view2131297881;

    /**
     * Must get a root view that already contains every id looked up below, because each lookup is
     * "required": a missing id fails the whole bind rather than leaving a field null.
     */
    @UiThread
    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // One local is reused for every view that needs both a field and a listener, so each block
        // must store it in its own field before the next lookup overwrites it.
        View view;
        // The description string only feeds the error message: if the id is absent, the thrown
        // exception names the banner field and onViewClicked as what could not be bound.
        view = Utils.findRequiredView(source, R.id.home_bgaBanner, "field 'bgaBanner' and method 'onViewClicked'");
        // castView checks the found view against BGABanner and fails with the same kind of named
        // error when the layout holds another type at that id.
        target.bgaBanner = Utils.castView(view, R.id.home_bgaBanner, "field 'bgaBanner'", BGABanner.class);
        // The field is kept only for unbind(); the fragment gets its own reference through
        // bgaBanner.
        view2131296890 = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before its
        // re-enable step has run, so a fast double tap calls doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method with the tapped view, so onViewClicked has
                // to tell the sixteen sources apart by the view it gets, for instance by its id.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call; it is used where
        // the view needs no listener and so no local copy.
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
        // The field tv1 is filled from the tv_chat id, not a tv_1 id, so a layout change must keep
        // tv_chat in place for this bind to succeed.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tv1'", TextView.class);
        target.tvRemark1 = Utils.findRequiredViewAsType(source, R.id.tv_remark_1, "field 'tvRemark1'", TextView.class);
        // The same three steps repeat for each tappable row ll1 to ll6: look up and cast, keep the
        // view for unbind(), attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
        target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", LinearLayout.class);
        view2131297171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tvRemark2 = Utils.findRequiredViewAsType(source, R.id.tv_remark_2, "field 'tvRemark2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
        target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
        view2131297172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll3 is bound before its text views, unlike the other rows; the order of lookups does not
        // matter, as each one reads only the root view.
        view = Utils.findRequiredView(source, R.id.ll_3, "field 'll3' and method 'onViewClicked'");
        target.ll3 = Utils.castView(view, R.id.ll_3, "field 'll3'", LinearLayout.class);
        view2131297173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.tvRemark3 = Utils.findRequiredViewAsType(source, R.id.tv_remark_3, "field 'tvRemark3'", TextView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
        target.img4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img4'", ImageView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        target.tvRemark4 = Utils.findRequiredViewAsType(source, R.id.tv_remark_4, "field 'tvRemark4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_4, "field 'll4' and method 'onViewClicked'");
        target.ll4 = Utils.castView(view, R.id.ll_4, "field 'll4'", LinearLayout.class);
        view2131297174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.img5 = Utils.findRequiredViewAsType(source, R.id.img_5, "field 'img5'", ImageView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
        target.tvRemark5 = Utils.findRequiredViewAsType(source, R.id.tv_remark_5, "field 'tvRemark5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_5, "field 'll5' and method 'onViewClicked'");
        target.ll5 = Utils.castView(view, R.id.ll_5, "field 'll5'", LinearLayout.class);
        view2131297175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.img6 = Utils.findRequiredViewAsType(source, R.id.img_6, "field 'img6'", ImageView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
        target.tvRemark6 = Utils.findRequiredViewAsType(source, R.id.tv_remark_6, "field 'tvRemark6'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_6, "field 'll6' and method 'onViewClicked'");
        target.ll6 = Utils.castView(view, R.id.ll_6, "field 'll6'", LinearLayout.class);
        view2131297176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Doctor card: avatar, name, type, star bar, star text, number and a FluidLayout, all
        // bound as plain fields; only the enclosing linearDoctor below takes taps.
        target.ivDoctorHead = Utils.findRequiredViewAsType(source, R.id.home_doctor_iv_head, "field 'ivDoctorHead'", CircleImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_name, "field 'tvDoctorName'", TextView.class);
        target.tvDoctorType = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_type, "field 'tvDoctorType'", TextView.class);
        target.sbDoctorStar = Utils.findRequiredViewAsType(source, R.id.home_doctor_star, "field 'sbDoctorStar'", StarBar.class);
        target.tvDoctorStar = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_star, "field 'tvDoctorStar'", TextView.class);
        target.tvDoctorNumber = Utils.findRequiredViewAsType(source, R.id.home_doctor_tv_number, "field 'tvDoctorNumber'", TextView.class);
        target.fluidLayoutDoctor = Utils.findRequiredViewAsType(source, R.id.home_doctor_FluidLayout, "field 'fluidLayoutDoctor'", FluidLayout.class);
        // The marquee text view is both a field and a click source, and the cast checks it against
        // the app's own MarqueeTextView type.
        view = Utils.findRequiredView(source, R.id.home_tv_marquee, "field 'tvMarquee' and method 'onViewClicked'");
        target.tvMarquee = Utils.castView(view, R.id.home_tv_marquee, "field 'tvMarquee'", MarqueeTextView.class);
        view2131296913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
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
        // The recommended-package and health-schedule views below are bound as fields only; any
        // taps inside the lists are handled by whatever the fragment attaches to them, not here.
        target.recyclerRecommendedPackage = Utils.findRequiredViewAsType(source, R.id.home_easyRecyclerView_recommendedPackage, "field 'recyclerRecommendedPackage'", EasyRecyclerView.class);
        target.linearRecommendedPackage = Utils.findRequiredViewAsType(source, R.id.home_linear_recommendedPackage, "field 'linearRecommendedPackage'", LinearLayout.class);
        target.tvHealthScheduleTitle = Utils.findRequiredViewAsType(source, R.id.home_tv_healthSchedule_title, "field 'tvHealthScheduleTitle'", TextView.class);
        target.recyclerHealthSchedule = Utils.findRequiredViewAsType(source, R.id.home_recycler_healthSchedule, "field 'recyclerHealthSchedule'", EasyRecyclerView.class);
        target.tvHealthScheduleName = Utils.findRequiredViewAsType(source, R.id.home_tv_healthSchedule_name, "field 'tvHealthScheduleName'", TextView.class);
        target.tvHealthScheduleState = Utils.findRequiredViewAsType(source, R.id.home_tv_healthSchedule_state, "field 'tvHealthScheduleState'", TextView.class);
        target.tvHealthScheduleRemark = Utils.findRequiredViewAsType(source, R.id.home_tv_healthSchedule_remark, "field 'tvHealthScheduleRemark'", TextView.class);
        target.linearHealthSchedule = Utils.findRequiredViewAsType(source, R.id.home_linear_healthSchedule, "field 'linearHealthSchedule'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.home_tv_communityDynamics, "field 'tvCommunityDynamics' and method 'onViewClicked'");
        target.tvCommunityDynamics = Utils.castView(view, R.id.home_tv_communityDynamics, "field 'tvCommunityDynamics'", TextView.class);
        view2131296908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_tv_viewAll, "field 'tvViewAll' and method 'onViewClicked'");
        target.tvViewAll = Utils.castView(view, R.id.home_tv_viewAll, "field 'tvViewAll'", TextView.class);
        view2131296915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This id comes from the R class of the com.loper7.base module, not from the app's R, so
        // the layout must contain a view with that library id.
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        // myIvErweima and myIvSaoyisao are bound under the my_ id prefix but are looked up in the
        // same root view as the home_ ids.
        view = Utils.findRequiredView(source, R.id.my_iv_erweima, "field 'myIvErweima' and method 'onViewClicked'");
        target.myIvErweima = Utils.castView(view, R.id.my_iv_erweima, "field 'myIvErweima'", ImageView.class);
        view2131297328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_iv_saoyisao, "field 'myIvSaoyisao' and method 'onViewClicked'");
        target.myIvSaoyisao = Utils.castView(view, R.id.my_iv_saoyisao, "field 'myIvSaoyisao'", ImageView.class);
        view2131297329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linearCommunityDynamicsTitle = Utils.findRequiredViewAsType(source, R.id.home_linear_communityDynamicsTitle, "field 'linearCommunityDynamicsTitle'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Bound as a plain View with no cast, so any view type at that id is accepted.
        target.healthScheduleView = Utils.findRequiredView(source, R.id.view_healthSchedule, "field 'healthScheduleView'");
        // This view, like the next two, is found only to hang a listener on: the fragment gets no
        // field for it, and the local field here is its only reference, which unbind() needs to
        // detach it.
        view = Utils.findRequiredView(source, R.id.tv_health_task, "method 'onViewClicked'");
        view2131297882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_find_doctor, "method 'onViewClicked'");
        view2131297876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last of the sixteen listener views; the order in which they are attached does not affect
        // which one onViewClicked receives.
        view = Utils.findRequiredView(source, R.id.tv_health_product, "method 'onViewClicked'");
        view2131297881 = view;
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
        // Read into a local first so the check and every field write below use the same reference,
        // even though this.target is cleared only at the end.
        T target = this.target;
        // A second call finds target null and throws instead of silently doing nothing, which
        // reports a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling every bound field lets the fragment drop its references to views that may be
        // discarded while the fragment object itself lives on.
        target.bgaBanner = null;
        target.img1 = null;
        target.tv1 = null;
        target.tvRemark1 = null;
        target.ll1 = null;
        target.tv2 = null;
        target.tvRemark2 = null;
        target.ll2 = null;
        target.ll3 = null;
        target.tv3 = null;
        target.tvRemark3 = null;
        target.img3 = null;
        target.img4 = null;
        target.tv4 = null;
        target.tvRemark4 = null;
        target.ll4 = null;
        target.img5 = null;
        target.tv5 = null;
        target.tvRemark5 = null;
        target.ll5 = null;
        target.img6 = null;
        target.tv6 = null;
        target.tvRemark6 = null;
        target.ll6 = null;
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
        target.myIvErweima = null;
        target.myIvSaoyisao = null;
        target.linearCommunityDynamicsTitle = null;
        target.swipeRefreshLayout = null;
        target.tvTitle = null;
        target.healthScheduleView = null;

        // The anonymous listeners hold the final target parameter, not this.target, so clearing
        // the fields alone would leave each view still able to call onViewClicked; detaching the
        // listener cuts that link.
        view2131296890.setOnClickListener(null);
        // Dropping the stored view after detaching it lets this object stop holding onto the view
        // tree as well.
        view2131296890 = null;
        view2131297171.setOnClickListener(null);
        view2131297171 = null;
        view2131297172.setOnClickListener(null);
        view2131297172 = null;
        view2131297173.setOnClickListener(null);
        view2131297173 = null;
        view2131297174.setOnClickListener(null);
        view2131297174 = null;
        view2131297175.setOnClickListener(null);
        view2131297175 = null;
        view2131297176.setOnClickListener(null);
        view2131297176 = null;
        view2131296913.setOnClickListener(null);
        view2131296913 = null;
        view2131296902.setOnClickListener(null);
        view2131296902 = null;
        view2131296908.setOnClickListener(null);
        view2131296908 = null;
        view2131296915.setOnClickListener(null);
        view2131296915 = null;
        view2131297328.setOnClickListener(null);
        view2131297328 = null;
        view2131297329.setOnClickListener(null);
        view2131297329 = null;
        view2131297882.setOnClickListener(null);
        view2131297882 = null;
        view2131297876.setOnClickListener(null);
        view2131297876 = null;
        view2131297881.setOnClickListener(null);
        view2131297881 = null;

        // Cleared last, after all the work that needs it, so it also serves as the marker that
        // makes any later unbind() throw.
        this.target = null;
    }
}
