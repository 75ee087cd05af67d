/*
 * Shows a doctor's profile page. The ids from the launching intent drive a presenter request, and
 * setDoctorInfo fills the header, counters, team list, reviews and articles from the reply, then
 * asks for the work plan that setDoctorWorkPlanData shows in a horizontal list. The inherited
 * isFirst flag, cleared on the first info reply, limits the loading, error and no-network pages to
 * the first load. Click handlers read the stored doctorBean, so most of them do nothing until that
 * reply has arrived. Sharing is a two-step exchange: the menu asks the presenter for share data,
 * setShare stores it and opens the share board, and a board click builds and sends the web link.
 */
package com.dw.chopstickshealth.ui.home.doctor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.DoctorTeamAdapter;
import com.dw.chopstickshealth.adapter.DoctorWorkAdapter;
import com.dw.chopstickshealth.adapter.hospitalmain.DoctorArticledapter;
import com.dw.chopstickshealth.adapter.hospitalmain.UserEvaluationAdapter;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.DoctorBean;
import com.dw.chopstickshealth.bean.DoctorWorkPlanBean;
import com.dw.chopstickshealth.bean.MessageEvent;
import com.dw.chopstickshealth.bean.ShareBean;
import com.dw.chopstickshealth.iview.CommunityContract;
import com.dw.chopstickshealth.nim.session.SessionHelper;
import com.dw.chopstickshealth.presenter.CommunityPresenterContract;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.TeamIntroduceActivity;
import com.dw.chopstickshealth.ui.my.complaint.AddComplaintActivity;
import com.dw.chopstickshealth.utils.CommonUtils;
import com.dw.chopstickshealth.utils.ViewMapUtils;
import com.dw.chopstickshealth.widget.DrawableTextView;
import com.dw.chopstickshealth.widget.ExpandableTextView;
import com.dw.chopstickshealth.widget.MarqueeTextView;
import com.dw.chopstickshealth.widget.MyLinearLayoutManager;
import com.dw.chopstickshealth.widget.share.ShareSelector;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.StarBar;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.http.exception.ApiException;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the DoctorView for its own DoctorPresenter, which calls back into setDoctorInfo,
 * setShare, setDoctorWorkPlanData and the loading and error hooks below.
 */
public class DoctorActivity extends BaseMvpActivity<CommunityContract.DoctorView, CommunityPresenterContract.DoctorPresenter> implements CommunityContract.DoctorView {
    @BindView(R.id.doctor_titleBar)
    TitleBar titleBar;
    @BindView(R.id.doctor_iv_complaint)
    ImageView ivComplaint;
    @BindView(R.id.doctor_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.doctor_iv_doctorHead)
    CircleImageView ivDoctorHead;
    @BindView(R.id.doctor_tv_doctorName)
    TextView tvDoctorName;
    @BindView(R.id.doctor_starBar)
    StarBar starBar;
    @BindView(R.id.doctor_tv_star)
    TextView tvStar;
    @BindView(R.id.doctor_tv_doctorInfo)
    TextView tvinfo;
    @BindView(R.id.tv_doctor_introduction)
    ExpandableTextView tvDoctorDesc;
    @BindView(R.id.doctor_iv_doctorPhone)
    ImageView ivDoctorPhone;
    @BindView(R.id.doctor_iv_doctorAddress)
    ImageView ivDoctorAddress;
    @BindView(R.id.doctor_btn_doctorDescMore)
    ImageView btnDoctorDescMore;
    @BindView(R.id.doctor_tv_doctorSignNumber)
    TextView tvDoctorSignNumber;
    @BindView(R.id.doctor_tv_doctorReplyNumber)
    TextView tvDoctorReplyNumber;
    @BindView(R.id.doctor_recycler_work)
    RecyclerView recyclerWork;
    @BindView(R.id.doctor_recycler_doctor)
    RecyclerView recyclerDoctor;
    @BindView(R.id.doctor_tv_marquee)
    MarqueeTextView marqueeView;
    @BindView(R.id.doctor_tv_chat)
    DrawableTextView tvChat;
    @BindView(R.id.doctor_btn_doctorMore)
    ImageView btnDoctorMore;
    @BindView(R.id.doctor_tv_sign)
    DrawableTextView tvSign;
    @BindView(R.id.tv_reserve)
    DrawableTextView tvReserve;
    @BindView(R.id.tv_doctor_good_at)
    ExpandableTextView tvDoctorGoodAt;
    @BindView(R.id.tv_pract_experi)
    ExpandableTextView tvPractExperi;
    @BindView(R.id.tv_evaluation_more)
    TextView tvEvaluationMore;
    @BindView(R.id.recycler_evaluation)
    RecyclerView recyclerEvaluation;
    @BindView(R.id.recycler_article)
    RecyclerView recyclerArticle;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.tv_article_more)
    TextView tvArticleMore;
    private String doctorId;
    /**
     * Starts as the site id from the intent and is replaced by the server's siteid in
     * setDoctorInfo; the description URL and the team page intent read whichever value it holds at
     * click time.
     */
    private String doctor_site;
    private DoctorTeamAdapter teamAdapter;
    private DoctorWorkAdapter workAdapter;
    /**
     * Share data from the last successful setShare; the board listener reads it, and the board is
     * opened only after it has been stored.
     */
    private ShareBean bean;
    private ShareSelector shareSelector;
    /**
     * Board built once in initView and reopened by every setShare.
     */
    private ShareAction shareAction;
    /**
     * Intent extra keys shared by start and initData.
     */
    private static String EXTRA_DOCTOR_ID = "EXTRA_DOCTOR_ID";
    private static String EXTRA_ORG_ID = "EXTRA_ORG_ID";
    private static String EXTRA_SITE_ID = "EXTRA_SITE_ID";

    /**
     * Builds the intent that initData reads back; org_id travels under EXTRA_ORG_ID and
     * doctorSiteId under EXTRA_SITE_ID.
     */
    public static void start(Context context, String doctorId, String doctorSiteId, String org_id) {
        Intent starter = new Intent(context, DoctorActivity.class);
        starter.putExtra(EXTRA_DOCTOR_ID, doctorId);
        starter.putExtra(EXTRA_SITE_ID, doctorSiteId);
        starter.putExtra(EXTRA_ORG_ID, org_id);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_doctor;
    }

    @Override
    protected void setStatusBar(int colorId) {
        // Always uses colorAccent whatever colorId is passed in, and asks for light status bar
        // icons on that color.
        super.setStatusBar(R.color.colorAccent);
        setDarkStatusIcon(false);
    }

    @Override
    protected void initData() {
        // The first info request in initView and the reload listener send these three values, so
        // they must be read before those run.
        doctorId = getIntent().getStringExtra(EXTRA_DOCTOR_ID);
        doctor_site = getIntent().getStringExtra(EXTRA_SITE_ID);
        orgid = getIntent().getStringExtra(EXTRA_ORG_ID);
    }

    @Override
    protected void initView() {
        // The bar is display only, and it shows five stars until setDoctorInfo sets the real
        // score.
        starBar.setIsCanChange(false);
        starBar.setStarMark(5);
        recyclerDoctor.setLayoutManager(new MyLinearLayoutManager(context));
        // Divider is 0.5dp high with 16dp of left padding and none on the right, converted to
        // pixels for the screen density.
        recyclerDoctor.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), 0));
        // The assignment inside the call keeps the adapter for initListener's click listener and
        // for setDoctorInfo, which fills it.
        recyclerDoctor.setAdapter(teamAdapter = new DoctorTeamAdapter(context));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerWork.setLayoutManager(layoutManager);
        recyclerWork.setAdapter(workAdapter = new DoctorWorkAdapter(context, true));
        // When isSign() returns 1, the complaint icon appears, the chat button gets a different
        // label and the sign button is hidden.
        if (App.getInstance().isSign() == 1) {
            ivComplaint.setVisibility(View.VISIBLE);
            tvChat.setText("立即咨询");
            tvSign.setVisibility(View.GONE);
        }
        // The info request starts here only while isFirst still holds; setDoctorInfo clears it.
        if (isFirst) {
            presenter.getDoctorInfo(doctorId, orgid,doctor_site);
        }

        // The board offers four platforms. Both listeners are field initializers, so they already
        // exist when this runs even though they are declared further down.
        shareAction = new ShareAction(activity)
                .setDisplayList(
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(shareBoardlistener)
                .setCallback(shareListener);
    }


    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // With no selector, the presenter fetches share data and its reply in setShare
                // opens the board; otherwise the existing selector is shown under the title bar.
                if (shareSelector == null) {
                    presenter.getShare(2, doctorId);

                } else {
                    shareSelector.show(titleBar);
                }
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload repeats the first request with the same ids; isFirst stays true until an
                // info reply arrives, so the loading page shows again.
                presenter.getDoctorInfo(doctorId, orgid,doctor_site);
            }
        });
        teamAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Code 103 is posted sticky so that the team page still receives it if it
                // subscribes after this post.
                MessageEvent event = new MessageEvent(103, null);
                EventBus.getDefault().postSticky(event);
                Intent intent = new Intent(context, TeamIntroduceActivity.class);
                // The team adapter is only filled inside setDoctorInfo, after doctorBean is
                // stored, so any item click already has a non-null bean here.
                intent.putExtra("org_id", doctorBean.getDoctor_info().getOrg_id());
                intent.putExtra("team_id", teamAdapter.getItem(position).getTeam_id());
                intent.putExtra("siteid", doctor_site);
                intent.putExtra("team_orgid", teamAdapter.getItem(position).getTeam_orgid());
                backHelper.forward(intent);
            }
        });
    }

    @OnClick({R.id.tv_reserve, R.id.doctor_tv_sign, R.id.doctor_tv_marquee,
            R.id.doctor_tv_chat, R.id.doctor_iv_doctorPhone, R.id.doctor_iv_doctorAddress,
            R.id.doctor_iv_complaint, R.id.doctor_btn_doctorDescMore, R.id.doctor_btn_doctorMore})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.doctor_btn_doctorDescMore:
                // The two ids go into the query string in order; a null doctor_site would be
                // formatted as the text "null".
                String url = String.format(ServiceFactory.BASEURL + "ResidentApp/doctorDynamics/DoctorIntroduction?doctorid=%s&siteid=%s", doctorId, doctor_site);
                WebActivity.openWeb(activity, url);
                break;
            case R.id.doctor_btn_doctorMore:
                // Like the complaint, address and chat cases, this does nothing until the doctor
                // info has loaded.
                if (doctorBean == null) break;

                MessageEvent event = new MessageEvent(103, null);
                EventBus.getDefault().postSticky(event);
                Intent intent = new Intent(context, TeamIntroduceActivity.class);
                intent.putExtra("org_id", doctorBean.getDoctor_info().getOrg_id());
                backHelper.forward(intent);

                break;
            case R.id.doctor_iv_complaint:
                if (doctorBean == null) break;
                Intent intentComplaint = new Intent(activity, AddComplaintActivity.class);
                intentComplaint.putExtra("doctor", doctorBean.getDoctor_info());
                backHelper.forward(intentComplaint);
                break;
            case R.id.doctor_iv_doctorAddress:
                if (doctorBean == null) break;
                // Picker with two entries: index 0 calls invokingBD and any other index calls
                // invokingGD, both with longitude, latitude and org name in that order.
                new AlertDialog.Builder(context)
                        .setItems(new String[]{"百度地图", "高德地图"}, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                if (which==0){
                                    ViewMapUtils.invokingBD(context,doctorBean.getDoctor_info().getLongitude(),
                                            doctorBean.getDoctor_info().getLatitude(),
                                            doctorBean.getDoctor_info().getOrg_name());
                                }else {
                                    ViewMapUtils.invokingGD(context,doctorBean.getDoctor_info().getLongitude(),
                                            doctorBean.getDoctor_info().getLatitude(),
                                            doctorBean.getDoctor_info().getOrg_name());
                                }
                            }
                        }).show();

                break;
            case R.id.doctor_iv_doctorPhone:
                // The number is dialed whenever the bean exists; a message is shown only when no
                // info has loaded yet.
                if (doctorBean != null) {
                    HUtil.call(context,doctorBean.getDoctor_info().getDoctor_mobile());
                } else {
                    showMessage("医生还未绑定电话号码");
                }
                break;
            case R.id.doctor_tv_chat:
                // Returns rather than breaks: when CommonUtils reports no login, nothing else in
                // this method runs.
                if (!CommonUtils.isLogin(backHelper)) return;
                // Chat needs the bean, its doctor info and a non-empty IM account; if any of them
                // is missing the user gets a message.
                if (doctorBean != null && doctorBean.getDoctor_info()!= null&&!TextUtils.isEmpty(doctorBean.getDoctor_info().getIm_account())) {
                    SessionHelper.startP2PSession(context, doctorBean.getDoctor_info().getIm_account());
                } else
                    showMessage("医生暂时不能提供咨询服务");
                break;
            case R.id.doctor_tv_marquee:
                // Without a blog id the tap is silently ignored, matching the fallback text
                // setDoctorInfo puts in the marquee.
                if (doctorBean != null && doctorBean.getDoctor_info()!=null&&!TextUtils.isEmpty(doctorBean.getDoctor_info().getBlog_id()))
                    WebActivity.openWeb(activity, FactoryInters.doctorDynamics + "?id=" + doctorBean.getDoctor_info().getBlog_id());
                break;
            // Both buttons fall through to one call, which receives doctorBean even while it is
            // still null.
            case R.id.doctor_tv_sign:
            case R.id.tv_reserve:
                CommonUtils.jumpAuthentiWithSign(context,backHelper,doctorBean);
                break;
        }
    }

    /**
     * Set only by a non-empty info reply; before that it is null, which the click guards above
     * check.
     */
    private DoctorBean doctorBean;
    /**
     * Organisation id from the intent, sent with each doctor info request.
     */
    private String orgid;

    @Override
    public CommunityPresenterContract.DoctorPresenter initPresenter() {
        return new CommunityPresenterContract.DoctorPresenter();
    }

    @Override
    public void setDoctorInfo(DoctorBean doctorBean) {
        // Cleared before the null check, so even an empty reply ends first-load mode; later
        // failures then leave the shown page in place.
        isFirst = false;
        if (doctorBean == null || doctorBean.getDoctor_info() == null) {
            loadingLayout.setStatus(LoadingLayout.Empty);
        } else {
            this.doctorBean = doctorBean;


            // An empty photo URL skips loading and leaves whatever image the view already shows.
            if (!TextUtils.isEmpty(doctorBean.getDoctor_info().getDoctor_photo()))
                ImageLoadTool.picassoLoad(context, ivDoctorHead, doctorBean.getDoctor_info().getDoctor_photo(), R.mipmap.ic_default_head);
            if (!TextUtils.isEmpty(doctorBean.getDoctor_info().getDoctor_intro())) {
                if (doctorBean.getDoctor_info().getDoctor_intro().length() > 50) {
                    btnDoctorDescMore.setVisibility(View.VISIBLE);
                }
            }
            tvDoctorName.setText(doctorBean.getDoctor_info().getDoctor_name());
            // The same score sets both the stars and the number beside them, for example 4.5 gives
            // a 4.5 mark and the text "4.5".
            starBar.setStarMark(doctorBean.getDoctor_info().getDoctor_score());
            tvStar.setText(String.valueOf(doctorBean.getDoctor_info().getDoctor_score()));
            // Role and organisation name are joined with a hyphen, for example "Physician" and
            // "Central Clinic" become "Physician-Central Clinic".
            tvinfo.setText(String.format("%s-%s", doctorBean.getDoctor_info().getDoctor_role(), doctorBean.getDoctor_info().getOrg_name()));
            if (TextUtils.isEmpty(doctorBean.getDoctor_info().getDoctor_intro())) {
                tvDoctorDesc.setText("暂无医生简介");
            } else {
                // Any non-empty intro shows the more button here, so a ten-character intro shows
                // it as well as one over 50 characters.
                btnDoctorDescMore.setVisibility(View.VISIBLE);
                tvDoctorDesc.setText(doctorBean.getDoctor_info().getDoctor_intro());
            }
            tvDoctorSignNumber.setText(String.valueOf(doctorBean.getDoctor_info().getSign_count()));
            tvDoctorReplyNumber.setText(doctorBean.getDoctor_info().getReply_rate());
            // The blog id alone decides the text: with an id the blog title is shown, even if that
            // title is empty, and without one a fallback notice is shown.
            marqueeView.setText(TextUtils.isEmpty(doctorBean.getDoctor_info().getBlog_id())?"医生暂无最新动态。":doctorBean.getDoctor_info().getBlog_title());
            // Clearing first makes a repeated reply replace the team list instead of appending to
            // it.
            teamAdapter.clear();
            teamAdapter.addAll(doctorBean.getTeam_items());
            // From here on the server's site id replaces the one from the intent for the work plan
            // request and for later clicks.
            doctor_site = doctorBean.getDoctor_info().getSiteid();
            // Without a doctor site, fall back to the user's registration site
            if (TextUtils.isEmpty(doctor_site)||doctor_site==null){
                presenter.getDoctorWorkPlan(doctorId, App.getInstance().getUser_2().getRegister_site(), doctorBean.getDoctor_info().getOrg_id());
            }else {
                presenter.getDoctorWorkPlan(doctorId, doctor_site, doctorBean.getDoctor_info().getOrg_id());
            }
            // Empty values leave the layout's default text in place, unlike the intro, which gets
            // an explicit placeholder.
            if (!TextUtils.isEmpty(doctorBean.getDoctor_info().getProfes_excell()))
                tvDoctorGoodAt.setText(doctorBean.getDoctor_info().getProfes_excell());
            if (!TextUtils.isEmpty(doctorBean.getDoctor_info().getPract_experi()))
                tvPractExperi.setText(doctorBean.getDoctor_info().getPract_experi());
            // The reviews list is set up only when there is at least one review, and the more link
            // becomes visible at the same time.
            if (doctorBean.getUser_evaluation() != null && doctorBean.getUser_evaluation().size() > 0) {
                tvEvaluationMore.setVisibility(View.VISIBLE);
                UserEvaluationAdapter adapter = new UserEvaluationAdapter(doctorBean.getUser_evaluation());

                recyclerEvaluation.setLayoutManager(new LinearLayoutManager(context));
                recyclerEvaluation.addItemDecoration(new DividerDecoration(ContextCompat.getColor(context,
                        R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)));
                recyclerEvaluation.setAdapter(adapter);

            }
            if (doctorBean.getDoctor_article() != null && doctorBean.getDoctor_article().size() > 0) {
                DoctorArticledapter articledapter;
                // The title shows the full count, but the list shows at most five: with 8 articles
                // the title reads 8, subList(0, 5) supplies items 0 to 4, and the more link
                // appears.
                int size = doctorBean.getDoctor_article().size();
                tvArticle.setText("专家文章(" + size + ")");
                if (size > 5) {
                    tvArticleMore.setText("更多");
                    tvArticleMore.setVisibility(View.VISIBLE);
                    articledapter = new DoctorArticledapter(doctorBean.getDoctor_article().subList(0, 5));
                } else {
                    articledapter = new DoctorArticledapter(doctorBean.getDoctor_article());
                }

                recyclerArticle.setLayoutManager(new LinearLayoutManager(context));
                recyclerArticle.addItemDecoration(new DividerDecoration(ContextCompat.getColor(context,
                        R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)));
                recyclerArticle.setAdapter(articledapter);
            }
        }
    }

    @Override
    public void setShare(ShareBean bean) {
        // A reply without an item shows a failure message and leaves both the stored bean and the
        // board untouched.
        if (bean.getItem() == null) {
            showMessage("获取分享数据失败");
            return;
        }
        // The bean is stored before the board opens because the board click listener reads it.
        this.bean = bean;
        shareAction.open();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            // Shows a success toast and logs the platform name under the tag doctor_share.
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            Log.i("doctor_share", share_media.getName());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The throwable's message is appended to the failure text.
            Toast.makeText(activity, "失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Builds a web share from the stored item (link, title, icon URL as thumbnail,
            // content) and sends it through a fresh ShareAction for the chosen platform, reporting
            // back to shareListener.
            ShareBean.ItemBean itembean = bean.getItem();
            UMWeb umWeb = new UMWeb(itembean.getLinkurl());
            UMImage umImage = new UMImage(context, (itembean.getIcon()));
            umWeb.setTitle(itembean.getTitle());
            umWeb.setThumb(umImage);
            umWeb.setDescription(itembean.getContent());
            new ShareAction(activity).withMedia(umWeb).setPlatform(share_media)
                    .setCallback(shareListener).share();
        }
    };

    @Override
    public void setDoctorWorkPlanData(DoctorWorkPlanBean bean) {
        // Clearing first makes each reply replace the work plan instead of adding to it.
        workAdapter.clear();
        workAdapter.addAll(bean.getWork_plan());
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The no-network page replaces content only during the first load; afterwards only the
        // base class handling runs.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void apiException(ApiException e) {
        super.apiException(e);
        if (isFirst) {
            // The exception's message becomes the text on the error page.
            loadingLayout.setErrorText(e.message);
            loadingLayout.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void showLoading() {
        // Later requests, such as the work plan or share data, run without covering the page.
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void hideLoading() {
        // Always switches to Success, so any finished request, including one after the first load,
        // shows the content.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so that platform apps can report the outcome
        // to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }
}
