/*
 * Shows the user's family-doctor signing record: personal details, the signing team, doctor and
 * date, and a list of signed agreements, all fetched through the presenter's getSignInfo. onResume
 * asks for the data each time the screen becomes visible. The presenter then calls showLoading,
 * hideLoading or noNetWork and hands the result to getSignData, which fills the views and refills
 * the adapter. The isFirst flag chooses between the full-screen LoadingLayout for the first load
 * and the swipe-refresh spinner for later loads; getSignData clears it after the first success.
 * The title bar menu, the floating button and the adapter callbacks open the hospital, package
 * purchase, agreement web page and agreement package screens.
 */
package com.dw.chopstickshealth.ui.my;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.servicepackage.signed.AgreementAdapter;
import com.dw.chopstickshealth.bean.MySignBean;
import com.dw.chopstickshealth.bean.OrgAllPackageBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.CommunityHospitalActivity;
import com.dw.chopstickshealth.ui.message.ContinueSignActivity;
import com.dw.chopstickshealth.ui.service.BuyServicePackagesActivity;
import com.dw.chopstickshealth.widget.MyLinearLayoutManager;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

public class MySignActivity extends BaseMvpActivity<MyContract.MySignView, MyPresenterContract.MySignPresenter> implements MyContract.MySignView {

    /**
     * Avatar view; it is loaded only when the avatar URL is non-empty, otherwise it keeps the
     * image it already shows.
     */
    @BindView(R.id.signSure_iv_head)
    ImageView ivHead;
    @BindView(R.id.signSure_tv_userName)    //姓名
    TextView tvUserName;
    @BindView(R.id.signSure_tv_userSex)     //性别
    TextView tvUserSex;
    @BindView(R.id.signSure_tv_userNational)    //民族
    TextView tvUserNational;
    @BindView(R.id.signSure_tv_userBirthday)    //出生日期
    TextView tvUserBirthday;
    @BindView(R.id.signSure_tv_userCardNumber)  //身份证号
    TextView tvUserCardNumber;
    @BindView(R.id.signSure_tv_userPhone)       //手机
    TextView tvUserPhone;
    @BindView(R.id.signSure_tv_userAddress)     //详细地址
    TextView tvUserAddress;
    @BindView(R.id.signSure_tv_signTeam)        //签约团队
    TextView tvSignTeam;
    @BindView(R.id.signSure_tv_signDoctor)      //签约医生
    TextView tvSignDoctor;
    @BindView(R.id.signSure_tv_signTime)        //签约时间
    TextView tvSignTime;
    @BindView(R.id.mySign_recyclerView_service)
    RecyclerView recyclerViewService;
    @BindView(R.id.mySign_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.mySign_titleBar)
    TitleBar titleBar;
    @BindView(R.id.mySign_tv_continueSign)
    TextView tvContinueSign;
    @BindView(R.id.signSure_tv_allServicePackage)
    TextView tvAllServicePackage;
    @BindView(R.id.floatingActionButton)
    FloatingActionButton floatingActionButton;
    /**
     * Pull-to-refresh container; every use below null-checks it before touching the spinner.
     */
    @BindView(com.zlsoft.fuyunhealth.R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in initView; initListener registers its handle listener, so it relies on initView
     * having run first.
     */
    private AgreementAdapter adapter;

    /**
     * Holds the most recent bean passed to getSignData.
     */
    private MySignBean mySignBean;

    @Override
    protected void initView() {
        recyclerViewService.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new AgreementAdapter(context);
        recyclerViewService.setAdapter(adapter);
        // Tints the refresh spinner with the app accent colour.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorAccent));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first visit showLoading shows the full-screen loading page. On later resumes, for
        // example after returning from a forwarded screen, the spinner is started here so the
        // reload is visible at once.
        if (isFirst) {
            presenter.getSignInfo();
        } else {
            refreshLayout.setRefreshing(true);
            presenter.getSignInfo();
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                Intent intent = new Intent(context, CommunityHospitalActivity.class);
                // Passes the user's doctor organisation id and register site so the hospital
                // screen opens on the user's own organisation.
                intent.putExtra("id", App.getInstance().getUser_2().getDoctor_org_id());
                intent.putExtra("siteid", App.getInstance().getUser_2().getRegister_site());
                intent.putExtra("close", true);
                backHelper.forward(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe re-requests the data; after the first success isFirst is false, so
                // showLoading and noNetWork only drive the spinner.
                presenter.getSignInfo();
            }
        });
        tvContinueSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHelper.forward(ContinueSignActivity.class, 0);
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reached from the LoadingLayout error page, which noNetWork shows only during the
                // first load.
                presenter.getSignInfo();
            }
        });
        adapter.setOnHandleListener(new AgreementAdapter.OnHandleListener() {
            @Override
            public void onSeeAgreement(int position) {
                // An empty agreement URL shows the message "协议暂未生成" (agreement not yet generated)
                // instead of opening a blank web page.
                if (!TextUtils.isEmpty(adapter.getItem(position).getPro_url())) {
                    WebActivity.openWeb(context, adapter.getItem(position).getPro_url());
                } else {
                    showMessage("协议暂未生成");
                }

            }

            @Override
            public void onSignPackages(int position) {
                Intent intent = new Intent(activity, AgreementServicePackagesActivity.class);
                // The row's sign number tells the next screen which agreement's packages to list.
                intent.putExtra("sign_no", adapter.getItem(position).getSignno());
                backHelper.forward(intent);
            }
        });
        titleBar.setOnBackListener(new TitleBar.OnBackListener() {
            @Override
            public void onBackClick() {
                backHelper.backward();
            }
        });
    }

    @Override
    public MyPresenterContract.MySignPresenter initPresenter() {
        return new MyPresenterContract.MySignPresenter();
    }

    @Override
    public void getSignData(MySignBean signBean) {
        // Cleared on the first successful delivery, so later loads use the spinner and a later
        // network failure keeps the shown data instead of replacing it with the error page.
        isFirst = false;
        if (refreshLayout != null && refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
        mySignBean = signBean;
        // A null person_info would throw a NullPointerException on the next line.
        MySignBean.PersonInfoBean personInfoBean = signBean.getPerson_info();
        tvUserName.setText(personInfoBean.getPerson_name());
        tvUserSex.setText(personInfoBean.getPerson_sex());
        tvUserNational.setText(personInfoBean.getPerson_nation());
        tvUserBirthday.setText(personInfoBean.getPerson_birthe());
        // The ID number is passed through HUtil.idCardFormat before it is displayed.
        tvUserCardNumber.setText(HUtil.idCardFormat(personInfoBean.getPerson_idcard()));
        tvUserPhone.setText(personInfoBean.getPerson_phone());
        tvUserAddress.setText(personInfoBean.getPerson_address());
        tvSignTeam.setText(personInfoBean.getPerson_sign_team());
        tvSignDoctor.setText(personInfoBean.getPerson_sign_doctor());
        tvSignTime.setText(personInfoBean.getSign_date());
        // With an empty avatar URL nothing is loaded, so a refresh keeps the previous avatar;
        // otherwise ic_default_head is the fallback image.
        if (!TextUtils.isEmpty(personInfoBean.getPerson_avatar())) {
            ImageLoadTool.picassoLoad(context,
                    ivHead, personInfoBean.getPerson_avatar(), R.mipmap.ic_default_head);
        }
        // Clearing first makes a refresh replace the agreement list instead of appending
        // duplicates to it.
        adapter.clear();
        adapter.addAll(signBean.getSignitems());
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // On the first load there is no content yet, so the error page with its reload action is
        // shown. On later loads only the spinner is stopped and the old data stays on screen.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        } else {
            if (refreshLayout != null && refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            // The floating button is hidden during the full-screen loading page and shown again by
            // hideLoading.
            floatingActionButton.hide();
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            if (refreshLayout != null && !refreshLayout.isRefreshing()) refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        floatingActionButton.show();
        // Success is set whatever state came before, so hideLoading also dismisses an error page
        // if it runs after noNetWork.
        loadingLayout.setStatus(LoadingLayout.Success);
        if (refreshLayout != null && refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_sign;
    }

    @OnClick(R.id.floatingActionButton)
    public void onViewClicked() {
        // Opens the package purchase screen for the user's organisation, with PAYMENTCODE 1 and
        // the isSigned flag set.
        Intent intent = new Intent(activity, BuyServicePackagesActivity.class);
        intent.putExtra("org_id", App.getInstance().getUser_2().getDoctor_org_id());
        intent.putExtra("PAYMENTCODE", 1);
        intent.putExtra("isSigned", true);
        backHelper.forward(intent);
    }

    /**
     * @param dataBeanList 签约的服务包
     * @return true：能够续签，false：不能续签
     */
    private boolean isShowContuineSign(List<OrgAllPackageBean.PackagesBean> dataBeanList) {
        // Returns true at the first package whose is_inval equals "0". For example, flags "1","0"
        // return true on the second item, and an empty list returns false.
        for (OrgAllPackageBean.PackagesBean packagesBean : dataBeanList) {
            if (TextUtils.equals("0", packagesBean.getIs_inval())) return true;
        }
        return false;
    }
}
