/*
 * Shows a doctor's work plan as rows holding a weekday, a date, a morning cell and an afternoon
 * cell. The item's time_interval string decides which cells may open: "0" allows both, "1" morning
 * only, "2" afternoon only, and any other value neither. An allowed cell opens only if its times
 * value is non-null. Open cells are orange and report taps through OnHandleListener with 0 for
 * morning or 1 for afternoon, plus the row position. Closed cells are gray and have their click
 * listener removed. fromDoctorHomePage changes only the labels, to "√" and "—" in place of "预约"
 * and "已满".
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.DoctorWorkPlanBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 作息时间表
 */
public class DoctorWorkAdapter extends EasyRecyclerAdapter<DoctorWorkPlanBean.WorkPlanBean> {
    /**
     * Set once in the constructor. It changes cell text only, so open cells stay tappable even
     * when the flag is true.
     */
    private boolean fromDoctorHomePage;

    public DoctorWorkAdapter(Context context, boolean fromDoctorHomePage) {
        super(context);
        this.fromDoctorHomePage = fromDoctorHomePage;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    /**
     * Stays null until setOnHandleListener is called. Every tap handler checks it, so taps are
     * ignored while it is unset.
     */
    private OnHandleListener onHandleListener;

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    public interface OnHandleListener {
        /**
         * Within this adapter, time_interval is passed as 0 for the morning cell and 1 for the
         * afternoon cell, and pos is the row's data position.
         */
        void onClickReservation(int time_interval, int pos);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<DoctorWorkPlanBean.WorkPlanBean> {

        @BindView(R.id.item_doctorWork_tv_week)
        TextView tvWeek;
        @BindView(R.id.item_doctorWork_tv_time)
        TextView tvTime;
        @BindView(R.id.item_doctorWork_tv_fore)
        TextView tvFore;
        @BindView(R.id.item_doctorWork_tv_after)
        TextView tvAfter;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_doctor_work);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(DoctorWorkPlanBean.WorkPlanBean data) {
            super.setData(data);
            tvWeek.setText(data.getDay_in_week());
            tvTime.setText(data.getDate_short());
            // For example, "1" with non-null morning times and non-null afternoon times gives an
            // orange, tappable morning cell and a gray afternoon cell, because case "1" never
            // checks getAft_times.
            switch (data.getTime_interval()) {
                case "0":  //全天
                    if (data.getMor_times() != null) {
                        tvFore.setText(fromDoctorHomePage ? "√" : "预约");
                        tvFore.setTextColor(ContextCompat.getColor(getContext(), R.color.colorOrange));
                        tvFore.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorOrangeLightMore));
                        // getDataPosition is read when the tap happens, so it still reflects the
                        // row's current position.
                        tvFore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onHandleListener != null) {
                                    onHandleListener.onClickReservation(0, getDataPosition());
                                }
                            }
                        });
                    } else {
                        tvFore.setText(fromDoctorHomePage ? "—" : "已满");
                        tvFore.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
                        tvFore.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGaryLightMore));
                        // Recycled holders may carry a listener from an earlier open cell, so
                        // every closed cell clears its listener explicitly.
                        tvFore.setOnClickListener(null);
                    }

                    // In the all-day case, each half is decided on its own, so one half can be
                    // open while the other is closed.
                    if (data.getAft_times() != null) {
                        tvAfter.setText(fromDoctorHomePage ? "√" : "预约");
                        tvAfter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorOrange));
                        tvAfter.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorOrangeLightMore));
                        tvAfter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onHandleListener != null) {
                                    onHandleListener.onClickReservation(1, getDataPosition());
                                }
                            }
                        });
                    } else {
                        tvAfter.setText(fromDoctorHomePage ? "—" : "已满");
                        tvAfter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
                        tvAfter.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGaryLightMore));
                        tvAfter.setOnClickListener(null);
                    }
                    break;
                case "1":  //上午
                    if (data.getMor_times() != null) {
                        tvFore.setText(fromDoctorHomePage ? "√" : "预约");
                        tvFore.setTextColor(ContextCompat.getColor(getContext(), R.color.colorOrange));
                        tvFore.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorOrangeLightMore));
                        tvFore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onHandleListener != null) {
                                    onHandleListener.onClickReservation(0, getDataPosition());
                                }
                            }
                        });
                    } else {
                        tvFore.setText(fromDoctorHomePage ? "—" : "已满");
                        tvFore.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
                        tvFore.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGaryLightMore));
                        tvFore.setOnClickListener(null);
                    }
                    // Case "1" closes the afternoon cell unconditionally, even when afternoon
                    // times exist.
                    tvAfter.setText(fromDoctorHomePage ? "—" : "已满");
                    tvAfter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
                    tvAfter.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGaryLightMore));
                    tvAfter.setOnClickListener(null);
                    break;
                case "2":  //下午
                    if (data.getAft_times() != null) {
                        tvAfter.setText(fromDoctorHomePage ? "√" : "预约");
                        tvAfter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorOrange));
                        tvAfter.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorOrangeLightMore));
                        tvAfter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onHandleListener != null) {
                                    onHandleListener.onClickReservation(1, getDataPosition());
                                }
                            }
                        });
                    } else {
                        tvAfter.setText(fromDoctorHomePage ? "—" : "已满");
                        tvAfter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
                        tvAfter.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGaryLightMore));
                        tvAfter.setOnClickListener(null);
                    }
                    // This mirrors case "1": the morning cell is closed whatever getMor_times
                    // returns.
                    tvFore.setText(fromDoctorHomePage ? "—" : "已满");
                    tvFore.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
                    tvFore.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGaryLightMore));
                    tvFore.setOnClickListener(null);
                    break;
                // Any other string, such as "3" or an empty string, closes both cells, and neither
                // cell can be tapped.
                default:
                    tvFore.setText(fromDoctorHomePage ? "—" : "已满");
                    tvFore.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
                    tvFore.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGaryLightMore));
                    tvFore.setOnClickListener(null);
                    tvAfter.setText(fromDoctorHomePage ? "—" : "已满");
                    tvAfter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
                    tvAfter.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGaryLightMore));
                    tvAfter.setOnClickListener(null);
                    break;
            }
        }
    }
}
