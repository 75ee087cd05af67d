/*
 * Shows team members in a recycler list, one row per TeammemberBean, built from
 * item_doctor_desc_1. The holder's constructor binds its four views, and setData then fills the
 * avatar, doctor name, introduction and contractor count from the bean. No clicks are handled, so
 * the adapter only displays data.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.TeamIntroductionBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;

public class DoctorDesc1Adapter extends EasyRecyclerAdapter<TeamIntroductionBean.TeammemberBean> {
    public DoctorDesc1Adapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoctorDesc1Adapter.ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<TeamIntroductionBean.TeammemberBean> {

        @BindView(R.id.itemDoctorDesc_iv_head)
        ImageView ivHead;
        @BindView(R.id.itemDoctorDesc_tv_name)
        TextView tvName;
        @BindView(R.id.itemDoctorDesc_tv_signNumber)
        TextView tvSignNumber;
        @BindView(R.id.itemDoctorDesc_tv_desc)
        TextView tvDesc;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_doctor_desc_1);
            // Fills the @BindView fields, which setData needs to be non-null.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(TeamIntroductionBean.TeammemberBean data) {
            super.setData(data);
            // An image URL that is null or empty skips loading and sets ic_default_head directly,
            // which also replaces any avatar a recycled holder was still showing; otherwise the
            // URL and the same default resource go to ImageLoadTool.picassoLoad.
            if (!TextUtils.isEmpty(data.getImg())) {
                ImageLoadTool.picassoLoad(getContext(), ivHead, data.getImg(), R.mipmap.ic_default_head);
            } else {
                ivHead.setImageResource(R.mipmap.ic_default_head);
            }
            tvName.setText(data.getDoctor_name());
            tvDesc.setText(data.getMember_introduction());
            tvSignNumber.setText(data.getNumber_contractors());
        }
    }
}
