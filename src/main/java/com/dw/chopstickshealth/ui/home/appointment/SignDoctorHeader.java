/*
 * Shows a signed doctor as a list header: photo, name, role, score, sign count, latest post title
 * and one tag per work-plan entry, and hands the doctor back to the calling activity when the
 * doctor row is tapped. The adapter calls onCreateView to inflate the layout and onBindView to
 * bind the views. setData writes into those bound fields, so it has to run after the first
 * onBindView. A tap on the doctor row puts the doctor from the last setData call into the
 * activity's own intent, sets result 1024 and steps back through the BackHelper.
 */
package com.dw.chopstickshealth.ui.home.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.widget.MarqueeTextView;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.StarBar;

public class SignDoctorHeader implements RecyclerArrayAdapter.ItemView {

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
    @BindView(R.id.home_tv_marquee)
    MarqueeTextView tvMarquee;

    private BackHelper backHelper;
    private View view;
    private Context context;

    /**
     * Holds the doctor from the last setData call and is null until then; the doctor-row click
     * sends whatever is here.
     */
    private HomeDataBean.DoctorInfoBean doctorInfoBean;

    private Activity activity;

    @BindView(R.id.home_linear_doctor)
    LinearLayout homeLinearDoctor;
    @BindView(R.id.home_linear_doctorInfo)
    LinearLayout homeLinearDoctorInfo;

    /**
     * context and activity are the same object; the activity is also kept so its intent and result
     * can be set on click.
     */
    public SignDoctorHeader(Activity activity, BackHelper backHelper) {
        context = activity;
        this.activity = activity;
        this.backHelper = backHelper;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflating with a null parent means the layout root's own layout params are not applied;
        // the adapter attaches the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sign_doctor, null);
    }

    @Override
    public void onBindView(View headerView) {
        // onBindView can be called again on rebinds; the null check makes view binding and
        // star-bar setup happen only for the first view passed in.
        if (view == null) {
            view = headerView;
            ButterKnife.bind(this, headerView);
            // The star bar only displays the score and cannot be changed by touch.
            doctorStar.setIsCanChange(false);
        }
    }

    public void setData(HomeDataBean.DoctorInfoBean doctorInfoBean) {
        this.doctorInfoBean = doctorInfoBean;
        // The photo is loaded only for a non-empty URL; otherwise the image view keeps what it
        // already shows.
        if (!TextUtils.isEmpty(doctorInfoBean.getDoctor_photo()))
            ImageLoadTool.picassoLoad(context, ivHead, doctorInfoBean.getDoctor_photo(), R.mipmap.ic_default_head);
        tvName.setText(doctorInfoBean.getDoctor_name());
        // The role is wrapped in full-width parentheses, e.g. role "X" shows "（X）".
        tvType.setText("（" + doctorInfoBean.getDoctor_role() + "）");
        doctorStar.setStarMark(doctorInfoBean.getDoctor_score());
        tvStar.setText(String.valueOf(doctorInfoBean.getDoctor_score()));
        tvNumber.setText("签约人数：" + doctorInfoBean.getSign_count());
        // The post title is shown only when a blog id exists; with no id a fixed no-news text is
        // shown instead.
        tvMarquee.setText(TextUtils.isEmpty(doctorInfoBean.getBlog_id()) ? "医生暂无最新动态。" : doctorInfoBean.getBlog_title());

        // One params object is shared by every tag: 10 dp right and bottom margins and none on the
        // left or top, so wrapped tags keep gaps between them.
        FluidLayout.LayoutParams lParams = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT,
                FluidLayout.LayoutParams.WRAP_CONTENT);
        lParams.setMargins(DisplayUtil.dip2px(context, 0), DisplayUtil.dip2px(context, 0),
                DisplayUtil.dip2px(context, 10f), DisplayUtil.dip2px(context, 10));

        // Old tags are cleared first so that repeated setData calls do not pile up tags.
        fluidLayout.removeAllViews();
        // A null plan hides the tag area, but an empty list leaves it visible with no tags.
        if (doctorInfoBean.getWork_plan() == null) {
            fluidLayout.setVisibility(View.GONE);
        } else {
            fluidLayout.setVisibility(View.VISIBLE);
            for (HomeDataBean.DoctorInfoBean.WorkPlanBean workPlan : doctorInfoBean.getWork_plan()) {
                String tag;
                // Interval "1" maps to morning, "2" to afternoon and "0" to the whole day; any
                // other value, null included, gets the unscheduled label.
                if (TextUtils.equals(workPlan.getTime_interval(), "1")) {
                    tag = "上午";
                } else if (TextUtils.equals(workPlan.getTime_interval(), "2")) {
                    tag = "下午";
                } else if (TextUtils.equals(workPlan.getTime_interval(), "0")) {
                    tag = "全天";
                } else {
                    tag = "未排班";
                }
                // The short date is put in front, e.g. date_short "D" with interval "2" gives "D
                // 下午".
                tag = workPlan.getDate_short() + " " + tag;
                fluidLayout.addView(createTag(tag), lParams);
            }
        }
    }

    private TextView createTag(String s) {
        if (TextUtils.isEmpty(s)) return null;
        TextView textView = new TextView(context);
        textView.setText(s);
        // The view's tag is its own label text.
        textView.setTag(s);
        textView.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
        textView.setTextSize(11);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Tags are capped at 120 dp and shown on one line, with long text cut off by an ellipsis
        // at the end.
        textView.setMaxWidth(DisplayUtil.dip2px(context, 120));
        textView.setPadding(DisplayUtil.dip2px(context, 8), DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 8), DisplayUtil.dip2px(context, 5));
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        return textView;
    }

    @OnClick({R.id.home_tv_marquee, R.id.home_linear_doctor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_linear_doctor:
                // The launching intent is reused as the result data with the doctor under
                // "doctor", so the caller receives result code 1024 once backward() leaves this
                // screen.
                Intent intent = activity.getIntent();
                intent.putExtra("doctor", doctorInfoBean);
                activity.setResult(1024, intent);
                backHelper.backward();
                break;
        }
    }
}
