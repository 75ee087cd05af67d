/*
 * Shows DicionsBean.CodingBean items one per row: each row is inflated from item_divisions and
 * shows the item's coding name in one TextView.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.DicionsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 行政区划列表（地址选择）：每行显示一个区划名称，点击由页面处理
 */
public class DicisionsAdapter extends EasyRecyclerAdapter<DicionsBean.CodingBean> {
    public DicisionsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder.
        return new DicisionsViewHolder(parent);
    }

    class DicisionsViewHolder extends BaseViewHolder<DicionsBean.CodingBean> {
        @BindView(R.id.item_divisions_tv_name)
        TextView tvName;

        public DicisionsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_divisions);
            // Binding follows super, which inflates the layout into itemView that the fields are
            // looked up from.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(DicionsBean.CodingBean data) {
            super.setData(data);
            // A null coding name leaves the TextView empty.
            tvName.setText(data.getCoding_name());
        }
    }
}
