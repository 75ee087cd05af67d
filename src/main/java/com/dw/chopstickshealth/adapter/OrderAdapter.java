/*
 * Shows a user's orders as a vertical timeline. Each row has a year and month, a coloured status
 * name followed by the order title, and connector lines above and below a dot. getViewType sorts
 * positions into first, middle and last. The holder reads that type back when binding to decide
 * which connector lines to show, while view creation ignores the type and uses one layout.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.OrderListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.HUtil;

public class OrderAdapter extends EasyRecyclerAdapter<OrderListBean.ItemBean> {
    /**
     * These values describe a position's place in the timeline, not different layouts.
     * OnCreateViewHolder builds the same holder for all three.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_BOTTOM = 2;

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    /**
     * First position is TOP and last is BOTTOM. A single-item list returns TOP because that check
     * runs first. For three items, positions 0, 1 and 2 give TOP, NORMAL and BOTTOM.
     */
    @Override
    public int getViewType(int position) {
        if (position == 0) return TYPE_TOP;
        else if (position == getAllData().size() - 1) return TYPE_BOTTOM;
        else return TYPE_NORMAL;
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<OrderListBean.ItemBean> {
        @BindView(R.id.item_order_content)
        TextView content;
        @BindView(R.id.line_month)
        TextView lineMonth;
        @BindView(R.id.line_year)
        TextView lineYear;
        @BindView(R.id.line_top)
        TextView lineTop;
        @BindView(R.id.line_dot)
        ImageView lineDot;
        @BindView(R.id.line_bottom)
        TextView lineBottom;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_order);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(OrderListBean.ItemBean it) {
            super.setData(it);
            switch (getViewType(getDataPosition())) {
                case TYPE_TOP:
                    // A top row draws a line downward only if more rows follow, so a one-item list
                    // shows just the dot.
                    lineBottom.setVisibility(getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
                    lineTop.setVisibility(View.INVISIBLE);
                    break;
                case TYPE_NORMAL:
                    lineTop.setVisibility(View.VISIBLE);
                    lineBottom.setVisibility(View.VISIBLE);
                    break;
                case TYPE_BOTTOM:
                    lineTop.setVisibility(View.VISIBLE);
                    lineBottom.setVisibility(View.INVISIBLE);
                    break;
            }
            // The text is the status name, two spaces, then the title. Each span below colours
            // only the first getOrder_statename().length() characters, which is the status name.
            String order_statename = it.getOrder_statename() + "  " + it.getOrdertitle();
            String order_state = it.getOrder_state();
            // Status codes "1" to "4" each pick a colour, and any other code falls through to
            // orange. order_state must be non-null, since equals is called on it.
            if (order_state.equals("1")) {
                content.setText(HUtil.getSpannable(getContext(), R.color.colorRedLight, order_statename, 0, it.getOrder_statename().length()));
            } else if (order_state.equals("2")) {
                content.setText(HUtil.getSpannable(getContext(), R.color.colorGreenWeChat, order_statename, 0, it.getOrder_statename().length()));
            } else if (order_state.equals("3")) {
                content.setText(HUtil.getSpannable(getContext(), R.color.color_black_ff666666, order_statename, 0, it.getOrder_statename().length()));
            } else if (order_state.equals("4")) {
                content.setText(HUtil.getSpannable(getContext(), R.color.colorCancel, order_statename, 0, it.getOrder_statename().length()));
            } else {
                content.setText(HUtil.getSpannable(getContext(), R.color.colorOrange, order_statename, 0, it.getOrder_statename().length()));
            }
            // Year and month are set as given, with no formatting.
            lineYear.setText(it.getOrder_years());
            lineMonth.setText(it.getOrder_month());
        }
    }
}
