/*
 * Drives the user's profile page. The header is filled from the presenter's user-info answer, and
 * each menu row opens another screen, starts a QR scan or asks for share content. User info is
 * requested on first view, on pull-to-refresh and whenever a screen started with a request code
 * other than CAPTURE_CODE returns. The presenter answers through setUserInfo, which also hands the
 * data to the App singleton. Rows for the doctor, appointments and subscriptions first check the
 * sign and verification status kept by App. Sharing takes two steps: a click asks the presenter
 * for content, and setShare builds and opens the share panel.
 */
package com.dw.chopstickshealth.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.MyInfoBean;
import com.dw.chopstickshealth.bean.QrCodeBean;
import com.dw.chopstickshealth.bean.ShareBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.HealthAssessmentReportActivity;
import com.dw.chopstickshealth.ui.home.doctor.DoctorActivity;
import com.dw.chopstickshealth.ui.home.doctor.NewNearDoctorActivity;
import com.dw.chopstickshealth.ui.my.account.MyAccountActivity;
import com.dw.chopstickshealth.ui.my.complaint.ComplaintsAndSuggestsActivity;
import com.dw.chopstickshealth.ui.my.device.DeviceListActivity;
import com.dw.chopstickshealth.ui.my.family.FamilyActivity;
import com.dw.chopstickshealth.ui.my.order.MyOrderActivity;
import com.dw.chopstickshealth.ui.my.reservation.MyAppointmentActivity;
import com.dw.chopstickshealth.ui.my.setting.SettingActivity;
import com.dw.chopstickshealth.utils.CommonUtils;
import com.dw.chopstickshealth.widget.HSelector;
import com.dw.chopstickshealth.widget.share.ShareSelector;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.rxmvp.basemvp.BaseMvpFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MyFragment extends BaseMvpFragment<MyContract.MyView, MyPresenterContract.MyPresenter> implements MyContract.MyView {

    @BindView(R.id.my_iv_userHead)
    CircleImageView ivUserHead;
    @BindView(R.id.my_tv_userName)
    TextView tvUserName;
    @BindView(R.id.my_tv_userAge)
    TextView tvUserAge;
    @BindView(R.id.my_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Used here only as a click target; nothing in this class sets its text.
     */
    @BindView(R.id.tv_account)
    SuperTextView tvAccount;
    /**
     * Name last shown in the header; falls back to the account user name when the real name is
     * empty.
     */
    private String name;
    /**
     * Set only when a non-empty avatar arrives, so otherwise it keeps its previous value.
     */
    private String userAvatar;
    /**
     * Last share content that had a non-null item, kept after the share panel opens.
     */
    private ShareBean shareBean;
    private ShareSelector shareSelector;
    /**
     * Request code for the scanner; onActivityResult uses it to tell scan results apart from
     * returns of the other started screens, which instead trigger a profile reload.
     */
    public static final int CAPTURE_CODE = 1131;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // First load; showLoading shows the refresh spinner for it because isFirst is still set.
        presenter.getUserInfo();
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh sends the same request again, and the spinner is already showing
                // from the gesture.
                presenter.getUserInfo();
            }
        });
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
    }

    @Override
    public void showLoading() {
        // The spinner is forced on only while isFirst is true (setUserInfo clears it), so later
        // background reloads don't flash the indicator; the isRefreshing check skips it when a
        // pull is already showing it.
        if (!swipeRefreshLayout.isRefreshing() && isFirst) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        // Guards against the field having already been cleared by the view binding's unbind.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @OnClick({
            R.id.my_iv_userHead,
            R.id.my_tv_userName,
            R.id.my_tv_userAge,
            R.id.my_iv_erweima,
            R.id.my_iv_saoyisao,
            R.id.my_tv_myDoctor,
            R.id.my_tv_myAppoint,
            R.id.my_tv_mySubscribe,
            R.id.my_tv_myDevice,
            R.id.my_tv_myComment,
            R.id.my_tv_myOrder,
            R.id.my_tv_myFamily,
            R.id.my_tv_myRecommend,
            R.id.my_tv_setting,
            R.id.my_tv_myFeedback,
            R.id.tv_account

    })
    public void onViewClicked(View view) {
        // Cases that set intent and break reach the shared startActivityForResult at the end with
        // request code 0; cases that return, or that forward on their own, leave intent null.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.my_iv_erweima:
                intent = new Intent(context, MyBusinessActivity.class);
                // Request code 0 means that coming back from this screen reloads user info in
                // onActivityResult.
                startActivityForResult(intent, 0);
                return;
            case R.id.my_iv_saoyisao:
                intent = new Intent(context, ScanCodeActivity.class);
                startActivityForResult(intent, CAPTURE_CODE);//扫描二维码
                return;
            case R.id.my_iv_userHead:
            case R.id.my_tv_userName:
            case R.id.my_tv_userAge:
                intent = new Intent(context, UserInfoActivity.class);
                startActivityForResult(intent, 0);
                return;
            case R.id.my_tv_myDoctor:
                // Sign status 0 or 2 blocks the row: unless isVerified() is 2 the user is offered
                // the signing flow, and with 2 only an under-review alert appears. Status 3 offers
                // to view the pending sign info. Any other status carries on to the doctor page.
                if (App.getInstance().isSign() == 2 || App.getInstance().isSign() == 0) {
                    //判断是否实名认证
                    if (App.getInstance().isVerified() != 2) {
                        HSelector.choose(context, "此功能需要签约家庭医生！", "取消", "去签约", new HSelector.TransparentDialogListener.OnClick() {
                            @Override
                            public void onClick() {
                                Intent signIntent = new Intent(context, NewNearDoctorActivity.class);
                                signIntent.putExtra("jump", "sign");
                                backHelper.forward(signIntent);
                            }
                        });
                    } else {
                        HSelector.alert(context, "实名认证审核中...");
                    }
                    return;
                } else if (App.getInstance().isSign() == 3) {
                    //正在处理中
                    HSelector.choose(
                            context,
                            "您的签约信息正在处理中",
                            "取消", "查看签约信息",
                            new HSelector.TransparentDialogListener.OnClick() {
                                @Override
                                public void onClick() {
                                    // Confirming the processing dialog opens the health assessment
                                    // report screen.
                                    backHelper.forward(HealthAssessmentReportActivity.class);
                                }
                            });
                    return;
                }
                // Opens the doctor page with the family doctor, site and org ids cached in App;
                // intent stays null, so the shared start below is skipped.
                DoctorActivity.start(context, App.getInstance().getUser_2().getFamily_doctor_id(), App.getInstance().getUser_2().getRegister_site(), App.getInstance().getUser_2().getDoctor_org_id());
                break;
            case R.id.my_tv_myAppoint:
                // Same sign and verification gate as the doctor row; only the target screen
                // differs.
                if (App.getInstance().isSign() == 2 || App.getInstance().isSign() == 0) {
                    //判断是否实名认证
                    if (App.getInstance().isVerified() != 2) {
                        HSelector.choose(context, "此功能需要签约家庭医生！", "取消", "去签约", new HSelector.TransparentDialogListener.OnClick() {
                            @Override
                            public void onClick() {
                                Intent signIntent = new Intent(context, NewNearDoctorActivity.class);
                                signIntent.putExtra("jump", "sign");
                                backHelper.forward(signIntent);
                            }
                        });
                    } else {
                        HSelector.alert(context, "实名认证审核中...");
                    }
                    return;
                } else if (App.getInstance().isSign() == 3) {
                    //正在处理中
                    HSelector.choose(
                            context,
                            "您的签约信息正在处理中",
                            "取消", "查看签约信息",
                            new HSelector.TransparentDialogListener.OnClick() {
                                @Override
                                public void onClick() {
                                    backHelper.forward(HealthAssessmentReportActivity.class);
                                }
                            });
                    return;
                }
                intent = new Intent(context, MySignActivity.class);
                break;
            case R.id.my_tv_mySubscribe:
                // Same gate again, here guarding the appointment list.
                if (App.getInstance().isSign() == 2 || App.getInstance().isSign() == 0) {
                    //判断是否实名认证
                    if (App.getInstance().isVerified() != 2) {
                        HSelector.choose(context, "此功能需要签约家庭医生！", "取消", "去签约", new HSelector.TransparentDialogListener.OnClick() {
                            @Override
                            public void onClick() {
                                Intent signIntent = new Intent(context, NewNearDoctorActivity.class);
                                signIntent.putExtra("jump", "sign");
                                backHelper.forward(signIntent);
                            }
                        });
                    } else {
                        HSelector.alert(context, "实名认证审核中...");
                    }
                    return;
                } else if (App.getInstance().isSign() == 3) {
                    //正在处理中
                    HSelector.choose(
                            context,
                            "您的签约信息正在处理中",
                            "取消", "查看签约信息",
                            new HSelector.TransparentDialogListener.OnClick() {
                                @Override
                                public void onClick() {
                                    backHelper.forward(HealthAssessmentReportActivity.class);
                                }
                            });
                    return;
                }
                intent = new Intent(context, MyAppointmentActivity.class);
                break;
            case R.id.my_tv_myDevice:
                intent = new Intent(context, DeviceListActivity.class);
                break;
            case R.id.my_tv_myComment:
                intent = new Intent(context, MyCommentActivity.class);
                break;
            case R.id.my_tv_myOrder:
                // Returns early when CommonUtils.isLogin reports false, so the order screen is
                // never started.
                if (!CommonUtils.isLogin(backHelper)) return;
                intent = new Intent(context, MyOrderActivity.class);
                break;
            case R.id.my_tv_myFamily:
                intent = new Intent(context, FamilyActivity.class);
                break;
            case R.id.my_tv_myRecommend:
                //获取分享内容
                presenter.getShare(1, "");
                break;
            case R.id.my_tv_setting:
                intent = new Intent(context, SettingActivity.class);
                // Started without a request code, so coming back from settings does not reload
                // user info.
                startActivity(intent);
                return;
            case R.id.my_tv_myFeedback:
                // forward starts the screen itself; intent stays null, so nothing else is started.
                backHelper.forward(ComplaintsAndSuggestsActivity.class);
                break;
            case R.id.tv_account:
                backHelper.forward(MyAccountActivity.class);
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scan results come back in the extras result_type and result_string. Type 1 carries the
        // decoded text, type 2 means decoding failed, and any other type is ignored.
        if (requestCode == CAPTURE_CODE) {
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();

            if (extras == null) {
                return;
            }

            if (extras.getInt("result_type") == 1) {
                String barCode = extras.getString("result_string");
                // 二维码扫描内容进行解析
                if (barCode != null && barCode.startsWith("http://203.0.113.29:8091/FamilyCM/MobileSignature.html")) {
                    WebActivity.openWeb(getActivity(), barCode);
                } else {
                    QrCodeBean qrCodeBean = null;
                    // A parse failure is only printed and leaves qrCodeBean null, which ends in
                    // the wrong-code message below.
                    try {
                        qrCodeBean = GsonUtils.fromJson(barCode, QrCodeBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Accepted only with a non-empty pid and type "2".
                    if (qrCodeBean != null && !TextUtils.isEmpty(qrCodeBean.getPid()) && TextUtils.equals("2", qrCodeBean.getType())) {
                        // For example, JSON with pid "a1" and type "2" opens that doctor with its
                        // siteid and orgid; type "1" or an empty pid shows the error instead.
                        DoctorActivity.start(context, qrCodeBean.getPid(), qrCodeBean.getSiteid(), qrCodeBean.getOrgid());
                    } else {
                        showMessage("请扫描正确的医生二维码");
                    }
                }
            } else if (extras.getInt("result_type") == 2) {
                showMessage("解析二维码失败");
            }
        } else {
            // Any other request code (0 from the menu rows) reloads the profile, whatever result
            // code the returning screen set.
            presenter.getUserInfo();
        }
    }

    @Override
    public void setUserInfo(MyInfoBean myInfoBean) {
        // Clearing isFirst stops showLoading from forcing the spinner on later loads.
        isFirst = false;
        //部分数据持久化
        App.getInstance().autoUserInfo(myInfoBean);
        // An empty avatar leaves both the shown image and userAvatar unchanged.
        if (!TextUtils.isEmpty(myInfoBean.getAvatar())) {
            userAvatar = myInfoBean.getAvatar();
            ImageLoadTool.picassoLoad(context, ivUserHead, myInfoBean.getAvatar(), R.mipmap.ic_default_head);
        }

        // Both header labels get a transparent background once data has arrived.
        tvUserName.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
        tvUserAge.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
        name = myInfoBean.getName();
        if (TextUtils.isEmpty(name)) {
            name = myInfoBean.getUser_name();
        }
        tvUserName.setText(name);
        // The age label is hidden unless both age and gender are present; INVISIBLE keeps its
        // space, and its text is still set below.
        if (TextUtils.isEmpty(myInfoBean.getAge()) || TextUtils.isEmpty(myInfoBean.getGender())) {
            tvUserAge.setVisibility(View.INVISIBLE);
        } else {
            tvUserAge.setVisibility(View.VISIBLE);
        }
        tvUserAge.setText(myInfoBean.getAge());
        // Gender "2" gets the girl icon; "1" and any other value, including empty, get the boy
        // icon.
        if (TextUtils.equals("1", myInfoBean.getGender())) {
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_boy_white, 0, 10);
        } else if (TextUtils.equals("2", myInfoBean.getGender())) {
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_girl_white, 0, 10);
        } else {
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_boy_white, 0, 10);
        }

    }

    @Override
    public void setShare(ShareBean shareBean) {
        // A response without an item shows an empty-share message and opens nothing.
        if (shareBean.getItem() == null) {
            showMessage("分享消息为空");
            return;
        }
        this.shareBean = shareBean;

        ShareBean.ItemBean itemBean = this.shareBean.getItem();

        // The item's link, icon, title and content become a web card. The panel lists four
        // platforms and reports back through shareListener.
        UMWeb web = new UMWeb(itemBean.getLinkurl());
        UMImage picture_url = new UMImage(context, itemBean.getIcon());
        web.setTitle(itemBean.getTitle());
        web.setThumb(picture_url);
        web.setDescription(itemBean.getContent());
        new ShareAction(getActivity())
                .withText("诚邀您与我一起使用筷子家医")
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    /**
     * Reports the share outcome with a toast; onResult also logs the platform name and onError
     * shows the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.i("timo", share_media.getName());
            Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getContext(), "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getContext(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public MyPresenterContract.MyPresenter initPresenter() {
        return new MyPresenterContract.MyPresenter();
    }


    @Override
    public void onDestroy() {
        // Hides the share selector if one exists, before the fragment is destroyed.
        if (shareSelector != null) {
            shareSelector.hide();
        }
        super.onDestroy();
    }
}
