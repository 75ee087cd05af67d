/*
 * Shows one mission record, fetched by its id through the presenter, with patient data, status,
 * report images and, at later statuses, the doctor's analysis. The buttons call the doctor,
 * confirm the analysis, or enter a price to release the task. A successful release either closes
 * the screen or forwards to payment. Tapping a thumbnail grows it into a full-screen PhotoView
 * over a fading background, and a tap or back press reverses that. The isFirst and isEmpty flags
 * decide whether LoadingLayout shows its full-page loading, no-network, empty or content state.
 */
package com.dw.chopstickshealth.ui.home.healthmanage;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.dw.chopstickshealth.Constants;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.ReportImageAdapter;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.MissionDetailsBean;
import com.dw.chopstickshealth.bean.ReportListBean;
import com.dw.chopstickshealth.bean.ServicePackagePayBean;
import com.dw.chopstickshealth.iview.HealthManageContract;
import com.dw.chopstickshealth.presenter.HealthManagePresenterContract;
import com.dw.chopstickshealth.ui.home.community.hospital.PayActivity;
import com.dw.chopstickshealth.widget.HSelector;
import com.jaeger.library.StatusBarUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

public class MissionDetailsActivity extends BaseMvpActivity<HealthManageContract.MissionView, HealthManagePresenterContract.MissionPresenter> implements HealthManageContract.MissionView {

    @BindView(R.id.reportDetails_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.reportDetails_iv_doctorHead)
    CircleImageView ivDoctorHead;
    @BindView(R.id.reportDetails_btn_cellDoctor)
    LinearLayout btnCellDoctor;
    @BindView(R.id.reportDetails_btn_finish)
    LinearLayout btnFinish;
    @BindView(R.id.reportDetails_tv_doctorName)
    TextView tvDoctorName;
    @BindView(R.id.reportDetails_tv_doctorContent)
    TextView tvDoctorContent;
    @BindView(R.id.reportDetails_tv_doctorDesc)
    TextView tvDoctorDesc;
    @BindView(R.id.addReport_tv_patientTag)
    TextView tvPatientTag;
    @BindView(R.id.addReport_tv_patientName)
    TextView tvPatientName;
    @BindView(R.id.addReport_tv_patientAge)
    TextView tvPatientAge;
    @BindView(R.id.addReport_tv_patientNumber)
    TextView tvPatientNumber;
    @BindView(R.id.reportDetails_tv_title)
    TextView tvTitle;
    @BindView(R.id.reportDetails_tv_taskStatus)
    TextView tvTaskStatus;
    @BindView(R.id.reportDetails_tv_timeAndType)
    TextView tvTimeAndType;
    @BindView(R.id.reportDetails_tv_content)
    TextView tvContent;
    @BindView(R.id.reportDetails_recycler_img)
    RecyclerView recyclerImg;
    @BindView(R.id.linear_doctorTask)
    LinearLayout linearDoctorTask;
    @BindView(R.id.linear_btn)
    LinearLayout linearBtn;
    @BindView(R.id.reportDetails_btn_pay)
    TextView btnPay;
    @BindView(R.id.reportDetails_tv_imgTag)
    TextView tvImageTag;
    @BindView(R.id.parent)
    FrameLayout mParent;
    @BindView(R.id.bg)
    ImageView mBg;
    @BindView(R.id.photoView)
    PhotoView mPhotoView;

    /**
     * Fade-in and fade-out for the dark background behind the zoomed photo. initData sets each to
     * 300 ms.
     */
    AlphaAnimation in = new AlphaAnimation(0, 1);
    AlphaAnimation out = new AlphaAnimation(1, 0);

    /**
     * Position and size of the last tapped thumbnail, so the zoomed photo can shrink back onto it.
     * It stays null until an image is tapped.
     */
    Info mInfo;
    private String id = "";
    private MissionDetailsBean details;
    /**
     * Set by setMissionDetails and read by hideLoading to choose the Empty or Success state.
     */
    private boolean isEmpty = false;
    private ReportImageAdapter imageAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_health_mission_details;
    }

    @Override
    protected void initData() {
        // This id is reused by every details request: the first load, reloads from LoadingLayout,
        // and the refresh after a confirmation.
        id = getIntent().getStringExtra("id");
        in.setDuration(300);
        out.setDuration(300);
    }

    @Override
    protected void setStatusBar(int status) {
        // Both branches make the status bar translucent over the content. Only API 23 and above
        // also switch to dark status icons.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
            setDarkStatusIcon(true);
        } else StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    protected void initView() {
        // Two-column grid of report images. Its adapter must exist before initListener attaches
        // the tap handlers to it.
        recyclerImg.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerImg.setAdapter(imageAdapter = new ReportImageAdapter(context));
        mPhotoView.enable();
        // First request. isFirst is still set, so showLoading puts the whole LoadingLayout into
        // its loading state.
        presenter.getMissionDetails(id);
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getMissionDetails(id);
            }
        });

        // An AlphaAnimation does not keep its end alpha. Without hiding the background here, it
        // would pop back to fully visible after fading out.
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        imageAdapter.setOnHandleListener(new ReportImageAdapter.OnHandleListener() {
            @Override
            public void onClick(ImageView img, int position) {
                // Saves the thumbnail's geometry before the photo loads, so animaFrom can grow the
                // full-screen photo out of that exact spot.
                mInfo = PhotoView.getImageViewInfo(img);
                ImageLoadTool.picassoLoad(context, mPhotoView, imageAdapter.getItem(position).getImg(), R.drawable.ic_default_icon);
                mBg.startAnimation(in);
                mBg.setVisibility(View.VISIBLE);
                mParent.setVisibility(View.VISIBLE);
                mPhotoView.animaFrom(mInfo);
            }

            @Override
            public void onLongClick(ImageView img, int position) {
                // Long press asks for confirmation first, then saves the tapped item's image URL
                // to the album.
                HSelector.choose(context, "您要保存该图片至相册吗？", new HSelector.TransparentDialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        ImageLoadTool.savePicture(context, imageAdapter.getItem(position).getImg());
                        showMessage("图片已保存");
                    }
                });
            }
        });


        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses the zoom: fades out the background, shrinks the photo back into mInfo,
                // and hides the overlay only after that animation finishes.
                mBg.startAnimation(out);
                mPhotoView.animaTo(mInfo, new Runnable() {
                    @Override
                    public void run() {
                        mParent.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    @Override
    public void setMissionDetails(MissionDetailsBean bean) {
        // A missing prescription marks the page as empty. It returns without changing isFirst or
        // any view, so the next request still shows the full-page loading state.
        if (bean.getPrescription() == null) {
            isEmpty = true;
            return;
        }
        // After the first good response, later requests such as the refresh after confirmation no
        // longer swap the content for the loading page.
        isFirst = false;
        isEmpty = false;
        details = bean;

        tvTaskStatus.setText(formatState(bean.getPrescription().getTask_status()));
        tvTaskStatus.setTextColor(ContextCompat.getColor(context, formatStateColor(bean.getPrescription().getTask_status())));
        tvPatientTag.setText(bean.getPrescription().getSocial_rela());
        tvPatientName.setText(bean.getPrescription().getOwn_name());
        tvPatientAge.setText(bean.getPrescription().getOwn_age());
        tvPatientNumber.setText(HUtil.idCardFormat(bean.getPrescription().getId_card()));
        HUtil.setTextViewDrawable(context, tvPatientAge, TextUtils.equals("1", bean.getPrescription().getOwn_gender()) ? R.mipmap.ic_boy_smail : R.mipmap.ic_girl_smail, 0, 5);
        tvTitle.setText(bean.getPrescription().getTask_title());
        // report_type is a 1-based number in a string. For example, "2" picks
        // REPORT_TYPE_VALUES[1]. A non-numeric value makes parseInt throw.
        String type = Constants.REPORT_TYPE_VALUES[Integer.parseInt(details.getPrescription().getReport_type()) - 1];
        tvTimeAndType.setText(bean.getPrescription().getCreate_time() + "\t\t\t" + type);
        tvContent.setText(bean.getPrescription().getTask_content());
        imageAdapter.clear();
        imageAdapter.addAll(bean.getImgdata());
        // The label is hidden only when the image list is null, so an empty list still shows it.
        tvImageTag.setVisibility(bean.getImgdata() == null ? View.GONE : View.VISIBLE);
        // The price/pay button appears only while the status is 0, which formatState labels as
        // unpaid.
        btnPay.setVisibility(bean.getPrescription().getTask_status() == 0 ? View.VISIBLE : View.GONE);
        // Status 2 and above shows the doctor section, but the call and confirm buttons appear
        // only at status 3. For example, status 4 shows the doctor's details with the buttons
        // hidden.
        if (bean.getPrescription().getTask_status() >= 2) {
            tvDoctorName.setText(bean.getPrescription().getMember_name());
            tvDoctorContent.setText(bean.getPrescription().getParse_content());
            tvDoctorDesc.setText(bean.getPrescription().getTeam_name());
            // The avatar is loaded only for a non-empty URL; otherwise the layout's default image
            // stays.
            if (!TextUtils.isEmpty(bean.getPrescription().getMember_img_url()))
                ImageLoadTool.picassoLoad(context, ivDoctorHead, bean.getPrescription().getMember_img_url(), R.mipmap.ic_default_head);
            linearDoctorTask.setVisibility(View.VISIBLE);
            linearBtn.setVisibility(bean.getPrescription().getTask_status() == 3 ? View.VISIBLE : View.GONE);
        } else {
            linearDoctorTask.setVisibility(View.GONE);
            linearBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void analysisCompletednSuccess() {
        showMessage("确认成功");
        // Refreshes the record so the new status shows. isFirst is already false, so this does not
        // cover the page with the loading state.
        presenter.getMissionDetails(id);
    }

    @Override
    public void addMissionSuccess(ServicePackagePayBean bean) {
        // A total of 0 or less needs no payment: the screen sets result 1024 and closes. Otherwise
        // it opens PayActivity with the order number and the price as text, and closes itself with
        // the same result.
        if (bean.getTotal_price() <= 0) {
            setResult(1024);
            backHelper.backward();
        } else {
            Intent intent = new Intent(context, PayActivity.class);
            intent.putExtra("jump", "addMission");
            intent.putExtra("orderNumber", bean.getOrder_number());
            intent.putExtra("orderPrice", bean.getTotal_price() + "");
            backHelper.forward(intent);
            setResult(1024);
            backHelper.backward();
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The full-page no-network state appears only while nothing has loaded yet; later failures
        // leave the shown content in place.
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public HealthManagePresenterContract.MissionPresenter initPresenter() {
        return new HealthManagePresenterContract.MissionPresenter();
    }

    @Override
    public void showLoading() {
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void hideLoading() {
        // Picks Empty when the last response had no prescription and Success otherwise, then lets
        // the base class finish its own loading cleanup.
        loadingLayout.setStatus(isEmpty ? LoadingLayout.Empty : LoadingLayout.Success);
        super.hideLoading();
    }

    @OnClick({R.id.reportDetails_btn_cellDoctor, R.id.reportDetails_btn_finish, R.id.reportDetails_btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reportDetails_btn_cellDoctor:
                if (TextUtils.isEmpty(details.getPrescription().getTel()))
                    showMessage("医生暂无联系电话");
                else
                    HUtil.call(context, details.getPrescription().getTel());
                break;
            case R.id.reportDetails_btn_finish:
                HSelector.choose(context, "您是否要确认该条解析？", new HSelector.TransparentDialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        // Calls the base showLoading directly, because this class's override only
                        // acts before the first load. That way an indicator still shows while the
                        // confirmation runs.
                        MissionDetailsActivity.super.showLoading();
                        // Sends the task, record and doctor ids from the loaded record.
                        // analysisCompletednSuccess then reloads the details.
                        presenter.analysisCompletedn(details.getPrescription().getTask_id(), details.getPrescription().getRecord_id(), details.getPrescription().getDoctor_id());
                    }
                });
                break;
            case R.id.reportDetails_btn_pay:
                HSelector.edit(context, "此次需求发布的价格是?", new HSelector.TransparentDialogListener.OnEdit() {
                    @Override
                    public void onEdit(AlertDialog dialog, String data) {
                        // An empty entry shows a prompt and sends nothing. The entered text goes
                        // to the presenter as it is, with the task id and order number.
                        if (TextUtils.isEmpty(data)) {
                            showMessage("请输入报告金额");
                            return;
                        }
                        presenter.editReleaseTask(data, details.getPrescription().getTask_id(), details.getPrescription().getOrder_number());
                    }
                });
                break;
        }
    }

    /**
     * The MissionView contract requires this callback and the two below, and this screen leaves
     * all three empty.
     */
    @Override
    public void setFamilyInfo(FamilyBean.RowDataBean bean) {

    }

    @Override
    public void setMissionList(ReportListBean bean) {

    }

    @Override
    public void uploadImageSuccess(String url, String rowData) {

    }

    @Override
    public void onBackPressed() {
        // While the zoomed photo is open, back closes it with the same reverse animation as a tap,
        // instead of leaving the screen.
        if (mParent.getVisibility() == View.VISIBLE) {
            mBg.startAnimation(out);
            mPhotoView.animaTo(mInfo, new Runnable() {
                @Override
                public void run() {
                    mParent.setVisibility(View.GONE);
                }
            });
        } else
            super.onBackPressed();
    }

    /**
     * Turns status codes 0 to 4 into labels. Any other code gives an empty string.
     */
    private String formatState(int status) {
        switch (status) {
            case 0:
                return "未支付";
            case 1:
                return "待解析";
            case 2:
                return "医生解析中";
            case 3:
                return "解析完成";
            case 4:
                return "任务完成";
        }
        return "";
    }

    /**
     * Code 0 gives red and code 2 gives the accent colour. Codes 1, 3, 4 and any unknown code give
     * orange.
     */
    private int formatStateColor(int status) {
        switch (status) {
            case 0:
                return R.color.colorRedLight;
            case 1:
            case 3:
                return R.color.heartbeat_orange;
            case 2:
                return R.color.colorAccent;
            case 4:
                return R.color.heartbeat_orange;
        }
        return R.color.heartbeat_orange;
    }
}
