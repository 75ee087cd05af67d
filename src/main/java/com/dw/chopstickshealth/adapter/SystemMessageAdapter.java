/*
 * Lists system messages, one row per item, showing a time, title, summary, optional logo, action
 * label and unread marker. The adapter only creates holders. Each holder binds its views once
 * through ButterKnife and redraws them from an item on every setData call.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.MessageBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;

public class SystemMessageAdapter extends EasyRecyclerAdapter<MessageBean.ItemsBean> {
    public SystemMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<MessageBean.ItemsBean> {

        @BindView(R.id.item_message_time)
        TextView time;
        @BindView(R.id.item_message_title)
        TextView title;
        @BindView(R.id.item_message_message)
        TextView message;
        @BindView(R.id.item_message_tv_look)
        TextView tvLook;
        @BindView(R.id.item_message_content)
        LinearLayout messageContent;
        @BindView(R.id.item_message_unLook)
        ImageView unLook;
        @BindView(R.id.item_message_iv_logo)
        ImageView ivLogo;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_message);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MessageBean.ItemsBean item) {
            super.setData(item);
            time.setText(item.getSendtime());
            title.setText(item.getTitle());
            message.setText(item.getIntro());
            // The logo is hidden when the URL is null or empty, but the load is still requested,
            // with the default icon as the placeholder.
            ivLogo.setVisibility(TextUtils.isEmpty(item.getImgurl()) ? View.GONE : View.VISIBLE);
            ImageLoadTool.load(getContext(),ivLogo,item.getImgurl(),R.drawable.ic_default_icon);
            // 查看/去评价
            switch (item.getType()) {
                case 1:
                    tvLook.setText("去看看");
                    break;
                case 2://评论
                    tvLook.setText(item.getState()==4?"已评价":"去评价");
                    break;
                case 3:
                    tvLook.setText("去看看");
                    break;
            }

            // The unread marker is shown only when state is 2 and is hidden for every other state.
            unLook.setVisibility(item.getState()==2? View.VISIBLE:View.GONE);
        }
    }
}
