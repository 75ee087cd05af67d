/*
 * Collects real-name verification data. The user photographs both sides of an ID card, the OCR SDK
 * reads the fields into text views, and the user picks a current area and a household area through
 * a selection screen. Camera results go from onActivityResult to recIDCard, which on success
 * stores a watermarked, scaled bitmap for that side and fills in the card fields. The title bar
 * menu checks the inputs and asks the presenter to upload both bitmaps. uploadImageSuccess then
 * sends every field with the returned URL, and submitSuccess refreshes the user and either leaves
 * or moves on to signing, depending on the launch extras.
 */
package com.dw.chopstickshealth.ui.my.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.YoutuCardBean;
import com.dw.chopstickshealth.bean.request.AuthenticationRequestBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.SignSureActivity;
import com.dw.chopstickshealth.utils.TypeCodeUtils;
import com.dw.chopstickshealth.utils.WaterMarkUtils;
import com.dw.chopstickshealth.utils.youtu.BitMapUtils;
import com.dw.chopstickshealth.widget.HSelector;
import com.loper7.base.utils.FileUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.base.utils.img.ImageUtils;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.io.File;

public class AuthenticationActivity extends BaseMvpActivity<MyContract.AuthenticationView, MyPresenterContract.AuthenticcationPresenter> implements MyContract.AuthenticationView {
    @BindView(R.id.auth_titleBar)
    TitleBar titleBar;
    @BindView(R.id.auth_linear_zheng)
    LinearLayout linearZheng;
    @BindView(R.id.auth_linear_fan)
    LinearLayout linearFan;
    @BindView(R.id.auth_iv_card_zheng)
    ImageView ivCardZheng;
    @BindView(R.id.auth_btn_submit_zheng)
    TextView btnSubmitZheng;

    @BindView(R.id.auth_tv_cardName)
    TextView tvCardName;
    @BindView(R.id.auth_tv_cardSex)
    TextView tvCardSex;
    @BindView(R.id.auth_tv_cardNation)
    TextView tvCardNation;
    @BindView(R.id.auth_tv_cardBirthday)
    TextView tvCardBirthday;
    @BindView(R.id.auth_tv_cardNumber)
    TextView tvCardNumber;
    @BindView(R.id.auth_tv_cardAddress)
    TextView tvCardAddress;
    @BindView(R.id.auth_tv_cardOffice)
    TextView tvCardOffice;
    @BindView(R.id.auth_tv_cardTime)
    TextView tvCardTime;
    @BindView(R.id.auth_iv_card_fan)
    ImageView ivCardFan;
    @BindView(R.id.auth_btn_submit_fan)
    TextView btnSubmitFan;

    /**
     * Both camera launches share this code. onActivityResult tells the two sides apart by the
     * returned contentType extra, not by the request code.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    @BindView(R.id.addAddress_tv_area)
    TextView tvArea;
    @BindView(R.id.addAddress_tv_neigh)
    TextView tvNeigh;
    @BindView(R.id.addAddress_tv_address)
    EditText tvAddress;

    @BindView(R.id.addAddress_tv_household_area)
    TextView tvHouseholdArea;
    @BindView(R.id.addAddress_tv_household_neigh)
    TextView tvHouseholdNeigh;
    @BindView(R.id.addAddress_tv_household_address)
    EditText tvHouseholdAddress;
    @BindView(R.id.auth_cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.auth_tv_agreement)
    TextView tvAgreement;

    /**
     * Each bitmap is set only after a successful recognition of the matching side, and both are
     * handed to the upload as they are when the menu is tapped.
     */
    private Bitmap cardZheng, cardFan;

    /**
     * Five area codes from the current-address picker. Slot 4 is checked before submitting and
     * passed back to the picker, and all five go into the request.
     */
    private String[] addressCodes = new String[5];
    /**
     * Area description and neighbourhood text shown in tvArea and tvNeigh. The request receives
     * the two joined into one string.
     */
    String addressDesc = "";
    String residents = "";

    /**
     * Filled from the launching intent in initData. A jump value of "sign" changes the prompt, the
     * picker arguments and where submitSuccess goes.
     */
    private String jump = "", orgId = "", teamId = "", doctorId = "", outpatient_record_id = "", doctorSiteId = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initData() {
        jump = getIntent().getStringExtra("jump");
        orgId = getIntent().getStringExtra("org_id");
        teamId = getIntent().getStringExtra("team_id");
        doctorId = getIntent().getStringExtra("doctor_id");
        outpatient_record_id = getIntent().getStringExtra("outpatient_record_id");
        doctorSiteId = getIntent().getStringExtra("doctorSiteId");
        // Only this extra is turned from null into an empty string before it reaches the request;
        // the others may stay null, which TextUtils.equals accepts for jump.
        if (outpatient_record_id == null) {
            outpatient_record_id = "";
        }

        // 获取access token
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // The token string is not stored here, and an initialisation error produces no
                // message.
                result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
            }

        }, getApplicationContext());
    }

    @Override
    protected void initView() {
        // setFlags replaces the paint's whole flag set with the underline flag rather than adding
        // to it.
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The prompt appears only in the signing flow.
        if (TextUtils.equals(jump, "sign")) {
            HSelector.alert(context, "签约家庭医生请先实名认证！");
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Nothing happens when InputUtils reports a quick click. Checks run in order:
                // household area, current area, detailed address, agreement. The first failure
                // shows its message and returns.
                if (!InputUtils.isQuickClick()) {

                    // The array starts with five null entries; slot 4 stays null until an area is
                    // picked, and a null or shorter array set from the picker result is rejected.
                    if (houseHoldAddressCodes == null || houseHoldAddressCodes.length < 5 || houseHoldAddressCodes[4] == null) {
                        showMessage("请选择户籍地址所在地区");
                        return;
                    }

                    if (addressCodes == null || addressCodes.length < 5 || addressCodes[4] == null) {
                        showMessage("请选择现住地址");
                        return;
                    }

                    // Only the current detailed address must be non-empty; the household detail
                    // field is not checked here.
                    if (TextUtils.isEmpty(HUtil.ValueOf(tvAddress))) {
                        showMessage("请输入详细的家庭住址");
                        return;
                    }

                    if (!cbAgreement.isChecked()) {
                        showMessage("请阅读并同意实名认证相关协议");
                        return;
                    }

                    // First of two submit steps; the view callback uploadImageSuccess receives a
                    // URL and sends the authentication request.
                    presenter.uploadImage(cardZheng, cardFan, 1);
                }
            }
        });
    }


    /**
     * The two card image ids are bound here but have no case below, so tapping them does nothing.
     */
    @OnClick({R.id.auth_btn_submit_zheng, R.id.auth_btn_submit_fan, R.id.addAddress_tv_area, R.id.addAddress_tv_household_area, R.id.auth_iv_card_zheng, R.id.auth_iv_card_fan, R.id.auth_tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two camera cases differ only in contentType. Both write to the same FileUtil
            // save file, so each capture replaces the last, and onActivityResult reads the image
            // back from that path.
            case R.id.auth_btn_submit_zheng:
                // 身份证正面拍照
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("nativeToken", OCR.getInstance(context).getLicense());
                intent.putExtra("nativeEnable", true);
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.auth_btn_submit_fan:
                // 身份证背面拍照
                Intent intent2 = new Intent(activity, CameraActivity.class);
                intent2.putExtra("outputFilePath",
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent2.putExtra("nativeToken", OCR.getInstance(context).getLicense());
                intent2.putExtra("nativeEnable", true);
                intent2.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent2, REQUEST_CODE_CAMERA);
                break;
            case R.id.addAddress_tv_area:
                // The current-address picker gets false, the current slot-4 code and the doctor's
                // site id, plus "sign" only in the signing flow. The household picker below always
                // gets true, no site id and "sign".
                SelectDicisionsActivity.start(activity, 4, false, addressCodes[4], doctorSiteId, TextUtils.equals(jump, "sign") ? "sign" : ""
                        , REQUEST_CODE_LIVE_AREA);
                break;
            case R.id.addAddress_tv_household_area:
                SelectDicisionsActivity.start(activity, 4, true, houseHoldAddressCodes[4], "", "sign", REQUEST_CODE_HOUSEHOLD_AREA);
                break;
            case R.id.auth_tv_agreement:
                WebActivity.openWeb(activity, FactoryInters.authAgreement);
                break;
        }
    }

    /**
     * These request codes are matched only when the result code is 1024.
     */
    private static final int REQUEST_CODE_LIVE_AREA = 1002;
    private static final int REQUEST_CODE_HOUSEHOLD_AREA = 1001;

    /**
     * Same five-slot layout as addressCodes, filled from the household picker's result.
     */
    private String[] houseHoldAddressCodes = new String[5];

    String houseHoldAddressDesc = "";
    String houseHoldResidents = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Area results are taken only with result code 1024. Any other code, including a cancelled
        // picker, keeps the previous selection.
        if (1024 == resultCode) {
            if (requestCode == REQUEST_CODE_HOUSEHOLD_AREA) {
                houseHoldAddressCodes = data.getStringArrayExtra("addressCodes");
                houseHoldAddressDesc = data.getStringExtra("addressDesc");
                houseHoldResidents = data.getStringExtra("residents");

                tvHouseholdArea.setText(houseHoldAddressDesc);
                tvHouseholdNeigh.setText(houseHoldResidents);
            } else if (requestCode == REQUEST_CODE_LIVE_AREA) {
                addressCodes = data.getStringArrayExtra("addressCodes");
                addressDesc = data.getStringExtra("addressDesc");
                residents = data.getStringExtra("residents");
                tvArea.setText(addressDesc);
                tvNeigh.setText(residents);
            }
        }

        // Checked separately from the area branch. The returned contentType picks the side, and
        // the image is read from the fixed save file, not from the intent.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        // The loading state stays until the result or error callback in recIDCard
                        // hides it.
                        showLoading();
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        showLoading();
                        recIDCard("back", filePath);
                    }
                }
            }
        }
    }

    @Override
    public void submitSuccess() {
        showMessage("提交认证成功");
        // Refreshes the app-wide user info before leaving this screen.
        App.getInstance().updateUserInfoByAPI();
        // In the signing flow, forwards the org, doctor and site ids to SignSureActivity and
        // finishes through backHelper; otherwise it just finishes.
        if (TextUtils.equals(jump, "sign")) {
            Intent intent = new Intent(activity, SignSureActivity.class);
            intent.putExtra("org_id", orgId);
            intent.putExtra("doctor_id", doctorId);
            intent.putExtra("siteid", doctorSiteId);
            backHelper.forwardAndFinish(intent);
        } else finish();
    }

    @Override
    public void uploadImageSuccess(String url) {
        // Built from what the text views show, not from the OCR result, so manual edits are what
        // gets sent. Gender is turned into a code from its displayed name, and each address joins
        // description and neighbourhood text, e.g. "Area X" and "Block 2" become "Area XBlock 2".
        presenter.authentication(new AuthenticationRequestBean(url, HUtil.ValueOf(tvCardName)
                , TypeCodeUtils.getGenderCodeFromGenderName(HUtil.ValueOf(tvCardSex)), HUtil.ValueOf(tvCardNation)
                , HUtil.ValueOf(tvCardBirthday), HUtil.ValueOf(tvCardNumber), HUtil.ValueOf(tvCardOffice)
                , HUtil.ValueOf(tvCardTime), addressCodes[0], addressCodes[1], addressCodes[2], addressCodes[3], addressCodes[4]
                , addressDesc + residents, HUtil.ValueOf(tvAddress), outpatient_record_id
                , houseHoldAddressCodes[0], houseHoldAddressCodes[1], houseHoldAddressCodes[2], houseHoldAddressCodes[3], houseHoldAddressCodes[4]
                , houseHoldAddressDesc + houseHoldResidents, HUtil.ValueOf(tvHouseholdAddress)));
    }

    @Override
    public MyPresenterContract.AuthenticcationPresenter initPresenter() {
        return new MyPresenterContract.AuthenticcationPresenter();
    }

    @Override
    public void setCardInfo(int index, Bitmap bitmap, YoutuCardBean bean) {

    }

    //给图片加水印标识
    private Bitmap addWaterMark(Bitmap bitmap) {
        // Each call converts the watermark drawable to a bitmap again, then passes photo and mark
        // to WaterMarkUtils to place the mark in the centre.
        return WaterMarkUtils.createWaterMaskCenter(
                bitmap,
                ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_water_mark))
        );
    }

    /**
     * idCardSide is "front" or "back" as passed from onActivityResult, and the same string picks
     * the parsing branch in the callback.
     */
    private void recIDCard(String idCardSide, String filePath) {
        File file = new File(filePath);
        IDCardParams param = new IDCardParams();
        param.setImageFile(file);
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(80);
        // The callback updates views directly. Both result and error paths call hideLoading first,
        // closing the loading state opened in onActivityResult.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                hideLoading();
                if (result != null) {
                    if (TextUtils.equals(idCardSide, "front")) {
                        // All six front fields must be present, though only the birthday is
                        // length-checked. The recognised address fills both the card address and
                        // the editable household address field, which the user may still change.
                        if (result.getName() != null && result.getAddress() != null && result.getBirthday() != null && result.getEthnic() != null
                                && result.getIdNumber() != null && result.getGender() != null) {
                            //识别成功的操作区域
                            String birthday = result.getBirthday().getWords();
                            // Expects eight digits, e.g. "19900102" becomes "1990/01/02"; nothing
                            // on screen has changed yet when this returns.
                            if (birthday.length() != 8) {
                                showMessage("识别失败，请重试！");
                                return;
                            }
                            // The saved photo is scaled with 300.0 before watermarking, and this
                            // scaled, watermarked bitmap is what gets uploaded.
                            Bitmap bitmapFromSDCard = BitMapUtils.getZoomImage(BitMapUtils.getBitmapFromSDCard(filePath), 300.0);

                            cardZheng = addWaterMark(bitmapFromSDCard);

                            ivCardZheng.setImageBitmap(cardZheng);
                            tvCardName.setText(result.getName().toString());
                            tvCardAddress.setText(result.getAddress().toString());
                            tvHouseholdAddress.setText(result.getAddress().toString());
                            tvCardBirthday.setText(birthday.substring(0, 4) + "/" + birthday.substring(4, 6) + "/" + birthday.substring(6, 8));
                            // Appends a suffix character to the recognised ethnicity before
                            // display.
                            tvCardNation.setText(result.getEthnic() + "族");
                            tvCardNumber.setText(result.getIdNumber().toString());
                            tvCardSex.setText(result.getGender().toString());
                            linearZheng.setVisibility(View.VISIBLE);
                            btnSubmitZheng.setText("重新扫描身份证人像面");
                        } else {
                            showMessage("识别失败，请重试！");
                        }
                    } else {
                        // The back side needs a non-empty sign date, an expiry date and an issuing authority.
                        if (result.getSignDate() != null && result.getExpiryDate() != null && result.getIssueAuthority() != null && !TextUtils.isEmpty(result.getSignDate().toString())) {
                            String signDate = result.getSignDate().getWords();
                            String expiryDate = result.getExpiryDate().getWords();
                            // Both dates must be exactly eight characters, which keeps the
                            // substrings below in range. A wrong length leaves every back-side
                            // view unchanged.
                            if (signDate.length() != 8 || expiryDate.length() != 8) {
                                showMessage("识别失败，请重试！");
                                return;
                            }

                            Bitmap bitmapFromSDCard = BitMapUtils.getZoomImage(BitMapUtils.getBitmapFromSDCard(filePath), 300.0);

                            cardFan = addWaterMark(bitmapFromSDCard);

                            ivCardFan.setImageBitmap(cardFan);

                            // Dates "AAAABBCC" and "DDDDEEFF" give "AAAA.BB.CC-DDDD.EE.FF".
                            String validity = signDate.substring(0, 4) + "." + signDate.substring(4, 6) + "." + signDate.substring(6, 8)
                                    + "-" + expiryDate.substring(0, 4) + "." + expiryDate.substring(4, 6) + "." + expiryDate.substring(6, 8);
                            tvCardTime.setText(validity);
                            tvCardOffice.setText(result.getIssueAuthority().toString());
                            linearFan.setVisibility(View.VISIBLE);
                            btnSubmitFan.setText("重新扫描身份证国徽面");
                        } else {
                            showMessage("识别失败，请重试！");
                        }
                    }
                } else {
                    showMessage("识别失败，请重试！");
                }
            }

            @Override
            public void onError(OCRError error) {
                hideLoading();
                // The SDK's error message is shown as given.
                showMessage(error.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Runs after the base class teardown. A new instance of this screen initialises the OCR
        // token again in initData.
        super.onDestroy();
        // 释放内存资源
        OCR.getInstance(context).release();
    }
}
