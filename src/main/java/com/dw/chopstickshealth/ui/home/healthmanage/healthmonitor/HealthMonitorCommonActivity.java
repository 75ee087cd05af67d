/*
 * Displays one health indicator (selected by the integer "type" extra) as a latest-reading header
 * plus a line chart, and lets the user switch the chart between day, week and month periods.
 * initView fills placeholder text and the standard ranges, then asks the presenter for day data
 * only while the base class flag isFirst is set. The presenter answers through
 * setHealthMonitorCommonData or setHealthMonitoringBloodPressureData, which rewrite the header and
 * rebuild the chart, and tapping a chart point rewrites the same header from that point. For the
 * sport type, step counts arrive separately as sticky StepBean events on EventBus, which is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.dw.chopstickshealth.ui.home.healthmanage.healthmonitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.Constants;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.LineChartBloodPressureManager;
import com.dw.chopstickshealth.adapter.LineChartKeyIndicatorsManager;
import com.dw.chopstickshealth.bean.HealthMonitoringBloodPressureBean;
import com.dw.chopstickshealth.bean.HealthMonitoringStandardBean;
import com.dw.chopstickshealth.bean.StepBean;
import com.dw.chopstickshealth.iview.HealthManageContract;
import com.dw.chopstickshealth.presenter.HealthManagePresenterContract;
import com.dw.chopstickshealth.ui.my.device.DeviceListActivity;
import com.dw.chopstickshealth.utils.DateUtils;
import com.dw.chopstickshealth.utils.StateCodeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.Log;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.today.step.lib.SportStepJsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthMonitorCommonActivity extends BaseMvpActivity<HealthManageContract.HealthMonitorView, HealthManagePresenterContract.HealthMonitorPresenter> implements HealthManageContract.HealthMonitorView {

    /**
     * Period codes passed as the second argument of presenter.getHealthMonitorData: 1 for day, 2
     * for week, 3 for month, chosen by the three period buttons.
     */
    private final int DIMENSION_DAY = 1;
    private final int DIMENSION_WEEK = 2;
    private final int DIMENSION_MONTH = 3;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.healthMonitorCommon_tv_time)
    TextView tvTime;
    @BindView(R.id.healthMonitorCommon_tv_HealthIndicatorName)
    TextView tvHealthIndicatorName;
    @BindView(R.id.healthMonitorCommon_tv_HealthIndicatorValue)
    TextView tvHealthIndicatorValue;
    @BindView(R.id.healthMonitorCommon_tv_HealthIndicator_unit)
    TextView tvHealthIndicatorUnit;
    @BindView(R.id.healthMonitorCommon_tv_standard_range)
    TextView tvStandardRange;
    @BindView(R.id.healthMonitorCommon_lineChart)
    LineChart lineChart;
    @BindView(R.id.healthMonitorCommon_btn_date_week)
    TextView btnDateWeek;
    @BindView(R.id.healthMonitorCommon_btn_date_day)
    TextView btnDateDay;
    @BindView(R.id.healthMonitorCommon_btn_date_month)
    TextView btnDateMonth;
    @BindView(R.id.healthMonitorCommon_btn_manualInput)
    TextView btnManualInput;
    @BindView(R.id.healthMonitorCommon_btn_deviceInput)
    TextView btnDeviceInput;
    @BindView(R.id.healthMonitorCommon_tv_sub_HealthIndicatorName)
    TextView tvSubHealthIndicatorName;
    @BindView(R.id.healthMonitorCommon_tv_sub_HealthIndicator_value)
    TextView tvSubHealthIndicatorValue;
    @BindView(R.id.healthMonitorCommon_tv_sub_standard_range)
    TextView tvSubStandardRange;
    @BindView(R.id.healthMonitorCommon_linear_sub_HealthIndicator)
    LinearLayout linearSubHealthIndicator;
    @BindView(R.id.healthMonitorCommon_linear_slash)
    LinearLayout linearSlash;
    @BindView(R.id.tv_c)
    TextView tvC;
    @BindView(R.id.tv_step)
    TextView tvStep;
    private String typeName;
    private int type;//1：血糖 3：血压 5：体温 6：体重
    /**
     * Sport type: the manual and device input buttons are hidden for it, and its header value is
     * the step count delivered by getStep rather than a value read from presenter data.
     */
    private static final int SPORT_TYPE = 10;

    /**
     * Request code for the manual input screen, matched in onActivityResult together with result
     * code 1024 to trigger a reload of the day data.
     */
    private final int REQUEST_CODE_MANUAL_INPUT = 1001;

    @Override
    protected void setStatusBar(int statusBarColor) {
        // The passed colour is ignored, so every instance gets the same accent-coloured status
        // bar, and setDarkStatusIcon(false) keeps the status icons light on it.
        super.setStatusBar(R.color.color_accent_21A6AB);
        setDarkStatusIcon(false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_health_monitor_common;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("timo", "onstart");
    }

    @Override
    protected void initData() {
        // Without a "type" extra the screen falls back to 1, so a missing extra shows that
        // indicator's ranges rather than failing.
        type = getIntent().getIntExtra("type", 1);
        typeName = getIntent().getStringExtra("typeName");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With sticky = true on getStep, EventBus hands over the last posted sticky StepBean as
        // soon as register runs, so the sport screen can show a step count before any new event is
        // posted.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        titleBar.setNameText(typeName);
        tvTime.setText(DateUtils.getCurrentDate());

        // The sport screen shows a fixed target line in place of a status label and keeps its
        // value text for the step count; every other type starts with the app name and a "no data"
        // value until the presenter answers.
        if (type == SPORT_TYPE) {
            btnDeviceInput.setVisibility(View.GONE);
            btnManualInput.setVisibility(View.GONE);
            tvHealthIndicatorName.setText("目标步数:5000");
        } else {
            tvHealthIndicatorName.setText(R.string.app_name);
            tvHealthIndicatorValue.setText("暂无数据");
        }

        lineChart.setNoDataText("当前时间段暂无健康监测数据");

        // Types not listed here (for example 2 or 4) leave both range texts as the layout defines
        // them; types 5, 8 and 10 set only the main range, so the sub range keeps its layout text.
        switch (type) {
            case 1://血糖
                tvStandardRange.setText("空腹血糖: 3.9 - 6.1 mmol/L");
                tvSubStandardRange.setText("餐后一小时血糖: 6.7 - 9.4 mmol/");
                break;
            case 3://血压
                tvStandardRange.setText("60mmHg < 舒张压 < 90 mmHg");
                tvSubStandardRange.setText("90mmHg < 收缩压 < 140 mmHg");
                break;
            case 5://体温
                tvStandardRange.setText("体温: 36.3 - 37.2℃");
                break;
            case 8://血氧饱和度
                tvStandardRange.setText("动脉血血氧饱和度: 约98%");
                break;
            case 6://体重
                tvStandardRange.setText("男性标准体重: (身高cm － 80) × 70﹪");
                tvSubStandardRange.setText("女性标准体重: (身高cm － 70) × 60﹪");
                break;
            case SPORT_TYPE://运动
                tvStandardRange.setText("5000<正常运动步数<15000");
                break;
        }
        // isFirst belongs to the base class; the data setters clear it, so a later initView no
        // longer triggers this first request, and showLoading stays suppressed only for this first
        // request.
        if (isFirst)
            presenter.getHealthMonitorData(type, DIMENSION_DAY, "", "");
    }

    @Override
    protected void initListener() {
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The cast below relies on each chart Entry carrying its source bean as data:
                // blood pressure points (type 3) carry a HealthMonitoringBloodPressureBean item,
                // every other type a HealthMonitoringStandardBean item.
                if (type != 3) {
                    HealthMonitoringStandardBean.XitemsBean xitemsBean = (HealthMonitoringStandardBean.XitemsBean) e.getData();//X轴
                    tvTime.setText(xitemsBean.getTime());
                    // The point's index value must parse as a float for Float.valueOf;
                    // StateCodeUtils turns that number and the type into the status label that
                    // setMonitorStateColor inspects later.
                    tvHealthIndicatorName.setText(StateCodeUtils.getMonitorState(Float.valueOf(xitemsBean.getIndex_value()), type));
                    tvHealthIndicatorValue.setText(String.format("%s", xitemsBean.getIndex_value()));
                    tvHealthIndicatorUnit.setText(Constants.IndicatorUint.getIndicatorUint(type));
                    // A title is appended only when it is non-empty and not a lone ","; weight
                    // (type 6) appends it as is, other types wrap it, so title "A" turns label "L"
                    // into "L(A)".
                    if (!TextUtils.isEmpty(xitemsBean.getTitle()) && !TextUtils.equals(xitemsBean.getTitle(), ","))
                        tvHealthIndicatorName.append(type == 6 ? xitemsBean.getTitle() : String.format("(%s)", xitemsBean.getTitle()));
                    setMonitorStateColor();
                } else {
                    // Blood pressure fills two rows from one point: the systolic value is checked
                    // with state code 3 in the main row, the diastolic value with code 4 in the
                    // sub row.
                    HealthMonitoringBloodPressureBean.XitemsBean xitemsBean = (HealthMonitoringBloodPressureBean.XitemsBean) e.getData();//X轴
                    tvHealthIndicatorValue.setText(String.format("%s", xitemsBean.getSystolic_index_value()));
                    tvHealthIndicatorName.setText(StateCodeUtils.getMonitorState((float) xitemsBean.getSystolic_index_value(), 3));//收缩压

                    tvSubHealthIndicatorValue.setText(String.format("%s", xitemsBean.getDiastolic_index_value()));
                    tvSubHealthIndicatorName.setText(StateCodeUtils.getMonitorState((float) xitemsBean.getDiastolic_index_value(), 4));//舒张压
                    tvTime.setText(xitemsBean.getTime());
                    if (!TextUtils.isEmpty(xitemsBean.getTitle()) && !TextUtils.equals(xitemsBean.getTitle(), ",")) {
                        // The limit -1 keeps trailing empty strings, so "A," yields ["A", ""] and
                        // titles[1] exists; a title without any comma would yield a single
                        // element.
                        String[] titles = xitemsBean.getTitle().split(",", -1);
                        tvHealthIndicatorName.append(String.format("(%s)", titles[0]));
                        tvSubHealthIndicatorName.append(String.format("(%s)", titles[1]));
                    }
                    setMonitorStateColor();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    public void setHealthMonitorCommonData(HealthMonitoringStandardBean healthMonitoringStandardBean) {
        isFirst = false;
        // The chart is cleared before the null check, so a null or empty response still removes
        // the chart of the previous period instead of leaving stale data on screen.
        lineChart.clear();
        if (healthMonitoringStandardBean == null) return;
        // Header values come from the most recent reading, not from the chart points; that value
        // must parse as a float, and an empty value resets the header instead.
        if (!TextUtils.isEmpty(healthMonitoringStandardBean.getRecent_parameter_value())) {
            tvTime.setText(healthMonitoringStandardBean.getRecent_parameter_time());
            tvHealthIndicatorName.setText(StateCodeUtils.getMonitorState(Float.valueOf(healthMonitoringStandardBean.getRecent_parameter_value()), type));
            tvHealthIndicatorValue.setText(healthMonitoringStandardBean.getRecent_parameter_value());
            tvHealthIndicatorUnit.setText(Constants.IndicatorUint.getIndicatorUint(type));

            if (!TextUtils.isEmpty(healthMonitoringStandardBean.getRecent_parameter_title()) && !TextUtils.equals(healthMonitoringStandardBean.getRecent_parameter_title(), ","))
                tvHealthIndicatorName.append(type == 6 ? healthMonitoringStandardBean.getRecent_parameter_title() : String.format("(%s)", healthMonitoringStandardBean.getRecent_parameter_title()));
            setMonitorStateColor();
        } else {
            tvTime.setText(DateUtils.getCurrentDate());
            // For the sport type the value text is left alone, so a step count already set by
            // getStep is not overwritten with the "no data" text.
            if (type != SPORT_TYPE) {
                tvHealthIndicatorValue.setText("暂无数据");
                tvHealthIndicatorName.setText(R.string.app_name);
            }
        }
        // The chart is built only when points exist; otherwise it stays cleared and the chart
        // shows the no-data text set in initView. The legend label combines typeName with the
        // unit, e.g. "X(u)".
        if (healthMonitoringStandardBean.getXitems() != null && healthMonitoringStandardBean.getXitems().size() > 0) {
            LineChartKeyIndicatorsManager lineChartKeyIndicatorsManager = new LineChartKeyIndicatorsManager(context, lineChart);
            lineChartKeyIndicatorsManager.showLineChart(healthMonitoringStandardBean, typeName + "(" + Constants.IndicatorUint.getIndicatorUint(type) + ")", ContextCompat.getColor(context, R.color.colorAccent));

            lineChartKeyIndicatorsManager.setDescription("时间");
        }

    }


    @Override
    public void setHealthMonitoringBloodPressureData(HealthMonitoringBloodPressureBean healthMonitoringBloodPressureBean) {
        isFirst = false;
        lineChart.clear();
        if (healthMonitoringBloodPressureBean == null) return;
        // The recent value holds systolic and diastolic readings joined by a comma, such as
        // "120,80", and must contain two float values; the sub row and slash are shown only while
        // such a reading exists.
        if (!TextUtils.isEmpty(healthMonitoringBloodPressureBean.getRecent_parameter_value())) {//血压
            linearSubHealthIndicator.setVisibility(View.VISIBLE);
            linearSlash.setVisibility(View.VISIBLE);
            tvHealthIndicatorUnit.setText(Constants.IndicatorUint.getIndicatorUint(type));
            // Index 0 goes to the main row with state code 3 and index 1 to the sub row with state
            // code 4, so "120,80" shows 120 above 80.
            String[] diastolicPressure = healthMonitoringBloodPressureBean.getRecent_parameter_value().split(",");
            tvHealthIndicatorValue.setText(diastolicPressure[0]);
            tvHealthIndicatorName.setText(StateCodeUtils.getMonitorState(Float.valueOf(diastolicPressure[0]), 3));//收缩压

            tvSubHealthIndicatorValue.setText(diastolicPressure[1]);
            tvSubHealthIndicatorName.setText(StateCodeUtils.getMonitorState(Float.valueOf(diastolicPressure[1]), 4));//舒张压

            tvTime.setText(healthMonitoringBloodPressureBean.getRecent_parameter_time());

            if (!TextUtils.isEmpty(healthMonitoringBloodPressureBean.getRecent_parameter_title()) && !TextUtils.equals(healthMonitoringBloodPressureBean.getRecent_parameter_title(), ",")) {
                // Titles follow the same comma layout as the value; the -1 limit keeps an empty
                // second part, so "A," appends "(A)" to the main label and "()" to the sub label.
                String[] titles = healthMonitoringBloodPressureBean.getRecent_parameter_title().split(",", -1);
                tvHealthIndicatorName.append(String.format("(%s)", titles[0]));
                tvSubHealthIndicatorName.append(String.format("(%s)", titles[1]));
            }
            setMonitorStateColor();
        } else {
            tvTime.setText(DateUtils.getCurrentDate());
            // With no recent reading both extra views are hidden, leaving a single "no data" value
            // as for the other indicator types.
            tvHealthIndicatorName.setText(R.string.app_name);
            tvHealthIndicatorValue.setText("暂无数据");
            linearSubHealthIndicator.setVisibility(View.GONE);
            linearSlash.setVisibility(View.GONE);
        }
        // LineChartBloodPressureManager draws from the whole bean, and its entries must carry
        // blood pressure items for the cast in the chart click listener to hold.
        if (healthMonitoringBloodPressureBean.getXitems() != null && healthMonitoringBloodPressureBean.getXitems().size() > 0) {
            LineChartBloodPressureManager lineChartBloodPressureManager = new LineChartBloodPressureManager(context, lineChart);
            lineChartBloodPressureManager.showLineChart(healthMonitoringBloodPressureBean);

            lineChartBloodPressureManager.setDescription("时间");
        }
    }

    @OnClick({R.id.healthMonitorCommon_btn_date_week, R.id.healthMonitorCommon_btn_date_day, R.id.healthMonitorCommon_btn_date_month, R.id.healthMonitorCommon_btn_manualInput, R.id.healthMonitorCommon_btn_deviceInput})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each period button highlights itself in green with background-coloured text, resets
            // the other two, and then requests that period, which clears and redraws the chart
            // through the data setters.
            case R.id.healthMonitorCommon_btn_date_week:
                btnDateDay.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayDark));
                btnDateWeek.setTextColor(ContextCompat.getColor(context, R.color.colorBackGround));
                btnDateMonth.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayDark));
                btnDateDay.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackGround));
                btnDateWeek.setBackgroundColor(ContextCompat.getColor(context, R.color.color_green_30B36E));
                btnDateMonth.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackGround));
                presenter.getHealthMonitorData(type, DIMENSION_WEEK,"","");
                break;
            case R.id.healthMonitorCommon_btn_date_day:
                btnDateDay.setTextColor(ContextCompat.getColor(context, R.color.colorBackGround));
                btnDateWeek.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayDark));
                btnDateMonth.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayDark));
                btnDateDay.setBackgroundColor(ContextCompat.getColor(context, R.color.color_green_30B36E));
                btnDateWeek.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackGround));
                btnDateMonth.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackGround));
                presenter.getHealthMonitorData(type, DIMENSION_DAY,"","");
                break;
            case R.id.healthMonitorCommon_btn_date_month:
                btnDateDay.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayDark));
                btnDateWeek.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayDark));
                btnDateMonth.setTextColor(ContextCompat.getColor(context, R.color.colorBackGround));
                btnDateDay.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackGround));
                btnDateWeek.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackGround));
                btnDateMonth.setBackgroundColor(ContextCompat.getColor(context, R.color.color_green_30B36E));
                presenter.getHealthMonitorData(type, DIMENSION_MONTH,"","");
                break;
            case R.id.healthMonitorCommon_btn_manualInput:
                Intent intent = new Intent(activity, HealthMonitorManualInputActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("typeName", typeName);
                // The type and name are forwarded so the input screen records the same indicator;
                // the request code lets onActivityResult recognise its return.
                backHelper.forward(intent, REQUEST_CODE_MANUAL_INPUT);
                break;
            case R.id.healthMonitorCommon_btn_deviceInput:
                // The device list opens without a request code, so returning from it never
                // triggers a reload here.
                backHelper.forward(DeviceListActivity.class);
                break;
        }
    }

    @Override
    public HealthManagePresenterContract.HealthMonitorPresenter initPresenter() {
        return new HealthManagePresenterContract.HealthMonitorPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024: result code returned after a manual input was saved
        if (resultCode == 1024 && requestCode == REQUEST_CODE_MANUAL_INPUT) {
            // A reload always asks for day data, whichever period button was last selected.
            presenter.getHealthMonitorData(type, DIMENSION_DAY,"","");
        }
    }

    @Override
    public void showLoading() {
        // While isFirst is still set, the loading indicator is skipped; once a setter has run,
        // every later request shows it.
        if (!isFirst)
            super.showLoading();
    }

    /**
     * 设置监测状态颜色（正常or不正常）
     */
    private void setMonitorStateColor() {
        // The colour is decided from the label text: any label containing the high or low marker
        // produced by StateCodeUtils turns red, anything else white, so it must run after the
        // label and its title suffix are set.
        if (HUtil.ValueOf(tvHealthIndicatorName).contains("偏高") || HUtil.ValueOf(tvHealthIndicatorName).contains("偏低")) {
            tvHealthIndicatorName.setTextColor(ContextCompat.getColor(context, R.color.colorRedLight));
        } else {
            tvHealthIndicatorName.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        }

        // The sub label is coloured the same way even when its row is hidden, which is harmless
        // because it only changes text colour.
        if (HUtil.ValueOf(tvSubHealthIndicatorName).contains("偏高") || HUtil.ValueOf(tvSubHealthIndicatorName).contains("偏低")) {
            tvSubHealthIndicatorName.setTextColor(ContextCompat.getColor(context, R.color.colorRedLight));
        } else {
            tvSubHealthIndicatorName.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void getStep(StepBean stepBean) {
        // Events are ignored for every type but sport, yet the subscription stays active on all
        // screens since registration does not depend on type.
        if (type == SPORT_TYPE) {
            tvHealthIndicatorValue.setText("" + stepBean.step);
            tvC.setVisibility(View.VISIBLE);
            // Calories and distance both derive from the same step count through
            // SportStepJsonUtils, and their views become visible only once a step event has
            // arrived.
            tvC.setText(SportStepJsonUtils.getCalorieByStep(stepBean.step));
            tvStep.setText(SportStepJsonUtils.getDistanceByStep(stepBean.step));
            tvStep.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate; without it EventBus would keep a
        // reference to the destroyed activity and keep calling getStep on its views.
        EventBus.getDefault().unregister(this);
    }
}
