/*
 * Lets the user pick a doctor from a list and hands the choice back to the screen that opened it.
 * Loading happens in two stages. The first load and each pull-to-refresh request the user's family
 * doctor, whose data fills a header. That reply then requests page 1 of the organization's members
 * for the list, and scrolling to the end fetches later pages. Tapping a row returns that doctor in
 * the result intent under "doctor" with result code 1024 and closes the screen. The inherited
 * isFirst, isRefresh and page fields carry state between the loading callbacks.
 */
package com.dw.chopstickshealth.ui.home.appointment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.adapter.ReservationDoctorAdapter;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.iview.ReservationContract;
import com.dw.chopstickshealth.presenter.ReservationPresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.io.Serializable;
import java.util.List;

public class ChooseDoctorActivity extends BaseMvpActivity<ReservationContract.ReservationMyDoctorView, ReservationPresenterContract.ReservationMyDoctorPresenter> implements ReservationContract.ReservationMyDoctorView {

    @BindView(com.zlsoft.fuyunhealth.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private ReservationDoctorAdapter adapter;
    private SignDoctorHeader doctorHeader;


    @Override
    protected void initData() {
        // The header needs backHelper, and initView adds it to the adapter, so it must exist
        // before initView runs.
        doctorHeader = new SignDoctorHeader(this, backHelper);
    }

    @Override
    protected void initView() {
        titleBar.setNameText("医生选择");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopstickshealth.R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopstickshealth.R.color.colorBorder), DisplayUtil.dip2px(context, 10)));
        easyRecyclerView.setAdapter(adapter = new ReservationDoctorAdapter(context));
        adapter.addHeader(doctorHeader);

        // The first load asks only for the family doctor; the member list is requested from
        // setMyDoctorData once that reply arrives.
        presenter.reservationMyDoctor(App.getInstance().getUser_2().getFamily_doctor_id());

    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // A refresh restarts the same chain as the first load, so both the header and page
                // 1 are reloaded.
                presenter.reservationMyDoctor(App.getInstance().getUser_2().getFamily_doctor_id());
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = getIntent();
                // The row item is cast to Serializable for the extra. ReservationServiceActivity
                // reads it back as a HomeDataBean.DoctorInfoBean under the same key, in its
                // request code 0 branch.
                intent.putExtra("doctor", (Serializable) adapter.getItem(position));
                setResult(1024,intent);
                backHelper.backward();
            }
        });
    }

    @Override
    public ReservationPresenterContract.ReservationMyDoctorPresenter initPresenter() {
        return new ReservationPresenterContract.ReservationMyDoctorPresenter();
    }

    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_list;
    }

    @Override
    public void setMyDoctorData(HomeDataBean.DoctorInfoBean bean) {
        isFirst = false;
        // Page is reset to 1 inside the call. isRefresh is set true so that
        // setReservationOrgMembers clears the old rows before adding the first page.
        presenter.reservationOrgMembers(App.getInstance().getUser_2().getFamily_doctor_id(), App.getInstance().getUser_2().getDoctor_org_id(), page = 1);
        isRefresh = true;
        doctorHeader.setData(bean);
    }

    @Override
    public void setReservationOrgMembers(List<HomeDataBean.DoctorInfoBean> list) {
        isFirst = false;
        // A non-empty page registers the load-more listener again, and that listener asks for the
        // next page with isRefresh false so rows are appended. A null or empty page stops paging
        // with showNoMore. Example: pages 1 and 2 have rows and page 3 is empty, so the list ends
        // after two pages.
        if (list != null && list.size() > 0) {
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    isRefresh = false;
                    presenter.reservationOrgMembers(App.getInstance().getUser_2().getFamily_doctor_id(), App.getInstance().getUser_2().getDoctor_org_id(), ++page);
                }
            });
        } else {
            adapter.showNoMore();
        }
        if (isRefresh) adapter.clear();
        adapter.addAll(list);
        easyRecyclerView.showRecycler();
    }

    @Override
    public void showLoading() {
        // A first load shows the full-screen progress view. Later loads show the swipe spinner
        // only for refreshes that are not already spinning, so load-more requests show no spinner
        // here.
        if (isFirst) easyRecyclerView.showProgress();
        else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && isRefresh) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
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
        // The error view replaces the list only when nothing has loaded yet; later failures keep
        // the rows already shown.
        if (isFirst) easyRecyclerView.showError();
    }
}
