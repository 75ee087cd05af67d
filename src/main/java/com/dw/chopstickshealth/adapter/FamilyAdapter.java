/*
 * Shows family members as list rows, each bound by ReceivingAddressViewHolder from a
 * FamilyBean.RowDataBean. Every position gets the same holder type. setData first resets the
 * status label and change button, then sets them from the member state, and fills in the relation,
 * name, age, formatted ID card and a sex icon. A tap on change passes the row's data position to
 * the OnHandleListener, so setOnHandleListener must be called before any change button can be
 * tapped.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.HUtil;

public class FamilyAdapter extends EasyRecyclerAdapter<FamilyBean.RowDataBean> {

    /**
     * When true, the list is used to pick a member, and no row shows the change button.
     */
    private boolean isChooseFamilyMember;

    public FamilyAdapter(Context context, boolean isChooseFamilyMember) {
        super(context);
        this.isChooseFamilyMember = isChooseFamilyMember;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<FamilyBean.RowDataBean> {

        @BindView(R.id.item_family_tv_relation)
        TextView tvRelation;
        @BindView(R.id.item_family_tv_name)
        TextView tvName;
        @BindView(R.id.item_family_tv_age)
        TextView tvAge;
        @BindView(R.id.item_family_tv_cardNumber)
        TextView tvCardNumber;
        @BindView(R.id.item_family_tv_state)
        TextView tvState;
        @BindView(R.id.item_family_btn_change)
        TextView btnChange;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_family);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(FamilyBean.RowDataBean data) {
            super.setData(data);
            // Holders are reused, so both views go back to their defaults before the switch;
            // otherwise a row could keep a button or hidden label from an earlier member.
            tvState.setVisibility(View.VISIBLE);
            btnChange.setVisibility(View.GONE);
            switch (data.getMember_state()) {
                case "0":  //申请中
                    tvState.setText("申请中");
                    break;
                case "1":  //有效
                    tvState.setVisibility(View.GONE);
                    // The button shows only for state "1", outside choosing mode, and when the
                    // member's empi differs from that of App.getInstance().getUser_2(). That
                    // user's own row never gets it.
                    if (!isChooseFamilyMember && !TextUtils.equals(data.getMember_empi(), App.getInstance().getUser_2().getEmpi())) {
                        btnChange.setVisibility(View.VISIBLE);
                    }
                    break;
                case "2":  //已退回
                    tvState.setText("已退回");
                    break;
                // Any state other than "0", "1" or "2" shows the invalid label.
                default:
                    tvState.setText("无效");
                    break;
            }
            tvRelation.setText(data.getMember_relation());
            tvName.setText(data.getMember_name());
            tvAge.setText(data.getMember_age());
            tvCardNumber.setText(HUtil.idCardFormat(data.getMember_id_card()));

            // Sex "1" puts the boy icon beside the age; any other value, null included, gets the
            // girl icon.
            HUtil.setTextViewDrawable(getContext(), tvAge, TextUtils.equals("1", data.getMember_sex()) ? R.mipmap.ic_boy_smail : R.mipmap.ic_girl_smail, 0, 5);

            btnChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHandleListener.onChangeFamilyMember(getDataPosition());
                }
            });
        }
    }

    private OnHandleListener onHandleListener;

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    public interface OnHandleListener {
        void onChangeFamilyMember(int position);
    }
}
