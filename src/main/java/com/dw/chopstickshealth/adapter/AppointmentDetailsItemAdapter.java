/*
 * Shows the service items of one reservation as rows of name and price. Each holder binds its two
 * text views once when it is created and fills them from the item in setData. It adds no click
 * handling and no state beyond what the base adapter keeps.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.ReservationBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * Desc: 预约详情-服务项目适配器
 */
public class AppointmentDetailsItemAdapter extends EasyRecyclerAdapter<ReservationBean.ItemsBean.DetailitemsBean>{

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<ReservationBean.ItemsBean.DetailitemsBean> {
        @BindView(R.id.itemService_tv_name)
        TextView tvName;
        @BindView(R.id.itemService_tv_price)
        TextView tvPrice;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_appointment_details_service);
            // Binding follows super so that itemView already holds the service-row layout.
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(ReservationBean.ItemsBean.DetailitemsBean data) {
            super.setData(data);
            tvName.setText(data.getItem_name());
            // When isff is "1" the price appears behind a ￥ sign, for example "￥30". Any other
            // isff value, including null, shows priceremark. AppointmentAdapter instead puts 元
            // after the number.
            tvPrice.setText(TextUtils.equals("1", data.getIsff()) ? "￥"+data.getPrice() : data.getPriceremark());
        }

    }

    public AppointmentDetailsItemAdapter(Context context) {
        super(context);
    }

}
