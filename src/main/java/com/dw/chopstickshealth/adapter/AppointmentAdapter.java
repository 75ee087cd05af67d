/*
 * Lists reservations in a recycler view. Each row shows the doctor, state, time, price, address
 * and reservation type, plus up to two action buttons whose text and action depend on the state
 * code. The holder's setData both fills the row and attaches click listeners. Those listeners
 * report the row's data position to the single OnHandleListener set on the adapter. Each click
 * checks that listener for null only when it happens, so it can be set before or after rows are
 * bound.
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

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.ReservationBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;

/**
 * Desc: 预约管理-列表适配器
 */
public class AppointmentAdapter extends EasyRecyclerAdapter<ReservationBean.ItemsBean> {

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    /**
     * Each callback receives the value of getDataPosition. The row's state code decides which
     * callback a button fires.
     */
    public interface OnHandleListener {
        void onClick(int pos);
        void onPay(int pos);
        void onRemove(int pos);
        void onCancel(int pos);
        void onCellDoctor(int pos);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<ReservationBean.ItemsBean> {
        @BindView(R.id.itemDoctorDesc_iv_head)
        ImageView ivHead;
        @BindView(R.id.itemDoctorDesc_tv_name)
        TextView tvName;
        @BindView(R.id.itemReservation_tv_status)
        TextView tvStatus;
        @BindView(R.id.itemReservation_tv_timeDesc)
        TextView tvTimeDesc;
        @BindView(R.id.itemReservation_tv_time)
        TextView tvTime;
        @BindView(R.id.itemReservation_tv_price)
        TextView tvPrice;
        @BindView(R.id.itemReservation_tv_address)
        TextView tvAddress;
        @BindView(R.id.itemReservation_tv_cellDoctor)
        TextView tvCellDoctor;
        @BindView(R.id.itemReservation_tv_cancel)
        TextView tvCancel;
        @BindView(R.id.itemReservation_tv_type)
        TextView tvType;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_appointment);
            // Binding must come after super, which supplies the row layout through itemView.
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(ReservationBean.ItemsBean data) {
            super.setData(data);
            // With an empty image URL the view is reset to the default head, so a recycled holder
            // does not keep the previous item's picture.
            if (!TextUtils.isEmpty(data.getDoctorimg())) {
                ImageLoadTool.picassoLoad(getContext(), ivHead, data.getDoctorimg(), R.mipmap.ic_default_head);
            } else {
                ivHead.setImageResource(R.mipmap.ic_default_head);
            }
            tvName.setText(data.getR_doctorname());
            tvStatus.setText(formatState(data.getState()));
            tvTime.setText(data.getR_time());
            // When isff is "1" the row shows the numeric price with 元 appended, for example price
            // 50 gives "50元". Any other isff value, including null, shows priceremark instead.
            tvPrice.setText(TextUtils.equals("1", data.getIsff()) ? data.getPrice() + "元" : data.getPriceremark());
            tvAddress.setText(data.getAddress());
            tvTimeDesc.setText(data.getEndday());
            // parseInt throws NumberFormatException if reservationtype is null, empty or not
            // numeric. A number outside 1 to 4 shows "未知类型".
            tvType.setText(formatType(Integer.parseInt(data.getReservationtype())));
            // Sets the buttons by state: 1 gets pay and cancel, 2 gets contact and cancel, 3 gets
            // contact only, and 4 to 6 get delete only. Any other state leaves both buttons as the
            // recycled view last had them.
            switch (data.getState()) {
                case 1:
                    tvCellDoctor.setVisibility(View.VISIBLE);
                    tvCellDoctor.setText("立即支付");
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setText("取消预约");
                    break;
                case 5:
                case 6:
                case 4:
                    tvCellDoctor.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setText("删除");
                    break;
                case 2:
                    tvCellDoctor.setVisibility(View.VISIBLE);
                    tvCellDoctor.setText("联系医生");
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setText("取消预约");
                    break;
                case 3:
                    tvCellDoctor.setVisibility(View.VISIBLE);
                    tvCellDoctor.setText("联系医生");
                    tvCancel.setVisibility(View.GONE);
                    break;
            }
            // This handler switches on the same state values as above, so each button label stays
            // paired with its action. A state the switch does not list makes the click do nothing.
            tvCellDoctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (data.getState()) {
                        case 1:
                            if (onHandleListener != null)
                                onHandleListener.onPay(getDataPosition());
                            break;
                        case 3:
                        case 2:
                            if (onHandleListener != null)
                                onHandleListener.onCellDoctor(getDataPosition());
                            break;
                    }
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // States 4 to 6 delete the row and states 1 and 2 cancel it. State 3 hides
                    // this button above, so it has no case here.
                    switch (data.getState()) {
                        case 5:
                        case 6:
                        case 4:
                            if (onHandleListener != null)
                                onHandleListener.onRemove(getDataPosition());
                            break;
                        case 1:
                        case 2:
                            if (onHandleListener != null)
                                onHandleListener.onCancel(getDataPosition());
                            break;
                    }
                }
            });
            // A tap anywhere else on the row reports a plain click, whatever the state.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null)
                        onHandleListener.onClick(getDataPosition());
                }
            });
        }

    }

    public AppointmentAdapter(Context context) {
        super(context);
    }
    /**
     * Every holder reads this field through its reference to the adapter. While it is null, taps
     * on the buttons and the row do nothing.
     */
    private OnHandleListener onHandleListener;
    public void setOnHandleListener(OnHandleListener onHandleListener){

        this.onHandleListener = onHandleListener;
    }

    /**
     * Codes outside 1 to 6, such as 0, fall through to the "未知类型" label.
     */
    private String formatState(int state) {
//        1 待付款
//        2 预约中
//        3 受理中
//        4 已完成
//        5 受理失败
//        6 已撤销
        switch (state) {
            case 1:
                return "待付款";
            case 2:
                return "预约中";
            case 3:
                return "受理中";
            case 4:
                return "已完成";
            case 5:
                return "受理失败";
            case 6:
                return "已撤销";

            default:
                break;
        }
        return "未知类型";
    }

    /*预约类型，1：预约就诊，2：预约上门，3 预约专家，4 预约服务*/
    private String formatType(int type) {
        switch (type) {
            case 1:
                return "预约就诊";
            case 2:
                return "预约上门";
            case 3:
                return "预约专家";
            case 4:
                return "预约服务";
            default:
                break;
        }
        return "未知类型";
    }
}
