/*
 * Displays one community dynamic as the header row of a RecyclerArrayAdapter list and links it to
 * the organisation that published it. The adapter calls onCreateView to inflate the layout and
 * then onBindView, which binds the fields to the inflated view. setData fills the title, time,
 * content, founder and cover image from a detail bean and keeps that bean. The join button then
 * uses the bean to open CommunityHospitalActivity for the bean's organisation.
 */
package com.dw.chopstickshealth.ui.home.community.dynamics;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.CommunityDynamicsDetailsBean;
import com.dw.chopstickshealth.ui.home.community.hospital.CommunityHospitalActivity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.img.ImageLoadTool;

/**
 * Desc: 社区动态详情
 */
public class CommunityDynamicsDetailsHeader implements RecyclerArrayAdapter.ItemView {

    private View view;
    private Context context;
    private CommunityDynamicsDetailsBean.CommDynaDetailBean detailBean;
    @BindView(R.id.communityDynamics_tv_name) TextView tvName;
    @BindView(R.id.communityDynamics_tv_time) TextView tvTime;
    @BindView(R.id.communityDynamics_tv_content) TextView tvContent;
    @BindView(R.id.communityDynamics_iv_logo) ImageView ivLogo;
    @BindView(R.id.communityDynamics_tv_from) TextView tvFrom;
    @BindView(R.id.communityDynamics_btn_join) TextView btnJoin;
    private BackHelper backHelper;

    public CommunityDynamicsDetailsHeader(Context context, BackHelper backHelper) {
        this.context = context;
        this.backHelper = backHelper;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_community_dynamics_details_header, null);
    }

    @Override
    public void onBindView(View headerView) {
        this.view = headerView;
        // Views are bound here, so setData must not run before the adapter has called onBindView;
        // until then every view field is null.
        ButterKnife.bind(this, view);
    }

    public void setData(CommunityDynamicsDetailsBean.CommDynaDetailBean detailBean) {
        this.detailBean = detailBean;
        tvName.setText(detailBean.getDynamic_title());
        tvTime.setText(detailBean.getRelease_time());
        tvContent.setText(detailBean.getDynamic_content());
        // The founder is shown after a fixed label.
        tvFrom.setText("来自：" + detailBean.getFounder());
        ImageLoadTool.load(context, ivLogo, detailBean.getDynamic_cover(), R.drawable.ic_default_icon);
    }

    @OnClick(R.id.communityDynamics_btn_join)
    public void onViewClicked() {
        // A tap before setData has stored a bean does nothing.
        if (detailBean != null) {
            Intent intent = new Intent(context, CommunityHospitalActivity.class);
            // "id" and "siteid" are the keys CommunityHospitalActivity.initData reads. "close" is
            // not sent, so the hospital page keeps its back menu visible.
            intent.putExtra("id", detailBean.getOrg_id());
            intent.putExtra("siteid", detailBean.getSiteid());
            backHelper.forward(intent);
        }
    }
}
