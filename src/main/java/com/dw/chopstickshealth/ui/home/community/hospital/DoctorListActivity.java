/*
 * Shows the doctors of one organisation and site in a refreshable list and lets the user filter
 * them by name, open a doctor's page, start signing with a doctor, or open a chat. Ids come from
 * the launching intent and from a sticky EventBus event. The presenter is asked for the list in
 * initView and on each pull-to-refresh, and it answers through setDoctorList, which keeps the full
 * list for local search. The loading, hide and no-network callbacks choose between the first-load
 * progress and error views and the swipe spinner, depending on whether a list has arrived yet.
 */
package com.dw.chopstickshealth.ui.home.community.hospital;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.adapter.DoctorListAdapter;
import com.dw.chopstickshealth.bean.MessageEvent;
import com.dw.chopstickshealth.bean.SignDoctorListBean;
import com.dw.chopstickshealth.iview.CommunityContract;
import com.dw.chopstickshealth.nim.session.SessionHelper;
import com.dw.chopstickshealth.presenter.CommunityPresenterContract;
import com.dw.chopstickshealth.ui.home.doctor.DoctorActivity;
import com.dw.chopstickshealth.ui.login.LoginActivity;
import com.dw.chopstickshealth.ui.my.auth.AuthenticationActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorListActivity extends BaseMvpActivity<CommunityContract.SignDoctorListView, CommunityPresenterContract.SignDoctorListPresenter>
        implements CommunityContract.SignDoctorListView {

    private DoctorListAdapter adapter;
    /**
     * Starts empty. A type 102 sticky event overwrites it, and a non-empty org_id extra then
     * overwrites that.
     */
    private String orgId = "";
    private String siteid = "";
    @BindView(com.zlsoft.fuyunhealth.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(com.dw.chopstickshealth.R.id.doctorList_xet_search)
    XEditText xetSearch;
    /**
     * The last full list from the presenter. Search always filters this copy, so queries do not
     * narrow each other, and it stays null until the first response.
     */
    List<SignDoctorListBean.DoctorChooseBean> doctorList;

    @Override
    protected void initData() {
        // Registering first means a pending sticky event is delivered during this call, before the
        // extras are read. Example: a type 102 event sets orgId, then a non-empty org_id extra
        // replaces it; a missing or empty extra leaves the event's value in place.
        EventBus.getDefault().register(this);
        // Null if the extra is missing, and passed to the presenter as is.
        siteid = getIntent().getStringExtra("siteid");
        String org_id = getIntent().getStringExtra("org_id");
        if (!TextUtils.isEmpty(org_id))
            orgId = org_id;
    }

    @Override
    protected void initView() {
        titleBar.setNameText("选择医生");
        xetSearch.setVisibility(View.VISIBLE);

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopstickshealth.R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopstickshealth.R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), 0));
        // The adapter is created here and used by initListener, so that method depends on this one
        // having run first.
        easyRecyclerView.setAdapter(adapter = new DoctorListAdapter(context));

        // First request; its reply arrives through setDoctorList.
        presenter.getDoctorList(orgId, siteid);
    }

    @Override
    protected void initListener() {
        adapter.setOnHandlerListener(new DoctorListAdapter.OnHandlerListener() {
            @Override
            public void onClick(int position) {
                DoctorActivity.start(context, adapter.getItem(position).getDoctor_id(), adapter.getItem(position).getDoctor_site(), adapter.getItem(position).getOrg_id());
            }

            @Override
            public void onSignClick(int position) {
                // Signing needs a logged-in user; without one the login screen opens and nothing
                // else happens.
                if (!App.getInstance().isLogin()) {
                    backHelper.forward(LoginActivity.class);
                    return;
                }
                int verified = App.getInstance().isVerified();
                // Verification states 0 and 3 go through authentication first, passing the ids and
                // jump=sign with request code 0; every other value goes straight to
                // SignSureActivity. The site id travels under doctorSiteId in one intent and under
                // siteid in the other.
                if (verified == 0 || verified == 3) {
                    Intent intent = new Intent(context, AuthenticationActivity.class);
                    intent.putExtra("jump", "sign");
                    intent.putExtra("org_id", adapter.getItem(position).getOrg_id());
                    intent.putExtra("team_id", adapter.getItem(position).getTeam_id());
                    intent.putExtra("doctor_id", adapter.getItem(position).getDoctor_id());
                    intent.putExtra("doctorSiteId", adapter.getItem(position).getDoctor_site());
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent(context, SignSureActivity.class);
                    intent.putExtra("org_id", adapter.getItem(position).getOrg_id());
                    intent.putExtra("team_id", adapter.getItem(position).getTeam_id());
                    intent.putExtra("doctor_id", adapter.getItem(position).getDoctor_id());
                    intent.putExtra("siteid", adapter.getItem(position).getDoctor_site());
                    intent.putExtra("doctor_team", adapter.getItem(position).getTeam_name());
                    intent.putExtra("doctor_name", adapter.getItem(position).getDoctor_name());
                    backHelper.forward(intent);
                }
            }

            @Override
            public void onChatClick(int position) {
                // Chat also requires login.
                if (!App.getInstance().isLogin()) {
                    backHelper.forward(LoginActivity.class);
                    return;
                }
                // A doctor without an IM account gets a message instead of a chat session.
                if (TextUtils.isEmpty(adapter.getItem(position).getIm_account())) {
                    showMessage("医生暂时不能提供咨询服务");
                    return;
                }
                SessionHelper.startP2PSession(context, adapter.getItem(position).getIm_account());
            }
        });

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-requests with the current ids. The reply replaces the adapter contents with
                // the full list, which drops any search filter.
                presenter.getDoctorList(orgId, siteid);
            }
        });

        xetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled, and it is consumed even when no list
                // has loaded yet. Other actions return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (doctorList != null) {
                        List<SignDoctorListBean.DoctorChooseBean> list = new ArrayList<>();
                        for (SignDoctorListBean.DoctorChooseBean bean : doctorList) {
                            // Case-sensitive substring match on the name: with doctors Ann and
                            // Dan, the query an keeps only Dan.
                            if (bean.getDoctor_name().contains(HUtil.ValueOf(xetSearch))) {
                                list.add(bean);
                            }
                        }
                        adapter.clear();
                        adapter.addAll(list);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_list;
    }

    @Override
    public CommunityPresenterContract.SignDoctorListPresenter initPresenter() {
        return new CommunityPresenterContract.SignDoctorListPresenter();
    }

    @Override
    public void setDoctorList(SignDoctorListBean bean) {
        // Cleared before the null check, so even a null response moves later loading and error
        // handling to the swipe-spinner path.
        isFirst = false;
        // A null bean keeps the current rows and doctorList.
        if (bean == null) return;
        doctorList = bean.getDoctor_choose();
        adapter.clear();
        adapter.addAll(doctorList);
    }

    @Override
    public void showLoading() {
        // The first load shows the full progress view. Afterwards the swipe spinner is turned on
        // only when a refresh is flagged and it is not already spinning. The base implementation
        // is not called.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && isRefresh) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner in case a refresh started it.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Before any list arrives, the error view replaces the list; later failures leave the
        // shown rows in place.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onStickyEvent(MessageEvent messageEvent) {
        // Only type 102 is used. orgId is taken from the first info entry and applies to later
        // requests, including refreshes.
        if (messageEvent.getType() == 102) {
            orgId = messageEvent.getInfo().get(0).getService_package_orgId();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked so that unregistering is skipped when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
