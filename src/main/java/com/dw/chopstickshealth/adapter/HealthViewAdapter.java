/*
 * Shows health report records as a vertical timeline in a recycler list. Every row uses the same
 * holder and layout. The adapter's view type only tells the holder which end of the timeline a row
 * sits at, so it can hide the connector above the first dot and below the last. Each bind fills
 * the month, year, type, name and organisation text from the bean, and shows an image marker when
 * the record has a prescription value.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.HealthViewBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class HealthViewAdapter extends EasyRecyclerAdapter<HealthViewBean.HealthViewAllBean> {
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_BOTTOM = 2;

    public HealthViewAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and every row gets the same holder. The holder works out the row's
        // place itself in setData.
        return new ReceivingAddressViewHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        // Position 0 is tested first, so a one-item list is TYPE_TOP, not TYPE_BOTTOM. With three
        // items, positions 0, 1 and 2 map to TYPE_TOP, TYPE_NORMAL and TYPE_BOTTOM.
        if (position == 0)
            return TYPE_TOP;
        else if (position == getAllData().size() - 1)
            return TYPE_BOTTOM;
        else
            return TYPE_NORMAL;
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<HealthViewBean.HealthViewAllBean> {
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
        @BindView(R.id.item_report_tv_type)
        TextView tvType;
        @BindView(R.id.item_report_tv_name)
        TextView tvName;
        @BindView(R.id.item_report_tv_hospital)
        TextView tvHospital;
        @BindView(R.id.item_report_iv_hasImg)
        ImageView ivHasImg;

        public ReceivingAddressViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_health_report);
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void setData(HealthViewBean.HealthViewAllBean data) {
            super.setData(data);
            // Both lines are set in every branch because holders are reused. Without that, a view
            // that last showed the top row would keep its hidden upper line when it shows a middle
            // row.
            switch (HealthViewAdapter.this.getViewType(getDataPosition())) {
                case TYPE_TOP:
                    // With a single row the count is 1, so no line runs down from its dot.
                    lineBottom.setVisibility(HealthViewAdapter.this.getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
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
            lineMonth.setText(data.getRecord_month());
            lineYear.setText(data.getRecord_years());

            tvType.setText(data.getItem_type());
            tvName.setText(data.getQuestion_name());
            tvHospital.setText(data.getOrg_name());

            // A null or empty prescription removes the marker entirely (GONE). Any text shows it.
            ivHasImg.setVisibility(TextUtils.isEmpty(data.getPrescription()) ? View.GONE : View.VISIBLE);
        }
    }
}
