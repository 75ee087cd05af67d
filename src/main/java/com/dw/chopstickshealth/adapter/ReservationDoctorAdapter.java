/*
 * Shows a list of doctors, one card per DoctorInfoBean. Each card has a photo, role, rating,
 * signed-patient count, team, organisation and a wrapping row of schedule tags. setData fills the
 * bound views from the bean and rebuilds the tags from the work plan, using createTag to make each
 * tag view. The holder class is named ReceivingAddressViewHolder and is created for every view
 * type.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.StarBar;

public class ReservationDoctorAdapter extends EasyRecyclerAdapter<HomeDataBean.DoctorInfoBean> {


    public ReservationDoctorAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<HomeDataBean.DoctorInfoBean> {

        @BindView(R.id.home_doctor_iv_head)
        CircleImageView ivHead;
        @BindView(R.id.home_doctor_tv_name)
        TextView tvName;
        @BindView(R.id.home_doctor_tv_type)
        TextView tvType;
        @BindView(R.id.home_doctor_star)
        StarBar doctorStar;
        @BindView(R.id.home_doctor_tv_star)
        TextView tvStar;
        @BindView(R.id.home_doctor_tv_number)
        TextView tvNumber;
        @BindView(R.id.home_doctor_FluidLayout)
        FluidLayout fluidLayout;
        @BindView(R.id.home_linear_doctor)
        LinearLayout linearDoctor;
        @BindView(R.id.home_doctor_tv_team)
        TextView tvTeam;
        @BindView(R.id.home_doctor_tv_org)
        TextView tvOrg;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_reservation_doctor);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(HomeDataBean.DoctorInfoBean data) {
            super.setData(data);
            // The star bar only displays the score here, and taps cannot change it.
            doctorStar.setIsCanChange(false);
            // An empty or null photo URL goes straight to the default head image. Otherwise the
            // image loader gets the URL together with that same drawable.
            if (!TextUtils.isEmpty(data.getDoctor_photo())) {
                ImageLoadTool.picassoLoad(getContext(), ivHead, data.getDoctor_photo(), R.mipmap.ic_default_head);
            } else {
                ivHead.setImageResource(R.mipmap.ic_default_head);
            }
            tvName.setText(data.getDoctor_name());
            tvType.setText("（" + data.getDoctor_role() + "）");
            doctorStar.setStarMark(data.getDoctor_score());
            tvStar.setText(String.valueOf(data.getDoctor_score()));
            tvNumber.setText("签约人数：" + data.getSign_count());
            tvTeam.setText("团队名称：" + data.getTeam_name());
            tvOrg.setText("机构名称：" + data.getOrg_name());
            // One LayoutParams object, with 10 dp right and bottom margins and none on the top or
            // left, is shared by every tag in this row.
            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DisplayUtil.dip2px(getContext(), 0),
                    DisplayUtil.dip2px(getContext(), 0),
                    DisplayUtil.dip2px(getContext(), 10),
                    DisplayUtil.dip2px(getContext(), 10));
            // The holder is recycled, so old tags are removed first. Without this, tags from a
            // previously bound doctor would pile up.
            fluidLayout.removeAllViews();
            // A null work plan hides the tag area. An empty list keeps it visible but with no
            // tags.
            if (data.getWork_plan() == null) {
                fluidLayout.setVisibility(View.GONE);
            } else {
                fluidLayout.setVisibility(View.VISIBLE);
                for (HomeDataBean.DoctorInfoBean.WorkPlanBean wp : data.getWork_plan()) {
                    // Each tag reads the date, a space, then 上午 when time_interval is exactly "1",
                    // or 下午 for any other value, null included. For example, date D with interval
                    // "2" gives "D 下午".
                    fluidLayout.addView(createTag(wp.getDate() + " " + (TextUtils.equals("1", wp.getTime_interval()) ? "上午" : "下午")), params);
                }
            }
        }
    }

    /**
     * Makes one outlined, single-line schedule tag in the accent colour. The text is also stored
     * as the view's tag.
     */
    private TextView createTag(String tagName) {
        // Blank input yields null instead of a view.
        if (TextUtils.isEmpty(tagName)) {
            return null;
        }
        TextView tv = new TextView(getContext());
        tv.setText(tagName);
        tv.setTag(tagName);
        tv.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
        // A bare number here is taken in scaled pixels, so tags follow the system font size.
        tv.setTextSize(11);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // Text wider than 120 dp is cut with an ellipsis at the end, keeping each tag on one
        // compact line.
        tv.setMaxWidth(DisplayUtil.dip2px(getContext(), 120));
        tv.setPadding(DisplayUtil.dip2px(getContext(), 8),
                DisplayUtil.dip2px(getContext(), 5),
                DisplayUtil.dip2px(getContext(), 8),
                DisplayUtil.dip2px(getContext(), 5));
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        return tv;
    }
}
