/*
 * Shows one service team: the org, team, site and team-org ids from the Intent go to the
 * presenter, and setTeamIntroduction fills in the team's name, area and description and replaces
 * the doctor list. Tapping a doctor opens DoctorActivity with that doctor's id and site and this
 * page's org id. isFirst keeps the full-page LoadingLayout in use only until the first result
 * arrives.
 */
package com.dw.chopstickshealth.ui.home.community.hospital;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.DoctorDesc1Adapter;
import com.dw.chopstickshealth.bean.TeamIntroductionBean;
import com.dw.chopstickshealth.iview.CommunityContract;
import com.dw.chopstickshealth.presenter.CommunityPresenterContract;
import com.dw.chopstickshealth.ui.home.doctor.DoctorActivity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

public class TeamIntroduceActivity extends BaseMvpActivity<CommunityContract.TeamIntroductionView, CommunityPresenterContract.TeamIntroductionPresenter>
        implements CommunityContract.TeamIntroductionView {

    @BindView(R.id.teamIntroduce_tv_name)
    TextView tvName;
    @BindView(R.id.teamIntroduce_tv_area)
    TextView tvArea;
    @BindView(R.id.teamIntroduce_tv_desc)
    TextView tvDesc;
    @BindView(R.id.teamIntroduce_recycler_doctor)
    RecyclerView recyclerDoctor;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * All four ids come from the Intent and are sent unchanged on the first load and on every
     * reload.
     */
    private String orgId, teamId, siteid, team_orgid;
    private DoctorDesc1Adapter adapter;

    @Override
    protected void initData() {
        orgId = getIntent().getStringExtra("org_id");
        teamId = getIntent().getStringExtra("team_id");
        siteid = getIntent().getStringExtra("siteid");
        team_orgid = getIntent().getStringExtra("team_orgid");
    }

    @Override
    protected void initView() {
        recyclerDoctor.setLayoutManager(new LinearLayoutManager(context));
        // The divider is 0.5 dp thick and starts 16 dp from the left edge, with no right inset.
        recyclerDoctor.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f),
                DisplayUtil.dip2px(context, 16), 0));
        // initListener attaches the click listener to this adapter, so it must be assigned before
        // initListener runs.
        recyclerDoctor.setAdapter(adapter = new DoctorDesc1Adapter(context));
        presenter.getTeamIntroduction(orgId, teamId, siteid, team_orgid);
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getTeamIntroduction(orgId, teamId, siteid, team_orgid);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            // The position indexes the adapter's current items; the page's orgId is passed instead
            // of team_orgid.
            @Override
            public void onItemClick(int position) {
                //医生详情页
                DoctorActivity.start(context, adapter.getItem(position).getDoctor_id(), adapter.getItem(position).getDoctor_site(), orgId);
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_team_introduce;
    }

    @Override
    public CommunityPresenterContract.TeamIntroductionPresenter initPresenter() {
        return new CommunityPresenterContract.TeamIntroductionPresenter();
    }

    @Override
    public void setTeamIntroduction(TeamIntroductionBean bean) {
        // After the first result, loading and network errors stop using the full-page layout.
        isFirst = false;
        tvName.setText(bean.getTeamIntrInfo().getTeam_name());
        tvArea.setText(bean.getTeamIntrInfo().getJurisdiction());
        tvDesc.setText(bean.getTeamIntrInfo().getTeam_intr());
        // Clearing before addAll means a reload replaces the doctor list and does not append to
        // it.
        adapter.clear();
        adapter.addAll(bean.getTeammember());
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        // Unlike the confirmation screen, no base indicator is shown for loads after the first
        // one.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
    }

    @Override
    public void hideLoading() {
        // Always sets Success, including after a failed request.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }
}
