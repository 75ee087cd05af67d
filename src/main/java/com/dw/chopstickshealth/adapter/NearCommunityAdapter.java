/*
 * Shows nearby community organisations in a recycler list, one row per item bean. Each row shows
 * the logo, name, address, a distance label and a flowing row of label tags. The adapter creates
 * one holder type for every position. When a row is bound, the holder asks the adapter's
 * formatDistance for the distance text and its createTag for each tag view.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.NearCommunityBean;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoadTool;

import java.math.BigDecimal;

public class NearCommunityAdapter extends EasyRecyclerAdapter<NearCommunityBean.ItemsBean> {

    public NearCommunityAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    /**
     * Turns a distance in metres into display text. Zero or less gives the placeholder. 1000 or
     * more is divided by 1000, rounded half-up to two decimals, then printed through doubleValue,
     * so trailing zeros drop: 2345 gives "距2.35km", 1500 gives "距1.5km", 1000 gives "距1.0km".
     * Anything else stays in metres, so 999 gives "距999m".
     */
    private String formatDistance(int distance) {
        if (distance <= 0) {
            return "____";
        } else if (distance >= 1000) {
            return "距" + new BigDecimal(distance).divide(new BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP).doubleValue() + "km";
        } else {
            return "距" + distance + "m";
        }
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<NearCommunityBean.ItemsBean> {
        @BindView(R.id.itemArticle_iv_logo)
        ImageView ivLogo;
        @BindView(R.id.itemArticle_tv_title)
        TextView tvTitle;
        @BindView(R.id.itemArticle_tv_address)
        TextView tvAddress;
        @BindView(R.id.itemArticle_tv_distance)
        TextView tvDistance;
        @BindView(R.id.home_doctor_FluidLayout)
        FluidLayout fluidLayout;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_near_community);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(NearCommunityBean.ItemsBean bean) {
            super.setData(bean);
            ImageLoadTool.load(getContext(), ivLogo, bean.getOrgimg(), R.drawable.ic_default_icon);
            tvTitle.setText(bean.getOrgname());
            tvAddress.setText(bean.getOrgaddress());
            // An empty or null distance string is sent as 0 so it shows the placeholder. Any other
            // string goes to Integer.parseInt, which throws NumberFormatException on non-numeric
            // text.
            if (TextUtils.isEmpty(bean.getDistance()))
                tvDistance.setText(formatDistance(0));
            else tvDistance.setText(formatDistance(Integer.parseInt(bean.getDistance())));


            // One LayoutParams instance is built per bind and passed for every tag. The 10dp right
            // and bottom margins space tags apart horizontally and between wrapped lines.
            FluidLayout.LayoutParams lp = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(DisplayUtil.dip2px(getContext(), 0),
                    DisplayUtil.dip2px(getContext(), 0),
                    DisplayUtil.dip2px(getContext(), 10),
                    DisplayUtil.dip2px(getContext(), 10));
            // Holders are recycled, so tags from the previously bound item are cleared before
            // anything else, including before the null-labels early return. A non-null but empty
            // label list leaves the layout visible with no children.
            fluidLayout.removeAllViews();
            if (bean.getLables() == null) {
                fluidLayout.setVisibility(View.GONE);
                return;
            }
            fluidLayout.setVisibility(View.VISIBLE);
            for (NearCommunityBean.ItemsBean.LablesBean lable : bean.getLables()) {
                TextView tv = createTag(lable.getLablename());
                // empty label names produce no tag
                if (tv != null) {
                    fluidLayout.addView(tv, lp);
                }
            }
        }


    }

    /**
     * Builds one pill-shaped tag view, or returns null for null or empty text so callers skip it.
     * The text is also stored as the view's tag. Width is capped at 120dp, with a single line
     * ellipsized at the end, so long labels are cut rather than wrapped.
     */
    private TextView createTag(String tags) {
        if (TextUtils.isEmpty(tags)) {
            return null;
        }
        TextView tv = new TextView(getContext());
        tv.setText(tags);
        tv.setTag(tags);
        tv.setBackgroundResource(R.drawable.shape_bg_account_oval);
        tv.setTextSize(11);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setMaxWidth(DisplayUtil.dip2px(getContext(), 120));
        tv.setPadding(DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 2), DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 2));
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
        return tv;
    }
}
