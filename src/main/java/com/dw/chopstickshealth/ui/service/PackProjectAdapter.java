/*
 * Shows the service items of a custom package as rows with a name, the unit price times the use
 * count, and a check icon, in one of two modes fixed at construction. In the chosen-items mode
 * every row shows the check, and a tap removes that row and reports it through OnHandlerListener.
 * In the other mode the check follows the bean's chose flag, and taps are left to the page. The
 * listener is optional and may be set at any time, since it is only read when a tap happens.
 */
package com.dw.chopstickshealth.ui.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.response.PersonOrgAllPackage;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 自定义服务包的服务项目：名称和价格（单价 × 次数）。
 * 可选项目列表（selected 为 false）中已选的项目打勾，点击由页面处理；
 * 已选项目列表（selected 为 true）中点击一项即取消选择：移出列表，并通知 onCancel 与 onModifyPrice。
 */
public class PackProjectAdapter extends EasyRecyclerAdapter<PersonOrgAllPackage.PackagesBean.ItemsBean> {
    /**
     * True for the list of chosen items; it decides both the check icon and whether rows react to
     * taps.
     */
    private boolean selected;
    private OnHandlerListener onHandlerListener;

    public PackProjectAdapter(Context context, boolean selected) {
        super(context);
        this.selected = selected;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<PersonOrgAllPackage.PackagesBean.ItemsBean> {
        @BindView(R.id.item_servicePackageSub_name)
        TextView name;
        @BindView(R.id.item_servicePackageSub_price)
        TextView price;
        @BindView(R.id.item_servicePackageSub_select)
        ImageView select;
        @BindView(R.id.item_servicePackageSub_parent)
        LinearLayout parent;

        public ViewHolder(ViewGroup parent) {
            // Reuses the service item row of the reservation packages, so the ids come from that
            // layout.
            super(parent, R.layout.item_reservation_service_package_sub);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final PersonOrgAllPackage.PackagesBean.ItemsBean data) {
            super.setData(data);
            name.setText(data.getItem_name());
            price.setText("￥" + data.getUnit_price() + " × " + data.getItem_limit_use() + "次");
            // INVISIBLE keeps the row width the same whether or not the item is chosen.
            select.setVisibility(selected || data.isChose() ? View.VISIBLE : View.INVISIBLE);
            if (selected) {
                // A fresh listener is set on every bind so it captures the bean shown now;
                // selected never changes for an adapter, so a holder never carries this listener
                // into the other mode.
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row leaves this adapter's data before the listener is told, so
                        // onCancel and the price recount run with the item already gone from this
                        // list.
                        remove(data);
                        if (onHandlerListener != null) {
                            onHandlerListener.onCancel(data);
                            onHandlerListener.onModifyPrice();
                        }
                    }
                });
            }
        }
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        /**
         * 已选项目改变，需重算总价
         */
        void onModifyPrice();

        /**
         * 取消选择了该项目
         */
        void onCancel(PersonOrgAllPackage.PackagesBean.ItemsBean bean);
    }
}
