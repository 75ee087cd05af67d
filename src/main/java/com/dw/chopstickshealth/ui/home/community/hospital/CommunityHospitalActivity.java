/*
 * Shows an organisation's home page: logo, address, phone, introduction, a horizontal doctor list,
 * service packages, community dynamics and several shortcut entries. initData reads the
 * organisation id, the site id and a flag that hides the back menu from the launching Intent.
 * initView builds the lists and asks the presenter for the page data. The presenter's answer
 * arrives through setHospitalData, which refills the adapters and stores the coordinates, title
 * and team list in fields. Click handlers later read those fields to open maps, the dialer, web
 * pages and other screens, passing orgId and siteid along. The loading layout's reload repeats the
 * same request.
 */
package com.dw.chopstickshealth.ui.home.community.hospital;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.hospitalmain.HospitalMainDoctorAdapter;
import com.dw.chopstickshealth.adapter.hospitalmain.HospitalMainDynamicsAdapter;
import com.dw.chopstickshealth.adapter.hospitalmain.HospitalMainServiceAdapter;
import com.dw.chopstickshealth.adapter.hospitalmain.HospitalMainTeamAdapter;
import com.dw.chopstickshealth.bean.CommunityHospitalBean;
import com.dw.chopstickshealth.bean.DoctorBean;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.bean.MessageEvent;
import com.dw.chopstickshealth.iview.CommunityContract;
import com.dw.chopstickshealth.presenter.CommunityPresenterContract;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.home.appointment.AppointmentHomeActivity;
import com.dw.chopstickshealth.ui.home.community.dynamics.CommunityDynamicsActivity;
import com.dw.chopstickshealth.ui.home.doctor.DoctorActivity;
import com.dw.chopstickshealth.ui.service.BuyServicePackagesActivity;
import com.dw.chopstickshealth.utils.CommonUtils;
import com.dw.chopstickshealth.utils.ViewMapUtils;
import com.dw.chopstickshealth.widget.HSelector;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.rxmvp.http.ServiceFactory;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 机构 主页
 *
 */

public class CommunityHospitalActivity extends BaseMvpActivity<CommunityContract.CommunityHospitalView, CommunityPresenterContract.CommunityHospitalPresenter> implements CommunityContract.CommunityHospitalView {

    @BindView(R.id.hospital_iv_logo) ImageView hospitalIvLogo;
    @BindView(R.id.hospital_tv_location) SuperTextView tvLocation;
    @BindView(R.id.hospital_tv_telephone) SuperTextView tvTelphone;

    @BindView(R.id.hospital_loadingLayout) LoadingLayout loadingLayout; // 状态管理
    @BindView(R.id.hospital_titleBar) TitleBar titleBar;

    @BindView(R.id.hospital_recycler_doctor) RecyclerView recyclerDoctor;
    @BindView(R.id.hospital_recycler_service) RecyclerView recyclerService;
    @BindView(R.id.hospital_recycler_dynamics) RecyclerView recyclerDynamics;
    @BindView(R.id.hospital_btn_dynamicsMore) TextView btnDynamicsMore;
    @BindView(R.id.hospital_btn_serviceMore) TextView btnServiceMore;
    @BindView(R.id.hospital_btn_doctorMore) ImageView btnDoctorMore;

    @BindView(R.id.rgp_recommend) RadioGroup radioGroup;
    @BindView(R.id.rab_recommend_doctor) RadioButton rabDoctor;
    @BindView(R.id.rab_recommend_team) RadioButton rabTeam;


    private HospitalMainDoctorAdapter doctorAdapter;
    private HospitalMainServiceAdapter serviceAdapter;
    private HospitalMainTeamAdapter teamAdapter;
    private HospitalMainDynamicsAdapter dynamicsAdapter;
    private String orgId = "";
    private String siteid = "";
    /**
     * lng and lat are written by setHospitalData and read only by the map chooser in
     * onViewClicked.
     */
    private String lng = "";
    private String lat = "";
    /**
     * When true, initView hides the title bar's back menu.
     */
    private boolean closeMenubar;
    @BindView(R.id.hospital_tv_content) SuperTextView tvContent;


    @Override
    protected void initData() {
        // getStringExtra returns null for an absent extra, which replaces the empty defaults
        // above. The dynamics detail header sends these ids under "id" and "siteid".
        orgId = getIntent().getStringExtra("id");
        siteid = getIntent().getStringExtra("siteid");
        closeMenubar = getIntent().getBooleanExtra("close", false);
    }

    @Override
    protected void initView() {
        // The title stays blank until setHospitalData supplies the organisation name.
        titleBar.setNameText("");
        if (closeMenubar) {
            titleBar.setMenuVisible(View.INVISIBLE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Doctors scroll sideways. Services and dynamics are vertical lists, each with a 0.5dp
        // colorBorder divider padded 16dp and 0.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerDoctor.setLayoutManager(manager);
        recyclerDoctor.setAdapter(doctorAdapter = new HospitalMainDoctorAdapter(context));
        recyclerService.setLayoutManager(new LinearLayoutManager(context));
        recyclerService.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), 0));
        recyclerService.setAdapter(serviceAdapter = new HospitalMainServiceAdapter(context));
        recyclerDynamics.setLayoutManager(new LinearLayoutManager(context));
        recyclerDynamics.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), 0));
        recyclerDynamics.setAdapter(dynamicsAdapter = new HospitalMainDynamicsAdapter(context));

        teamAdapter = new HospitalMainTeamAdapter(context);

        // This is the first load. isFirst is still set at this point, so showLoading switches to
        // the full-screen loading state.
        presenter.getCommunityHospital(orgId, "1", siteid);
    }

    @Override
    public CommunityPresenterContract.CommunityHospitalPresenter initPresenter() {
        return new CommunityPresenterContract.CommunityHospitalPresenter();
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Repeats the request from initView with the same arguments.
                presenter.getCommunityHospital(orgId, "1", siteid);
            }
        });

        dynamicsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeDataBean.CommDynaBean item = dynamicsAdapter.getItem(position);

                // Opens the dynamic's own detail URL in a web view, with that item's org and site
                // ids rather than this page's.
                WebActivity.openHealthDynamicsWeb(context, item.getDetailUrl(), item.getOrg_id(), item.getSiteid());
            }
        });

        doctorAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The sticky event with code 103 is posted before DoctorActivity starts. Because
                // it is sticky, a subscriber that registers only once that screen is up still
                // receives it.
                MessageEvent event = new MessageEvent(103, null);
                EventBus.getDefault().postSticky(event);

                // The doctor's own org id is sent, while siteid is this page's.
                DoctorActivity.start(context,
                        doctorAdapter.getItem(position).getMember_id(),
                        siteid,
                        doctorAdapter.getItem(position).getOrgid());
            }
        });

        serviceAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every service row opens the same screen, keyed only by orgId and siteid.
                Intent intent = new Intent(context, ServicePackageActivity.class);
                intent.putExtra("org_id", orgId);
                intent.putExtra("siteid", siteid);
                backHelper.forward(intent);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the team button is handled, and it acts as a launcher rather than a tab. It
                // opens the team list, or shows a toast when there is none, then re-checks the
                // doctor button. That re-check fires this listener again with the doctor id, which
                // matches no case, so it does not loop.
                switch (checkedId) {
                    case R.id.rab_recommend_team:
                        if (teamItemsBeanList == null || teamItemsBeanList.size() == 0) {
                            ToastUtils.showShort("当前机构无名医推荐");
                        } else {
                            Intent intent = new Intent(CommunityHospitalActivity.this, TeamListActivity.class);
                            // The cast requires the stored list to be serializable at runtime, or
                            // it throws.
                            intent.putExtra("list", (Serializable) teamItemsBeanList);
                            backHelper.forward(intent);
                        }
                        rabDoctor.setChecked(true);
                        rabTeam.setChecked(false);
                        break;
                }
            }
        });
    }

    /**
     * Starts empty, so tapping the team button before data arrives shows the toast.
     * setHospitalData replaces the list with the server's, and the null check in the listener also
     * covers a missing list.
     */
    private List<DoctorBean.TeamItemsBean> teamItemsBeanList = new ArrayList<>();

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The full-screen states are used only until the first data has loaded. setHospitalData
        // clears isFirst, so later reloads leave the content on screen.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
    }

    @Override
    public void hideLoading() {
        // Switches to the content state unconditionally, before the base class handles its own
        // loading UI.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @OnClick({R.id.hospital_tv_location, R.id.hospital_tv_telephone, R.id.hospital_tv_content, R.id.hospital_btn_doctorMore, R.id.hospital_btn_serviceMore,
            R.id.hospital_btn_dynamicsMore, R.id.tv_reserve_doctor, R.id.tv_department_distribution, R.id.tv_service_package, R.id.tv_reception_desk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hospital_tv_content:
                //简介跳网页
                String url1 = String.format(ServiceFactory.BASEURL + "ResidentApp/doctorDynamics/HospitalIntroduction?org_id=%s", orgId);
                WebActivity.openWeb(activity, url1);
                break;
            case R.id.hospital_tv_location:
                new AlertDialog.Builder(context)
                        .setItems(new String[]{"百度地图", "高德地图"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 opens the first map app and any other item opens the
                                // second. Both get the stored lng/lat and the address text
                                // currently shown in tvLocation.
                                if (which == 0) {
                                    ViewMapUtils.invokingBD(context, lng, lat, HUtil.ValueOf(tvLocation.getLeftTextView()));
                                } else {
                                    ViewMapUtils.invokingGD(context, lng, lat, HUtil.ValueOf(tvLocation.getLeftTextView()));
                                }
                            }
                        })
                        .show();
                break;
            case R.id.hospital_tv_telephone:
                // The number is read back from the label that setHospitalData filled.
                HSelector.cell(context, HUtil.ValueOf(tvTelphone.getLeftTextView()));
                break;
            case R.id.tv_department_distribution:
                // This entry only shows the noopen text in an alert.
                HSelector.alert(context, getString(R.string.noopen));
                break;
            case R.id.tv_reception_desk:
                // Runs only when CommonUtils.isLogin returns true. The logged-in user's
                // registration site is sent together with orgId.
                if (CommonUtils.isLogin(backHelper)) {
                    String register_site = App.getInstance().user.getRegister_site();
                    presenter.getOrgWaiterInfo(orgId, register_site);
                }
                break;
            case R.id.tv_reserve_doctor:
                backHelper.forward(AppointmentHomeActivity.class);
                break;
            case R.id.tv_service_package:
                Intent intent = new Intent(context, BuyServicePackagesActivity.class);
                intent.putExtra("org_id", orgId);
                intent.putExtra("siteid", siteid);
                // needchosedoctor is true when CommonUtils.isSigned returns false. titleText stays
                // null until setHospitalData has run, so an early tap sends a null title.
                intent.putExtra("needchosedoctor", !CommonUtils.isSigned());
                intent.putExtra("titletext", titleText);
                backHelper.forward(intent);
                break;
            case R.id.hospital_btn_dynamicsMore:
                // Reuses the intent variable from the service-package case. A variable declared in
                // one case is in scope for the later cases of the same switch, but each case
                // assigns it before use.
                intent = new Intent(context, CommunityDynamicsActivity.class);
                intent.putExtra("org_id", orgId);
                intent.putExtra("siteid", siteid);
                backHelper.forward(intent);
                break;
            case R.id.hospital_btn_serviceMore:
                // Same target and extras as tv_service_package.
                intent = new Intent(context, BuyServicePackagesActivity.class);
                intent.putExtra("org_id", orgId);
                intent.putExtra("needchosedoctor", !CommonUtils.isSigned());
                intent.putExtra("titletext", titleText);
                intent.putExtra("siteid", siteid);
                backHelper.forward(intent);
                break;
            case R.id.hospital_btn_doctorMore:
                // The doctor-list screen also receives the organisation name as its title.
                intent = new Intent(context, ChoseRoleActivity.class);
                intent.putExtra("org_id", orgId);
                intent.putExtra("siteid", siteid);
                intent.putExtra("titletext", titleText);
                backHelper.forward(intent);
                break;
        }
    }

    /**
     * The organisation name from the last setHospitalData, forwarded as the title to the service
     * and doctor screens.
     */
    private String titleText;

    @Override
    public void setHospitalData(CommunityHospitalBean data) {
        isFirst = false;
        // The adapters are cleared first, so a reload replaces the lists instead of appending to
        // them.
        doctorAdapter.clear();
        serviceAdapter.clear();
        dynamicsAdapter.clear();
        // Header fields change only when hospital info is present; without it they keep their
        // earlier values, including lng and lat.
        if (data.getHospitalInf() != null) {
            lng = data.getHospitalInf().getLng();
            lat = data.getHospitalInf().getLat();
            // An empty introduction leaves the label's existing text in place.
            if (!TextUtils.isEmpty(data.getHospitalInf().getHospital_Intro()))
                tvContent.setLeftString(data.getHospitalInf().getHospital_Intro());
            ImageLoadTool.picassoLoad(context, hospitalIvLogo, data.getHospitalInf().getHospital_route(), R.drawable.ic_default_icon);
            titleText = data.getHospitalInf().getHospital_name();
            titleBar.setNameText(titleText);
            tvLocation.setLeftString(data.getHospitalInf().getHospital_address());
            tvTelphone.setLeftString(data.getHospitalInf().getHospital_tel());
        }
        doctorAdapter.addAll(data.getTeamDoctor());
        serviceAdapter.addAll(data.getOrgServicePackage());
        dynamicsAdapter.addAll(data.getCommDyna());

        // Replaces the list that the team button reads. The null check there covers a response
        // without teams.
        teamItemsBeanList = data.getTeam_items();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_community_hospital;
    }
}
