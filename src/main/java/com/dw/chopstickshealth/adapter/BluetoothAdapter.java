/*
 * Lists Bluetooth devices as rows that show each device's name. Each holder binds its views once
 * when it is created and fills the name in setData. The logo view is bound but never set here, so
 * it keeps what the row layout gives it.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.BluetoothDeviceBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * Desc: 蓝牙设备-列表适配器
 */
public class BluetoothAdapter extends EasyRecyclerAdapter<BluetoothDeviceBean.DeviceBean> {

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<BluetoothDeviceBean.DeviceBean> {
        @BindView(R.id.bluetooth_iv_logo)
        ImageView ivLogo;
        @BindView(R.id.bluetooth_tv_name)
        TextView tvName;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_bluetoothdevice);
            // Binding follows super so that itemView already holds the device-row layout.
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(BluetoothDeviceBean.DeviceBean data) {
            super.setData(data);
            // Only the name is set on each bind, so the logo is the same for every device.
            tvName.setText(data.getDevice_name());
        }

    }

    public BluetoothAdapter(Context context) {
        super(context);
    }

}
