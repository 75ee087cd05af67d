/*
 * Lists health schedule items in a recycler view, one row per item. The row's date label is styled
 * as filled or outlined depending on the item's selected flag. Selection is only read from the
 * bean here. This adapter never changes it.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.RisideHealthScheduleBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class HomeHealthScheduleAdapter extends EasyRecyclerAdapter<RisideHealthScheduleBean.ItemsBean> {
    public HomeHealthScheduleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeHealthScheduleViewHolder(parent);
    }

    class HomeHealthScheduleViewHolder extends BaseViewHolder<RisideHealthScheduleBean.ItemsBean> {
        @BindView(R.id.item_healthPlan_date)
        TextView tvDate;
        @BindView(R.id.item_healthPlan_linear)
        LinearLayout linear;

        public HomeHealthScheduleViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_home_health_plan);
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void setData(RisideHealthScheduleBean.ItemsBean data) {
            super.setData(data);
            // Both branches set the background and the text color because a recycled holder may
            // still carry the other style. A selected item gets a solid accent background with
            // white text. An unselected one gets the hollow accent drawable with accent text.
            if (data.isSelected()) {
                tvDate.setBackgroundColor(getContext().getResources().getColor(R.color.colorAccent));
                tvDate.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                tvDate.setBackground(getContext().getResources().getDrawable(R.drawable.square_btn_hollow_accent));
                tvDate.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            }

            // The label shows the item's begin time exactly as the bean holds it.
            tvDate.setText(data.getBegintime());
        }
    }
}
