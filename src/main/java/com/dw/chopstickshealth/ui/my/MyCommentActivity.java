/*
 * Lists the user's comments page by page, gated on the sign state held by App. initView reads
 * App.isSign and does one of three things: loads page 1, offers a dialog to view the pending sign
 * information, or prompts the user to sign with a family doctor. Pages come back through
 * setCommentist, which clears the list on page 1 and then either marks the end or registers a
 * load-more listener that asks for the next page. Swipe-refresh and a RESULT_OK return both reload
 * from page 1. The inherited page, isFirst and isRefresh fields tie these paths together.
 */
package com.dw.chopstickshealth.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.adapter.CommentAdapter;
import com.dw.chopstickshealth.bean.CommentBean;
import com.dw.chopstickshealth.bean.MessageBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.dw.chopstickshealth.ui.home.community.hospital.HealthAssessmentReportActivity;
import com.dw.chopstickshealth.ui.home.doctor.NewNearDoctorActivity;
import com.dw.chopstickshealth.ui.message.EvaluationActivity;
import com.dw.chopstickshealth.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.rxmvp.basemvp.BaseMvpActivity;

public class MyCommentActivity extends
        BaseMvpActivity<MyContract.MyComment, MyPresenterContract.MyCommentPresenter> implements MyContract.MyComment {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private CommentAdapter adapter;

    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_my_comment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopstickshealth.R.color.colorBorder), DisplayUtil.dip2px(context, 10)));
        easyRecyclerView.setAdapter(adapter = new CommentAdapter(context));
        // isSign values 2, 0 and -1 go to the sign prompt, 3 goes to the pending-sign dialog, and
        // any other value loads page 1; e.g. 3 opens the dialog, 1 loads comments.
        if (App.getInstance().isSign() != 2 && App.getInstance().isSign() != 0 && App.getInstance().isSign() != -1) {
            if (App.getInstance().isSign() == 3) {
                HSelector.choose(context, "您的签约信息正在处理中", "取消", "查看签约信息", new HSelector.TransparentDialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        // No comment request is made in this branch, so the list stays in its
                        // initial state.
                        backHelper.forward(HealthAssessmentReportActivity.class);
                    }
                });
            } else {
                presenter.getOrderDetails(page = 1);
            }
        } else {
            // With isVerified equal to 2, an alert is shown in addition to the sign dialog below.
            if (App.getInstance().isVerified() == 2) {
                HSelector.alert(context, "实名认证审核中...");
            }
            HSelector.choose(context, "此功能需要签约家庭医生！", "取消", "去签约", new HSelector.TransparentDialogListener.OnClick() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(context, NewNearDoctorActivity.class);
                    intent.putExtra("jump", "sign");
                    backHelper.forward(intent);
                }
            });
        }
    }

    @Override
    protected void initListener() {

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isRefresh tells showLoading this load belongs to a refresh, and resetting page
                // to 1 makes setCommentist clear the old items.
                isRefresh = true;
                presenter.getOrderDetails(page = 1);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only items whose state is 1 respond to a tap; the rest ignore it.
                if (adapter.getItem(position).getState() == 1) {
                    Intent intent = new Intent(activity, EvaluationActivity.class);
                    // Builds the MessageBean item that EvaluationActivity reads from the "message"
                    // extra, carrying the comment id, its state and a sendtype of -1.
                    MessageBean.ItemsBean itemsBean = new MessageBean.ItemsBean();
                    itemsBean.setKeystr(adapter.getItem(position).getId());
                    itemsBean.setSendtype(-1);
                    itemsBean.setState(adapter.getItem(position).getState());
                    intent.putExtra("message", itemsBean);
                    backHelper.forward(intent);
                }
            }
        });
    }

    @Override
    public MyPresenterContract.MyCommentPresenter initPresenter() {
        return new MyPresenterContract.MyCommentPresenter();
    }

    @Override
    public void setCommentist(CommentBean bean) {
        isFirst = false;
        // total is compared against page * 10, which treats each page as ten items.
        int total = bean.getTotal();
        if (page <= 1) {
            adapter.clear();
        }
        // With total 25: page 1 (25 > 10) and page 2 (25 > 20) register load-more, and page 3 (25
        // <= 30) shows no more. A fresh listener is registered for each page that has more.
        if (total <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(bean.getCommentData());
            adapter.addAll((CommentBean.CommentDataBean[]) null);
        } else {
            adapter.addAll(bean.getCommentData());
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    isRefresh = false;
                    // isRefresh false keeps showLoading from pulling the refresh spinner for
                    // load-more, and ++page advances the shared counter before the request.
                    presenter.getOrderDetails(++page);
                }
            });
        }
    }

    @Override
    public void showLoading() {
        // Before the first page the full progress view is shown; afterwards the spinner is started
        // only for refreshes where it is not already running, e.g. the onActivityResult reload.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && isRefresh) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the refresh spinner whichever path started it.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (isFirst) {
            // Once a page has loaded, an error keeps the existing list on screen.
            easyRecyclerView.showError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return from any screen this one started reloads from page 1, so changes made
        // there show up.
        if (resultCode == Activity.RESULT_OK) {
            isRefresh = true;
            presenter.getOrderDetails(page = 1);
        }
    }
}
