/*
 * Shows a list of doctor teams in one of two modes, chosen from the launching intent. When org_id
 * or doctor_id is missing, it displays a team list passed in the intent as a serializable extra,
 * turns off pull-to-refresh, and opens a team's introduction when one is tapped. Otherwise it asks
 * the presenter for the doctor's teams, receives them in setTeamList, and returns the tapped team
 * to the caller as a result. The inherited isFirst flag ties each load to the progress and error
 * views.
 */
package com.dw.chopstickshealth.ui.home.community.hospital;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.dw.chopstickshealth.adapter.DoctorTeamAdapter;
import com.dw.chopstickshealth.bean.DoctorBean;
import com.dw.chopstickshealth.iview.CommunityContract;
import com.dw.chopstickshealth.presenter.CommunityPresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class TeamListActivity extends BaseMvpActivity<CommunityContract.TeamListView,CommunityPresenterContract.TeamListPresenter> implements CommunityContract.TeamListView{

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(com.netease.nim.uikit.R.id.title_bar)
    TitleBar titleBar;
    DoctorTeamAdapter adapter;
    private String org_id;
    private  String doctor_id;
    /**
     * The default "0" is replaced in initData by the siteid extra, which is null when the caller
     * did not supply it.
     */
    private String siteId="0";
    /**
     * Replaced in initData by the list extra; it is only shown in recommendation mode.
     */
    private List<DoctorBean.TeamItemsBean> teamItemsBeanList=new ArrayList<>();
    @Override
    protected void initData() {
        org_id = getIntent().getStringExtra("org_id");
        doctor_id = getIntent().getStringExtra("doctor_id");
        siteId=getIntent().getStringExtra("siteid");
        teamItemsBeanList= (List<DoctorBean.TeamItemsBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopstickshealth.R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopstickshealth.R.color.colorBackGround), DisplayUtil.dip2px(context,0.5f)));
        adapter = new DoctorTeamAdapter(context);
        easyRecyclerView.setAdapter(adapter);
        // Without an org and doctor, show the passed-in recommended teams instead of loading them
        if(TextUtils.isEmpty(org_id)||TextUtils.isEmpty(doctor_id)){
            adapter.addAll(teamItemsBeanList);
            titleBar.setNameText("团队推荐");
            easyRecyclerView.getSwipeToRefresh().setEnabled(false);
        }else if(isFirst){
            presenter.getDoctorTeamItems(org_id,doctor_id,siteId);
        }
    }

    @Override
    protected void initListener() {
        // Repeats the mode test from initView, so the click behaviour matches how the list was
        // filled.
        if(TextUtils.isEmpty(org_id)||TextUtils.isEmpty(doctor_id)){
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent=new Intent(activity, TeamIntroduceActivity.class);
                    intent.putExtra("team_id", adapter.getItem(position).getTeam_id());
                    intent.putExtra("org_id", adapter.getItem(position).getTeam_orgid());
                    backHelper.forward(intent);
                }
            });

        }else {
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(activity, TeamIntroduceActivity.class);
                    intent.putExtra("team_id", adapter.getItem(position).getTeam_id());
                    intent.putExtra("team_name", adapter.getItem(position).getTeam_name());
                    // Result code 1024, with team_id and team_name, carries the picked team back
                    // to the caller; the TeamIntroduceActivity class in this intent is never
                    // started here.
                    setResult(1024, intent);
                    backHelper.backward();
                }
            });
            easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Setting isFirst again lets showLoading and noNetWork show the progress and
                    // error views for this reload as well.
                    isFirst = true;
                    presenter.getDoctorTeamItems(org_id, doctor_id,siteId);
                }
            });
        }
    }

    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_team_list;
    }

    @Override
    public CommunityPresenterContract.TeamListPresenter initPresenter() {
        return new CommunityPresenterContract.TeamListPresenter();
    }

    @Override
    public void setTeamList(DoctorBean bean) {
        // Cleared on every response, so later loading or network callbacks leave the list alone
        // until the next refresh.
        isFirst=false;
        if(bean==null||bean.getTeam_items()==null||bean.getTeam_items().size()==0){
            // The old items stay in the adapter and only the empty view is shown; for a non-empty
            // list the adapter is cleared first, so a refresh replaces the items rather than
            // appending them.
            easyRecyclerView.showEmpty();
        }else {
            adapter.clear();
            adapter.addAll(bean.getTeam_items());
        }
    }

    @Override
    public void showLoading() {
        // Only the first load or a pull-to-refresh shows the full progress view.
        if(isFirst){
            easyRecyclerView.showProgress();
        }
    }

    @Override
    public void noNetWork() {
        if(isFirst) {
            easyRecyclerView.showError();
        }
    }
}
