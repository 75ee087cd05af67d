/*
 * Lists a user's complaints, one ComplaintBean.ItemsBean per row. Each row shows respondent and
 * organisation, processing status, handler, handling time, the complaint text and the handler's
 * opinion. Both long texts start collapsed to two lines, with an arrow beside each shown only when
 * its text is longer than 50 characters. Tapping an arrow toggles its text between two and 100
 * lines. setData resets both collapse states on every bind, and onViewClicked reads the current
 * max line count to decide which way to toggle.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.Constants;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.ComplaintBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class ComplaintAdapter extends EasyRecyclerAdapter<ComplaintBean.ItemsBean> {
    public ComplaintAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder.
        return new ComplaintViewHolder(parent);
    }

    class ComplaintViewHolder extends BaseViewHolder<ComplaintBean.ItemsBean> {
        @BindView(R.id.itemComplaint_tv_doctor)
        TextView tvDoctor;
        @BindView(R.id.itemComplaint_tv_processing_status)
        TextView tvProcessingStatus;
        @BindView(R.id.itemComplaint_tv_processing_person)
        TextView tvProcessingPerson;
        @BindView(R.id.itemComplaint_tv_processing_time)
        TextView tvProcessingTime;
        @BindView(R.id.itemComplaint_tv_complaint_content)
        TextView tvComplaintContent;
        @BindView(R.id.itemComplaint_tv_processing_person_opinion)
        TextView tvProcessingPersonOpinion;
        @BindView(R.id.itemComplaint_btn_complaint_content_more)
        ImageView btnComplaintContentMore;
        @BindView(R.id.itemComplaint_btn_processing_person_opinion_more)
        ImageView btnProcessingPersonOpinionMore;

        public ComplaintViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_complaint);
            // Binding also attaches the @OnClick handler below to this holder's arrows.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(ComplaintBean.ItemsBean dataBean) {
            super.setData(dataBean);
            // The threshold counts characters, not rendered lines. A 60-character complaint shows
            // the arrow even if it fits in two lines, while shorter text with line breaks can be
            // cut off with no arrow. Null or empty text hides the arrow.
            if (!TextUtils.isEmpty(dataBean.getComplaints()) && dataBean.getComplaints().length() > 50) {
                btnComplaintContentMore.setVisibility(View.VISIBLE);
            } else {
                btnComplaintContentMore.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(dataBean.getProcessing_person_opinion()) && dataBean.getProcessing_person_opinion().length() > 50) {
                btnProcessingPersonOpinionMore.setVisibility(View.VISIBLE);
            } else {
                btnProcessingPersonOpinionMore.setVisibility(View.GONE);
            }
            // Resets each arrow icon and line limit on every bind. Without this, a recycled row
            // that was expanded for an earlier item would show the new item expanded, with an up
            // arrow.
            btnComplaintContentMore.setImageResource(R.mipmap.ic_jiantou_down);
            tvComplaintContent.setMaxLines(2);
            btnProcessingPersonOpinionMore.setImageResource(R.mipmap.ic_jiantou_down);
            tvProcessingPersonOpinion.setMaxLines(2);
            // The organisation name comes from the user held by App, not from the complaint item,
            // so every row shows the same organisation.
            tvDoctor.setText(dataBean.getRespondent_name() + " - " + App.getInstance().getUser_2().getOrg_name());
            // Constants.ProcessingStatus turns the item's status value into display text.
            tvProcessingStatus.setText(Constants.ProcessingStatus.getProcessingStatus(dataBean.getProcessing_status()));
            tvProcessingPerson.setText("处理人: " + dataBean.getProcessing_person());
            tvProcessingTime.setText("处理时间: " + dataBean.getProcessing_time());
            tvComplaintContent.setText("投诉内容: " + dataBean.getComplaints());
            tvProcessingPersonOpinion.setText("处理人意见: " + dataBean.getProcessing_person_opinion());
        }

        /**
         * TextView.getMaxLines exists only from API 16, which is why the toggle below requires it.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @OnClick({R.id.itemComplaint_btn_complaint_content_more, R.id.itemComplaint_btn_processing_person_opinion_more})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.itemComplaint_btn_complaint_content_more:
                    // Exactly 2 lines counts as collapsed. Any other value is treated as expanded.
                    // Each bind resets the row to 2 lines, so the first tap expands.
                    if (tvComplaintContent.getMaxLines() == 2) {
                        btnComplaintContentMore.setImageResource(R.mipmap.ic_jiantou_top);
                        // 100 serves as the expanded limit, so text longer than 100 lines stays
                        // cut off even when expanded.
                        tvComplaintContent.setMaxLines(100);
                    } else {
                        btnComplaintContentMore.setImageResource(R.mipmap.ic_jiantou_down);
                        tvComplaintContent.setMaxLines(2);
                    }
                    break;
                // Same toggle as above, but for the opinion text with its own arrow and line
                // limit, so the two texts expand independently.
                case R.id.itemComplaint_btn_processing_person_opinion_more:
                    if (tvProcessingPersonOpinion.getMaxLines() == 2) {
                        btnProcessingPersonOpinionMore.setImageResource(R.mipmap.ic_jiantou_top);
                        tvProcessingPersonOpinion.setMaxLines(100);
                    } else {
                        btnProcessingPersonOpinionMore.setImageResource(R.mipmap.ic_jiantou_down);
                        tvProcessingPersonOpinion.setMaxLines(2);
                    }
                    break;
            }
        }
    }
}
