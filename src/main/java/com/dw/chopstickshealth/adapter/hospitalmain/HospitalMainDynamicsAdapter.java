/*
 * Shows community news items on a hospital's main page, one item_community_article row for each
 * HomeDataBean.CommDynaBean. Each row binds four values straight from the bean with no formatting:
 * the cover image, title, content and release time. The adapter sets no click listener, so opening
 * an item is handled outside it.
 */
package com.dw.chopstickshealth.adapter.hospitalmain;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;

/**
 * 社区医院主页的社区动态：封面、标题、摘要和发布时间，点击由页面打开详情
 */
public class HospitalMainDynamicsAdapter extends EasyRecyclerAdapter<HomeDataBean.CommDynaBean> {
    public HospitalMainDynamicsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DynamicsViewHolder(parent);
    }

    class DynamicsViewHolder extends BaseViewHolder<HomeDataBean.CommDynaBean> {
        @BindView(R.id.itemArticle_iv_logo)
        ImageView ivLogo;
        @BindView(R.id.itemArticle_tv_title)
        TextView tvTitle;
        @BindView(R.id.itemArticle_tv_subTitle)
        TextView tvSubTitle;
        @BindView(R.id.itemArticle_tv_time)
        TextView tvTime;

        public DynamicsViewHolder(ViewGroup parent) {
            // Reuses the community article row of the home page, so the ids come from that layout.
            super(parent, R.layout.item_community_article);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(HomeDataBean.CommDynaBean data) {
            super.setData(data);
            // Unlike the image adapters, this uses ImageLoadTool.load and passes no default
            // drawable.
            ImageLoadTool.load(getContext(), ivLogo, data.getDynamic_cover());
            tvTitle.setText(data.getDynamic_title());
            // The subtitle takes the full dynamic_content string; this code does not shorten it.
            tvSubTitle.setText(data.getDynamic_content());
            // release_time is shown exactly as the server sends it; no date parsing happens here.
            tvTime.setText(data.getRelease_time());
        }
    }
}
