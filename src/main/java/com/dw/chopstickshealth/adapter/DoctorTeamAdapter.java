/*
 * Lists a doctor's team entries, DoctorBean.TeamItemsBean, one row each from item_doctor_team.
 * OnCreateViewHolder returns a DoctorTeamViewHolder for every view type. The holder's constructor
 * binds its two TextViews, and setData copies the team name and introduction into them on each
 * bind. Rows are display-only and have no click handling.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.DoctorBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class DoctorTeamAdapter extends EasyRecyclerAdapter<DoctorBean.TeamItemsBean> {

    public DoctorTeamAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoctorTeamViewHolder(parent);
    }

    class DoctorTeamViewHolder extends BaseViewHolder<DoctorBean.TeamItemsBean> {
        @BindView(R.id.item_doctorTeam_name)
        TextView tvName;
        @BindView(R.id.item_doctorTeam_info)
        TextView tvInfo;

        DoctorTeamViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_doctor_team);
            // Binding needs itemView, which exists only after the super constructor has inflated
            // the layout.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(DoctorBean.TeamItemsBean data) {
            super.setData(data);
            tvName.setText(data.getTeam_name());
            tvInfo.setText(data.getTeam_intr());
        }
    }
}
