/*
 * Builds the home screen, where one location fix drives all loading and the presenter's callbacks
 * fill the sections. The fix triggers the banner, community articles and signed doctor card, and
 * then either the doctor work plan and health schedule or the recommended service packages. The
 * sign status from App decides which requests run after a fix and which sections and tile labels
 * show: 1 means signed, 3 means processing per the click comments, anything else unsigned.
 * mLocationClient, created in initData, must exist before initView or a pull-to-refresh starts it.
 * The last home data is kept in a field so later clicks can read the doctor's ids and blog id, and
 * tile clicks branch on login, sign and real-name verification state before opening other screens.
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
import com.dw.chopstickshealth.ui.home.appointment.AppointmentHomeActivity;
import com.dw.chopstickshealth.ui.home.community.NearCommunityActivity;
import com.dw.chopstickshealth.ui.home.community.dynamics.CommunityDynamicsActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.HealthAssessmentReportActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.ServicePackageActivity;
import com.dw.chopstickshealth.ui.home.doctor.DoctorActivity;
import com.dw.chopstickshealth.ui.home.doctor.NewNearDoctorActivity;
import com.dw.chopstickshealth.ui.home.healthmanage.HealthManageActivity;
import com.dw.chopstickshealth.ui.home.payment.PaymentActivity;
import com.dw.chopstickshealth.ui.login.LoginActivity;
import com.dw.chopstickshealth.ui.my.MyBusinessActivity;
import com.dw.chopstickshealth.ui.my.ScanCodeActivity;
import com.dw.chopstickshealth.ui.my.auth.AuthenticationActivity;
import com.dw.chopstickshealth.widget.ColorItemDecoration;
import com.dw.chopstickshealth.widget.HSelector;
import com.dw.chopstickshealth.widget.MarqueeTextView;
import com.dw.chopstickshealth.widget.MyLinearLayoutManager;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.StarBar;
import com.netease.nim.avchatkit.common.recyclerview.decoration.SpacingDecoration;
import com.rxmvp.basemvp.BaseMvpFragment;
import com.rxmvp.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class HomeFragment extends BaseMvpFragment<HomeView, HomePresenter> implements HomeView {
    /**
     * Shows the signed doctor's latest blog title, or a placeholder; clicking it opens the blog
     * only when a blog id exists.
     */
    @BindView(R.id.home_tv_marquee)
    MarqueeTextView tvMarquee;//医生动态
    @BindView(R.id.home_bgaBanner)
    BGABanner bgaBanner;//轮播


    @BindView(R.id.home_doctor_iv_head)
    CircleImageView ivDoctorHead;
    @BindView(R.id.home_doctor_FluidLayout)
    FluidLayout fluidLayoutDoctor;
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

    /**
     * Bound with the base library's id; lists the community articles from the home data through
     * the adapter field.
     */
    @BindView(com.loper7.base.R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;


    @BindView(R.id.home_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.tv_chat)
    TextView tv1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;

    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.ll_3)
    LinearLayout ll3;

    @BindView(R.id.img_4)
    ImageView img4;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.ll_4)
    LinearLayout ll4;

    @BindView(R.id.img_5)
    ImageView img5;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.ll_5)
    LinearLayout ll5;

    @BindView(R.id.img_6)
    ImageView img6;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.ll_6)
    LinearLayout ll6;


    @BindView(R.id.tv_remark_1)
    TextView tvRemark1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.tv_remark_2)
    TextView tvRemark2;
    @BindView(R.id.tv_remark_3)
    TextView tvRemark3;
    @BindView(R.id.tv_remark_4)
    TextView tvRemark4;
    @BindView(R.id.tv_remark_5)
    TextView tvRemark5;
    @BindView(R.id.tv_remark_6)
    TextView tvRemark6;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.home_easyRecyclerView_recommendedPackage)
    EasyRecyclerView recyclerRecommendedPackage;
    @BindView(R.id.home_linear_recommendedPackage)
    LinearLayout linearRecommendedPackage;

    @BindView(R.id.home_linear_healthSchedule)
    LinearLayout linearHealthSchedule;//健康日程
    @BindView(R.id.home_tv_healthSchedule_name)
    TextView tvHealthScheduleName;//健康日程
    @BindView(R.id.home_tv_healthSchedule_remark)
    TextView tvHealthScheduleRemark;//健康日程
    @BindView(R.id.home_tv_healthSchedule_state)
    TextView tvHealthScheduleState;//健康日程
    @BindView(R.id.home_recycler_healthSchedule)
    EasyRecyclerView recyclerHealthSchedule;//健康日程
    @BindView(R.id.view_healthSchedule)
    View healthScheduleView;//健康日程
    /**
     * Replaced by a new instance on every schedule load; the item click listener reads this field,
     * so it always points at the adapter currently shown.
     */
    private HomeHealthScheduleAdapter healthScheduleAdapter;

    @BindView(R.id.home_linear_communityDynamicsTitle)
    LinearLayout linearCommunityDynamicsTitle;
    @BindView(R.id.home_linear_doctor)
    LinearLayout linearDoctor;
    @BindView(R.id.home_tv_healthSchedule_title)
    TextView tvHealthScheduleTitle;
    @BindView(R.id.my_iv_erweima)
    ImageView myIvErweima;//二维码
    @BindView(R.id.my_iv_saoyisao)
    ImageView myIvSaoyisao;//扫一扫

    /**
     * Request code passed to ScanCodeActivity; onActivityResult handles only this code and ignores
     * every other one.
     */
    public static final int CAPTURE_CODE = 1131;//二维码扫码

    /**
     * Set from the last successful location fix and left unchanged when a fix fails; it is passed
     * as "adCode" to NearCommunityActivity, so it is the empty string if no fix has succeeded yet.
     */
    private String aMapAdCode = "";//当前位置的code
    /**
     * Index into the schedule items that is kept across refreshes, so a reload reselects the same
     * index, or 0 when the new list is shorter.
     */
    private int previousPosition = 0;//上一个日程计划
    private int netNumber = 0;
    /**
     * Kept so setLocationPackage can remove the decoration it added last time; without removal
     * each reload would stack one more decoration on the package grid.
     */
    private ColorItemDecoration packageDecoration;


    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // Sets up a one-shot, battery-saving location request; mLocationListener receives the
        // single result and starts every data request of the screen.
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        //只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);

        // 单位是毫秒
        mLocationOption.setHttpTimeOut(10 * 1000);
        //低功耗定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationClient.setLocationListener(mLocationListener);
    }

    @Override
    protected void initView() {
        // The title becomes the site's app name only when the user, its site info and the name are
        // all present; otherwise the layout's text stays.
        UserBean userBean = App.getInstance().getUser_2();
        if (userBean != null && userBean.getSiteInfo() != null) {
            String appName = userBean.getSiteInfo().getApp_name();
            if (!TextUtils.isEmpty(appName)) {
                tvTitle.setText(appName);
            }
        }

        ViewGroup.LayoutParams layoutParams = bgaBanner.getLayoutParams();
        // The banner height becomes 40% of the screen width, e.g. a 1080 px wide screen gives 432
        // px; the existing LayoutParams object is changed in place.
        layoutParams.height = (int) (DisplayUtil.getMobileWidth(context) * 0.4);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent));
        // The star bar only displays the doctor's score and cannot be changed by touch.
        sbDoctorStar.setIsCanChange(false);
        easyRecyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(context, R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), 0);
        itemDecoration.setDrawHeaderFooter(false);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setAdapter(adapter = new CommunityArticleAdapter(context));
        // Applies the sign-status layout before any data arrives, so sections that do not fit the
        // current sign status are hidden from the start.
        changeBtnBySignStatus();

        // isFirst is inherited from the base fragment and cleared in setHomeData, so once home
        // data has arrived a recreated view does not relocate on its own; stopping first restarts
        // any fix still running.
        if (isFirst) {
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }


    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 开始定位
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the tapped article's detail page, passing its org id and site id along
                // with the URL.
                HomeDataBean.CommDynaBean item = adapter.getItem(position);
                WebActivity.openHealthDynamicsWeb(context, item.getDetailUrl(), item.getOrg_id(), item.getSiteid());
            }
        });
    }

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void setHomeData(HomeDataBean data) {
        // Clearing isFirst keeps initView from starting another location fix when the view is
        // rebuilt.
        isFirst = false;
        this.data = data;
        // Reapplied because the sign status may have changed since initView ran.
        changeBtnBySignStatus();
        // The banner adapter is set again on each call; every model is an AdvertisingBean whose
        // image URL is loaded with a default icon as placeholder.
        bgaBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                ImageLoadTool.load(context, ((ImageView) itemView), ((HomeDataBean.AdvertisingBean) model).getImg_url(), R.drawable.ic_default_icon);
            }
        });
        // When advertising is null the banner keeps whatever data it showed before.
        if (data.getAdvertising() != null) {
            bgaBanner.setData(data.getAdvertising(), null);
        }
        // Without community dynamics the title row and list are hidden; otherwise the list content
        // is fully replaced, not appended.
        if (data.getCommDyna() == null) {
            linearCommunityDynamicsTitle.setVisibility(View.GONE);
            easyRecyclerView.setVisibility(View.GONE);
        } else {
            linearCommunityDynamicsTitle.setVisibility(View.VISIBLE);
            easyRecyclerView.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.addAll(data.getCommDyna());
        }
        HomeDataBean.DoctorInfoBean doctor_info = data.getDoctor_info();
        if (doctor_info == null) {
            linearDoctor.setVisibility(View.GONE);
            linearHealthSchedule.setVisibility(View.GONE);
            healthScheduleView.setVisibility(View.GONE);
            // Without doctor info the doctor card and schedule are hidden, and the return skips
            // storing the IM account and fetching the unread count.
            return;
        }
        App.getInstance().setDoctorImAccount(doctor_info.getDoctor_im_account());
        linearDoctor.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(doctor_info.getDoctor_photo())) {
            ImageLoadTool.picassoLoad(context, ivDoctorHead, doctor_info.getDoctor_photo(), R.mipmap.ic_default_head);
        }
        tvDoctorName.setText(doctor_info.getDoctor_name());
        // Wraps the role in full-width parentheses, e.g. a role X shows as "（X）".
        tvDoctorType.setText("（" + doctor_info.getDoctor_role() + "）");
        sbDoctorStar.setStarMark(doctor_info.getDoctor_score());
        tvDoctorStar.setText(String.valueOf(doctor_info.getDoctor_score()));
        tvDoctorNumber.setText("签约人数：" + doctor_info.getSign_count());
        // The presence of a blog id picks the text: with one the blog title shows, without one a
        // fixed "no recent updates" message; the click handler checks the same blog id.
        tvMarquee.setText(TextUtils.isEmpty(doctor_info.getBlog_id()) ? "医生暂无最新动态。" : doctor_info.getBlog_title());
        App.getInstance().getUnreadNumByAPI();

    }


    @Override
    public void apiException(ApiException e) {
        super.apiException(e);
    }


    /**
     * Every view listed here routes its clicks to this method; ids listed without a matching case
     * in the switch do nothing.
     */
    @OnClick({R.id.home_doctor_tv_name, R.id.home_tv_marquee, R.id.home_linear_doctor, R.id.home_tv_viewAll,
            R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6,
            R.id.my_iv_saoyisao, R.id.my_iv_erweima,
            2131296908, 2131297876, 2131297881, 2131297882})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_iv_saoyisao:
                // The scanner requires login; its result returns under CAPTURE_CODE and is read in
                // onActivityResult.
                if (!App.getInstance().isLogin()) {
                    backHelper.forward(LoginActivity.class);
                    return;
                }
                Intent saoyisao = new Intent(context, ScanCodeActivity.class);
                backHelper.forward(saoyisao, CAPTURE_CODE);
                break;
            case R.id.my_iv_erweima:
                if (!App.getInstance().isLogin()) {
                    backHelper.forward(LoginActivity.class);
                    return;
                }
                Intent erweima = new Intent(context, MyBusinessActivity.class);
                // Started through the fragment with request code 0, which onActivityResult does
                // not handle, so nothing is done with its result.
                startActivityForResult(erweima, 0);
                break;
            case R.id.home_tv_marquee://跳转医生动态页面
                // Opens only when the last home data has a doctor blog id; the URL is
                // FactoryInters.doctorDynamics + "?id=" + that blog id.
                if (data != null && data.getDoctor_info() != null && !TextUtils.isEmpty(data.getDoctor_info().getBlog_id())) {
                    String url = FactoryInters.doctorDynamics + "?id=" + data.getDoctor_info().getBlog_id();
                    WebActivity.openWeb(getActivity(), url);
                }
                break;
            case R.id.home_linear_doctor://跳转医生详情页面
                if (!App.getInstance().isLogin()) {//未登录跳转登录页面
                    backHelper.forward(LoginActivity.class);
                    return;
                }
                // Uses the doctor id and org id from the last home data and the register site of
                // App's user.
                DoctorActivity.start(context, data.getDoctor_info().getDoctor_id(), App.getInstance().user.getRegister_site(), data.getDoctor_info().getOrg_id());
                break;
            case R.id.home_tv_viewAll://跳转更多动态页面
                Intent communityDynamicsActivity = new Intent(context, CommunityDynamicsActivity.class);
                // Passes an empty org_id when App has no user, so CommunityDynamicsActivity always
                // receives the extra.
                communityDynamicsActivity.putExtra("org_id", App.getInstance().getUser_2() == null ? "" : App.getInstance().getUser_2().getDoctor_org_id());
                backHelper.forward(communityDynamicsActivity);
                break;
            case R.id.ll_1: //未登录跳转登录页面
                if (!App.getInstance().isLogin()) {
                    backHelper.forward(LoginActivity.class);
                    return;
                }
                // Signed users chat directly with their doctor's IM account, or get a toast when
                // it is empty; unsigned users pick a doctor in NewNearDoctorActivity with jump
                // "chat".
                if (App.getInstance().isSign() == 1) {//已签约（立即咨询）
                    String doctorImAccount = App.getInstance().getUser_2().getDoctor_im_account();
                    if (!TextUtils.isEmpty(doctorImAccount)) {
                        SessionHelper.startP2PSession(context, doctorImAccount);
                    } else {
                        ToastUtils.showShort("该医生暂不支持聊天");
                    }

                } else {//未签约（问医生）
                    Intent intent = new Intent(context, NewNearDoctorActivity.class);
                    intent.putExtra("jump", "chat");
                    backHelper.forward(intent);
                }
                break;
            case R.id.ll_2:
                if (!App.getInstance().isLogin()) {//未登录跳转登录页面
                    backHelper.forward(LoginActivity.class);
                    return;
                }
                // Verification states: 0 and 3 ask the presenter for the record link, answered in
                // setHealthViewLink; 1 and any unlisted value build the viewer URL from empi and
                // register site; 2 shows an "under review" alert.
                switch (App.getInstance().isVerified()) {
                    case 0:
                        // Calls the base class's loading indicator directly, because this class
                        // overrides showLoading with an empty body.
                        super.showLoading();
                        presenter.healthViewLink();
                        break;
                    case 1:
                    default:
                        String url = FactoryInters.healthViewer + "?empi=" + App.getInstance().getUser_2().getEmpi() + "&apptype=1&siteid=" + App.getInstance().getUser_2().getRegister_site();
                        WebActivity.openWeb(getActivity(), url);
                        break;
                    case 2:
                        HSelector.alert(context, "实名认证审核中...");
                        break;
                    case 3://未实名认证
                        super.showLoading();
                        presenter.healthViewLink();
                        break;
                }

                break;
            case R.id.ll_3://预约
                if (!App.getInstance().isLogin()) {//未登录跳转登录页面
                    backHelper.forward(LoginActivity.class);
                    return;
                }
                // Sign status 1 opens booking, 3 offers to view the pending sign information, and
                // any other value sends the user to pick a doctor with jump "sign".
                if (App.getInstance().isSign() == 1) {//已签约（立即预约）
                    switch (App.getInstance().isVerified()) {
                        case 0:
                        case 1:
                        default:
                            break;
                        case 2:
                            HSelector.alert(context, "实名认证审核中...");
                            break;
                        case 3:
                            HSelector.choose(context, "您还未进行实名认证，是否前往认证？", "取消", "前往", new HSelector.TransparentDialogListener.OnClick() {
                                @Override
                                public void onClick() {
                                    startActivityForResult(new Intent(context, AuthenticationActivity.class), 0);
                                }
                            });
                            break;
                    }

                    // Booking opens only when App's function flags allow appointments in the area;
                    // otherwise the "not available in this area" message is shown and nothing
                    // opens.
                    if (!App.getInstance().getFunction().isCanAppointment()) {
                        showMessage("该区域未开通此功能");
                        return;
                    }
                    backHelper.forward(AppointmentHomeActivity.class);

                } else if (App.getInstance().isSign() == 3) {//签约信息处理中
                    HSelector.choose(context, "您的签约信息正在处理中", "取消", "查看签约信息", new HSelector.TransparentDialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            backHelper.forward(HealthAssessmentReportActivity.class);
                        }
                    });
                } else {//未签约（预约）
                    Intent intent = new Intent(context, NewNearDoctorActivity.class);
                    intent.putExtra("jump", "sign");
                    backHelper.forward(intent);
                }
                break;
            case R.id.ll_4:
                // This tile has no login check; signed users get their task items page built from
                // empi and register site, others get nearby communities for the last known adCode.
                if (App.getInstance().isSign() == 1) {//已签约（健康计划）
                    String url = FactoryInters.taskItems + "?empi=" + App.getInstance().getUser_2().getEmpi() + "&siteid=" + App.getInstance().getUser_2().getRegister_site();
                    WebActivity.openWeb(getActivity(), url);
                } else {//未签约（附近社区）
                    Intent intent = new Intent(context, NearCommunityActivity.class);
                    intent.putExtra("adCode", aMapAdCode);
                    backHelper.forward(intent);
                }
                break;
            case R.id.ll_5: //未登录跳转登录页面
                if (!App.getInstance().isLogin()) {
                    backHelper.forward(LoginActivity.class);
                    return;
                }
                // In state 3 the dialog offers to start verification, and the return keeps the
                // payment screen from opening in that state.
                switch (App.getInstance().isVerified()) {
                    // 2:正在实名认证,3:尚未实名认证
                    case 0:
                    case 1:
                    default:
                        break;
                    case 2:
                        HSelector.alert(context, "实名认证审核中...");
                        break;
                    case 3:
                        HSelector.choose(context, "您还未进行实名认证，是否前往认证？", "取消", "前往", new HSelector.TransparentDialogListener.OnClick() {
                            @Override
                            public void onClick() {
                                startActivityForResult(new Intent(context, AuthenticationActivity.class), 0);
                            }
                        });
                        return;
                }
                backHelper.forward(PaymentActivity.class);
                break;
            case R.id.ll_6:
                if (!App.getInstance().isLogin()) {//未登录跳转登录页面
                    backHelper.forward(LoginActivity.class);
                    return;
                }
                backHelper.forward(HealthManageActivity.class);//健康管理
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // Only scan results are handled: result_type 1 carries the decoded text, 2 means decoding
        // failed, and any other type is ignored.
        if (requestCode == CAPTURE_CODE) {
            if (returnIntent == null) return;
            Bundle bundle = returnIntent.getExtras();
            if (bundle == null) return;
            if (bundle.getInt("result_type") == 1) {
                String qrCodeText = bundle.getString("result_string");
                if (qrCodeText != null) {
                    // Text starting with this fixed signing-page address is opened as a web page
                    // directly.
                    if (qrCodeText.startsWith("http://203.0.113.10:8091/FamilyCM/MobileSignature.html")) {//是有效链接，则直接跳转到页面
                        WebActivity.openWeb(getActivity(), qrCodeText);
                    } else {//不是链接，则判断是否是医生二维码
                        //跳转到医生页面
                        QrCodeBean qrCodeBean = null;
                        // Any other text must parse as JSON into a QrCodeBean; a parse exception
                        // leaves the bean null, which leads to the error message below.
                        try {
                            qrCodeBean = GsonUtils.fromJson(qrCodeText, QrCodeBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A doctor code needs a non-empty pid and type "2"; e.g. text with type
                        // "1" is rejected even when pid is set.
                        if (qrCodeBean == null || TextUtils.isEmpty(qrCodeBean.getPid()) || !TextUtils.equals("2", qrCodeBean.getType())) {
                            showMessage("请扫描正确的医生二维码");
                            return;
                        }
                        DoctorActivity.start(context, qrCodeBean.getPid(), qrCodeBean.getSiteid(), qrCodeBean.getOrgid());
                    }
                }
            } else if (bundle.getInt("result_type") == 2) {
                showMessage("解析二维码失败");
            }
        }
    }

    /**
     * 荐购服务包
     */
    @Override
    public void setLocationPackage(LocationPackageBean data) {
        // The section shows whenever an item list exists; an empty list still shows, holding only
        // the added "更多" entry.
        if (data != null && data.getItems() != null) {
            linearRecommendedPackage.setVisibility(View.VISIBLE);
            // Three-column grid; the layout manager and adapter are set again on each call.
            recyclerRecommendedPackage.setLayoutManager(new GridLayoutManager(context, 3));
            SpacingDecoration spacingDecoration = new SpacingDecoration(2, 1, false);
            // Removes the decoration added by the previous call before adding a fresh one, so
            // repeated loads keep a single decoration.
            if (packageDecoration != null) {
                recyclerRecommendedPackage.getRecyclerView().removeItemDecoration(packageDecoration);
            }
            packageDecoration = new ColorItemDecoration(context);
            recyclerRecommendedPackage.addItemDecoration(packageDecoration);
            LocationPackageAdapter adapter;
            // A new adapter is built each call; this local variable shadows the field that holds
            // the community articles.
            recyclerRecommendedPackage.setAdapter(adapter = new LocationPackageAdapter(context));
            adapter.clear();
            List<OrgAllPackageBean.PackagesBean> items = data.getItems();
            OrgAllPackageBean.PackagesBean packagesBean = new OrgAllPackageBean.PackagesBean();
            packagesBean.setPackage_name("更多");
            packagesBean.setRemark("查看所有服务包");
            // Appends the "更多" entry to the bean's own list, so adapter positions line up with the
            // data.getItems() indices read in the click handler.
            items.add(packagesBean);
            adapter.addAll(items);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The entry is recognised by its name "更多" and opens the full package list
                    // with jump "disappear".
                    if (TextUtils.equals(adapter.getItem(position).getPackage_name(), "更多")) {
                        Intent intent = new Intent(getActivity(), ServicePackageActivity.class);
                        intent.putExtra("jump", "disappear");
                        backHelper.forward(intent);
                    } else {
                        // A package tap posts a sticky MessageEvent with code 102 and a one-item
                        // list describing the package, then opens its link; being sticky, the
                        // event also reaches subscribers that register after it is posted.
                        List<MessageEvent.ServicePackageInfo> mList = new ArrayList<>();
                        MessageEvent.ServicePackageInfo servicePackageInfo = new MessageEvent.ServicePackageInfo();
                        servicePackageInfo.setService_package_id(data.getItems().get(position).getPackage_id());
                        servicePackageInfo.setService_package_name(data.getItems().get(position).getPackage_name());
                        servicePackageInfo.setService_package_orgId(data.getItems().get(position).getOrgid());
                        mList.clear();
                        mList.add(servicePackageInfo);
                        EventBus.getDefault().postSticky(new MessageEvent(102, mList));
                        WebActivity.openWeb(getActivity(), data.getItems().get(position).getLinkurl());
                    }
                }
            });
        } else {
            linearRecommendedPackage.setVisibility(View.GONE);
        }
    }

    /**
     * 健康日程
     */
    @Override
    public void setRisideHealthSchedule(RisideHealthScheduleBean data) {
        // A null bean, missing list or empty list hides the schedule section and its divider view.
        if (data != null && data.getItems() != null && !data.getItems().isEmpty()) {
            // Keeps the stored index inside the new list, e.g. index 4 with only 3 items resets to
            // 0.
            if (previousPosition >= data.getItems().size()) previousPosition = 0;
            linearHealthSchedule.setVisibility(View.VISIBLE);
            healthScheduleView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerHealthSchedule.setLayoutManager(layoutManager);
            // A new adapter on each load; its click listener below mutates the same data bean's
            // items.
            recyclerHealthSchedule.setAdapter(healthScheduleAdapter = new HomeHealthScheduleAdapter(context));
            healthScheduleAdapter.clear();

            // The name, remark and state texts start out describing the item at previousPosition.
            tvHealthScheduleName.setText(data.getItems().get(previousPosition).getTitle());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String text = "";
            if (TextUtils.isEmpty(data.getItems().get(previousPosition).getRemark())) {
                text = ("备注信息:暂无备注信息");
            } else {
                text = ("备注信息:" + data.getItems().get(previousPosition).getRemark());
            }
            builder.append(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent));
            // "备注信息:" is 5 characters, so the span 0 to 5 colors only the label in the accent
            // color and leaves the remark in the default color.
            builder.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvHealthScheduleRemark.setText(builder);
            tvHealthScheduleState.setText(data.getItems().get(previousPosition).getStatename());
            // The chosen item's selected flag is set before the items are handed to the adapter.
            data.getItems().get(previousPosition).setSelected(true);
            healthScheduleAdapter.addAll(data.getItems());


            healthScheduleAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Clears the old item's flag, stores the tapped index so the next reload
                    // reselects it, flags the new item and redraws the list.
                    data.getItems().get(previousPosition).setSelected(false);
                    previousPosition = position;
                    data.getItems().get(position).setSelected(true);
                    healthScheduleAdapter.notifyDataSetChanged();
                    tvHealthScheduleName.setText(data.getItems().get(position).getTitle());
                    // Builds the remark text exactly as for the initial item, with the same
                    // 5-character colored label.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    String text = "";
                    if (TextUtils.isEmpty(data.getItems().get(position).getRemark())) {
                        text = ("备注信息:暂无备注信息");
                    } else {
                        text = ("备注信息:" + data.getItems().get(position).getRemark());
                    }
                    builder.append(text);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent));
                    builder.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvHealthScheduleRemark.setText(builder);
                    tvHealthScheduleState.setText(data.getItems().get(position).getStatename());
                }
            });

        } else {
            linearHealthSchedule.setVisibility(View.GONE);
            healthScheduleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHealthViewLink(HealthViewLinkBean data) {
        // An empty link means no health record was found, and a message is shown instead of
        // opening a page.
        if (TextUtils.isEmpty(data.getLink_url())) {
            showMessage("未找到你的健康档案信息");
        } else {
            WebActivity.openWeb(getActivity(), data.getLink_url());
        }
    }

    /**
     * 医生工作计划
     */
    @Override
    public void setDoctorThreeWorkPlanData(DoctorWorkPlanBean data) {
        // Only signed users get the work-plan tags; for any other sign status the call leaves the
        // layout unchanged.
        if (App.getInstance().isSign() == 1) {
            if (data == null || data.getWork_plan() == null) {
                fluidLayoutDoctor.setVisibility(View.GONE);
                return;
            }
            // One LayoutParams object is shared by every tag; its right and bottom margins of 10
            // dp space the tags apart.
            FluidLayout.LayoutParams layoutParams1 = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(DisplayUtil.dip2px(context, 0),
                    DisplayUtil.dip2px(context, 0),
                    DisplayUtil.dip2px(context, 10),
                    DisplayUtil.dip2px(context, 10));
            // Old tags are removed first, so each call shows only the latest plan.
            fluidLayoutDoctor.removeAllViews();
            for (DoctorWorkPlanBean.WorkPlanBean workPlanBean : data.getWork_plan()) {
                String workPlanDate = workPlanBean.getDate_short();
                // Maps the interval code to a label: "1" morning, "2" afternoon, "0" all day, "-1"
                // rest, anything else not scheduled; e.g. code "2" gives the date, a space and 下午.
                String workPlanTime = TextUtils.equals(workPlanBean.getTime_interval(), "1") ? "上午" :
                        TextUtils.equals(workPlanBean.getTime_interval(), "2") ? "下午" :
                                TextUtils.equals(workPlanBean.getTime_interval(), "0") ? "全天" :
                                        TextUtils.equals(workPlanBean.getTime_interval(), "-1") ? "休息" : "未排班";
                // The text always contains the space, so it is never empty here and createTag
                // always returns a view.
                TextView tagView = createTag(workPlanDate + " " + workPlanTime);
                fluidLayoutDoctor.addView(tagView, layoutParams1);
            }
        }

    }


    /**
     * Builds a single-line tag with an accent outline and accent text, at most 120 dp wide and
     * ellipsized at the end; it returns null for empty text.
     */
    private TextView createTag(String text) {
        if (TextUtils.isEmpty(text)) return null;
        TextView tagView = new TextView(context);
        tagView.setText(text);
        tagView.setTag(text);
        tagView.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
        tagView.setTextSize(11f);
        tagView.setMaxLines(1);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setMaxWidth(DisplayUtil.dip2px(context, 120));
        tagView.setPadding(DisplayUtil.dip2px(context, 8),
                DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 8),
                DisplayUtil.dip2px(context, 5));
        tagView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        return tagView;
    }

    /**
     * Created in initData, started from initView and the refresh listener, and destroyed in
     * onDestroy.
     */
    public AMapLocationClient mLocationClient = null;//声明AMapLocationClient类对象
    public AMapLocationClientOption mLocationOption = null;//声明AMapLocationClientOption对象
    private CommunityArticleAdapter adapter;
    /**
     * The last home data received; null until setHomeData first runs, and read by the marquee and
     * doctor-card clicks.
     */
    private HomeDataBean data;
    /**
     * 声明定位回调监听器
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Stopped on every result, since each request is meant to yield one fix.
            mLocationClient.stopLocation();//停止定位
            if (aMapLocation != null) {
                // Error code 0 is success: the adCode and location are stored, home data is
                // requested with the new coordinates, then signed users (status 1) load the work
                // plan and health plan while others load packages with arguments 1 and 5.
                if (aMapLocation.getErrorCode() == 0) {
                    aMapAdCode = aMapLocation.getAdCode();
                    App.getInstance().location = aMapLocation;
                    presenter.getHomeData(App.getInstance().getUser_2(), App.getInstance().location.getLongitude(),
                            App.getInstance().location.getLatitude());
                    if (App.getInstance().isSign() == 1) {
                        presenter.getDoctorThreeWorkPlan();
                        presenter.risideHealthPlan();
                    } else {
                        presenter.locationPackageData(1, 5);
                    }
                } else {
                    //定位失败，记录错误码和错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    presenter.getHomeData(App.getInstance().getUser_2(), App.getInstance().location.getLongitude(),
                            App.getInstance().location.getLatitude());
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
    public void hideLoading() {
        super.hideLoading();
        // Ends the pull-to-refresh spinner whenever loading ends; the null check covers a call
        // made while the view is not bound.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        // Releases the location client before the base fragment tears down.
        if (mLocationClient != null) mLocationClient.onDestroy();
        super.onDestroy();
    }


    @Override
    public void noNetWork() {
        super.noNetWork();
    }

    @Override
    public void setCommunityDynamics(CommunityDynamicsBean communityDynamicsData) {

    }

    @Override
    public void setAdInfoByAdcode(DicionsBean.CodingBean dicionsBean) {

    }

    @Override
    public void setNearCommunity(NearCommunityBean nearCommunityData) {

    }

    @Override
    public void setChatBean(ChatBean chatBean) {
        // Opens a one-to-one chat with the IM account returned by the presenter.
        SessionHelper.startP2PSession(context, chatBean.getIm_account());

    }


    /**
     * Called from initView and setHomeData. Signed users get tiles 1, 3 and 4 relabeled to
     * consult, book and health plan, a new tile 4 icon, and a hidden package section; everyone
     * else has the doctor card and schedule hidden.
     */
    private void changeBtnBySignStatus() {
        if (App.getInstance().isSign() == 1) {
            tv1.setText("立即咨询");
            tv3.setText("立即预约");
            tv4.setText("健康计划");
            tvRemark1.setText("有问题，找家庭医生咨询");
            tvRemark3.setText("快速预约，方便快捷");
            tvRemark4.setText("私人定制的管理计划");
            linearRecommendedPackage.setVisibility(View.GONE);
            img4.setImageResource(R.mipmap.ic_home_health_plan);
        } else {
            linearDoctor.setVisibility(View.GONE);
            linearHealthSchedule.setVisibility(View.GONE);
            healthScheduleView.setVisibility(View.GONE);
        }
    }

}
