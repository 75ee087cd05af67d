/*
 * Lists the push messages of one send type, chosen by the sendType extra, with pull-to-refresh,
 * pages of 10, long-press delete and a menu action that marks all as read. The presenter fetches
 * pages and answers through setMessageList, deleteMessageSuccess, setNoMoreMessage and
 * updateMessageStatusSuccess; each either rebuilds from page 1 or appends. The inherited page and
 * isFirst fields are shared by these callbacks: page tracks the last requested page, and isFirst
 * decides whether loading and errors take over the whole list view. Tapping a message opens a
 * screen chosen by its type, then reports it as read.
 */
package com.dw.chopstickshealth.ui.message;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.adapter.SystemMessageAdapter;
import com.dw.chopstickshealth.bean.MessageBean;
import com.dw.chopstickshealth.bean.SystemMessageDetailsBean;
import com.dw.chopstickshealth.iview.MessageContract;
import com.dw.chopstickshealth.presenter.MessagePresenterContract;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.home.healthmanage.MissionDetailsActivity;
import com.dw.chopstickshealth.ui.home.payment.PaymentActivity;
import com.dw.chopstickshealth.ui.my.MySignActivity;
import com.dw.chopstickshealth.ui.my.UserInfoActivity;
import com.dw.chopstickshealth.ui.my.reservation.AppointmentDetailsActivity;
import com.dw.chopstickshealth.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.R;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

public class SystemMessageActivity extends BaseMvpActivity<MessageContract.MessageListView, MessagePresenterContract.MessageListPresenter> implements MessageContract.MessageListView {


    /**
     * Any value other than 1 gets the second title and is sent as 2 when marking all read.
     */
    private int sendType;

    SystemMessageAdapter adapter;
    @BindView(com.zlsoft.fuyunhealth.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;


    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_list;
    }

    @Override
    protected void initData() {
        // Defaults to 1 when the extra is missing.
        sendType = getIntent().getIntExtra("sendType", 1);
    }

    @Override
    protected void initView() {
        titleBar.setNameText(sendType == 1 ? "平台推送" : "医生推送");
        titleBar.setMenuVisible(View.VISIBLE);
        titleBar.setMenuText("全部已读");
        titleBar.setMenuColor(com.dw.chopstickshealth.R.color.colorAccent);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopstickshealth.R.color.colorAccent);
        easyRecyclerView.setAdapter(adapter = new SystemMessageAdapter(context));
        // page is reset to 1 inside the call so setMessageList clears the adapter when the first
        // response arrives.
        presenter.getMessageList(sendType, page = 1);
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Setting isFirst before marking all read makes showLoading put the list into its
                // full progress state.
                isFirst = true;
                presenter.updateMessageStatus(sendType == 1 ? 1 : 2, true);
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                presenter.getMessageList(sendType, page = 1);
            }
        });
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                // Deletion runs only after the user confirms; the superclass showLoading is called
                // directly because this class's override shows progress only when isFirst is set.
                HSelector.choose(context, "您确认要删除此条消息吗？", new HSelector.TransparentDialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        presenter.delete(adapter.getItem(position));
                        SystemMessageActivity.super.showLoading();
                    }
                });
                return true;
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Type 2 opens the evaluation screen unless state is 4, which shows a notice and
                // returns without marking read; 1, 7 and 9 open the details screen by id, 3 opens
                // its URL in a web view, 4 and 6 pass keystr as the id, and 5, 8 and 10 open fixed
                // screens.
                switch (adapter.getItem(position).getType()) {
                    case 2:
                        if (adapter.getItem(position).getState() == 4) {
                            showMessage("您已经评价过了");
                            return;
                        }
                        Intent intent = new Intent(context, EvaluationActivity.class);
                        intent.putExtra("message", adapter.getItem(position));
                        backHelper.forward(intent, 0);
                        break;

                    case 1:
                    case 7:
                    case 9:
                        Intent intent1 = new Intent(context, SystemMessageDetailsActivity.class);
                        intent1.putExtra("msg_id", adapter.getItem(position).getId());
                        backHelper.forward(intent1, 0);
                        break;
                    case 3:
                        WebActivity.openWeb(activity, adapter.getItem(position).getTourl());
                        break;
                    case 4:
                        Intent intent2 = new Intent(context, MissionDetailsActivity.class);
                        intent2.putExtra("id", adapter.getItem(position).getKeystr());
                        backHelper.forward(intent2, 0);
                        break;
                    case 5:
                        Intent intentSign = new Intent(context, MySignActivity.class);
                        backHelper.forward(intentSign, 0);
                        break;
                    case 6:
                        Intent intentAppointment = new Intent(context, AppointmentDetailsActivity.class);
                        intentAppointment.putExtra("id", adapter.getItem(position).getKeystr());
                        intentAppointment.putExtra("type", adapter.getItem(position).getBtype());
                        backHelper.forward(intentAppointment, 0);
                        break;
                    case 8:
                        Intent intentMerge = new Intent(context, UserInfoActivity.class);
                        backHelper.forward(intentMerge, 0);
                        break;
                    case 10:
                        backHelper.forward(PaymentActivity.class, 0);
                        break;
                }
                // Every tap that reaches here, unknown types included, reports the item read with
                // its id, send type and current state.
                presenter.read(adapter.getItem(position).getId(), adapter.getItem(position).getSendtype(), adapter.getItem(position).getState());
            }
        });
    }

    /**
     * Any return from a screen started here, whatever its result, reloads from page 1 so changed
     * read or evaluation state shows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isRefresh = true;
        presenter.getMessageList(sendType, page = 1);
    }

    @Override
    public MessagePresenterContract.MessageListPresenter initPresenter() {
        return new MessagePresenterContract.MessageListPresenter();
    }

    @Override
    public void setMessageList(MessageBean data) {
        isFirst = false;
        int total = data.getTotal();
        if (page <= 1) {
            adapter.clear();
        }
        // page * 10 is the number of items loaded so far; with total 25, pages 1 and 2 (10, 20)
        // stay below it and keep paging, while page 3 (30) reaches it and shows the end footer.
        if (total <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(data.getItems());
            adapter.addAll((MessageBean.ItemsBean[]) null);
        } else {
            adapter.addAll(data.getItems());
            // Re-registered on each page; when the footer comes into view it increments page and
            // requests that page.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    isRefresh = false;
                    presenter.getMessageList(sendType, ++page);
                }
            });
        }
    }

    @Override
    public void deleteMessageSuccess(MessageBean.ItemsBean item) {
        adapter.remove(item);
        // Reloading once the list is empty lets the empty layout appear, and isFirst routes that
        // load through the full progress view.
        if (adapter.getCount() <= 0) {
            //重刷数据以显示空布局
            isFirst = true;
            presenter.getMessageList(sendType, page = 1);
        }
    }

    @Override
    public void setMessageDetails(SystemMessageDetailsBean detailsBean) {

    }

    @Override
    public void setNoMoreMessage() {
        // Ends paging when the presenter reports there is nothing further to load.
        adapter.showNoMore();
        adapter.addAll((MessageBean.ItemsBean[]) null);
    }

    @Override
    public void updateMessageStatusSuccess(boolean isAll) {
        if (isAll) {
            // Only marking all read resets the app-wide unread push count to 0; single reads leave
            // it alone.
            App.getInstance().setUnreadPushNum(0);
        }
        //刷新列表数据
        presenter.getMessageList(sendType, page = 1);
    }

    @Override
    public void showLoading() {
        // Full-list progress appears only for first or reset loads; paging and pull-to-refresh
        // keep the current items visible.
        if (isFirst) {
            easyRecyclerView.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view replaces the list only while nothing has loaded; otherwise only the
        // superclass handling runs.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
