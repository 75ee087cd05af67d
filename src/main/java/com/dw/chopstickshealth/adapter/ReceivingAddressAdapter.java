/*
 * Lists a user's delivery addresses, one row per MyaddressBean, and turns taps on a row into
 * callbacks. Each holder remembers the bean it last bound, so its single click handler can pass
 * that bean to OnReceiptAddressHandleListener. Which callback fires depends on the id of the
 * tapped view. The adapter never changes a bean itself, including the default flag, which only
 * decides how the radio label is drawn.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.AddressBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.HUtil;

public class ReceivingAddressAdapter extends EasyRecyclerAdapter<AddressBean.MyaddressBean> {


    public ReceivingAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent, R.layout.item_receiving_address);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<AddressBean.MyaddressBean> implements View.OnClickListener {
        TextView name, phone, area, door, radio, edit, remove;
        /**
         * Holds the bean from the latest setData. Recycled holders overwrite it on each bind, so a
         * tap always reports the address currently shown.
         */
        AddressBean.MyaddressBean data;

        public ReceivingAddressViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            name = $(R.id.item_receivingAddress_txt_name);
            phone = $(R.id.item_receivingAddress_txt_phone);
            area = $(R.id.item_receivingAddress_txt_area);
            door = $(R.id.item_receivingAddress_txt_door);
            radio = $(R.id.item_receivingAddress_radio);
            edit = $(R.id.item_receivingAddress_txt_edit);
            remove = $(R.id.item_receivingAddress_txt_remove);
        }

        @Override
        public void setData(AddressBean.MyaddressBean data) {
            super.setData(data);
            this.data = data;
            name.setText(data.getName());
            phone.setText(data.getTel());
            area.setText(data.getArea());
            door.setText(data.getAddress());
            // Only the value 1 marks the default address. Any other value draws the label in gray
            // with the normal icon.
            if (data.getIsdefault() == 1) {
                radio.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                HUtil.setTextViewDrawable(getContext(), radio, R.mipmap.ic_choose_selected, 0, 5);
            } else {
                radio.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
                HUtil.setTextViewDrawable(getContext(), radio, R.mipmap.ic_choose_normal, 0, 5);
            }
            // The holder itself handles clicks for all seven views, and onClick tells them apart
            // by view id.
            name.setOnClickListener(this);
            phone.setOnClickListener(this);
            area.setOnClickListener(this);
            door.setOnClickListener(this);
            radio.setOnClickListener(this);
            edit.setOnClickListener(this);
            remove.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The name, phone, area and door views share one branch, so a tap anywhere on the
            // address text reports onClick. Ids not listed here are ignored.
            switch (v.getId()) {
                case R.id.item_receivingAddress_txt_name:
                case R.id.item_receivingAddress_txt_phone:
                case R.id.item_receivingAddress_txt_area:
                case R.id.item_receivingAddress_txt_door:
                    // With no listener registered, taps do nothing.
                    if (handleListener != null) {
                        handleListener.onClick(data);
                    }
                    break;
                case R.id.item_receivingAddress_radio:
                    if (handleListener != null) {
                        handleListener.onDefault(data);
                    }
                    break;
                case R.id.item_receivingAddress_txt_edit:
                    if (handleListener != null) {
                        handleListener.onEdit(data);
                    }
                    break;
                case R.id.item_receivingAddress_txt_remove:
                    if (handleListener != null) {
                        handleListener.onRemove(data);
                    }
                    break;
            }
        }
    }

    /**
     * Each callback receives the bean of the tapped row, not its position.
     */
    public interface OnReceiptAddressHandleListener {
        void onDefault(AddressBean.MyaddressBean data);

        void onClick(AddressBean.MyaddressBean data);

        void onEdit(AddressBean.MyaddressBean data);

        void onRemove(AddressBean.MyaddressBean data);
    }

    /**
     * Read at tap time, so a listener set after rows are bound still receives their taps.
     */
    private OnReceiptAddressHandleListener handleListener;

    public void setOnReceiptAddressHandleListener(OnReceiptAddressHandleListener handleListener) {
        this.handleListener = handleListener;
    }
}
