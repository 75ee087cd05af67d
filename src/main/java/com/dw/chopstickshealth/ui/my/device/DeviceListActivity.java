/*
 * Lists the user's saved Bluetooth devices, fetched through the presenter and reloaded on
 * pull-to-refresh. The title-bar menu opens AddDeviceActivity. Tapping a row opens
 * DeviceDataActivity with that row's MAC, password and fromType "1", so that screen skips its
 * addDevice call.
 */
package com.dw.chopstickshealth.ui.my.device;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.dw.chopstickshealth.adapter.BluetoothAdapter;
import com.dw.chopstickshealth.bean.BluetoothDeviceBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.R;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.util.List;

public class DeviceListActivity extends BaseMvpActivity<MyContract.deviceDataView, MyPresenterContract.DeviceDataPresenter> implements MyContract.deviceDataView {

    @BindView(com.zlsoft.fuyunhealth.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private BluetoothAdapter adapter;

    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_list;
    }

    @Override
    public MyPresenterContract.DeviceDataPresenter initPresenter() {
        return new MyPresenterContract.DeviceDataPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setNameText("设备列表");
        titleBar.setMenuVisible(View.VISIBLE);
        titleBar.setMenuText("添加");
        titleBar.setMenuColor(com.dw.chopstickshealth.R.color.colorTextBlack);

        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(context, com.dw.chopstickshealth.R.color.white));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopstickshealth.R.color.colorAccent);
        // initListener attaches the click listener to the adapter assigned here.
        easyRecyclerView.setAdapter(adapter = new BluetoothAdapter(context));
        easyRecyclerView.setRefreshing(false);
        // Initial fetch; the result arrives through setDeviceList.
        presenter.getDeviceList();
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getDeviceList();
            }
        });

        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                backHelper.forward(AddDeviceActivity.class);
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(activity, DeviceDataActivity.class);
                intent.putExtra("bt_mac", adapter.getItem(position).getDevice_mac());
                intent.putExtra("bt_pwd", adapter.getItem(position).getDevice_pass());
                // "1" tells DeviceDataActivity not to call addDevice when the device connects.
                intent.putExtra("fromType", "1");
                backHelper.forward(intent);
            }
        });

    }

    @Override
    public void setDeviceList(List<BluetoothDeviceBean.DeviceBean> dataList) {
        // Any delivered result ends the first-load state, so later loads use the swipe indicator
        // and network errors no longer swap the list for the error view.
        this.isFirst = false;
        // A null or empty result shows the no-more footer; the list is then cleared and refilled
        // either way.
        if (dataList == null || dataList.size() <= 0) {
            adapter.showNoMore();
        }
        adapter.clear();
        adapter.addAll(dataList);
    }

    @Override
    public void uploadSuccess() {

    }

    @Override
    public void addDeviceSuccess() {

    }

    @Override
    public void showLoading() {
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            // Shows the swipe indicator only if it is not already spinning from a user pull and
            // page is 1.
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
                easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view is used only before the first result arrives; after that the existing
        // rows stay visible.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
