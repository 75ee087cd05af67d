/*
 * Edits one personal field (nickname, height or weight), chosen by the "type" extra and prefilled
 * from the "value" extra. initView sets the title, hint, input type and unit label for that type.
 * The title bar menu sends the type and the current text to the presenter. editSuccess then shows
 * a message, hands the type and entered text back with result code 1024, and closes. startTo is
 * the entry point that packs both extras.
 */
package com.dw.chopstickshealth.ui.my;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.MyInfoBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

public class EditPersonalInfoActivity extends
        BaseMvpActivity<MyContract.PersonalInfoView, MyPresenterContract.PersonalPresenter>
        implements MyContract.PersonalInfoView {

    @BindView(R.id.editPersonal_titleBar)
    TitleBar titleBar;
    @BindView(R.id.editPersonal_edit)
    XEditText edit;
    @BindView(R.id.editPersonal_unit)
    TextView unit;
    /**
     * Only "nickname", "height" and "weight" change the layout; any other type leaves the layout
     * defaults as they are.
     */
    private String type;
    /**
     * For height and weight the value ends in a two-character unit, e.g. "175cm"; for nickname it
     * is shown unchanged.
     */
    private String value;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_person;
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        value = getIntent().getStringExtra("value");
    }

    @Override
    protected void initView() {
        if (TextUtils.equals(type, "nickname")) {
            titleBar.setNameText("修改昵称");
            edit.setHint("请输入昵称");
            edit.setText(value);
            edit.setMaxLines(1);
            unit.setVisibility(View.GONE);
        } else if (TextUtils.equals(type, "height")) {
            titleBar.setNameText("修改身高");
            edit.setHint("请输入身高");
            // strip the trailing unit from the current value
            if (!TextUtils.isEmpty(value) && value.length() >= 2) {
                edit.setText(value.substring(0, value.length() - 2));
            }
            // The number class without the decimal flag accepts whole numbers only, e.g. 175.
            edit.setInputType(InputType.TYPE_CLASS_NUMBER);
            edit.setMaxLines(1);
            unit.setVisibility(View.VISIBLE);
            unit.setText("cm");
        } else if (TextUtils.equals(type, "weight")) {
            titleBar.setNameText("修改体重");
            edit.setHint("请输入体重");
            if (!TextUtils.isEmpty(value) && value.length() >= 2) {
                // Same trimming as height: "62.5kg" becomes "62.5".
                edit.setText(value.substring(0, value.length() - 2));
            }
            // Number class with the decimal flag; unlike height, this also allows a
            // fractional value.
            edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edit.setMaxLines(1);
            unit.setVisibility(View.VISIBLE);
            unit.setText("kg");
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // The text is sent without the unit, so height and weight reach the presenter as
                // bare numbers.
                presenter.editPersonInfo(type, HUtil.ValueOf(edit));
            }
        });
    }

    /**
     * Left empty because this screen displays no fetched info.
     */
    @Override
    public void setPersonalInfo(MyInfoBean myInfoBean) {

    }

    @Override
    public void editSuccess(String type) {
        // Each listed type shows its own confirmation; any other type shows none but still returns
        // a result and closes.
        if (TextUtils.equals(type, "avatar")) {
            showMessage("修改头像成功");
        } else if (TextUtils.equals(type, "nickname")) {
            showMessage("修改昵称成功");
        } else if (TextUtils.equals(type, "height")) {
            showMessage("修改身高成功");
        } else if (TextUtils.equals(type, "weight")) {
            showMessage("修改体重成功");
        }
        // Reuses the starting intent, so the caller gets its own extras back, overwritten with the
        // saved type and the entered text without its unit (e.g. "175", not "175cm").
        Intent intent = getIntent();
        intent.putExtra("type", type);
        intent.putExtra("value", HUtil.ValueOf(edit));
        // The caller must match result code 1024 to pick up the edited value.
        setResult(1024, intent);
        backHelper.backward();
    }

    @Override
    public void uploadImageSuccess(String path) {}

    @Override
    public MyPresenterContract.PersonalPresenter initPresenter() {
        return new MyPresenterContract.PersonalPresenter();
    }

    /**
     * Packs the field type and its current displayed value, then starts the screen through the
     * caller's backHelper with 0 as the second argument.
     */
    public static void startTo(BaseActivity activity, String type, String value) {
        Intent intent = new Intent(activity, EditPersonalInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        activity.backHelper.forward(intent, 0);
    }

}
