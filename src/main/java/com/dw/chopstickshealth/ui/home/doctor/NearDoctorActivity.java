/*
 * Shows a paged list of doctors and lets the user pick one, either to sign with or to chat with,
 * depending on the "jump" intent extra. initView relies on type having been set by initData,
 * builds the list, and asks the presenter for page 1. The presenter reports back through
 * setDoctorList, showLoading, hideLoading and noNetWork. Those callbacks share the page counter
 * and isFirst flag inherited from the base activity. Pull-to-refresh resets page to 1, and
 * reaching the load-more footer increments it.
 */
package com.dw.chopstickshealth.ui.home.doctor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.dw.chopstickshealth.adapter.NearDoctorAdapter;
import com.dw.chopstickshealth.bean.DicionsBean;
import com.dw.chopstickshealth.bean.MessageEvent;
import com.dw.chopstickshealth.bean.NearCommunityBean;
import com.dw.chopstickshealth.bean.NearDoctorBean;
import com.dw.chopstickshealth.iview.CommunityContract;
import com.dw.chopstickshealth.nim.session.SessionHelper;
import com.dw.chopstickshealth.presenter.CommunityPresenterContract;
import com.dw.chopstickshealth.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NearDoctorActivity extends BaseMvpActivity<CommunityContract.NearDoctorView, CommunityPresenterContract.NearDoctorPresenter> implements CommunityContract.NearDoctorView {
    @BindView(com.zlsoft.fuyunhealth.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private NearDoctorAdapter adapter;
    /**
     * Only the value "sign" changes behaviour; anything else, including a missing extra, means
     * consult mode.
     */
    private String jump;
    /**
     * 1 for signing and 0 for consulting; it is passed with every list request.
     */
    private int type;

    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_list;
    }

    @Override
    protected void initData() {
        // A missing extra gives null, which TextUtils.equals treats as unequal to "sign", so type
        // falls back to 0.
        jump = getIntent().getStringExtra("jump");
        if (TextUtils.equals("sign", jump)) {
            type = 1;
        } else {
            type = 0;
        }
    }

    @Override
    protected void initView() {
        titleBar.setNameText(type == 1 ? "选择签约医生" : "选择咨询医生");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopstickshealth.R.color.colorAccent);
        // The divider is 0.5 dp thick with a 16 dp left inset and no right inset, each converted
        // to pixels for the device density.
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopstickshealth.R.color.colorBorder),
                DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16f), 0));
        easyRecyclerView.setAdapter(adapter = new NearDoctorAdapter(context));

        page = 1;
        presenter.getNearDoctorList(page, type);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes setDoctorList clear the adapter before adding the
                // fresh results.
                page = 1;
                presenter.getNearDoctorList(page, type);
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (TextUtils.equals(jump, "sign")) {
                    // The event is posted as sticky so that a subscriber registering after the
                    // doctor screen opens still receives it.
                    MessageEvent messageEvent = new MessageEvent(103, null);
                    EventBus.getDefault().postSticky(messageEvent);
                    DoctorActivity.start(context,
                            adapter.getItem(position).getId(),
                            adapter.getItem(position).getDoctor_site(),
                            adapter.getItem(position).getOrgid());

                }
                else {
                    // TextUtils.isEmpty also covers a null account, so a doctor without one gets
                    // an alert instead of a chat session.
                    if (TextUtils.isEmpty(adapter.getItem(position).getIm_account())) {
                        HSelector.alert(context, "医生暂时不能提供咨询服务");
                    } else {
                        SessionHelper.startP2PSession(context, adapter.getItem(position).getIm_account());
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // On the first load the full-screen progress view is shown. Afterwards only a page-1
        // request with no swipe already in progress shows the refresh spinner, so load-more
        // requests show nothing here.
        if (isFirst) {
            easyRecyclerView.showProgress();
        }else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1){
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner whether the user or showLoading started it.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view replaces the list only before any data has arrived; later failures leave
        // the existing rows visible.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public CommunityPresenterContract.NearDoctorPresenter initPresenter() {
        return new CommunityPresenterContract.NearDoctorPresenter();
    }

    @Override
    public void setNearCommunity(NearCommunityBean communityBean) {

    }

    @Override
    public void setNearCommunity(NearCommunityBean communityBean, boolean isNext) {

    }

    @Override
    public void setDoctorList(NearDoctorBean doctorBean, boolean isNext) {
        // Clearing isFirst switches showLoading and noNetWork to their in-list behaviour.
        isFirst = false;
        int total = doctorBean.getTotal();
        if (page <= 1) {
            adapter.clear();
        }
        // More pages are assumed only when the server total exceeds what ten-per-page paging has
        // covered and this page came back full. For example, with a total of 25, page 2 gives 25 >
        // 20 with 10 items, so load-more stays on; on page 3, 25 > 30 fails and the no-more footer
        // is shown.
        if (total > page * 10 && doctorBean.getItems().size() >= 10) {
            adapter.addAll(doctorBean.getItems());
            // The listener is set again on each full page; when the footer shows, it clears
            // isRefresh and requests the next page, incrementing page before the call.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    isRefresh = false;
                    presenter.getNearDoctorList(++page, type);
                }
            });
        } else {
            // The no-more footer is enabled before the last items are added.
            adapter.showNoMore();
            adapter.addAll(doctorBean.getItems());
            adapter.addAll((NearDoctorBean.ItemsBean[]) null);
        }
    }

    @Override
    public void loadDoctorListError() {

    }

    @Override
    public void setDicisionsList(List<DicionsBean.CodingBean> enrity) {

    }

    @Override
    public void setAdInfoByAdcode(DicionsBean.CodingBean enrity) {

    }
}
