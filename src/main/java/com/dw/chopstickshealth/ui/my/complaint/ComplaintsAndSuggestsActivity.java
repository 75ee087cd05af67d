/*
 * Menu screen with two entries: one opens the complaints list and the other opens the feedback
 * screen. Its setup methods are empty, because the clicks are handled only through onViewClicked.
 */
package com.dw.chopstickshealth.ui.my.complaint;

import android.view.View;

import butterknife.OnClick;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.ui.my.FeedBackActivity;
import com.loper7.base.ui.BaseActivity;

public class ComplaintsAndSuggestsActivity extends BaseActivity {


    @Override
    protected int getContentViewId() {
        return R.layout.activity_complaints_and_suggests;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The two ids handled here are the same two views the binding class attaches click listeners
     * to.
     */
    @OnClick({R.id.my_tv_complaints, R.id.my_tv_myFeedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_tv_complaints://投诉
                backHelper.forward(ComplaintsActivity.class);
                break;
            case R.id.my_tv_myFeedback://我的意见反馈
                backHelper.forward(FeedBackActivity.class);
                break;
        }
    }
}
