/*
 * Shows relationship choices in a list, one item_social_relationship row for each
 * SocialRelationshipBean.ItemBean, displaying only the item's name. The adapter sets no click
 * listener of its own, so any selection is handled outside it.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.SocialRelationshipBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 社会关系（与户主的关系）列表：每行显示关系名称，点击由页面把所选关系带回
 */
public class SocialRelationshipAdapter extends EasyRecyclerAdapter<SocialRelationshipBean.ItemBean> {
    public SocialRelationshipAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocialRelationshipViewHolder(parent);
    }

    class SocialRelationshipViewHolder extends BaseViewHolder<SocialRelationshipBean.ItemBean> {
        @BindView(R.id.item_socialRelationship_tv_name)
        TextView tvName;

        public SocialRelationshipViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_social_relationship);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(SocialRelationshipBean.ItemBean data) {
            super.setData(data);
            // Only the name is bound; a null name leaves the TextView empty, because TextView
            // shows null as empty text.
            tvName.setText(data.getName());
        }
    }
}
