/*
 * Lists readings from a device inside a chat message, one row per reading with a name and a value.
 * Each row's name comes from the reading's numeric type code. Rows whose code is unknown are
 * hidden. There is one holder type for every position.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.nim.session.entity.H1DeviceDataBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 聊天
 */
public class NimMessageItemH1DeviceAdapter extends EasyRecyclerAdapter<H1DeviceDataBean.H1Item> {


    public NimMessageItemH1DeviceAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NimMessageItemH1DeviceAdapterViewHolder(parent);
    }

    class NimMessageItemH1DeviceAdapterViewHolder extends BaseViewHolder<H1DeviceDataBean.H1Item> {

        @BindView(R.id.nim_message_item_h1device_name)
        TextView tvName;
        @BindView(R.id.nim_message_item_h1device_value)
        TextView tvValue;

        public NimMessageItemH1DeviceAdapterViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_nim_message_item_h1device);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(H1DeviceDataBean.H1Item item) {
            super.setData(item);

            // A null item returns after the base class has stored it. Its views keep whatever text
            // and visibility the previous bind left.
            if (item == null) return;

            // Both views are made visible again first, because a recycled holder may have been
            // hidden by the default branch on an earlier item.
            tvName.setVisibility(View.VISIBLE);
            tvValue.setVisibility(View.VISIBLE);
            // Codes 1 to 10 each select a fixed measurement name. Any other code hides the whole
            // row's text instead of showing an unnamed value.
            switch (item.getType()) {
                case 1:
                    tvName.setText("空腹血糖");
                    break;
                case 2:
                    tvName.setText("身高");
                    break;
                case 3:
                    tvName.setText("收缩压");
                    break;
                case 4:
                    tvName.setText("舒张压");
                    break;
                case 5:
                    tvName.setText("体温");
                    break;
                case 6:
                    tvName.setText("体重");
                    break;
                case 7:
                    tvName.setText("心电");
                    break;
                case 8:
                    tvName.setText("血氧");
                    break;
                case 9:
                    tvName.setText("腰围");
                    break;
                case 10:
                    tvName.setText("心率");
                    break;
                default:
                    tvName.setVisibility(View.GONE);
                    tvValue.setVisibility(View.GONE);
                    break;
            }

            // The value text is set even for hidden rows, so it is in place if they show again.
            tvValue.setText(item.getValue());
        }
    }

}
