/*
 * Lets the user add a family member, either by typing a name and ID number or by scanning an ID
 * card photo, and then submits the member to the family presenter. The user picks a social
 * relation in SocialRelationshipActivity, which sends back an item. The user can also crop a card
 * photo, which is uploaded for recognition; its result comes back through setCardInfo and fills
 * the name, number and sex fields. The title bar menu sends all fields to addFamily. On success
 * the activity returns result 1024 so FamilyActivity reloads its list.
 */
package com.dw.chopstickshealth.ui.my.family;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.SocialRelationshipBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.bean.YoutuCardBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.dw.chopstickshealth.utils.CodeTranslationUtils;
import com.dw.chopstickshealth.utils.IDCardUtils;
import com.dw.chopstickshealth.utils.ImageSelectorTool;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageUtils;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

import java.io.File;
import java.util.ArrayList;

public class AddFamilyActivity extends BaseMvpActivity<MyContract.FamilyView, MyPresenterContract.FamilyPresenter> implements MyContract.FamilyView {

    @BindView(R.id.addFamily_titleBar)
    TitleBar titleBar;
    @BindView(R.id.addFamily_tv_relation)
    TextView tvRelation;
    @BindView(R.id.addFamily_linear_relation)
    LinearLayout linearRelation;
    @BindView(R.id.addFamily_et_name)
    XEditText etName;
    @BindView(R.id.addFamily_tv_sex)
    TextView tvSex;
    @BindView(R.id.addFamily_et_cardNumber)
    XEditText etCardNumber;
    @BindView(R.id.addFamily_tv_scanCard)
    TextView tvScanCard;
    /**
     * Set only by a successful type 0 scan: "1" when the card's sex text equals 男, otherwise "2",
     * including when the sex is null.
     */
    private String sex;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_family;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

        //保存
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Gender is read back from the tvSex text and turned into a code, so a typed,
                // scanned or ID-derived sex all reach the server the same way; relationId stays
                // null until a relation has been picked.
                presenter.addFamily("1", App.getInstance().getUser_2().getFamily_id(), HUtil.ValueOf(etName), CodeTranslationUtils.getGenderCodeFromGenderName(HUtil.ValueOf(tvSex)), relationId, HUtil.ValueOf(etCardNumber), "", "");
            }
        });


        //输入身份证自动获取性别
        etCardNumber.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int after, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation only fires at the two legal ID lengths, 15 or 18 characters; at 17
                // characters nothing happens, and the 18th keystroke triggers the check.
                String idCard = HUtil.ValueOf(etCardNumber);

                if ((idCard.length() == 15 || idCard.length() == 18)) {
                    if (!IDCardUtils.checkIDCard(idCard)) {
                        showMessage("请输入正确的身份证号");
                        return;
                    }
                    // An invalid number returns before this line, so the sex field keeps whatever
                    // it showed before.
                    tvSex.setText(IDCardUtils.getGender(idCard));
                }

            }
        });

    }

    @Override
    public void setFamilyList(FamilyBean model) {

    }

    @Override
    public void changeFamilyMemberSuccess(UserBean user) {

    }

    @Override
    public void setCardInfo(int type, File file, YoutuCardBean cardInfo) {

        // A null result ends silently, with no message shown.
        if (cardInfo == null) {
            return;
        }

        if (type == 0) {
            // A front-side result whose ID fails the local checksum is forced to -7002, so it
            // shows the same message as a card that is not second-generation.
            if (!IDCardUtils.checkIDCard(cardInfo.getId())) {
                cardInfo.setErrorcode(-7002);
            }
        }

        // Any nonzero code shows one message and stops; an unlisted code such as -1 falls to the
        // generic retry message.
        if (cardInfo.getErrorcode() != 0) {
            switch (cardInfo.getErrorcode()) {
                case -7006:
                    showMessage("请避开灯光直射在证件表面");
                    break;

                case -7005:
                    showMessage("确保扫描证件图像清晰");
                    break;

                case -7004:
                    showMessage("不是身份证国徽面照片(请使用带国徽的一面进行扫描)");
                    break;

                case -7003:
                    showMessage("不是身份证人像照片(请使用带证件照的一面进行扫描)");
                    break;

                case -7002:
                    showMessage("请使用第二代身份证件进行扫描");
                    break;

                case -7001:
                    showMessage("未检测到身份证，请对准边框(请避免拍摄时倾角和旋转角过大、摄像头)");
                    break;

                default:
                    showMessage("识别失败，请稍后重试");
                    break;
            }
            return;
        }



        switch (type) {

            case 0:

                // Only type 0 fills fields; setting etCardNumber here also fires the text watcher,
                // which validates the number again and may overwrite tvSex with the gender taken
                // from the ID.
                etName.setText(cardInfo.getName());
                etCardNumber.setText(cardInfo.getId());
                tvSex.setText(cardInfo.getSex());
                sex = TextUtils.equals(cardInfo.getSex(), "男") ? "1" : "2";

                tvScanCard.setText("重新扫描身份证");

                break;


        }

    }

    /**
     * 添加成员成功
     */
    @Override
    public void addFamilySuccess() {
        showMessage("信息已提交，平台审核中");
        // FamilyActivity treats result code 1024 as a signal to reload its member list.
        setResult(1024);
        backHelper.backward();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @OnClick({R.id.addFamily_tv_sex, R.id.addFamily_tv_scanCard, R.id.addFamily_linear_relation})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //社会关系
            case R.id.addFamily_linear_relation:
                // The chosen relation comes back through onActivityResult with result code 1024.
                backHelper.forward(SocialRelationshipActivity.class, 0);
                break;

            //性别
            case R.id.addFamily_tv_sex:
                break;

            //扫描
            case R.id.addFamily_tv_scanCard:
                // Opens a single-image picker with a 16:9 crop under request code 1024, which
                // onActivityResult matches together with RESULT_OK.
                ImageSelectorTool.openSingle(activity, 16, 9, 1024);
                break;
        }
    }

    /**
     * Shared between onActivityResult, which sets it, and the save menu, which sends it.
     */
    private String relationId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checked on resultCode alone, so any screen finishing with 1024 must put a "relation"
        // extra or this cast and read fail.
        if (resultCode == 1024) {
            SocialRelationshipBean.ItemBean item = (SocialRelationshipBean.ItemBean) data.getSerializableExtra("relation");
            tvRelation.setText(item.getName());
            relationId = item.getId();
        }


        if (resultCode == Activity.RESULT_OK && requestCode == 1024 && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("result");

            // Only the first picked path is used; the cropped image is saved again under a name
            // prefixed with "kzyl" before it is uploaded.
            Bitmap croppedImage = ImageUtils.getImage(result.get(0));
            String photo = "kzyl" + result.get(0);
            String path = ImageUtils.saveCroppedImage(croppedImage, photo);
            File imageFile = new File(path);
            // Type 0 here matches the type 0 branch in setCardInfo that fills the form.
            presenter.uploadIdCard(imageFile, 0);


        }

    }

    @Override
    public MyPresenterContract.FamilyPresenter initPresenter() {
        return new MyPresenterContract.FamilyPresenter();
    }

    @Override
    public void setSocialRelationshipList(SocialRelationshipBean model) {

    }
}
