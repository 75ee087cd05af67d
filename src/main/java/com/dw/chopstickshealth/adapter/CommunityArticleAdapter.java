/*
 * Lists community articles, one HomeDataBean.CommDynaBean per row, with cover image, title,
 * summary and release time. A title flagged as hot gets a leading inline hot icon. The row builds
 * an HTML img tag whose src is the icon's drawable resource id as text. An Html.ImageGetter then
 * turns that src back into a drawable sized to its intrinsic bounds.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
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

public class CommunityArticleAdapter extends EasyRecyclerAdapter<HomeDataBean.CommDynaBean> {
    /**
     * The resource id as decimal text. Both the img tag and the ImageGetter compare against this
     * one string, which keeps them in step.
     */
    private static final String HOT_ICON_SRC = String.valueOf(R.mipmap.ic_hot);

    public CommunityArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<HomeDataBean.CommDynaBean> {
        @BindView(R.id.itemArticle_iv_logo)
        ImageView ivLogo;
        @BindView(R.id.itemArticle_tv_title)
        TextView tvTitle;
        @BindView(R.id.itemArticle_tv_subTitle)
        TextView tvSubTitle;
        @BindView(R.id.itemArticle_tv_time)
        TextView tvTime;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_community_article);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(HomeDataBean.CommDynaBean dataBean) {
            super.setData(dataBean);
            ImageLoadTool.load(getContext(), ivLogo, dataBean.getDynamic_cover());
            // the img src is a drawable resource id, resolved by the ImageGetter below
            String is_hot = TextUtils.equals(dataBean.getIs_hot(), "1") ? "<img src='" + HOT_ICON_SRC + "'>  " : "";
            tvTitle.setText(Html.fromHtml(is_hot + dataBean.getDynamic_title(), new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String s) {
                    // Any other src, such as an img tag inside the title text itself, returns
                    // null, so Html draws no picture for it. This check also keeps non-numeric
                    // text away from parseInt.
                    if (TextUtils.isEmpty(s) || !TextUtils.equals(s, HOT_ICON_SRC)) {
                        return null;
                    }
                    // Reverses the String.valueOf in HOT_ICON_SRC and gives back the resource id.
                    int rId = Integer.parseInt(s);
                    Drawable drawable = ContextCompat.getDrawable(getContext(), rId); //通过图片ID获取图片
                    drawable.setBounds(0, 0,
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight()); //一定要设置setBounds，否则不会显示
                    return drawable;
                }
            }, null));
            tvSubTitle.setText(dataBean.getDynamic_content());
            tvTime.setText(dataBean.getRelease_time());
        }
    }
}
