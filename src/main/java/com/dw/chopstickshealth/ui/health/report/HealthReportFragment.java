/*
 * Shows one page of health reports as a list in an EasyRecyclerView backed by a
 * HealthManageReportAdapter, with the layout's floating action button hidden. initView gives the
 * list its layout manager, refresh colour and adapter.
 */
package com.dw.chopstickshealth.ui.health.report;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.HealthManageReportAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.ui.BaseFragment;

public class HealthReportFragment extends BaseFragment {

    @BindView(com.loper7.base.R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.floatingActionButton)
    FloatingActionButton actionButton;
    HealthManageReportAdapter adapter;

    public static HealthReportFragment newInstance(){
        return new HealthReportFragment();
    }
    @Override
    protected void initView() {
        // GONE rather than INVISIBLE, so the button also takes up no layout space.
        actionButton.setVisibility(View.GONE);
        // A default LinearLayoutManager lays items out vertically, one per row.
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);

        easyRecyclerView.setAdapter(adapter = new HealthManageReportAdapter(context,0));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_health_manage;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initListener() {

    }
}
