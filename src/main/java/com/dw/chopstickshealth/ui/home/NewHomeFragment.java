/*
 * Runs the app's home tab: a one-shot AMap location fix starts a chain of presenter requests, and
 * the HomeView callbacks fill the banner, community articles, signed-doctor card, doctor work
 * plan, health schedule and recommended packages. The first fix starts when the view is first
 * built, and another starts on each pull-to-refresh; the fix stores the area code, city and
 * coordinates both on the fragment and on the App singleton. Which requests are sent and which
 * panels stay visible depend on App.isSign(), where 1 is treated as signed. Click handling sends
 * the user on by login, sign and verification state, and scan results come back through
 * onActivityResult.
 */
package com.dw.chopstickshealth.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.CommunityArticleAdapter;
import com.dw.chopstickshealth.adapter.HomeHealthScheduleAdapter;
import com.dw.chopstickshealth.adapter.LocationPackageAdapter;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.ChatBean;
import com.dw.chopstickshealth.bean.CommunityDynamicsBean;
import com.dw.chopstickshealth.bean.DicionsBean;
import com.dw.chopstickshealth.bean.DoctorWorkPlanBean;
import com.dw.chopstickshealth.bean.HealthViewLinkBean;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.bean.LocationPackageBean;
import com.dw.chopstickshealth.bean.MessageEvent;
import com.dw.chopstickshealth.bean.NearCommunityBean;
import com.dw.chopstickshealth.bean.OrgAllPackageBean;
import com.dw.chopstickshealth.bean.QrCodeBean;
import com.dw.chopstickshealth.bean.RisideHealthScheduleBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.iview.HomeView;
import com.dw.chopstickshealth.nim.session.SessionHelper;
import com.dw.chopstickshealth.presenter.HomePresenter;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.health.HealthActivity;
import com.dw.chopstickshealth.ui.home.appointment.AppointmentHomeActivity;
import com.dw.chopstickshealth.ui.home.community.NearCommunityActivity;
import com.dw.chopstickshealth.ui.home.community.dynamics.CommunityDynamicsActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.HealthAssessmentReportActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.ServicePackageActivity;
import com.dw.chopstickshealth.ui.home.doctor.DoctorActivity;
import com.dw.chopstickshealth.ui.home.doctor.NewNearDoctorActivity;
import com.dw.chopstickshealth.ui.home.payment.PaymentActivity;
import com.dw.chopstickshealth.ui.my.MyBusinessActivity;
import com.dw.chopstickshealth.ui.my.ScanCodeActivity;
import com.dw.chopstickshealth.ui.my.auth.AuthenticationActivity;
import com.dw.chopstickshealth.utils.CommonUtils;
import com.dw.chopstickshealth.widget.HSelector;
import com.dw.chopstickshealth.widget.MarqueeTextView;
import com.dw.chopstickshealth.widget.MyLinearLayoutManager;
import com.dw.chopstickshealth.widget.share.EvenItemDecoration;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.StarBar;
import com.rxmvp.basemvp.BaseMvpFragment;
import com.rxmvp.http.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the MVP view and the owner of the location client; presenter results arrive through
 * the HomeView overrides below, each of which shows or hides its own panel.
 */
public class NewHomeFragment extends BaseMvpFragment<HomeView, HomePresenter> implements HomeView {
    @BindView(R.id.home_bgaBanner)
    BGABanner bgaBanner;          //轮播图
    @BindView(R.id.ll_payment_between_clinics)
    LinearLayout llPaymentBetweenClinics;
    @BindView(R.id.ll_more_service)
    LinearLayout llMoreService;
    @BindView(R.id.ll_health_archives)
    LinearLayout llHealthArchives;
    @BindView(R.id.ll_health_manage)
    LinearLayout llHealthManage;
    @BindView(R.id.ll_health_plan)
    LinearLayout llHealthPlan;
    @BindView(R.id.ll_health_encyclopedia)
    LinearLayout llHealthEncyclopedia;
    @BindView(R.id.ll_health_task)
    LinearLayout llHealthTask;
    @BindView(R.id.ll_health_mall)
    LinearLayout llHealthMall;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.ll_reservation)
    LinearLayout llReservation;
    @BindView(R.id.img_reservation)
    ImageView imgReservation;
    @BindView(R.id.ll_find_doctor)
    LinearLayout llFindDoctor;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.home_tv_marquee)
    MarqueeTextView tvMarquee;  //滚动文字
    @BindView(R.id.home_doctor_iv_head)
    CircleImageView ivDoctorHead; //医生头像
    @BindView(R.id.home_doctor_tv_name)
    TextView tvDoctorName;
    @BindView(R.id.home_doctor_tv_type)
    TextView tvDoctorType;
    @BindView(R.id.home_doctor_star)
    StarBar sbDoctorStar;
    @BindView(R.id.home_doctor_tv_star)
    TextView tvDoctorStar;
    @BindView(R.id.home_doctor_tv_number)
    TextView tvDoctorNumber;
    @BindView(R.id.home_tv_communityDynamics)
    TextView tvCommunityDynamics;
    @BindView(R.id.home_tv_viewAll)
    TextView tvViewAll;
    @BindView(R.id.home_easyRecyclerView_recommendedPackage)
    EasyRecyclerView recyclerRecommendedPackage;
    @BindView(R.id.home_recycler_healthSchedule)
    EasyRecyclerView recyclerHealthSchedule;
    @BindView(R.id.tv_chat_des)
    TextView tvChatDes;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_reservation)
    TextView tvReservation;
    @BindView(R.id.tv_find_doctor)
    TextView tvFindDoctor;

    @BindView(R.id.home_linear_communityDynamicsTitle)
    LinearLayout linearCommunityDynamicsTitle;
    @BindView(R.id.home_linear_doctor)
    LinearLayout linearDoctor;
    @BindView(R.id.home_linear_recommendedPackage)
    LinearLayout linearRecommendedPackage;
    @BindView(R.id.home_linear_healthSchedule)
    LinearLayout linearHealthSchedule;  //健康日程
    @BindView(R.id.home_tv_healthSchedule_title)
    TextView tvHealthScheduleTitle;
    @BindView(R.id.home_tv_healthSchedule_name)
    TextView tvHealthScheduleName;
    @BindView(R.id.home_tv_healthSchedule_remark)
    TextView tvHealthScheduleRemark;
    @BindView(R.id.home_tv_healthSchedule_state)
    TextView tvHealthScheduleState;
    @BindView(R.id.home_doctor_FluidLayout)
    FluidLayout fluidLayoutDoctor;

    @BindView(R.id.home_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Bound by an id from the base library's resources rather than this app's R, so the layout
     * must include a view with that library id.
     */
    @BindView(com.loper7.base.R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Request code passed when opening the scanner; onActivityResult only handles results carrying
     * this code.
     */
    public static final int CAPTURE_CODE = 1131;
    //声明AMapLocationClient对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Area code from the last successful fix, sent as the "adCode" extra to the doctor and
     * community lists; stays empty until a fix succeeds.
     */
    private String aMapAdCode = "";
    /**
     * Index of the selected health-schedule item, kept across reloads so the same entry stays
     * highlighted if the new list is still long enough.
     */
    private int previousPosition = 0;
    /**
     * Coordinates from the last successful fix, used only to build the mall URL; both are 0.0
     * until a fix succeeds.
     */
    private double latitude;
    private double longitude;
    /**
     * City followed by district with no separator, also used only in the mall URL.
     */
    private String areaName = "";


    //声明AMapLocationListener接口
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Runs once per startLocation call because the option is set to once-only; stopping first
        // keeps the client from staying active after the result.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            //高德地图
            mLocationClient.stopLocation();
            // A null result ends here, so no home data is requested and a running refresh spinner
            // is not stopped by this path.
            if (amapLocation != null) {
                // Error code 0 means success; only then are the fragment fields and the App-level
                // location, city and area code updated.
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。

                    aMapAdCode = amapLocation.getAdCode();
                    //把要的值赋上
                    App.getInstance().setAdMapCode(aMapAdCode);
                    // For example a city "A" and district "B" give areaName "AB".
                    areaName = amapLocation.getCity() + amapLocation.getDistrict();
                    // Stored on App so other screens and the requests below read the same fix.
                    App.getInstance().location = amapLocation;
                    App.getInstance().setCity(amapLocation.getCity());
                    longitude = amapLocation.getLongitude();
                    latitude = amapLocation.getLatitude();

                    // Reads coordinates back from App.location, which was just set to this fix,
                    // and passes the current user, which may be null for a guest.
                    presenter.getHomeData(App.getInstance().getUser_2(), App.getInstance().location.getLongitude(), App.getInstance().location.getLatitude());
                    // Signed users need the doctor's three-day plan and the health schedule;
                    // anyone else gets location-based packages instead, since
                    // changeBtnBySignStatus hides the panels that do not apply.
                    if (App.getInstance().isSign() == 1) {
                        presenter.getDoctorThreeWorkPlan();
                        presenter.risideHealthPlan();
                    } else {
                        // Arguments 1 and 5 are passed as they stand; the result arrives in
                        // setLocationPackage.
                        presenter.locationPackageData(1, 5);
                    }
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    // On a failed fix the same requests still go out, using whatever location App
                    // held from an earlier fix.
                    presenter.getHomeData(App.getInstance().getUser_2(), App.getInstance().location.getLongitude(), App.getInstance().location.getLatitude());
                    if (App.getInstance().isSign() == 1) {
                        presenter.getDoctorThreeWorkPlan();
                        presenter.risideHealthPlan();
                    } else {
                        presenter.locationPackageData(1, 5);
                    }
                }
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.fragment_new_home;
    }

    /**
     * Creates the location client before initView needs it; the once-only flag, a 10000 ms network
     * timeout and battery-saving mode are set on the option, and the listener above is attached.
     */
    @Override
    protected void initData() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getContext());
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位任务只执行一次
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置网络请求超时时间
        mLocationOption.setHttpTimeOut(10000);
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
    }

    /**
     * Sets the title from the user's site app name when present, prepares the article list,
     * applies sign-state visibility and, on the first build only, starts locating.
     */
    @Override
    protected void initView() {
        UserBean user = App.getInstance().getUser_2();
        if (user != null) {
            if (user.getSiteInfo() != null) {
                String name = user.getSiteInfo().getApp_name();
                if (!TextUtils.isEmpty(name)) {
                    tvTitle.setText(name);
                }
            }
        }

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent));

        // The star bar only displays the doctor's score and does not take taps.
        sbDoctorStar.setIsCanChange(false);

        // The community article list uses the app's own linear layout manager.
        easyRecyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        // Dividers are 0.5dp lines in the border color with 16dp and 0 insets.
        DividerDecoration dividerDecorationCommunity = new DividerDecoration(ContextCompat.getColor(context, R.color.colorBorder),
                DisplayUtil.dip2px(context, 0.5F), DisplayUtil.dip2px(context, 16F), 0);
        // Keeps dividers off the list's header and footer views.
        dividerDecorationCommunity.setDrawHeaderFooter(false);
        easyRecyclerView.addItemDecoration(dividerDecorationCommunity);

        adapter = new CommunityArticleAdapter(context);
        easyRecyclerView.setAdapter(adapter);
        // Called before any data arrives so panels for the wrong sign state are hidden right away;
        // setHomeData calls it again once data loads.
        changeBtnBySignStatus();
        // isFirst comes from the base fragment and is cleared in setHomeData, so rebuilding the
        // view after a successful load does not start another fix.
        if (isFirst) {
            //定位，开始
            mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
            mLocationClient.startLocation();//开始定位
        }
    }

    /**
     * Attaches listeners to views and to the adapter created in initView, so initView must have
     * run first.
     */
    @Override
    protected void initListener() {
        // A pull-to-refresh only starts a new fix; the listener then sends the data requests, and
        // hideLoading stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //定位，开始
                mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
                mLocationClient.startLocation();//开始定位
            }
        });
        // Opens the article's detail page with its own org and site ids from the clicked item.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeDataBean.CommDynaBean item = adapter.getItem(position);
                WebActivity.openHealthDynamicsWeb(context, item.getDetailUrl(), item.getOrg_id(), item.getSiteid());
            }
        });
    }

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter();
    }


    /**
     * Left empty so presenter requests show no loading view; the health-archive click calls
     * super.showLoading() when it wants one.
     */
    @Override
    public void showLoading() {

    }

    /**
     * Created in initView and refilled on each home-data load.
     */
    private CommunityArticleAdapter adapter;
    /**
     * Latest home payload; the marquee and doctor-card clicks read its doctor info.
     */
    private HomeDataBean data;

    //请求首页数据
    @Override
    public void setHomeData(HomeDataBean bean) {

        // Clearing isFirst here marks that a load finished, so later view rebuilds skip the
        // automatic fix.
        isFirst = false;
        data = bean;
        changeBtnBySignStatus();
        // A new banner adapter is set on every load; each item is cast to AdvertisingBean and its
        // image loaded with a default placeholder.
        bgaBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                ImageLoadTool.load(context, (ImageView) itemView, ((HomeDataBean.AdvertisingBean) model).getImg_url(), R.drawable.banner_default);
            }
        });
        // With no adverts the banner keeps whatever data it already had.
        if (bean.getAdvertising() != null)
            bgaBanner.setData(bean.getAdvertising(), null);

        // Only a null list hides the section; an empty list keeps the title visible over an empty
        // list.
        if (bean.getCommDyna() == null) {
            linearCommunityDynamicsTitle.setVisibility(View.GONE);
            easyRecyclerView.setVisibility(View.GONE);
        } else {
            linearCommunityDynamicsTitle.setVisibility(View.VISIBLE);
            linearCommunityDynamicsTitle.setAnimation(AnimationUtils.makeInAnimation(context, true));
            easyRecyclerView.setVisibility(View.VISIBLE);
            easyRecyclerView.setAnimation(AnimationUtils.makeInAnimation(context, true));
            // Clearing before addAll stops a refresh from appending duplicates.
            adapter.clear();
            adapter.addAll(bean.getCommDyna());
        }

        // No doctor info hides both the doctor card and the health schedule, whatever the sign
        // state.
        HomeDataBean.DoctorInfoBean doctorInfoBean = bean.getDoctor_info();
        if (doctorInfoBean == null) {
            linearDoctor.setVisibility(View.GONE);
            linearDoctor.setAnimation(AnimationUtils.makeOutAnimation(context, true));
            linearHealthSchedule.setVisibility(View.GONE);
            linearHealthSchedule.setAnimation(AnimationUtils.makeOutAnimation(context, true));
        } else {
            // Stores the doctor's chat account on App before the card is shown.
            App.getInstance().setDoctorImAccount(doctorInfoBean.getDoctor_im_account());
            linearDoctor.setVisibility(View.VISIBLE);
            linearDoctor.setAnimation(AnimationUtils.makeInAnimation(context, true));

            // With no photo the image view keeps its current image.
            if (!TextUtils.isEmpty(doctorInfoBean.getDoctor_photo())) {
                ImageLoadTool.picassoLoad(context, ivDoctorHead, doctorInfoBean.getDoctor_photo(), R.mipmap.ic_default_head);
            }
            tvDoctorName.setText(doctorInfoBean.getDoctor_name());
            // For example a role "R" shows as "（R）" in full-width brackets.
            tvDoctorType.setText("（" + doctorInfoBean.getDoctor_role() + "）");
            sbDoctorStar.setStarMark(doctorInfoBean.getDoctor_score());
            tvDoctorStar.setText(String.valueOf(doctorInfoBean.getDoctor_score()));
            tvDoctorNumber.setText("签约人数：" + doctorInfoBean.getSign_count());

            // Shows the latest blog title only when a blog id exists; otherwise a fixed "no recent
            // activity" line, and the marquee click then does nothing.
            tvMarquee.setText(TextUtils.isEmpty(doctorInfoBean.getBlog_id()) ? "医生暂无最新动态。" : doctorInfoBean.getBlog_title());
            // Refreshes the unread-message count once a doctor is known.
            App.getInstance().getUnreadNumByAPI();
        }
    }

    /**
     * These three callbacks are part of HomeView and do nothing on this screen.
     */
    @Override
    public void setAdInfoByAdcode(DicionsBean.CodingBean coding) {

    }

    @Override
    public void setCommunityDynamics(CommunityDynamicsBean communityDynamicsBean) {

    }

    @Override
    public void setNearCommunity(NearCommunityBean communityBean) {

    }

    /**
     * Opens a one-to-one chat with the account returned by the presenter.
     */
    @Override
    public void setChatBean(ChatBean chatBean) {
        SessionHelper.startP2PSession(context, chatBean.getIm_account());
    }

    /**
     * Overridden only to delegate to the base class.
     */
    @Override
    public void noNetWork() {
        super.noNetWork();
    }

    //请求3天内的工作安排信息
    @Override
    public void setDoctorThreeWorkPlanData(DoctorWorkPlanBean doctorThreeWorkPlan) {

        //判断如果已签约，设置签约医生的3天内的工作安排信息可见
        if (App.getInstance().isSign() == 1) {
            // A null plan or a null list hides the tag row; an empty list shows the row with no
            // tags.
            if (doctorThreeWorkPlan != null && doctorThreeWorkPlan.getWork_plan() != null) {
                // One params object is shared by every tag: no left or top margin, and 10dp right
                // and bottom margins so tags wrap with even gaps.
                FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DisplayUtil.dip2px(context, 0), DisplayUtil.dip2px(context, 0), DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 10));
                // Clears old tags so a refresh does not stack a second set.
                fluidLayoutDoctor.removeAllViews();
                List<DoctorWorkPlanBean.WorkPlanBean> workPlan = doctorThreeWorkPlan.getWork_plan();
                for (DoctorWorkPlanBean.WorkPlanBean workPlanBean : workPlan) {
                    // Maps the interval code to a label: "1" morning, "2" afternoon, "0" all day,
                    // "-1" rest, and any other value, including null, "not scheduled".
                    String status = TextUtils.equals(workPlanBean.getTime_interval(), "1") ? "上午" :
                            TextUtils.equals(workPlanBean.getTime_interval(), "2") ? "下午" :
                                    TextUtils.equals(workPlanBean.getTime_interval(), "0") ? "全天" :
                                            TextUtils.equals(workPlanBean.getTime_interval(), "-1") ? "休息" : "未排班";
                    // For example a date_short "X" with interval "2" gives the tag "X 下午".
                    TextView textView = createTag(workPlanBean.getDate_short() + " " + status);
                    fluidLayoutDoctor.addView(textView, layoutParams);
                }
                // The row is only set visible or gone while the user is signed; otherwise this
                // callback leaves it unchanged.
                fluidLayoutDoctor.setVisibility(View.VISIBLE);
            } else {
                fluidLayoutDoctor.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setLocationPackage(LocationPackageBean locationPackageData) {
        // A null bean or a null list hides the section; an empty list still shows it with only the
        // "more" tile.
        if (locationPackageData != null && locationPackageData.getItems() != null) {
            linearRecommendedPackage.setVisibility(View.VISIBLE);
            linearRecommendedPackage.setAnimation(AnimationUtils.makeInAnimation(context, true));
            // Packages show in a three-column grid.
            recyclerRecommendedPackage.setLayoutManager(new GridLayoutManager(context, 3));
            // Removing the shared decoration before adding it again keeps repeated loads from
            // doubling the spacing.
            recyclerRecommendedPackage.removeItemDecoration(itemDecoration);
            recyclerRecommendedPackage.addItemDecoration(itemDecoration);
            // A new adapter is built for each load, so the click listener below always reads from
            // the data of that load.
            LocationPackageAdapter locationPackageAdapter = new LocationPackageAdapter(context);
            locationPackageAdapter.clear();
            recyclerRecommendedPackage.setAdapter(locationPackageAdapter);
            List<OrgAllPackageBean.PackagesBean> items = locationPackageData.getItems();
            // Builds a synthetic "more" tile with the name "更多" and a "view all packages" remark;
            // it has no id or link.
            OrgAllPackageBean.PackagesBean packages=new OrgAllPackageBean.PackagesBean();
            packages.setPackage_name("更多");
            packages.setRemark("查看所有服务包");
            // Appends to the server's own list, so the tile's position also exists in
            // locationPackageData.getItems(), which the click handler indexes by position.
            items.add(packages);
            locationPackageAdapter.addAll(items);
            locationPackageAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The "more" tile is found by its name, so a real package with that exact name
                    // would open the full package list too.
                    if (TextUtils.equals(locationPackageAdapter.getItem(position).getPackage_name(),"更多")){
                        Intent intent = new Intent(getActivity(), ServicePackageActivity.class);
                        intent.putExtra("jump", "disappear");
                        backHelper.forward(intent);
                    }else {
                        // Sends the chosen package's id, name and org id as a sticky event with
                        // code 102 before opening its page, so a screen that subscribes later
                        // still receives it.
                        List<MessageEvent.ServicePackageInfo> servicePackageInfos = new ArrayList<>();
                        MessageEvent.ServicePackageInfo servicePackageInfo = new MessageEvent.ServicePackageInfo();
                        servicePackageInfo.setService_package_id(locationPackageData.getItems().get(position).getPackage_id());
                        servicePackageInfo.setService_package_name(locationPackageData.getItems().get(position).getPackage_name());
                        servicePackageInfo.setService_package_orgId(locationPackageData.getItems().get(position).getOrgid());
                        servicePackageInfos.clear();
                        servicePackageInfos.add(servicePackageInfo);
                        // Sticky means EventBus keeps this event for later subscribers; it stays
                        // until removed elsewhere.
                        EventBus.getDefault().postSticky(new MessageEvent(102, servicePackageInfos));
                        // Opens the package's link in the in-app web page.
                        WebActivity.openWeb(getActivity(), locationPackageData.getItems().get(position).getLinkurl());
                    }

                }
            });
        } else {
            linearRecommendedPackage.setVisibility(View.GONE);
            linearRecommendedPackage.setAnimation(AnimationUtils.makeOutAnimation(context, true));
        }
    }

    /**
     * Created with the fragment and shared across loads: 20dp spacing for a three-column grid,
     * matching the grid above.
     */
    private EvenItemDecoration itemDecoration = new EvenItemDecoration(SizeUtils.dp2px(20F), 3);

    //获取就诊健康日程，请求列表数据
    @Override
    public void setRisideHealthSchedule(final RisideHealthScheduleBean risideHealthScheduleData) {

        // A null bean, a null list or an empty list hides the schedule panel, so the code below
        // can index into the list.
        if (risideHealthScheduleData != null && risideHealthScheduleData.getItems() != null && !risideHealthScheduleData.getItems().isEmpty()) {
            linearHealthSchedule.setVisibility(View.VISIBLE);
            linearHealthSchedule.setAnimation(AnimationUtils.makeInAnimation(context, true));

            // Schedule items scroll sideways in a single row.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerHealthSchedule.setLayoutManager(manager);
            // A fresh adapter per load; the click listener below holds this load's data.
            healthScheduleAdapter = new HomeHealthScheduleAdapter(context);
            recyclerHealthSchedule.setAdapter(healthScheduleAdapter);
            healthScheduleAdapter.clear();
            // Keeps the saved selection in range: with previousPosition 4 and a new list of 3
            // items, the first item is selected instead.
            if (previousPosition >= risideHealthScheduleData.getItems().size()) {
                previousPosition = 0;
            }

            tvHealthScheduleName.setText(risideHealthScheduleData.getItems().get(previousPosition).getTitle());
            // The remark label "备注信息:" is four characters plus a colon, so span 0 to 5 colors
            // exactly that label, and an empty remark shows a "no remark" text.
            SpannableStringBuilder builder = new SpannableStringBuilder(TextUtils.isEmpty(risideHealthScheduleData.getItems().get(previousPosition).getRemark()) ?
                    "备注信息:暂无备注信息" : "备注信息:" + risideHealthScheduleData.getItems().get(previousPosition).getRemark());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent));
            // EXCLUSIVE_INCLUSIVE lets text inserted right at the end of the span take the color
            // too; the text is not edited after this.
            builder.setSpan(redSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvHealthScheduleRemark.setText(builder);
            tvHealthScheduleState.setText(risideHealthScheduleData.getItems().get(previousPosition).getStatename());

            // Marks the selected item on the data object before it is added, so the adapter can
            // draw it highlighted.
            risideHealthScheduleData.getItems().get(previousPosition).setSelected(true);
            healthScheduleAdapter.addAll(risideHealthScheduleData.getItems());
            // A tap moves the selected flag from the old item to the new one, redraws the row and
            // refills the detail views with the same layout as above.
            healthScheduleAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Clears the old flag before previousPosition is overwritten; reversing these
                    // steps would leave two items marked.
                    risideHealthScheduleData.getItems().get(previousPosition).setSelected(false);
                    previousPosition = position;
                    risideHealthScheduleData.getItems().get(position).setSelected(true);
                    healthScheduleAdapter.notifyDataSetChanged();
                    tvHealthScheduleName.setText(risideHealthScheduleData.getItems().get(position).getTitle());
                    SpannableStringBuilder builder = new SpannableStringBuilder(TextUtils.isEmpty(risideHealthScheduleData.getItems().get(position).getRemark()) ?
                            "备注信息:暂无备注信息" : "备注信息:" + risideHealthScheduleData.getItems().get(position).getRemark());
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent));
                    builder.setSpan(redSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvHealthScheduleRemark.setText(builder);
                    tvHealthScheduleState.setText(risideHealthScheduleData.getItems().get(position).getStatename());
                }
            });

        } else {
            // The panel is only hidden here; its previous adapter and texts stay in place.
            linearHealthSchedule.setVisibility(View.GONE);
            linearHealthSchedule.setAnimation(AnimationUtils.makeOutAnimation(context, true));
        }
    }

    /**
     * Builds one work-plan tag: 11sp accent text on a hollow accent background, single line,
     * ellipsized past 120dp; empty text gives null.
     */
    private TextView createTag(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        // The text is also stored as the view's tag.
        textView.setTag(text);
        textView.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
        textView.setTextSize(11);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxWidth(DisplayUtil.dip2px(context, 120));


        textView.setPadding(DisplayUtil.dip2px(context, 8), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 8), DisplayUtil.dip2px(context, 5));
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        return textView;
    }

    /**
     * Replaced on each schedule load; the click listener reads whichever adapter belongs to the
     * current list.
     */
    private HomeHealthScheduleAdapter healthScheduleAdapter;

    /**
     * One click handler for every home entry; most cases first pass
     * CommonUtils.isLogin(backHelper), and several then branch on App.isSign() or
     * App.isVerified().
     */
    @OnClick({R.id.home_linear_doctor, R.id.home_tv_marquee, R.id.home_tv_viewAll, R.id.img_qrcode, R.id.img_scan,
            R.id.ll_chat, R.id.ll_find_doctor, R.id.ll_health_archives, R.id.ll_health_encyclopedia, R.id.ll_health_mall,
            R.id.ll_health_manage, R.id.ll_health_plan, R.id.ll_health_task, R.id.ll_more_service, R.id.ll_payment_between_clinics,
            R.id.ll_reservation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // After login, isVerified 0 does nothing, 2 alerts that verification is under review,
            // 3 offers to open authentication, and any other value opens payment.
            case R.id.ll_payment_between_clinics:
                if (CommonUtils.isLogin(backHelper)) {
                    switch (App.getInstance().isVerified()) {
                        case 0:
                            break;
                        case 2:
                            HSelector.alert(context, "实名认证审核中...");
                            break;
                        case 3:
                            HSelector.choose(context, "您还未进行实名认证，是否前往认证？", "取消", "前往", new HSelector.TransparentDialogListener.OnClick() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(context, AuthenticationActivity.class);
                                    startActivityForResult(intent, 0);
                                }
                            });
                            break;
                        default:
                            backHelper.forward(PaymentActivity.class);
                            break;
                    }
                }
                break;
            // After login this shows the "not open" alert.
            case R.id.ll_more_service:
                if (CommonUtils.isLogin(backHelper)) {
                    HSelector.alert(context, getString(R.string.noopen));
                }
                break;
            // Unlike most cases this reads App.isLogin() directly, and both guests and logged-in
            // users who are not signed (sign state other than 1 or 3) go to the nearby-doctor list
            // in "sign" mode with the current area code.
            case R.id.ll_reservation:           //我要预约
                if (App.getInstance().isLogin()) {
                    // A signed user reaches booking only with isVerified 1; 2 alerts that
                    // verification is under review, and any other value offers authentication.
                    if (App.getInstance().isSign() == 1) {
                        switch (App.getInstance().isVerified()) {
                            case 1:
                                backHelper.forward(AppointmentHomeActivity.class);
                                break;
                            case 2:
                                HSelector.alert(context, "实名认证审核中...");
                                break;
                            default:
                                HSelector.choose(context, "您还未进行实名认证，是否前往认证？", "取消", "前往", new HSelector.TransparentDialogListener.OnClick() {
                                    @Override
                                    public void onClick() {
                                        Intent intent = new Intent(context, AuthenticationActivity.class);
                                        startActivityForResult(intent, 0);
                                    }
                                });
                                break;
                        }
                    }else if (App.getInstance().isSign()==3){
                        // Sign state 3 shows a "sign-up being processed" notice with a shortcut to
                        // the assessment report screen.
                        HSelector.choose(context, "您的签约信息正在处理中", "取消", "查看签约信息", new HSelector.TransparentDialogListener.OnClick() {
                            @Override
                            public void onClick() {
                                backHelper.forward(HealthAssessmentReportActivity.class);
                            }
                        });
                    } else {
                        Intent intentReservation = new Intent(context, NewNearDoctorActivity.class);
                        intentReservation.putExtra("jump", "sign");
                        intentReservation.putExtra("adCode", aMapAdCode);
                        backHelper.forward(intentReservation);
                    }
                } else {
                    Intent intentReservation = new Intent(context, NewNearDoctorActivity.class);
                    intentReservation.putExtra("jump", "sign");
                    intentReservation.putExtra("adCode", aMapAdCode);
                    backHelper.forward(intentReservation);
                }
                break;
            // Signed users chat directly with their doctor's account from the stored user; others
            // pick a doctor from the nearby list in "chat" mode.
            case R.id.ll_chat:          //立即咨询
                if (CommonUtils.isLogin(backHelper)) {
                    if (CommonUtils.isSigned()) {
                        // Reads the chat account from the user object, not from the one
                        // setHomeData stored on App.
                        String imAccount = App.getInstance().getUser_2().getDoctor_im_account();
                        if (!TextUtils.isEmpty(imAccount)) {
                            SessionHelper.startP2PSession(context, imAccount);
                        } else {
                            // An empty account shows a "doctor does not support chat" toast
                            // instead of opening a session.
                            ToastUtils.showShort("该医生暂不支持聊天");
                        }
                    } else {
                        Intent intentChat = new Intent(context, NewNearDoctorActivity.class);
                        intentChat.putExtra("jump", "chat");
                        intentChat.putExtra("adCode", aMapAdCode);

                        backHelper.forward(intentChat);
                    }

                }
                break;
            // Open to everyone: lists nearby communities for the current area code.
            case R.id.ll_find_doctor:
                Intent intent1 = new Intent(context, NearCommunityActivity.class);
                intent1.putExtra("adCode", aMapAdCode);
                backHelper.forward(intent1);
                break;

            // After login, isVerified 0 and 3 show the base loading view and ask the presenter for
            // a link, handled in setHealthViewLink; 2 alerts that verification is under review;
            // any other value opens the viewer URL built from the user's empi and register site.
            case R.id.ll_health_archives:
                if (CommonUtils.isLogin(backHelper)) {
                    switch (App.getInstance().isVerified()) {
                        case 0:
                            super.showLoading();
                            presenter.healthViewLink();
                            break;
                        case 2:
                            HSelector.alert(context, "实名认证审核中...");
                            break;
                        case 3:
                            super.showLoading();
                            presenter.healthViewLink();
                            break;
                        default:
                            // For example empi "E" and site "S" give healthViewer +
                            // "?empi=E&apptype=1&siteid=S".
                            WebActivity.openWeb(getActivity(), FactoryInters.healthViewer + "?empi=" +
                                    App.getInstance().getUser_2().getEmpi() +
                                    "&apptype=1&siteid=" +
                                    App.getInstance().getUser_2().getRegister_site());
                            break;
                    }
                }
                break;
            case R.id.ll_health_manage:
                if (CommonUtils.isLogin(backHelper)) {
                    backHelper.forward(HealthActivity.class);
                }
                break;
            // Signed users open the task list page built from empi and register site; unsigned
            // users are sent by verification state.
            case R.id.ll_health_plan:
                if (CommonUtils.isLogin(backHelper)) {
                    if (CommonUtils.isSigned()) {
                        WebActivity.openWeb(getActivity(), FactoryInters.taskItems
                                + "?empi=" +
                                App.getInstance().getUser_2().getEmpi() +
                                "&siteid=" +
                                App.getInstance().getUser_2().getRegister_site());
                    } else {
                        // Unsigned users: 0 and 3 offer authentication, 1 does nothing and 2
                        // alerts that verification is under review.
                        switch (App.getInstance().isVerified()) {
                            case 0:
                                HSelector.choose(context, "您还未进行实名认证，是否前往认证？", "取消", "前往", new HSelector.TransparentDialogListener.OnClick() {
                                    @Override
                                    public void onClick() {
                                        Intent intent = new Intent(context, AuthenticationActivity.class);
                                        startActivityForResult(intent, 0);
                                    }
                                });
                                break;
                            case 1:
                                break;
                            case 2:
                                HSelector.alert(context, "实名认证审核中...");
                                break;
                            case 3:
                                HSelector.choose(context, "您还未进行实名认证，是否前往认证？", "取消", "前往", new HSelector.TransparentDialogListener.OnClick() {
                                    @Override
                                    public void onClick() {
                                        Intent intent = new Intent(context, AuthenticationActivity.class);
                                        startActivityForResult(intent, 0);
                                    }
                                });
                                break;
                        }

                    }
                }
                break;
            // Shows the "not open" alert without a login check.
            case R.id.ll_health_task:
                HSelector.alert(context, getString(R.string.noopen));
                break;
            case R.id.ll_health_encyclopedia:
                if (CommonUtils.isLogin(backHelper)) {
                    HSelector.alert(context, getString(R.string.noopen));
                }
                break;
            // Open to guests; uses the fragment's last fix, so before any success it sends
            // lng=0.0, lat=0.0 and an empty area name.
            case R.id.ll_health_mall:
                // For example longitude 1.5, latitude 2.5 and area "AB" add
                // "?lng=1.5&lat=2.5&areaName=AB" to the base URL and path; the area name is not
                // URL-encoded.
                String mallUrl = ServiceFactory.BASEURL + "ResidentApp/Package/ServicePackList" + "?lng=" + longitude + "&lat=" + latitude + "&areaName=" + areaName;
                WebActivity.openWeb(context, mallUrl);
                break;
            // Opens the user's own code screen for a result, but onActivityResult ignores request
            // code 0.
            case R.id.img_qrcode:
                if (CommonUtils.isLogin(backHelper)) {
                    Intent intentCode = new Intent(context, MyBusinessActivity.class);
                    startActivityForResult(intentCode, 0);
                }
                break;
            case R.id.img_scan:
                if (CommonUtils.isLogin(backHelper)) {
                    Intent intentScan = new Intent(context, ScanCodeActivity.class);
                    // Starts the scanner with CAPTURE_CODE so its result comes back to
                    // onActivityResult.
                    backHelper.forward(intentScan, CAPTURE_CODE);
                }
                break;

            case R.id.home_tv_viewAll:
                Intent communityIntent = new Intent(context, CommunityDynamicsActivity.class);
                // A guest passes an empty org id.
                communityIntent.putExtra("org_id", App.getInstance().getUser_2() == null ? "" : App.getInstance().getUser_2().getDoctor_org_id());
                backHelper.forward(communityIntent);
                break;
            // Reads the doctor info of the last home payload and opens the blog page only when a
            // blog id is present.
            case R.id.home_tv_marquee:
                if (!TextUtils.isEmpty(data.getDoctor_info().getBlog_id())) {
                    WebActivity.openWeb(getActivity(), FactoryInters.doctorDynamics + "?id=" + data.getDoctor_info().getBlog_id());
                }
                break;
            // After login, opens the doctor page using the doctor id from the last home payload,
            // the site from App.user and the org id from getUser_2().
            case R.id.home_linear_doctor:
                if (CommonUtils.isLogin(backHelper)) {
                    DoctorActivity.start(context, data.getDoctor_info().getDoctor_id(), App.getInstance().user.getRegister_site(), App.getInstance().getUser_2().getDoctor_org_id());
                }
                break;
        }

    }

    /**
     * Also stops the pull-to-refresh spinner; the null check covers calls that arrive when the
     * view is not bound.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * An empty link shows a "health record not found" message; otherwise the link opens in the
     * in-app web page.
     */
    @Override
    public void setHealthViewLink(HealthViewLinkBean bean) {
        if (TextUtils.isEmpty(bean.getLink_url())) {
            showMessage("未找到你的健康档案信息");
        } else {
            WebActivity.openWeb(getActivity(), bean.getLink_url());
        }
    }

    /**
     * Handles only scanner results; the base class is still called first so other request codes
     * reach it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A missing intent or extras bundle ends the handling without a message.
        if (requestCode == CAPTURE_CODE) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();

            if (bundle == null) {
                return;
            }

            // result_type 1 carries a decoded string, 2 means decoding failed, and any other value
            // is ignored.
            if (bundle.getInt("result_type") == 1) {
                String resultString = bundle.getString("result_string");
                if (resultString == null)
                    return;
                QrCodeBean qrCodeBean = null;
                // Strings with this signature-page prefix open as they are; anything else must be
                // a doctor QR payload in JSON.
                if (resultString.startsWith("http://203.0.113.29:8091/FamilyCM/MobileSignature.html")) {
                    //使用原有的
                    WebActivity.openWeb(getActivity(), resultString);
                } else {
                    // A parse failure is only logged, leaving qrCodeBean null so the check below
                    // shows the error message.
                    try {
                        qrCodeBean = GsonUtils.fromJson(resultString, QrCodeBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a payload with a non-empty pid and type "2" counts as a doctor code;
                    // for example type "1" gets the "scan a correct doctor QR code" message.
                    if (qrCodeBean == null || TextUtils.isEmpty(qrCodeBean.getPid()) || !TextUtils.equals("2", qrCodeBean.getType())) {
                        showMessage("请扫描正确的医生二维码");
                        return;
                    }
                    // Opens the doctor page with the site and org ids taken from the QR payload,
                    // not from the logged-in user.
                    DoctorActivity.start(context, qrCodeBean.getPid(), qrCodeBean.getSiteid(), qrCodeBean.getOrgid());
                }
            } else if (bundle.getInt("result_type") == 2) {
                // Tells the user the QR code could not be parsed.
                showMessage("解析二维码失败");
            }
        }
    }

    /**
     * Shows the panels that fit the current sign state: signed users get consult and book labels
     * and no package panel; others lose the doctor card and schedule panel.
     */
    private void changeBtnBySignStatus() {
        // In the unsigned branch the button labels are not reset, so labels set while signed stay
        // until the view is rebuilt.
        if (App.getInstance().isSign() == 1) {
            tvChat.setText("立即咨询");
            tvReservation.setText("立即预约");
            linearRecommendedPackage.setVisibility(View.GONE);
            linearRecommendedPackage.setAnimation(AnimationUtils.makeOutAnimation(context, true));
        } else {
            // Hiding these here means they appear for unsigned users only if a later callback
            // shows them; setHomeData can show the doctor card again when doctor info exists.
            linearDoctor.setVisibility(View.GONE);
            linearDoctor.setAnimation(AnimationUtils.makeOutAnimation(context, true));
            linearHealthSchedule.setVisibility(View.GONE);
            linearHealthSchedule.setAnimation(AnimationUtils.makeOutAnimation(context, true));
        }
    }

    /**
     * Releases the location client before the base teardown; removing the listener first keeps a
     * late fix from calling back into a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
            // Nulling the client lets the check above skip teardown if onDestroy runs again.
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
