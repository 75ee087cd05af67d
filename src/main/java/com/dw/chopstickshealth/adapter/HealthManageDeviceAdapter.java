/*
 * Shows a user's indicator readings as a vertical timeline, one row per
 * UserIndidataBean.ItemsBean. getViewType marks each position as top, normal or bottom. setData
 * uses that mark to hide the connector line above the first dot and below the last. Each row shows
 * a colored indicator label with its reading value, plus a time and a date cut from the check
 * time.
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
import com.dw.chopstickshealth.bean.UserIndidataBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.HUtil;

public class HealthManageDeviceAdapter extends EasyRecyclerAdapter<UserIndidataBean.ItemsBean> {

    public HealthManageDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    private final static int TYPE_TOP = 0;
    private final static int TYPE_NORMAL = 1;
    private final static int TYPE_BOTTOM = 2;

    /**
     * Position 0 is tested first, so a one-item list is TYPE_TOP. With three items, positions 0, 1
     * and 2 give top, normal and bottom.
     */
    @Override
    public int getViewType(int position) {
        if (position == 0) return TYPE_TOP;  //第一个 TYPE_TOP
        if (position == getAllData().size() - 1) return TYPE_BOTTOM; //最后一个 TYPE_BOTTOM
        return TYPE_NORMAL;
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<UserIndidataBean.ItemsBean> {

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
        TextView tvName;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_healthmanage_report);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(UserIndidataBean.ItemsBean data) {
            super.setData(data);

            switch (getViewType(getDataPosition())) {
                case TYPE_TOP:
                    // A single row has nothing below it, so its bottom line is hidden as well as
                    // its top one.
                    lineBottom.setVisibility(getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
                    lineTop.setVisibility(View.INVISIBLE);
                    break;
                case TYPE_BOTTOM:
                    lineTop.setVisibility(View.VISIBLE);
                    lineBottom.setVisibility(View.INVISIBLE);
                    break;
                default:
                    lineTop.setVisibility(View.VISIBLE);
                    lineBottom.setVisibility(View.VISIBLE);
                    break;
            }
            String type = formatState(data.getIndi_type());
            // Label and value are joined by two spaces. HUtil.getSpannable receives the
            // indicator's color and the range 0 to the label length. An unknown type gives an
            // empty label and a range of 0 to 0.
            tvName.setText(HUtil.getSpannable(getContext(), formatStateColor(data.getIndi_type()),
                    type + "  " + data.getCheck_value(), 0, type.length()));

            // Characters 11 to 15 of the check time go to lineMonth and characters 0 to 9 to
            // lineYear. A non-empty check time shorter than 16 characters makes substring throw.
            lineMonth.setText(TextUtils.isEmpty(data.getChecktime()) ? "" : data.getChecktime().substring(11, 16));
            lineYear.setText(TextUtils.isEmpty(data.getChecktime()) ? "" : data.getChecktime().substring(0, 10));

        }
    }

    /**
     * Maps indicator type codes 1 to 9 to display labels; any other code gives an empty string.
     */
    private String formatState(int val) {
        switch (val) {
            case 1:
                return "空腹血糖";

            case 2:
                return "身高";
            case 3:
                return "收缩压";
            case 4:
                return "舒张压";
            case 5:
                return "体温";
            case 6:
                return "体重";
            case 7:
                return "心电";
            case 8:
                return "血氧";
            case 9:
                return "腰围";
        }
        return "";
    }

    /**
     * Types 1, 3, 4 and 8 get their own colors; every other code, known or not, falls back to
     * heartbeat_orange.
     */
    private int formatStateColor(int val) {
        switch (val) {
            case 1:
                return R.color.colorRedLight;
            case 2:
            case 5:
            case 6:
            case 9:
                return R.color.heartbeat_orange;
            case 3:
            case 4:
                return R.color.colorAccent;
            case 7:
                return R.color.heartbeat_orange;
            case 8:
                return R.color.colorAccentDark;

        }
        return R.color.heartbeat_orange;
    }
}
