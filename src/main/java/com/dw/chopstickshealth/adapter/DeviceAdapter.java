/*
 * Recycler adapter over plain strings in which every row is inflated from item_device; the holder
 * only passes each string to the base class and writes nothing to the row's views.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.dw.chopstickshealth.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class DeviceAdapter extends EasyRecyclerAdapter<String> {
    public DeviceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent, R.layout.item_device);
    }


    class ReceivingAddressViewHolder extends BaseViewHolder<String> {


        /**
         * OnCreateViewHolder supplies the layout id instead of the holder fixing it, so the holder
         * class could serve another layout.
         */
        public ReceivingAddressViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
        }
    }

}
