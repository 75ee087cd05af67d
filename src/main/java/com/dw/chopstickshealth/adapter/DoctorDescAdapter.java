/*
 * Recycler adapter over strings whose rows use item_doctor_desc. Each holder binds an avatar, a
 * name, a StarBar, star text and a sign number, but setData only forwards the string to the base
 * holder, so these views keep whatever the layout gives them.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.widget.StarBar;

public class DoctorDescAdapter extends EasyRecyclerAdapter<String> {
    public DoctorDescAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoctorDescAdapter.ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.itemDoctorDesc_iv_head)
        ImageView ivHead;
        @BindView(R.id.itemDoctorDesc_tv_name)
        TextView tvName;
        @BindView(R.id.itemDoctorDesc_starBar)
        StarBar itemDoctorDescStarBar;
        @BindView(R.id.itemDoctorDesc_tv_star)
        TextView tvStar;
        @BindView(R.id.itemDoctorDesc_signNumber)
        TextView tvSignNumber;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            // Binding right after inflation fills all five fields before any setData call.
            super(parent, R.layout.item_doctor_desc);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
        }
    }
}
