/*
 * Page for one health indicator, chosen by the display name passed to newInstance. initData maps
 * that name to a request type code and a unit. lazyLoad then asks the presenter for readings of
 * that type, and setKeyIndicators draws them on the line chart and fills the text panel from the
 * first reading, with a reference range from the basic data. Tapping a chart point refills the
 * panel from that point's reading. Names with no mapping keep the type "-1", so no request is
 * made.
 */
package com.dw.chopstickshealth.ui.health.index;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.LineChartKeyIndicatorsManager;
import com.dw.chopstickshealth.bean.BloodPressureBean;
import com.dw.chopstickshealth.bean.BloodSugarBean;
import com.dw.chopstickshealth.bean.UserMetricsListBean;
import com.dw.chopstickshealth.iview.HealthContract;
import com.dw.chopstickshealth.presenter.HealthPresenterContract;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.loper7.base.ui.LazyLoadMvpFragment;
import com.rxmvp.http.exception.ApiException;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 展示各个指标 的
 */
public class HealthMetricsFragment extends LazyLoadMvpFragment<HealthContract.IndexView, HealthPresenterContract.IndexViewPresenter> implements HealthContract.IndexView {

    @BindView(R.id.healthIndex_lineChart)
    LineChart lineChart;
    @BindView(R.id.healthIndex_tv_content)
    TextView tvContent;
    @BindView(R.id.healthIndex_tv_reference)
    TextView tvReference;
    @BindView(R.id.healthIndex_tv_tag)
    TextView tvTag;
    @BindView(R.id.healthIndex_tv_time)
    TextView tvTime;
    @BindView(R.id.healthIndex_tv_title)
    TextView tvTitle;
    @BindView(R.id.healthIndex_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.healthIndex_tv_value)
    TextView tvValue;

    /**
     * indicatorsName comes from the arguments, while indicatorsType and indicatorsUnit are derived
     * from it in initData.
     */
    private String indicatorsName;
    private String indicatorsType;
    private String indicatorsUnit;
    LineChartKeyIndicatorsManager lineChartKeyIndicatorsManager;

    /**
     * The name goes into the arguments bundle so it is available again after the fragment is
     * re-created; initData reads it back under the same key.
     */
    public static HealthMetricsFragment newInstance(String indicatorsName) {
        Bundle bundle = new Bundle();
        bundle.putString("indicatorsName", indicatorsName);
        HealthMetricsFragment fragment = new HealthMetricsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_health_index;
    }

    @Override
    protected void initData() {
        // The type is reset to "-1" before the mapping, so an unknown name leaves "-1" and
        // lazyLoad skips the request.
        indicatorsType = "-1";
        indicatorsName = getArguments().getString("indicatorsName");
        setIndicatorsInfoFromIndicatorsName(indicatorsName);
    }

    @Override
    protected void initView() {
        tvTitle.setText(indicatorsName);
        lineChartKeyIndicatorsManager = new LineChartKeyIndicatorsManager(context, lineChart);
    }

    @Override
    protected void initListener() {
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                BloodSugarBean.BloodGlucoseBean bloodGlucoseBean = (BloodSugarBean.BloodGlucoseBean) e.getData();
                // The value and the unit are joined with no space; for example, 5.6 and mmol/L
                // give "诊断值：5.6mmol/L".
                tvValue.setText("诊断值：" + bloodGlucoseBean.getBlood_sugar() + indicatorsUnit);
                tvTime.setText("诊断时间：" + bloodGlucoseBean.getTime());
                tvContent.setText("诊断提醒：" + bloodGlucoseBean.getFriendly_reminder());
                // The tag is hidden only when suggest equals "0"; null or any other value shows
                // it.
                tvTag.setVisibility(TextUtils.equals("0", bloodGlucoseBean.getSuggest()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    public void setBloodChart(BloodPressureBean bloodPressureBean) {

    }

    @Override
    public void setMetricsData(UserMetricsListBean userMetricsBean) {

    }

    @Override
    protected void lazyLoad() {
        // A request is sent only for a mapped type and only while isFirst is true. Once
        // setKeyIndicators clears isFirst, later lazyLoad calls do nothing.
        if (!TextUtils.equals(indicatorsType, "-1")){
            if (isFirst) {
                presenter.getUserKeyIndicators(indicatorsType, "1");
            }
        }
    }

    @Override
    public void setKeyIndicators(BloodSugarBean bloodSugarBean) {
        // isFirst is cleared before the checks, so even an empty result ends first-load handling:
        // later noNetWork, showLoading and apiException calls leave the LoadingLayout as it is.
        isFirst = false;
        // 参考值需要上下限两条基础数据
        if (bloodSugarBean == null
                || bloodSugarBean.getBlood_glucose() == null
                || bloodSugarBean.getBlood_glucose().size() <= 0
                || bloodSugarBean.getBasic_data() == null
                || bloodSugarBean.getBasic_data().size() < 2) {
            // Fewer than two basic_data entries also counts as empty, even when readings exist,
            // because the reference text reads entries 0 and 1.
            loadingLayout.setStatus(LoadingLayout.Empty);
            return;
        }
        loadingLayout.setStatus(LoadingLayout.Success);
        // The axis label is the name with the unit in brackets; for example, "体重(kg)".
        lineChartKeyIndicatorsManager.showLineChart(bloodSugarBean, indicatorsName + "(" + indicatorsUnit + ")", ContextCompat.getColor(context, R.color.colorAccent));
        lineChartKeyIndicatorsManager.setDescription("时间");
        //现在只显示一条
        BloodSugarBean.BloodGlucoseBean bloodGlucoseBean = bloodSugarBean.getBlood_glucose().get(0);
        tvValue.setText("诊断值：" + bloodGlucoseBean.getBlood_sugar() + indicatorsUnit);
        tvTime.setText("诊断时间：" + bloodGlucoseBean.getTime());
        tvContent.setText("诊断提醒：" + bloodGlucoseBean.getFriendly_reminder());
        tvTag.setVisibility(TextUtils.equals("0", bloodGlucoseBean.getSuggest()) ? View.GONE : View.VISIBLE);
        // Entry 1's a1 is printed first and entry 0's second. For example, a1 values "6.1" at
        // index 0 and "3.9" at index 1 with the unit mmol/L give "参考值：3.9 mmol/L - 6.1 mmol/L".
        tvReference.setText("参考值：" + bloodSugarBean.getBasic_data().get(1).getA1() + " " + indicatorsUnit + " - " + bloodSugarBean.getBasic_data().get(0).getA1() + " " + indicatorsUnit);
    }

    @Override
    public HealthPresenterContract.IndexViewPresenter initPresenter() {
        return new HealthPresenterContract.IndexViewPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        // This never calls the base showLoading, so once isFirst is cleared, this method shows no
        // loading indicator at all.
        if (isFirst) loadingLayout.setStatus(LoadingLayout.Loading);
    }

    private void setIndicatorsInfoFromIndicatorsName(String indicatorsName) {
        // Maps the display name to the type code sent to getUserKeyIndicators and to the unit
        // shown next to values; names outside these cases change neither field.
        switch (indicatorsName) {
            case "空腹血糖":
                indicatorsType = "1";
                indicatorsUnit = "mmol/L";
                break;
            case "身高":
                indicatorsType = "2";
                indicatorsUnit = "cm";
                break;
            case "体温":
                indicatorsType = "5";
                indicatorsUnit = "℃";
                break;
            case "体重":
                indicatorsType = "6";
                indicatorsUnit = "kg";
                break;
            case "心电":
                indicatorsType = "7";
                indicatorsUnit = "bpm";
                break;
            case "血氧":
                indicatorsType = "8";
                indicatorsUnit = "%";
                break;
            case "腰围":
                indicatorsType = "9";
                indicatorsUnit = "cm";
        }
    }

    @Override
    public void apiException(ApiException e) {
        super.apiException(e);
        // Only the first load shows the Error state; after data has arrived, an API failure leaves
        // the LoadingLayout as it is.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Error);
        }
    }
}
