/*
 * Lists the user's reservations ten per page, with pull-to-refresh and load-more, and handles each
 * row action reported by the adapter. A row click opens AppointmentDetailsActivity, payment opens
 * the payment screen, and cancel or delete go to the presenter after a confirm dialog. Every
 * change reloads the list from page 1: a presenter success, a 1024 result from the details screen
 * or a return from payment. The inherited page, isFirst and isRefresh fields decide which page is
 * fetched and which loading indicator appears.
 */
package com.dw.chopstickshealth.ui.my.reservation;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.chopstickshealth.adapter.AppointmentAdapter;
import com.dw.chopstickshealth.bean.ReservationBean;
import com.dw.chopstickshealth.bean.ReservationSuccessBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.dw.chopstickshealth.ui.home.appointment.ReservationSuccessActivity;
import com.dw.chopstickshealth.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.rxmvp.basemvp.BaseMvpActivity;

public class MyAppointmentActivity extends BaseMvpActivity<MyContract.MyReservation, MyPresenterContract.MyReservationPresenter> implements MyContract.MyReservation {
    /**
     * This id resolves through the base library's R imported above, while the layout and colors
     * name the app's R in full.
     */
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private AppointmentAdapter adapter;

    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_my_appointment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopstickshealth.R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(context, com.dw.chopstickshealth.R.color.colorBorder), DisplayUtil.dip2px(context, 10), 0, 0));
        easyRecyclerView.setAdapter(adapter = new AppointmentAdapter(context));

        // Assigning page inside the call resets paging and requests page 1.
        presenter.getList(page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks this load as a user refresh, so showLoading may show the swipe spinner.
                isRefresh = true;
                presenter.getList(page = 1);
            }
        });

        adapter.setOnHandleListener(new AppointmentAdapter.OnHandleListener() {
            @Override
            public void onClick(int position) {
                // The details screen reads these extras as id and type; with request code 0, only
                // its 1024 result triggers a reload here.
                Intent intent = new Intent(context, AppointmentDetailsActivity.class);
                intent.putExtra("id", adapter.getItem(position).getId());
                intent.putExtra("type", adapter.getItem(position).getReservationtype());
                backHelper.forward(intent, 0);
            }

            @Override
            public void onPay(int position) {
                ReservationSuccessBean.ItemBean data = new ReservationSuccessBean.ItemBean();
                data.setState("1");
                data.setPrice(adapter.getItem(position).getPrice());
                data.setOrderno(adapter.getItem(position).getOrderno());
                Intent intent = new Intent(context, ReservationSuccessActivity.class);
                intent.putExtra("data", data);
                // Request 121 makes onActivityResult reload the list whatever the payment outcome.
                backHelper.forward(intent, 121);
            }

            @Override
            public void onCellDoctor(int position) {
                HUtil.call(context, adapter.getItem(position).getR_doctormobile());
            }

            @Override
            public void onCancel(int position) {
                // The item is read again by position when the user confirms, and the presenter's
                // result arrives in handleSuccess.
                HSelector.choose(context, "您确认要取消该预约吗？", new HSelector.TransparentDialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        presenter.cancel(adapter.getItem(position).getId(), adapter.getItem(position).getReservationtype());
                    }
                });
            }

            @Override
            public void onRemove(int position) {
                HSelector.choose(context, "删除之后您将无法查看此条预约信息，您确认要删除吗？", new HSelector.TransparentDialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        presenter.remove(adapter.getItem(position).getId(), adapter.getItem(position).getReservationtype());
                    }
                });

            }
        });
    }

    @Override
    public MyPresenterContract.MyReservationPresenter initPresenter() {
        return new MyPresenterContract.MyReservationPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1024 || requestCode == 121) {
            isRefresh = true;
            presenter.getList(page = 1);
        }
    }

    /**
     * Handles one page of results. The total is compared with page times ten, so it counts items:
     * a total of 25 keeps load-more after pages 1 and 2 (25 > 20) and stops on page 3 (25 <= 30).
     */
    @Override
    public void getReservationItems(ReservationBean bean) {
        isFirst = false;
        int allPage = bean.getTotal();
        // Page 1 replaces the whole list, and later pages append to it.
        if (page <= 1) adapter.clear();
        if (allPage <= page * 10) {
            // On the last page, the no-more footer takes the place of load-more.
            adapter.showNoMore();
            adapter.addAll(bean.getItems());
            adapter.addAll((ReservationBean.ItemsBean[]) null);
        } else {
            adapter.addAll(bean.getItems());
            // Reaching the footer fetches the next page; setting isRefresh to false keeps the
            // swipe spinner off for that load.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    isRefresh = false;
                    presenter.getList(++page);
                }
            });
        }
    }

    @Override
    public void getReservationDetails(ReservationBean.ItemsBean bean) {
    }

    @Override
    public void handleSuccess(String action) {
        // After a cancel or delete, the list is fetched again from page 1, so changed and removed
        // rows are current.
        isRefresh = true;
        presenter.getList(page = 1);
    }

    @Override
    public void showLoading() {
        // The first load shows the full progress view. Later, only a refresh whose spinner isn't
        // already running turns the swipe spinner on, so load-more shows none.
        if (isFirst) easyRecyclerView.showProgress();
        else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && isRefresh)
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner whether or not it was running.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view replaces the list only before any page has loaded; getReservationItems
        // clears isFirst, so later failures keep the rows shown.
        if (isFirst) easyRecyclerView.showError();
    }
}
