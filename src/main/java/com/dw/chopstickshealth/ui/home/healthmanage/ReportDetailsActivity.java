/*
 * Shows one health report, fetched by the id passed in the launching intent: patient details,
 * title, date and type, text and a two-column grid of images. The presenter's getReportDetails
 * answers in setReportDetails, and the loading layout moves between loading, no-network and
 * success states around that request, with reload repeating it. Tapping an image opens a
 * full-screen overlay in which a PhotoView grows from the thumbnail's position over a fading
 * background; tapping the photo or pressing back runs that animation in reverse. A long press
 * offers to save the image.
 */
package com.dw.chopstickshealth.ui.home.healthmanage;

import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.dw.chopstickshealth.Constants;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.ReportImageAdapter;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.ReportDetailsBean;
import com.dw.chopstickshealth.bean.ReportListBean;
import com.dw.chopstickshealth.iview.HealthManageContract;
import com.dw.chopstickshealth.presenter.HealthManagePresenterContract;
import com.dw.chopstickshealth.widget.HSelector;
import com.jaeger.library.StatusBarUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

public class ReportDetailsActivity extends BaseMvpActivity<HealthManageContract.ReportView, HealthManagePresenterContract.ReportPresenter> implements HealthManageContract.ReportView {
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
    @BindView(R.id.reportDetails_tv_timeAndType)
    TextView tvTimeAndType;
    @BindView(R.id.reportDetails_tv_content)
    TextView tvContent;
    @BindView(R.id.reportDetails_recycler_img)
    RecyclerView recyclerImg;
    @BindView(R.id.reportDetails_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.reportDetails_tv_imgTag)
    TextView tvImageTag;
    @BindView(R.id.bg)
    ImageView mBg;
    @BindView(R.id.photoView)
    PhotoView mPhotoView;
    @BindView(R.id.parent)
    FrameLayout mParent;
    /**
     * Position of the thumbnail last tapped; the closing animation returns the photo to it, so it
     * must be set before the overlay can close.
     */
    Info mInfo;
    private String id = "";
    private ReportImageAdapter imageAdapter;
    /**
     * Fades for the overlay background, both given 300 ms in initData.
     */
    AlphaAnimation in = new AlphaAnimation(0, 1);
    AlphaAnimation out = new AlphaAnimation(1, 0);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_health_report_details;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        in.setDuration(300);
        out.setDuration(300);
    }

    @Override
    protected void setStatusBar(int white) {
        // Both branches make the status bar translucent over the content; only from Android M
        // onward are dark status icons also requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
            setDarkStatusIcon(true);
        } else {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        }
    }

    @Override
    protected void initView() {
        recyclerImg.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerImg.setAdapter(imageAdapter = new ReportImageAdapter(context));
        mPhotoView.enable();
        // The first request is sent once the views and adapter exist, so its reply has somewhere
        // to go.
        presenter.getReportDetails(id);
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getReportDetails(id);
            }
        });
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An Animation does not change visibility itself, so the background is hidden once
                // the fade-out ends.
                mBg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageAdapter.setOnHandleListener(new ReportImageAdapter.OnHandleListener() {
            @Override
            public void onClick(ImageView iv, int position) {
                // The thumbnail's on-screen info is captured before the overlay is shown, so the
                // PhotoView can grow from it and later shrink back to it.
                mInfo = PhotoView.getImageViewInfo(iv);
                ImageLoadTool.picassoLoad(context, mPhotoView, imageAdapter.getItem(position).getImg(), R.drawable.ic_default_icon);
                mBg.startAnimation(in);
                mBg.setVisibility(View.VISIBLE);
                mParent.setVisibility(View.VISIBLE);
                mPhotoView.animaFrom(mInfo);
            }

            @Override
            public void onLongClick(ImageView iv, final int position) {
                // Asks whether to save the picture to the album; saving and the confirmation
                // message happen only if the user agrees.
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
            public void onClick(View arg0) {
                mBg.startAnimation(out);
                // The overlay is hidden only when the shrink animation has finished, so the photo
                // stays visible while it moves back.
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
    public void setReportList(ReportListBean bean) {

    }

    @Override
    public void setReportDetails(ReportDetailsBean bean) {
        tvPatientTag.setText(bean.getPrescription().getSocial_rela());
        tvPatientName.setText(bean.getPrescription().getOwn_name());
        tvPatientAge.setText(bean.getPrescription().getOwn_age());
        tvPatientNumber.setText(HUtil.idCardFormat(bean.getPrescription().getId_card()));
        // Gender "1" selects the boy icon; any other value, including null, selects the girl icon.
        HUtil.setTextViewDrawable(context, tvPatientAge, (TextUtils.equals("1", bean.getPrescription().getOwn_gender())) ? R.mipmap.ic_boy_smail : R.mipmap.ic_girl_smail, 0, 5);
        tvTitle.setText(bean.getPrescription().getReport_title());
        // Report type is 1-based: "1" maps to index 0 of REPORT_TYPE_VALUES; a non-numeric value
        // throws NumberFormatException and one outside 1 to the array length throws an index
        // exception.
        String typeName = Constants.REPORT_TYPE_VALUES[Integer.parseInt(bean.getPrescription().getReport_type()) - 1];
        tvTimeAndType.setText(bean.getPrescription().getCreate_time() + "\t\t\t" + typeName);
        tvContent.setText(bean.getPrescription().getReport_content());
        // Clearing first means a reload replaces the images rather than appending them.
        imageAdapter.clear();
        imageAdapter.addAll(bean.getImgdata());
        // The image heading is hidden only when the image list is null.
        tvImageTag.setVisibility(bean.getImgdata() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void addReportSuccess() {

    }

    @Override
    public void uploadImageSuccess(String imageUrl) {

    }

    @Override
    public void setFamilyInfo(FamilyBean.RowDataBean bean) {

    }

    @Override
    public HealthManagePresenterContract.ReportPresenter initPresenter() {
        return new HealthManagePresenterContract.ReportPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The full-page no-network state appears only on the first load; afterwards the base
        // class's handling alone applies.
        if (isFirst) loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showLoading() {
        // The first load shows the loading layout's own state; later ones use the base class
        // indicator.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Success is set on every hide, so the page content replaces the loading or error state
        // whenever this is called.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    public void onBackPressed() {
        // While the image overlay is open, back closes it with the reverse animation instead of
        // leaving the screen.
        if (mParent.getVisibility() == View.VISIBLE) {
            mBg.startAnimation(out);
            mPhotoView.animaTo(mInfo, new Runnable() {
                @Override
                public void run() {
                    mParent.setVisibility(View.GONE);
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
