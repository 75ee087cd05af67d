/*
 * Shows service packages on a hospital's main page, one item_hospital_main_service row for each
 * CommunityHospitalBean.ServiceBean, with its name and either a price or the free label. The
 * adapter sets no click listener, so taps are handled outside it.
 */
package com.dw.chopstickshealth.adapter.hospitalmain;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.CommunityHospitalBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 社区医院主页的服务包：名称和价格（is_free 为 "1" 时显示免费），点击由页面打开服务包列表
 */
public class HospitalMainServiceAdapter extends EasyRecyclerAdapter<CommunityHospitalBean.ServiceBean> {
    public HospitalMainServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(parent);
    }

    class ServiceViewHolder extends BaseViewHolder<CommunityHospitalBean.ServiceBean> {
        @BindView(R.id.item_hospitalService_tv_name)
        TextView tvName;
        @BindView(R.id.item_hospitalService_tv_price)
        TextView tvPrice;

        public ServiceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_hospital_main_service);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(CommunityHospitalBean.ServiceBean data) {
            super.setData(data);
            tvName.setText(data.getService_pack_name());
            // Only the exact string "1" counts as free. TextUtils.equals accepts null, so a null
            // is_free falls through to the price. For example, is_free "0" with price "30" shows
            // "￥30", and a null price shows "￥null".
            tvPrice.setText(TextUtils.equals("1", data.getIs_free()) ? "免费" : "￥" + data.getService_pack_price());
        }
    }
}
