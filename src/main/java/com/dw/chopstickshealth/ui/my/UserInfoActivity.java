/*
 * Shows the current user's profile and lets them change the avatar and nickname. initView asks the
 * presenter for the profile, keyed by the App user's id card, and the reply arrives in
 * setPersonalInfo. setPersonalInfo clears the inherited isFirst flag, so later loading and
 * no-network states no longer drive the full-screen LoadingLayout. A new avatar passes through the
 * image picker, onActivityResult, uploadImage, uploadImageSuccess, editPersonInfo("avatar") and
 * editSuccess, in that order. A new nickname comes back through onActivityResult with result code
 * 1024 and only updates the row on screen.
 */
package com.dw.chopstickshealth.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.MyInfoBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.dw.chopstickshealth.ui.my.address.AddressMangeActivity;
import com.dw.chopstickshealth.utils.ImageSelectorTool;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.utils.img.ImageUtils;
import com.loper7.base.widget.CircleImageView;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.util.List;

public class UserInfoActivity extends BaseMvpActivity<MyContract.PersonalInfoView, MyPresenterContract.PersonalPresenter> implements MyContract.PersonalInfoView {


    @BindView(R.id.userInfo_iv_head)
    CircleImageView ivHead;
    @BindView(R.id.userInfo_stv_nickName)
    SuperTextView stvNickName;
    @BindView(R.id.userInfo_stv_phone)
    SuperTextView stvPhone;
    @BindView(R.id.userInfo_stv_address)
    SuperTextView stvAddress;
    @BindView(R.id.userInfo_stv_realName)
    SuperTextView stvRealName;
    @BindView(R.id.userInfo_stv_sex)
    SuperTextView stvSex;
    @BindView(R.id.userInfo_stv_age)
    SuperTextView stvAge;
    @BindView(R.id.userInfo_stv_cardNumber)
    SuperTextView stvCardNumber;
    @BindView(R.id.userInfo_stv_nation)
    SuperTextView stvNation;
    @BindView(R.id.userInfo_stv_userAddress)
    SuperTextView stvUserAddress;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Fetches only while isFirst is still set, so running initView again after a successful
        // load sends no second request; with no App user nothing is requested at all.
        if (isFirst && App.getInstance().getUser_2() != null)  {
            presenter.getPersonalInfo(App.getInstance().getUser_2().getIcard());
        }
    }

    @Override
    protected void initListener() {
        // Retry from the error or no-network screen repeats the same id-card request; only a
        // successful reply in setPersonalInfo leaves the first-load state.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (App.getInstance().getUser_2() != null) {
                    presenter.getPersonalInfo(App.getInstance().getUser_2().getIcard());
                }
            }
        });
    }

    @OnClick({R.id.userInfo_iv_head, R.id.userInfo_stv_nickName, R.id.userInfo_stv_address, R.id.userInfo_stv_height, R.id.userInfo_stv_weight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userInfo_iv_head:
                // The picked image is handled in onActivityResult under request code 1024, where
                // its path is read from the "result" string list.
                ImageSelectorTool.openSingle(this);
                break;
            case R.id.userInfo_stv_nickName:
                // Passes the field key "nickname" and the text now shown; the edit screen's answer
                // is read in onActivityResult.
                EditPersonalInfoActivity.startTo(this, "nickname", stvNickName.getRightString());
                break;
            case R.id.userInfo_stv_address:
                backHelper.forward(AddressMangeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only the first picked path is used: the image is loaded, saved through
            // saveCroppedImage under a name made of the literal "kzyl" plus that path, shown at
            // once in the head view, then uploaded. The server URL comes back in
            // uploadImageSuccess.
            if (data != null && requestCode == 1024) {
                List<String> images = data.getStringArrayListExtra("result");
                File iconFile = new File(ImageUtils.saveCroppedImage(ImageUtils.getImage(images.get(0)), "kzyl" + images.get(0)));
                ImageLoadTool.picassoLoadFile(context, ivHead, iconFile, R.mipmap.ic_default_head);
                presenter.uploadImage(iconFile, 2);
            }
        }
        // Checked apart from RESULT_OK: a result code of 1024 is read as an edit result with
        // "type" and "value" extras, and only the "nickname" type is applied.
        if (resultCode == 1024) {
            String type = data.getStringExtra("type");
            String value = data.getStringExtra("value");
            if (TextUtils.equals(type, "nickname")) {
                stvNickName.setRightString(value);
            }
        }
    }

    @Override
    public void setPersonalInfo(MyInfoBean info) {
        // Once this is cleared, showLoading and noNetWork stop changing loadingLayout, so a later
        // request does not blank the profile already on screen.
        isFirst = false;
        this.stvNickName.setRightString(info.getUser_name());
        this.stvPhone.setRightString(info.getTel());
        this.stvRealName.setRightString(info.getName());
        // A gender of "2" shows the female label and any other non-empty value shows the male
        // label; an empty value leaves the row untouched.
        if (!TextUtils.isEmpty(info.getGender())) {
            this.stvSex.setRightString(TextUtils.equals("2", info.getGender()) ? "女" : "男");
        }
        this.stvAge.setRightString(info.getAge());
        // The id number is shown only after HUtil.idMask with the arguments 4 and 2, never raw.
        this.stvCardNumber.setRightString(HUtil.idMask(info.getIcard(), 4, 2));
        this.stvNation.setRightString(info.getFamous_family());
        this.stvUserAddress.setRightString(info.getAddress());
        // With no avatar URL the head view keeps its current image, which after a fresh pick is
        // the local file.
        if (!TextUtils.isEmpty(info.getAvatar())) {
            ImageLoadTool.picassoLoad(context, ivHead, info.getAvatar(), R.mipmap.ic_default_head);
        }
    }

    @Override
    public void editSuccess(String key) {
        // Only the avatar edit is confirmed to the user; other keys pass without a message.
        if (TextUtils.equals(key, "avatar")) {
            showMessage("修改头像成功");
        }
    }

    @Override
    public void uploadImageSuccess(String url) {
        // Second step of the avatar change: the uploaded URL is saved as the profile's "avatar"
        // field, and editSuccess then confirms it.
        presenter.editPersonInfo("avatar", url);
    }

    @Override
    public MyPresenterContract.PersonalPresenter initPresenter() {
        return new MyPresenterContract.PersonalPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // After the first successful load, a lost connection goes only through the base handling
        // and the profile stays visible.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        if (isFirst) loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void hideLoading() {
        // Sets Success whatever happened before, so the content shows once a request ends, then
        // hands over to the base class.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }
}
