/*
 * Lists the priced items of one payment invoice, one row per ItemsBean, showing each item's name
 * and price. PaymentOrderAdapter creates one of these for every invoice row it binds and fills it
 * from that invoice's item list.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.PaymentOrderBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class PaymentOrderSubAdapter extends EasyRecyclerAdapter<PaymentOrderBean.InvoiceitemsBean.ItemsBean> {

    public PaymentOrderSubAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }


    class ViewHolder extends BaseViewHolder<PaymentOrderBean.InvoiceitemsBean.ItemsBean> {

        @BindView(R.id.item_payment_tv_invoiceName)
        TextView tvInvoiceName;
        @BindView(R.id.item_payment_tv_price)
        TextView tvPrice;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_payment_order_sub);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(PaymentOrderBean.InvoiceitemsBean.ItemsBean data) {
            super.setData(data);
            tvInvoiceName.setText(data.getInvoice_name());
            // The price is printed exactly as String.valueOf renders its value, with no currency
            // formatting or rounding applied.
            tvPrice.setText("￥ " + String.valueOf(data.getPrice()));
        }
    }

}
