/*
 * Shows one card per signed agreement in a recycler list, filling in the number, status, team,
 * doctor, sign date and validity range from each MySignBean.SignitemsBean. The adapter makes one
 * view holder per row, and the holder binds its views through ButterKnife. On each setData the
 * holder writes the texts, picks the status color and wires two buttons. Taps on those buttons go
 * to the one OnHandleListener stored on the adapter, together with the row's data position.
 */
package com.dw.chopstickshealth.adapter.servicepackage.signed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.MySignBean;
import com.dw.chopstickshealth.utils.StateCodeUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 约定
 */
public class AgreementAdapter extends EasyRecyclerAdapter<MySignBean.SignitemsBean> {

    /**
     * Read when a button is tapped, not when a row is bound, so setting it after rows are shown
     * still affects those rows.
     */
    private OnHandleListener onHandleListener;

    public AgreementAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AgreementViewHolder(parent);
    }

    class AgreementViewHolder extends BaseViewHolder<MySignBean.SignitemsBean> {
        @BindView(R.id.item_agreement_signNo)
        TextView tvSignNo;
        @BindView(R.id.item_agreement_state)
        TextView tvState;
        @BindView(R.id.item_agreement_signOrg)
        TextView tvSignOrg;
        @BindView(R.id.item_agreement_familyDoctor)
        TextView tvFamilyDoctor;
        @BindView(R.id.item_agreement_signTime)
        TextView tvSignTime;
        @BindView(R.id.item_agreement_signValidityPeriod)
        TextView tvSignValidityPeriod;
        @BindView(R.id.item_agreement_signPackages)
        LinearLayout btnSignPackages;
        @BindView(R.id.item_agreement_seeAgreement)
        LinearLayout btnSeeAgreement;
        AgreementViewHolder(ViewGroup parent) {
            // Inflates item_agreetment into parent. ButterKnife.bind then fills the @BindView
            // fields, so it must run before setData touches them.
            super(parent, R.layout.item_agreetment);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MySignBean.SignitemsBean data) {
            super.setData(data);

            //签约编号：AABBCC001
            tvSignNo.setText("签约编号：" + data.getSignno());

            //状态
            switch (data.getSignstate()) {
                // States -1, 0 and 1, and any value not listed below, get white text; states 2
                // through 5 get orange. For example, a signstate of 3 shows orange, while 7 falls
                // to default and shows white.
                case -1:
                case 0:
                case 1:
                    tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextOrange));
                    break;
                default:
                    tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                    break;
            }
            // The label for each code comes from StateCodeUtils, not from the switch above, which
            // only picks the color.
            tvState.setText(StateCodeUtils.getAgreementStateName(data.getSignstate()));

            //签约单位
            tvSignOrg.setText(data.getTeam_name());

            //家庭医生
            tvFamilyDoctor.setText(data.getDoctor_name());

            //签约时间：XXXX-XX-XX
            tvSignTime.setText(data.getSigntime());

            //签约有效期：XXXX-XX-XX - XXXX-XX-XX
            tvSignValidityPeriod.setText(data.getBegintime()+" - "+data.getEndtime());

            //查看签约
            btnSeeAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getDataPosition is read when the tap happens, so the index matches the row's
                    // current data even in a reused holder. Each bind sets a fresh listener that
                    // replaces the one from the row shown before.
                    onHandleListener.onSeeAgreement(getDataPosition());
                }
            });

            //签约套餐
            btnSignPackages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHandleListener.onSignPackages(getDataPosition());
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; one listener serves every row.
     */
    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    /**
     * Both callbacks receive the row's index in the adapter's data list, as returned by
     * getDataPosition.
     */
    public interface OnHandleListener{
        void onSeeAgreement(int position);
        void onSignPackages(int position);
    }
}
