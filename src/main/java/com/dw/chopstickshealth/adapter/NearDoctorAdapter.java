/*
 * Shows nearby doctors in a recycler list, with a single holder type for every position. Binding a
 * row fills the avatar, name and organisation name, and sends the distance through the adapter's
 * formatDistance. The type view is bound but left untouched during setData.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.NearDoctorBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;

import java.math.BigDecimal;

public class NearDoctorAdapter extends EasyRecyclerAdapter<NearDoctorBean.ItemsBean> {

    public NearDoctorAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    /**
     * Turns metres into display text. Zero or less gives "< 1m" with no "距" prefix. 1000 or more
     * is divided by 1000, rounded half-up to two places and printed as a double, so 1500 becomes
     * "距1.5km". Values from 1 to 999 stay in metres.
     */
    private String formatDistance(int distance) {
        if (distance <= 0) {
            return "< 1m";
        } else if (distance >= 1000) {
            return "距" + new BigDecimal(distance).divide(new BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP).doubleValue() + "km";
        } else {
            return "距" + distance + "m";
        }
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<NearDoctorBean.ItemsBean> {
        @BindView(R.id.item_doctor_iv_head)
        CircleImageView ivHead;
        @BindView(R.id.item_doctor_tv_name)
        TextView tvName;
        @BindView(R.id.item_doctor_tv_hospital)
        TextView tvHospital;
        @BindView(R.id.item_doctor_tv_type)
        TextView tvType;
        @BindView(R.id.item_doctor_tv_distance)
        TextView tvDistance;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_near_doctor);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(NearDoctorBean.ItemsBean bean) {
            super.setData(bean);
            // With no image URL the default head is set directly, so a recycled holder never keeps
            // the previous doctor's picture.
            if (!TextUtils.isEmpty(bean.getImgurl())) {
                ImageLoadTool.picassoLoad(getContext(), ivHead, bean.getImgurl(),R.mipmap.ic_default_head);
            } else {
                ivHead.setImageResource(R.mipmap.ic_default_head);
            }
            tvName.setText(bean.getName());
            tvHospital.setText(bean.getOrg_name());
            tvDistance.setText(formatDistance(bean.getDistance()));
        }


    }

}
