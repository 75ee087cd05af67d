/*
 * Shows a list of community hospital teams. It uses the same row layout and view ids as the doctor
 * list. Each row's holder binds head and name. setData shows one fixed group avatar and the team's
 * name.
 */
package com.dw.chopstickshealth.adapter.hospitalmain;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.CommunityHospitalBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.widget.CircleImageView;

public class HospitalMainTeamAdapter extends EasyRecyclerAdapter<CommunityHospitalBean.TeamItemsBean> {
    public HospitalMainTeamAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows have a single holder type whatever the viewType.
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<CommunityHospitalBean.TeamItemsBean> {
        @BindView(R.id.item_hospitalDoctor_head)
        CircleImageView head;
        @BindView(R.id.item_hospitalDoctor_name)
        TextView name;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            // This reuses the doctor row layout, so its ids are item_hospitalDoctor_* even here.
            super(parent, R.layout.item_hospital_main_doctor);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(CommunityHospitalBean.TeamItemsBean team) {
            super.setData(team);
            // Every team row gets the same group avatar drawable; no image is read from the team
            // bean.
            Glide.with(getContext()).load(R.drawable.nim_avatar_group).into(head);
            name.setText(team.getTeam_name());
        }
    }

}
