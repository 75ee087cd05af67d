/*
 * Shows a list of payment invoices. Each row holds a selection icon and its own nested list of
 * priced items, drawn by PaymentOrderSubAdapter. Selection is stored on each InvoiceitemsBean
 * rather than in the adapter, so getChooseData, selectAll and isSelectAll all read or write the
 * beans, and setData repaints the icon from them. Taps on a row or on any of its items go to
 * OnHandlerListener with the row's data position. The adapter itself never toggles selection on a
 * tap.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.PaymentOrderBean;
import com.dw.chopstickshealth.widget.MyLinearLayoutManager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PaymentOrderAdapter extends EasyRecyclerAdapter<PaymentOrderBean.InvoiceitemsBean> {

    /**
     * Receives row taps. The click handlers in setData call it without a null check, so it must be
     * set before any row can be tapped.
     */
    private OnHandlerListener onHandlerListener;

    public PaymentOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Builds a new list of the beans whose selected flag is set, in adapter order. With nothing
     * selected it returns an empty list.
     */
    public List<PaymentOrderBean.InvoiceitemsBean> getChooseData() {
        List<PaymentOrderBean.InvoiceitemsBean> data = new ArrayList<>();
        for (PaymentOrderBean.InvoiceitemsBean itemsBean : getAllData()) {
            if (itemsBean.isSelected()) {
                data.add(itemsBean);
            }
        }
        return data;
    }

    /**
     * Writes the same flag onto every bean, then redraws all rows. This redraw is needed because
     * each row's icon is painted from its bean only during setData.
     */
    public void selectAll(boolean isSelect) {
        if (getAllData() != null || getAllData().size() >= 0) {
            for (PaymentOrderBean.InvoiceitemsBean itemsBean : getAllData()) {
                itemsBean.setSelected(isSelect);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns true only when the list has at least one bean and every bean is selected. An empty
     * list reports false, so a select-all control shows unchecked when there is nothing to pick.
     */
    public boolean isSelectAll() {
        if (getAllData() != null && getAllData().size() > 0) {
            for (PaymentOrderBean.InvoiceitemsBean itemsBean : getAllData()) {
                if (!itemsBean.isSelected()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * position is the tapped row's data position, whether the tap hit the row body or one of its
     * nested items.
     */
    public interface OnHandlerListener {
        void onClick(int position);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    class ViewHolder extends BaseViewHolder<PaymentOrderBean.InvoiceitemsBean> {

        @BindView(R.id.item_payment_tv_date)
        TextView tvDate;
        @BindView(R.id.item_payment_recycler)
        EasyRecyclerView recycler;
        @BindView(R.id.item_payment_tv_invoiceNo)
        TextView tvInvoiceNo;
        @BindView(R.id.item_payment_tv_totalPrice)
        TextView tvTotalPrice;
        @BindView(R.id.item_payment_tv_doctorName)
        TextView tvDoctorName;
        @BindView(R.id.item_payment_tv_sectionName)
        TextView tvSectionName;
        @BindView(R.id.item_payment_linear)
        LinearLayout linear;
        @BindView(R.id.item_payment_iv_select)
        ImageView ivSelect;

        /**
         * Replaced on every bind, so the nested list never shows items left over from a bean this
         * recycled holder showed before.
         */
        PaymentOrderSubAdapter adapter;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_payment_order);
            // Fills the @BindView fields through the matching ViewBinding class. setData depends
            // on these fields being non-null.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(PaymentOrderBean.InvoiceitemsBean data) {
            super.setData(data);
            tvDoctorName.setText(" 开单医生:" + data.getDoctor_name());
            tvDate.setText("日期:" + data.getInvoice_data());
            tvInvoiceNo.setText("单据号:" + data.getInvoice_no());
            tvSectionName.setText(" 就诊科室:" + data.getHis_orgname() + "-" + data.getSection());

            // The subtotal is the exact sum of the item prices. For example, 12.5 + 3.0 shows
            // "小计:￥ 15.5". A null item list gives "0.0".
            BigDecimal price = BigDecimal.valueOf(0.0);
            for (int i = 0; data.getItems() != null && i < data.getItems().size(); i++) {
                price = price.add(BigDecimal.valueOf(data.getItems().get(i).getPrice()));
            }
            tvTotalPrice.setText("小计:￥ " + price.toPlainString());
            recycler.setLayoutManager(new MyLinearLayoutManager(getContext()));
            // A new adapter is made on each bind instead of reusing the previous one, so its items
            // come from this bean alone.
            recycler.setAdapter(adapter = new PaymentOrderSubAdapter(getContext()));
            // A null item list leaves the nested list empty.
            if (data.getItems() != null) {
                adapter.addAll(data.getItems());
            }
            // The icon reflects only the bean's stored flag, so it changes only after the bean
            // changes and the row is bound again.
            if (data.isSelected()) {
                ivSelect.setImageResource(R.mipmap.ic_choose_selected);
            } else {
                ivSelect.setImageResource(R.mipmap.ic_choose_normal);
            }
            // Taps on nested items are reported as taps on the outer row. The item's own position
            // is ignored.
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    onHandlerListener.onClick(getDataPosition());
                }
            });
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHandlerListener.onClick(getDataPosition());
                }
            });
        }
    }

}
