/*
 * Shows a list of comment records in an EasyRecyclerAdapter, one row per
 * CommentBean.CommentDataBean. Each row holder inflates item_my_comment and has ButterKnife fill
 * its view fields. On setData it writes the doctor and organisation, user name, time, service
 * title, review text, star rating and avatar. The star bar is made read-only, an empty rating
 * falls back to zero stars, and an empty image falls back to a default head picture.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.CommentBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.StarBar;

public class CommentAdapter extends EasyRecyclerAdapter<CommentBean.CommentDataBean> {
    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so viewType is not used.
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<CommentBean.CommentDataBean> {
        @BindView(R.id.itemComment_tv_doctor)
        TextView tvDoctor;
        @BindView(R.id.itemComment_iv_userHead)
        CircleImageView ivUserHead;
        @BindView(R.id.itemComment_tv_userName)
        TextView tvUserName;
        @BindView(R.id.itemComment_starBar)
        StarBar starBar;
        @BindView(R.id.itemComment_tv_time)
        TextView tvTime;
        @BindView(R.id.itemComment_tv_content)
        TextView tvContent;
        @BindView(R.id.itemComment_tv_title)
        TextView tvTitle;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_comment);
            // Binding has to follow the super call, because itemView exists only after the layout
            // is inflated there.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(CommentBean.CommentDataBean dataBean) {
            super.setData(dataBean);
            // This mark is always replaced by the rating branch further down, so the stars shown
            // come from the rating field alone.
            starBar.setStarMark(5);
            // Turns off changing the mark, so the bar only displays the rating.
            starBar.setIsCanChange(false);
            tvDoctor.setText(dataBean.getComment_doctor() + "-" + dataBean.getDoctor_org());
            tvUserName.setText(dataBean.getName());
            tvTime.setText(dataBean.getRelease_interval());
            tvTitle.setText("服务项目:" + dataBean.getTitle());
            // State 1 shows a prompt to write a review instead of any stored text. Other states
            // show the stored review, or a no-review notice when it is empty or null.
            if (dataBean.getState() == 1) {
                tvContent.setText("评价内容:待评价，点击进入评价界面");
            } else {
                tvContent.setText(TextUtils.isEmpty(dataBean.getRated_content()) ? "评价内容:暂无评价" : "评价内容:" + dataBean.getRated_content());
            }

            if (TextUtils.isEmpty(dataBean.getRated_star_rating())) {
                starBar.setStarMark(0);
            } else {
                // The rating arrives as a string, so "4.5" becomes a mark of 4.5. An empty or null
                // string has already given 0 above.
                starBar.setStarMark(Double.parseDouble(dataBean.getRated_star_rating()));
            }
            if (!TextUtils.isEmpty(dataBean.getImg())) {
                // With a non-empty image string, the loader fetches it and also receives the
                // default head. Otherwise the default is set directly, so a recycled row never
                // keeps the previous user's avatar.
                ImageLoadTool.picassoLoad(getContext(), ivUserHead, dataBean.getImg(), R.mipmap.ic_default_head);
            } else {
                ivUserHead.setImageResource(R.mipmap.ic_default_head);
            }
        }
    }
}
