/*
 * Lets the user type feedback and submit it with their phone number. A click on submit sends the
 * current user's phone from App and the entered text to the presenter. On submitSuccess the field
 * is cleared, a thank-you message is shown, and the screen closes.
 */
package com.dw.chopstickshealth.ui.my;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.loper7.base.utils.HUtil;
import com.rxmvp.basemvp.BaseMvpActivity;

public class FeedBackActivity extends
        BaseMvpActivity<MyContract.Feedback, MyPresenterContract.FeedbackPresenter> implements MyContract.Feedback {
    @BindView(R.id.feedBack_et_content)
    EditText etContent;
    @BindView(R.id.feedBack_btn_submit)
    TextView btnSubmit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public MyPresenterContract.FeedbackPresenter initPresenter() {
        return new MyPresenterContract.FeedbackPresenter();
    }

    @OnClick(R.id.feedBack_btn_submit)
    public void onViewClicked() {
        // The phone comes from App.getInstance().getUser_2(), so a current user record must exist;
        // the text is sent as entered, even when empty.
        presenter.feedBack(App.getInstance().getUser_2().getPhone(), HUtil.ValueOf(etContent));
    }

    @Override
    public void submitSuccess() {
        etContent.setText("");
        showMessage("感谢您的反馈");
        finish();
    }
}
