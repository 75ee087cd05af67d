/*
 * Shows the signing confirmation screen for one doctor: the org, doctor and site ids from the
 * launching Intent drive a presenter request whose result fills the doctor card, and a survey page
 * loads into the web view. The team comes back from TeamListActivity as an activity result, and
 * chosen service packages arrive as a sticky EventBus message of type 102. On submit the page's
 * GetRecordOption script is run, and its returned string goes with the team and package strings to
 * presenter.sign. The base class's isFirst flag decides whether loading and errors use the
 * full-page LoadingLayout or the base class's own handling.
 */
package com.dw.chopstickshealth.ui.home.community.hospital;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.MessageEvent;
import com.dw.chopstickshealth.bean.SignSureBean;
import com.dw.chopstickshealth.iview.CommunityContract;
import com.dw.chopstickshealth.presenter.CommunityPresenterContract;
import com.dw.chopstickshealth.widget.X5WebView;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.StarBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.rxmvp.http.exception.ApiException;
import com.tencent.smtt.sdk.ValueCallback;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Function 签约信息确认
 */
public class SignSureActivity extends BaseMvpActivity<CommunityContract.SignSureView, CommunityPresenterContract.SignSurePresenter>
        implements CommunityContract.SignSureView {

    @BindView(R.id.signSure_iv_doctorHead)
    CircleImageView ivDoctorHead;
    @BindView(R.id.signSure_tv_doctorName)
    TextView tvDoctorName;
    @BindView(R.id.signSure_starBar_DoctorStar)
    StarBar starBarDoctorStar;
    @BindView(R.id.signSure_tv_doctorStar)
    TextView tvDoctorStar;
    @BindView(R.id.signSure_tv_doctorSignNumber)
    TextView tvDoctorSignNumber;
    @BindView(R.id.signSure_stv_time)
    SuperTextView stvTime;
    @BindView(R.id.signSure_btn_submit)
    TextView btnSubmit;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.signSure_stv_org)
    SuperTextView stvOrg;
    @BindView(R.id.signSure_stv_servicePackage)
    SuperTextView signSureStvServicePackage;
    @BindView(R.id.signSure_webview)
    X5WebView mX5WebView;
    @BindView(R.id.signSure_stv_team)
    SuperTextView stvTeam;
    /**
     * Read once from the Intent and reused for every reload and forwarded unchanged to the team
     * chooser.
     */
    private String doctorId, orgId, siteid;
    /**
     * Stays null until setSignSureView runs, and submit refuses to sign while it is null.
     */
    private SignSureBean signSureBean;
    /**
     * Set only after a type 102 event with at least one package, and it picks which sign call
     * submit makes.
     */
    private boolean isPackage = false;
    /**
     * Comma-joined package names, built together with servicepack_id below; for packages A (id 5)
     * and B (id 7) they become "A,B" and "5,7".
     */
    private String servicepack = "";
    private String servicepack_id = "";
    /**
     * Filled from the team chooser's result; submit requires team_id to be non-empty.
     */
    private String team_id = "", team_name = "";

    /**
     * Passed to backHelper.forward and matched again in onActivityResult to recognise the team
     * chooser's reply.
     */
    private final int REQUEST_CHOOSE_TEAM=1001;

    @Override
    protected void initData() {
        // Registration is paired with the guarded unregister in onDestroy; because onStickyEvent
        // is sticky, EventBus also delivers the most recent stored MessageEvent on registration.
        EventBus.getDefault().register(this);
        orgId = getIntent().getStringExtra("org_id");
        doctorId = getIntent().getStringExtra("doctor_id");
        siteid = getIntent().getStringExtra("siteid");
    }

    @Override
    protected void initView() {
        starBarDoctorStar.setIsCanChange(false);
        // First load: isFirst is still set here, so showLoading and the error callbacks use the
        // full-page LoadingLayout.
        presenter.getSignSureData(orgId, doctorId, siteid);
        mX5WebView.getSettings().setJavaScriptEnabled(true);
        mX5WebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must be enabled before loading, because submit calls the page's
        // GetRecordOption function.
        mX5WebView.loadUrl(FactoryInters.signSurvey);
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload button repeats the first request with the same three ids.
                presenter.getSignSureData(orgId, doctorId, siteid);
            }
        });
    }

    /**
     * POSTING runs the handler on whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onStickyEvent(MessageEvent messageEvent) {
        // Type 102 carries the chosen package list; type 103 only hides the package row and is
        // posted by this class itself at submit.
        if (messageEvent.getType() == 102) {
            signSureStvServicePackage.setVisibility(View.VISIBLE);
            // An empty list means no package was chosen, so the row is hidden and nothing is read.
            List<MessageEvent.ServicePackageInfo> servicePackageList = messageEvent.getInfo();
            if (servicePackageList.isEmpty()) {
                signSureStvServicePackage.setVisibility(View.GONE);
                return;
            }
            // One package shows its name, for example "A"; several show the first name plus " 等",
            // for example "A 等".
            signSureStvServicePackage.setRightString(servicePackageList.size() == 1 ? servicePackageList.get(0).getService_package_name() :
                    (servicePackageList.get(0).getService_package_name() + " 等"));
            for (MessageEvent.ServicePackageInfo info : servicePackageList) {
                // Each pass appends a trailing comma, so ids 5 and 7 give "5,7," before the trim
                // below.
                servicepack_id += (info.getService_package_id() + ",");
                servicepack += (info.getService_package_name() + ",");
            }
            // Drops the final comma, so "5,7," becomes "5,7"; the empty-list return above keeps
            // both strings non-empty here.
            servicepack_id = servicepack_id.substring(0, servicepack_id.length() - 1);
            servicepack = servicepack.substring(0, servicepack.length() - 1);
            isPackage = true;
        } else if (messageEvent.getType() == 103) {
            signSureStvServicePackage.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.signSure_btn_submit, R.id.signSure_stv_team})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signSure_stv_team:
                Intent intent1=new Intent(activity, TeamListActivity.class);
                intent1.putExtra("org_id",orgId);
                intent1.putExtra("doctor_id",doctorId);
                intent1.putExtra("siteid",siteid);
                backHelper.forward(intent1,REQUEST_CHOOSE_TEAM);
                break;
            case R.id.signSure_btn_submit:
                if (signSureBean == null) {
                    showMessage("签约信息错误，无法完成签约");
                    return;
                }
                // Both the stored id and the text shown on the team row must be non-empty.
                if (TextUtils.isEmpty(team_id)||TextUtils.isEmpty(stvTeam.getRightString())){
                    showMessage("请选择签约团队");
                    return;
                }
                // evaluateJavascript is asynchronous, so signing happens inside the callback,
                // where the script's result arrives as value.
                mX5WebView.evaluateJavascript("javascript:GetRecordOption()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("timo", "webviwe" + value);
                        if (isPackage) {
                            // With packages chosen but an empty name string, the user is only told
                            // to wait and nothing is sent.
                            if (!TextUtils.isEmpty(servicepack)) {
                                // Stored as the latest sticky MessageEvent, so a later
                                // registration receives type 103 and hides the row rather than
                                // reapplying the old package list.
                                EventBus.getDefault().postSticky(new MessageEvent(103, null));
                                presenter.sign(signSureBean,team_id, team_name,value, servicepack, servicepack_id);
                            } else {
                                showMessage("请稍等");
                            }
                        } else {
                            // Without packages, both package arguments are empty strings.
                            presenter.sign(signSureBean,team_id, team_name,value, "", "");
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 is accepted, so any other result leaves the current team
        // unchanged.
        if (resultCode==1024){
            if (requestCode==REQUEST_CHOOSE_TEAM){
                team_id=data.getStringExtra("team_id");
                team_name=data.getStringExtra("team_name");
                stvTeam.setRightString(team_name);
                // Recolours the row once a real team name replaces the prompt.
                stvTeam.setRightTextColor(ContextCompat.getColor(context,R.color.colorTextBlack));
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_info_sure;
    }

    @Override
    public CommunityPresenterContract.SignSurePresenter initPresenter() {
        return new CommunityPresenterContract.SignSurePresenter();
    }

    @Override
    public void setSignSureView(SignSureBean bean) {
        // Kept for submit, which passes it whole to presenter.sign.
        this.signSureBean = bean;
        // After the first successful load, later loading and errors go to the base class instead
        // of the full page.
        isFirst = false;
        SignSureBean.DoctorintrBean doctorInfo = bean.getDoctorintr();
        // The head image is requested only for a non-empty URL, with ic_default_head as the
        // placeholder.
        if (!TextUtils.isEmpty(doctorInfo.getImg())) {
            ImageLoadTool.picassoLoad(context, ivDoctorHead, doctorInfo.getImg(), R.mipmap.ic_default_head);
        }
        tvDoctorName.setText(doctorInfo.getDoctor_name());
        tvDoctorSignNumber.setText("签约人数：" + doctorInfo.getNumber_sign() + "人");
        // The text and the read-only star bar show the same rating value.
        tvDoctorStar.setText(String.valueOf(doctorInfo.getRated_star_rating()));
        starBarDoctorStar.setStarMark(doctorInfo.getRated_star_rating());
        stvOrg.setRightString(bean.getDoctorintr().getOrg_name());
    }

    @Override
    public void signSuccess() {
        // Refreshes the user info, then opens the waiting page and finishes this screen.
        App.getInstance().updateUserInfoByAPI();
        backHelper.forwardAndFinish(SignWaitActivity.class);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The base handling always runs; the full-page no-network state appears only if nothing
        // has loaded yet.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void apiException(ApiException e) {
        super.apiException(e);
        if (isFirst) {
            loadingLayout.setErrorText(e.message);
            loadingLayout.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void showLoading() {
        // The two branches exclude each other: full-page spinner before the first load, base
        // indicator after it.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Always switches the page to Success, whatever the value of isFirst.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that onDestroy does not try to unregister a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mX5WebView != null) {
            // The web view is destroyed explicitly, after super.onDestroy.
            mX5WebView.destroy();
        }
    }
}
