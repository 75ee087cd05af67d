/*
 * Lists the user's receiving addresses and lets them be added, edited, removed, set as default or
 * picked. Each getAddressList reply replaces the adapter contents and clears isFirst. Each change
 * (default or delete) answers through handleSuccess, which reloads the list, and a child screen
 * that returns result code 1024 triggers the same reload. An int "type" extra of 1234 turns a row
 * tap into returning that address to the caller with code 1024; otherwise a tap opens the row for
 * editing.
 */
package com.dw.chopstickshealth.ui.my.address;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.chopstickshealth.adapter.ReceivingAddressAdapter;
import com.dw.chopstickshealth.bean.AddressBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.dw.chopstickshealth.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

public class AddressMangeActivity extends BaseMvpActivity<MyContract.AddressView, MyPresenterContract.AddressPresenter> implements MyContract.AddressView {


    /**
     * Two R classes are mixed: the title bar and layout use the app's, and the recycler id comes
     * from the base library's R imported above.
     */
    @BindView(com.dw.chopstickshealth.R.id.address_titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private ReceivingAddressAdapter adapter;
    /**
     * 0 unless the caller passes "type"; the value 1234, equal to CHOOSE_ADDRESS, selects picking
     * mode.
     */
    private int type = 0;
    public static final int CHOOSE_ADDRESS = 1234;

    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_address_manage;
    }


    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopstickshealth.R.color.colorAccent);
        // Transparent 10dp dividers act as spacing between rows.
        easyRecyclerView.addItemDecoration(new DividerDecoration(Color.TRANSPARENT, DisplayUtil.dip2px(this, 10f)));
        // initListener attaches the row listener to adapter, so it relies on this assignment
        // having run first.
        easyRecyclerView.setAdapter(adapter = new ReceivingAddressAdapter(context));
        presenter.getAddressList();
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // AddAddressActivity answers a save with result code 1024, which onActivityResult
                // turns into a reload.
                backHelper.forward(AddAddressActivity.class, 0);
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getAddressList();
            }
        });

        adapter.setOnReceiptAddressHandleListener(new ReceivingAddressAdapter.OnReceiptAddressHandleListener() {
            @Override
            public void onDefault(AddressBean.MyaddressBean bean) {
                // Calls the base showLoading directly, bypassing the override below, which shows
                // nothing after the first load unless isRefresh is set.
                AddressMangeActivity.super.showLoading();
                // Saves the address again with its own values and isDefault 1.
                presenter.saveAddress(1, bean.getRowid(), bean.getName(), bean.getTel(), bean.getArea(), bean.getAddress());
            }

            @Override
            public void onEdit(AddressBean.MyaddressBean bean) {
                Intent intent = new Intent(context, AddAddressActivity.class);
                intent.putExtra("address", bean);
                backHelper.forward(intent, 0);
            }

            @Override
            public void onRemove(AddressBean.MyaddressBean addressInfo) {
                // The delete request is sent only after the user confirms in the dialog.
                HSelector.choose(context, "您确认要删除该地址吗？", new HSelector.TransparentDialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        AddressMangeActivity.super.showLoading();
                        presenter.delAddress(addressInfo.getRowid());
                    }
                });
            }

            @Override
            public void onClick(AddressBean.MyaddressBean bean) {
                // Picking mode: the intent that started this screen is returned with the chosen
                // address added, so the caller's own extras come back too.
                if (type == 1234) {
                    Intent intent = getIntent();
                    intent.putExtra("address", bean);
                    setResult(1024, intent);
                    backHelper.backward();
                } else {
                    Intent intent = new Intent(context, AddAddressActivity.class);
                    intent.putExtra("address", bean);
                    backHelper.forward(intent, 0);
                }
            }
        });
    }

    @Override
    public MyPresenterContract.AddressPresenter initPresenter() {
        return new MyPresenterContract.AddressPresenter();
    }

    @Override
    public void getAddressList(AddressBean bean) {
        // With isFirst cleared, later loading feedback uses the swipe spinner instead of the full
        // progress view.
        isFirst = false;
        // Clearing before addAll replaces the rows instead of appending, so the reloads after each
        // change do not duplicate them.
        adapter.clear();
        adapter.addAll(bean.getMyaddress());
    }

    @Override
    public void handleSuccess(String key) {
        // Any successful save or delete reloads the whole list instead of patching the adapter.
        presenter.getAddressList();
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && isRefresh) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner in every case, even if it never started.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view replaces only an empty first screen; later failures leave the loaded list
        // in place.
        if (isFirst) easyRecyclerView.showError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored: any result code of 1024 from a child screen refetches the
        // list.
        if (resultCode == 1024) {
            presenter.getAddressList();
        }
    }
}
