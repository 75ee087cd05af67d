/*
 * Shows a health assessment report for the signed-in user, keyed by that user's ID card number.
 * initView and the reload button both call presenter.doctorAssessmentInfor with the ID card. The
 * presenter answers through setDoctorAssessmentInfo or the error callbacks.
 * setDoctorAssessmentInfo keeps the bean, loads a web page built from its idcard and site_id,
 * turns questionnaire options and service packs into tag views, and fills the sign-info rows.
 * isFirst is cleared on the first answer, so after that only hideLoading still changes the
 * LoadingLayout status. Phone, doctor-home and chat clicks read the stored bean.
 */
package com.dw.chopstickshealth.ui.home.community.hospital;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.QuestionnaireBean;
import com.dw.chopstickshealth.bean.response.DoctorAssessmentInforBean;
import com.dw.chopstickshealth.iview.CommunityContract;
import com.dw.chopstickshealth.nim.session.SessionHelper;
import com.dw.chopstickshealth.presenter.CommunityPresenterContract;
import com.dw.chopstickshealth.ui.home.doctor.DoctorActivity;
import com.dw.chopstickshealth.widget.X5WebView;
import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.HUtil;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.http.exception.ApiException;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 描述：报告页
 */
public class HealthAssessmentReportActivity extends BaseMvpActivity<CommunityContract.HealthAssessmentReportView,
        CommunityPresenterContract.HealthAssessmentReportPresenter> implements CommunityContract.HealthAssessmentReportView {
    /**
     * Holds one tag per option title of every question in the parsed questionnaire.
     */
    @BindView(R.id.assessmentReport_symptom_fluidLayout)
    FluidLayout fluidLayoutSymptom;
    @BindView(R.id.assessmentReport_assessmentInfo_tv)
    TextView tvAssessmentInfo;
    /**
     * Holds one tag per comma-separated entry of the bean's servicepack string.
     */
    @BindView(R.id.assessmentReport_package_fluidLayout)
    FluidLayout fluidLayoutPackage;
    @BindView(R.id.assessmentReport_signInfo_stv_time)
    SuperTextView stvSignInfoTime;
    @BindView(R.id.assessmentReport_signInfo_stv_place)
    SuperTextView stvSignInfoPlace;
    @BindView(R.id.assessmentReport_signInfo_stv_org)
    SuperTextView stvSignInfoOrg;
    @BindView(R.id.assessmentReport_signInfo_stv_doctorName)
    SuperTextView stvSignInfoDoctorName;
    @BindView(R.id.assessmentReport_signInfo_stv_doctorPhone)
    SuperTextView stvSignInfoDoctorPhone;
    @BindView(R.id.assessmentReport_doctorHome_btn)
    TextView btnDoctorHome;
    @BindView(R.id.assessmentReport_chat_btn)
    TextView btnChat;
    @BindView(R.id.assessmentReport_loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Shown instead of fluidLayoutPackage when the bean has no service pack.
     */
    @BindView(R.id.assessmentReport_package_intro)
    TextView tvPackageIntro;
    @BindView(R.id.webView)
    X5WebView mX5WebView;

    /**
     * Starts as an empty instance from initData, so click handlers have an object before data
     * arrives. It is replaced only by a non-null bean in setDoctorAssessmentInfo.
     */
    private DoctorAssessmentInforBean assessmentInforBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_health_assessment_report;
    }

    @Override
    protected void initData() {
        assessmentInforBean = new DoctorAssessmentInforBean();
    }

    @Override
    protected void initView() {
        // Fires the first request as the screen is built. The result arrives in
        // setDoctorAssessmentInfo, noNetWork or apiException.
        presenter.doctorAssessmentInfor(App.getInstance().getUser_2().getIcard());
    }

    @Override
    protected void initListener() {
        // Reload repeats exactly the request made in initView.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.doctorAssessmentInfor(App.getInstance().getUser_2().getIcard());
            }
        });
    }

    @Override
    public CommunityPresenterContract.HealthAssessmentReportPresenter initPresenter() {
        return new CommunityPresenterContract.HealthAssessmentReportPresenter();
    }

    /**
     * Fills the whole report from one presenter result. Calling it again rebuilds both tag layouts
     * from scratch.
     */
    @Override
    public void setDoctorAssessmentInfo(DoctorAssessmentInforBean bean) {
        // From here on, showLoading, noNetWork and apiException no longer change the loading
        // layout status. This holds even when the bean below is null.
        isFirst = false;
        // A null bean shows the empty state and leaves the earlier bean and views as they were.
        if (null == bean) {
            // 1: empty
            loadingLayout.setStatus(LoadingLayout.Empty);
            return;
        }

        assessmentInforBean = bean;

        // Query values come from the bean. type is always 0. For example, idcard X and site_id 7
        // give ...QuestionResult?cardno=X&siteid=7&type=0.
        String url = ServiceFactory.BASEURL + "ResidentApp/Health/QuestionResult?cardno="
                + assessmentInforBean.getIdcard() + "&siteid=" + assessmentInforBean.getSite_id() + "&type=0";

        // Logs only the base path, without the query string.
        Log.i("timo", "签约申请的url  " + ServiceFactory.BASEURL + "ResidentApp/Health/QuestionResult");

        mX5WebView.loadUrl(url);

        // The questionnaire is stored as a JSON string in the bean. A null parse result hides the
        // symptom layout.
        QuestionnaireBean questionnaireBean = GsonUtils.fromJson(bean.getQuestionnaire(), QuestionnaireBean.class);

        // One params object, with 5dp margins on every side, is shared by every symptom and
        // package tag added below.
        FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5));//设置标签之间的上下左右间距
        // Cleared first so a second result does not append tags to the old ones.
        fluidLayoutSymptom.removeAllViews();
        if (null == questionnaireBean) {
            fluidLayoutSymptom.setVisibility(View.GONE);
        } else {
            // Tags are added in question order, then option order. For example, two questions with
            // 3 and 1 options give 4 tags.
            for (int i = 0; i < questionnaireBean.getQuestions().size(); i++) {
                for (int j = 0; j < questionnaireBean.getQuestions().get(i).getOptions().size(); j++) {
                    TextView textView = createTag(questionnaireBean.getQuestions().get(i).getOptions().get(j).getTitle());
                    // createTag returns null for a null option title, and such options are
                    // skipped.
                    if (textView != null)
                        fluidLayoutSymptom.addView(textView, params);
                }
            }
        }


        if (!TextUtils.isEmpty(bean.getDoctor_assessment_infor())) {
            tvAssessmentInfo.setText(bean.getDoctor_assessment_infor());
        } else {
            // The fallback text is also switched to the accent color.
            tvAssessmentInfo.setText("  暂无评估信息");
            tvAssessmentInfo.setTextColor(getResources().getColor(R.color.colorAccent));
        }

        // An empty or null servicepack hides the tag layout and shows the intro text instead.
        if (TextUtils.isEmpty(bean.getServicepack())) {
            fluidLayoutPackage.setVisibility(View.GONE);
            tvPackageIntro.setVisibility(View.VISIBLE);
        } else {
            tvPackageIntro.setVisibility(View.GONE);
            // For example, "A,B" gives two tags, A then B. Elements from split are never null, so
            // createTag returns a view here.
            String[] servicePacks = bean.getServicepack().split(",");
            fluidLayoutPackage.removeAllViews();
            for (String i : servicePacks) {
                TextView textView = createTag(i);
                fluidLayoutPackage.addView(textView, params);
            }
        }

        // Sign-info rows are copied from the bean as they are.
        stvSignInfoDoctorName.setRightString(bean.getSign_doctor_name());
        stvSignInfoDoctorPhone.setRightString(bean.getDoctor_phone());
        stvSignInfoOrg.setRightString(bean.getSign_org_name());
        stvSignInfoPlace.setRightString(bean.getSign_location());
        stvSignInfoTime.setRightString(bean.getSign_time());


    }

    /**
     * Every branch reads assessmentInforBean. Before any result arrives, that is still the empty
     * bean from initData.
     */
    @OnClick({R.id.assessmentReport_signInfo_stv_doctorPhone, R.id.assessmentReport_doctorHome_btn, R.id.assessmentReport_chat_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.assessmentReport_signInfo_stv_doctorPhone:
                // Dials only when a phone number is present; otherwise it shows a message.
                if (!TextUtils.isEmpty(assessmentInforBean.getDoctor_phone())) {
                    HUtil.call(context, assessmentInforBean.getDoctor_phone());
                } else {
                    showMessage("医生还未绑定电话号码");
                }
                break;
            case R.id.assessmentReport_doctorHome_btn:
                // Opens the doctor page with the signed doctor id and site id. The third argument
                // is always empty.
                DoctorActivity.start(context, assessmentInforBean.getSign_doctor_id(), assessmentInforBean.getSite_id(), "");
                break;
            case R.id.assessmentReport_chat_btn:
                // Chat needs an IM account. Without one, only a message is shown.
                if (TextUtils.isEmpty(assessmentInforBean.getIm_account())) {
                    showMessage("医生暂时不能提供咨询服务");
                } else {
                    SessionHelper.startP2PSession(context, assessmentInforBean.getIm_account());
                }

                break;
        }
    }

    /**
     * The no-network state replaces the screen only before the first result has arrived.
     */
    @Override
    public void noNetWork() {
        super.noNetWork();
        if (isFirst) {
            // 3: no network
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    /**
     * Before the first result, the exception's message becomes the error text of the loading
     * layout.
     */
    @Override
    public void apiException(ApiException e) {
        super.apiException(e);
        if (isFirst) {
            loadingLayout.setErrorText(e.message);
            // 2: error
            loadingLayout.setStatus(LoadingLayout.Error);
        }
    }

    /**
     * Once data has been shown, later requests do not cover it with the loading view.
     */
    @Override
    public void showLoading() {
        if (isFirst) {
            // 4: loading
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
    }

    /**
     * Sets Success whatever the value of isFirst, then runs the base class handling.
     */
    @Override
    public void hideLoading() {
        // 0: success
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    /**
     * Builds a single-line tag at most 120dp wide that ends with an ellipsis when too long. It has
     * 11sp accent-colored text on a hollow accent background. Returns null for null text.
     */
    private TextView createTag(String s) {
        if (s == null)
            return null;

        TextView textView = new TextView(context);
        textView.setText(s);
        textView.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
        textView.setTextSize(11);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxWidth(DisplayUtil.dip2px(context, 120));
        textView.setPadding(DisplayUtil.dip2px(context, 10)
                , DisplayUtil.dip2px(context, 5)
                , DisplayUtil.dip2px(context, 10)
                , DisplayUtil.dip2px(context, 5));//设置标签内文字的上下左右距离
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));//设置标签的字体颜色
        return textView;

    }


    /**
     * Releases the web view after the base teardown. The call is skipped when the field is null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mX5WebView != null)
            mX5WebView.destroy();
    }
}
