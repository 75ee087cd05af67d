/*
 * Shows the doctors to choose from in a recycler list, with one row per
 * SignDoctorListBean.DoctorChooseBean built by ReceivingAddressViewHolder. Each bind fills in the
 * avatar, name, hospital and introduction. It also chooses whether the expand arrow, sign button
 * and chat button are visible, and resets the introduction to its collapsed state. Row taps, sign
 * taps and chat taps go to the optional OnHandlerListener with the row's data position, and do
 * nothing while no listener is set. The expand arrow is handled entirely inside the holder.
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
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.SignDoctorListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;

/**
 * 医生列表
 */
public class DoctorListAdapter extends EasyRecyclerAdapter<SignDoctorListBean.DoctorChooseBean> {

    public DoctorListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    /**
     * Stays null until setOnHandlerListener is called. Every use checks for null first, so unset
     * taps are simply ignored.
     */
    private OnHandlerListener onHandlerListener;

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        /**
         * 条目点击
         *
         * @param pos
         */
        void onClick(int pos);

        /**
         * 签约按钮点击
         *
         * @param pos
         */
        void onSignClick(int pos);

        /**
         * 聊天按钮点击
         *
         * @param pos
         */
        void onChatClick(int pos);
    }

    /**
     * The holder is reused for different items, so setData sets every visibility, image and line
     * limit on each bind rather than only the ones that differ from the layout.
     */
    class ReceivingAddressViewHolder extends BaseViewHolder<SignDoctorListBean.DoctorChooseBean> {
        @BindView(R.id.item_doctor_iv_head)
        CircleImageView ivHead;//头像
        @BindView(R.id.item_doctor_tv_name)
        TextView tvName;//姓名
        @BindView(R.id.item_doctor_tv_hospital)
        TextView tvHospital;//hospital
        @BindView(R.id.item_doctor_tv_desc)
        TextView tvDesc;//desc
        @BindView(R.id.item_doctor_iv_more)
        ImageView ivMore;//imageView
        @BindView(R.id.item_doctor_btn_sign)
        TextView btnSign;//btnSign
        @BindView(R.id.item_doctor_btn_chat)
        TextView btnChat;//btnChat

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_doctor_list);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(SignDoctorListBean.DoctorChooseBean data) {
            super.setData(data);
            // The arrow appears only when the introduction has more than 50 characters. For
            // example, 51 characters shows it, while exactly 50 characters, an empty string or
            // null hides it.
            if (!TextUtils.isEmpty(data.getIntroduction()) && data.getIntroduction().length() > 50) {
                ivMore.setVisibility(View.VISIBLE);
            } else {
                ivMore.setVisibility(View.GONE);
            }
            // The arrow and the two-line limit are reset because a recycled row may still be
            // expanded from an earlier item.
            ivMore.setImageResource(R.mipmap.ic_jiantou_down);
            tvDesc.setMaxLines(2);
            // When isSign() returns 1, both buttons are hidden whatever the doctor's role is.
            if (App.getInstance().isSign() == 1) {
                btnChat.setVisibility(View.GONE);
                btnSign.setVisibility(View.GONE);
            } else {
                // For other isSign() values, chat is always shown, and sign is added only when the
                // role string contains "家庭医生".
                if (!data.getDoctor_role().contains("家庭医生")) {
                    btnChat.setVisibility(View.VISIBLE);
                    btnSign.setVisibility(View.GONE);
                } else {
                    btnChat.setVisibility(View.VISIBLE);
                    btnSign.setVisibility(View.VISIBLE);
                }
            }
            // A new listener is set on each bind. It reads getDataPosition when the tap happens,
            // not when the row is bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onClick(getDataPosition());//点击事件
                    }
                }
            });
            // An empty image URL skips loading and shows ic_default_head. Otherwise ic_default_head is passed
            // along with the URL.
            if (!TextUtils.isEmpty(data.getImg())) {
                ImageLoadTool.picassoLoad(getContext(), ivHead, data.getImg(), R.mipmap.ic_default_head);
            } else {
                ivHead.setImageResource(R.mipmap.ic_default_head);
            }
            tvName.setText(data.getDoctor_name());
            tvHospital.setText(data.getWhere_hospital());
            // A fixed placeholder text is shown in place of an empty or null introduction.
            tvDesc.setText(TextUtils.isEmpty(data.getIntroduction()) ? "暂无医生简介。" : data.getIntroduction());
        }

        /**
         * The toggle treats exactly 2 max lines as collapsed, and expands to 100. Any other
         * current value counts as expanded. Each bind resets the row to 2 lines, so the first tap
         * expands.
         */
        @OnClick({R.id.item_doctor_iv_more, R.id.item_doctor_btn_sign, R.id.item_doctor_btn_chat})
        public void onViewClicked(View view) {
            // One method serves all three views bound in the @OnClick list, so it branches on the
            // view id.
            switch (view.getId()) {
                case R.id.item_doctor_iv_more:
                    if (tvDesc.getMaxLines() == 2) {
                        ivMore.setImageResource(R.mipmap.ic_jiantou_top);
                        tvDesc.setMaxLines(100);
                    } else {
                        ivMore.setImageResource(R.mipmap.ic_jiantou_down);
                        tvDesc.setMaxLines(2);
                    }
                    break;
                case R.id.item_doctor_btn_sign:
                    if (onHandlerListener != null) {
                        onHandlerListener.onSignClick(getDataPosition());
                    }
                    break;
                case R.id.item_doctor_btn_chat:
                    if (onHandlerListener != null) {
                        onHandlerListener.onChatClick(getDataPosition());
                    }
                    break;
            }
        }
    }
}
