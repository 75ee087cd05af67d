/*
 * Shows two lists on a health-management page: the user's paired Bluetooth devices and a paged
 * list of device readings filtered by a start and end time. The first visible load fetches both;
 * pull-to-refresh and a new time range reload readings from page 1, and scrolling to the end loads
 * the next page while more remain. Page number, isFirst and isRefresh are shared with the base
 * fragment and decide which loading and error views appear. Tapping a device opens its data screen
 * with the device's address and password.
 */
package com.dw.chopstickshealth.ui.home.healthmanage;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.BluetoothAdapter;
import com.dw.chopstickshealth.adapter.HealthManageDeviceAdapter;
import com.dw.chopstickshealth.bean.BluetoothDeviceBean;
import com.dw.chopstickshealth.bean.UserIndidataBean;
import com.dw.chopstickshealth.iview.HealthManageContract;
import com.dw.chopstickshealth.presenter.HealthManagePresenterContract;
import com.dw.chopstickshealth.ui.my.device.DeviceDataActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.rxmvp.http.exception.ApiException;

import java.util.List;

public class DeviceFragment extends BaseHealthManageFragment<HealthManageContract.DeviceView, HealthManagePresenterContract.DevicePresenter> implements HealthManageContract.DeviceView {

    @BindView(com.loper7.base.R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.floatingActionButton)
    FloatingActionButton actionButton;
    @BindView(R.id.healthManage_device_easyRecyclerView)
    EasyRecyclerView deviceEasyRecyclerView;
    HealthManageDeviceAdapter adapter;
    BluetoothAdapter deviceAdapter;

    /**
     * Empty strings until setLineTime supplies a range; they are sent with every readings request.
     */
    private String startTime = "";
    private String endTime = "";

    public static DeviceFragment newInstance() {
        return new DeviceFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The floating button from the shared layout is not used here, so it is hidden.
        actionButton.hide();
        deviceEasyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        deviceEasyRecyclerView.setAdapter(deviceAdapter = new BluetoothAdapter(context));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.setAdapter(adapter = new HealthManageDeviceAdapter(context));
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Resets page to 1 inside the call, so the request and later paging both start
                // from the first page.
                presenter.getDeviceData(page = 1, startTime, endTime);
            }
        });
        deviceAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, DeviceDataActivity.class);
                // The data screen gets the tapped device's mac and password, plus a fixed fromType
                // of "1".
                intent.putExtra("bt_mac", deviceAdapter.getItem(position).getDevice_mac());
                intent.putExtra("bt_pwd", deviceAdapter.getItem(position).getDevice_pass());
                intent.putExtra("fromType", "1");
                backHelper.forward(intent);
            }
        });
    }

    /**
     * A new time range discards the loaded pages and reloads from page 1 with that range.
     */
    @Override
    protected void setLineTime(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        isRefresh = true;
        presenter.getDeviceData(page = 1, startTime, endTime);
    }

    @Override
    public void setDeviceData(UserIndidataBean data) {
        isFirst = false;
        int total = data.getTotal();
        // Only the first page clears old items; later pages append to them.
        if (page <= 1) adapter.clear();
        // Pages are treated as 10 items each: with total 25, page 1 and page 2 (25 > 20) attach
        // the load-more listener, while page 3 (25 <= 30) shows the no-more footer instead.
        if (total <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(data.getItems());
            adapter.addAll((UserIndidataBean.ItemsBean[]) null);
        } else {
            adapter.addAll(data.getItems());
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    isRefresh = false;
                    // Increments page before the request, so the reply to this request is handled
                    // as the next page.
                    presenter.getDeviceData(++page, startTime, endTime);
                }
            });
        }
    }

    @Override
    public void setDeviceList(List<BluetoothDeviceBean.DeviceBean> data) {
        isFirst = false;
        // The device list is hidden when there are no devices, whether the list is null or empty.
        if (data != null && data.size() > 0) {
            deviceEasyRecyclerView.setVisibility(View.VISIBLE);
        } else {
            deviceEasyRecyclerView.setVisibility(View.GONE);
        }
        deviceAdapter.clear();
        deviceAdapter.addAll(data);
    }

    @Override
    public HealthManagePresenterContract.DevicePresenter initPresenter() {
        return new HealthManagePresenterContract.DevicePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_health_manage;
    }


    @Override
    public void showLoading() {
        // The first load shows the full progress view; later it shows the swipe spinner only for
        // page 1 and only if not already spinning, so loading more pages shows no spinner.
        if (isFirst)
            easyRecyclerView.showProgress();
        else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1)
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The null check covers a reply that arrives after the views are unbound.
        if (easyRecyclerView != null)
            easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // An error view appears only when nothing has loaded yet; later failures keep the shown
        // items.
        if (isFirst) {
            if (easyRecyclerView != null)
                easyRecyclerView.showError();
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only while isFirst is true, so showing the fragment again after data arrived does
        // not refetch.
        if (isFirst) {
            presenter.getDeviceList();
            presenter.getDeviceData(page = 1, startTime, endTime);
        }
    }

    @Override
    public void apiException(ApiException e) {

    }
}
