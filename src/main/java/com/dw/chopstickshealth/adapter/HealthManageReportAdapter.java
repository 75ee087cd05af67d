/*
 * Shows report entries as a vertical timeline, one row per ReportListBean.RowDataBean. getViewType
 * marks the first, middle and last positions, and setData uses that mark to hide the outer
 * connector lines. Each row's text is the report title and the checking organization. The type
 * passed to the constructor decides whether a colored task-status label leads that text.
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
import com.dw.chopstickshealth.bean.ReportListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.HUtil;

public class HealthManageReportAdapter extends EasyRecyclerAdapter<ReportListBean.RowDataBean> {

    /**
     * Zero means no row shows a status label; any other value enables the label for statuses that
     * have one.
     */
    private int type = 0;

    public HealthManageReportAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    private final static int TYPE_TOP = 0;
    private final static int TYPE_NORMAL = 1;
    private final static int TYPE_BOTTOM = 2;

    @Override
    public int getViewType(int position) {
        // A one-item list is TYPE_TOP, since position 0 is tested before the last position.
        if (position == 0) return TYPE_TOP;  //第一个 TYPE_TOP
        if (position == getAllData().size() - 1) return TYPE_BOTTOM; //最后一个 TYPE_BOTTOM
        return TYPE_NORMAL;
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<ReportListBean.RowDataBean> {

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
        public void setData(ReportListBean.RowDataBean data) {
            super.setData(data);

            switch (getViewType(getDataPosition())) {
                case TYPE_TOP:
                    // Only a lone row also hides its bottom line.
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

            String type = formatState(data.getTask_status());
            // The label shows only when the status maps to one and the adapter's type is non-zero.
            // The local type shadows that field, hence the qualified
            // HealthManageReportAdapter.this.type. Otherwise the text is just title, a dash and
            // organization.
            if (!TextUtils.isEmpty(type) && HealthManageReportAdapter.this.type != 0)
                tvName.setText(HUtil.getSpannable(getContext(), formatStateColor(data.getTask_status()),
                        type + "    " + data.getReport_title() + "-" + data.getCheck_org(), 0, type.length()));
            else
                tvName.setText(data.getReport_title() + "-" + data.getCheck_org());

            // Month and year are used as the bean gives them, with no parsing here.
            lineMonth.setText(data.getCreate_month());
            lineYear.setText(data.getCreate_year());

        }
    }

    /**
     * Maps task status codes "-1" and "0" to "4" to labels; anything else gives an empty string,
     * which setData treats as no label. A null status makes the string switch throw a
     * NullPointerException.
     */
    private String formatState(String val) {
        switch (val) {
            case "0":
                return "未支付";
            case "1":
                return "待解析";
            case "2":
                return "解析中";
            case "3":
                return "解析完成";
            case "4":
                return "任务完成";
            case "-1":
                return "已取消";
        }
        return "";
    }

    /**
     * Only "0", "1" and "2" have their own colors; "3", "4", "-1" and unknown codes all use
     * heartbeat_orange.
     */
    private int formatStateColor(String val) {
        switch (val) {
            case "0":
                return R.color.colorRedLight;
            case "1":
                return R.color.heartbeat_orange;
            case "2":
                return R.color.colorAccent;
        }
        return R.color.heartbeat_orange;
    }
}
