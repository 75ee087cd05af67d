/*
 * Shows blood-pressure history as a line chart, plus a panel with the systolic and diastolic
 * values, time, reminder and a tag. Loading is lazy: lazyLoad asks the presenter only while
 * isFirst is true, and setBloodChart clears isFirst, fills the chart through the chart manager and
 * shows the first reading. Tapping a point shows that point's reading in the same panel, using the
 * bean attached to the Entry. Before the first result, LoadingLayout states show loading, empty,
 * no-network and error. setKeyIndicators and setMetricsData do nothing here.
 */
package com.dw.chopstickshealth.ui.health.index;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.LineChartBloodPressureManager;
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
 * 血压
 */
public class BloodPressureFragment extends LazyLoadMvpFragment<HealthContract.IndexView, HealthPresenterContract.IndexViewPresenter> implements HealthContract.IndexView {
    @BindView(R.id.healthIndex_tv_title)
    TextView tvTitle;
    @BindView(R.id.healthIndex_tv_tag)
    TextView tvTag;
    @BindView(R.id.healthIndex_tv_reference)
    TextView tvReference;
    @BindView(R.id.healthIndex_tv_content)
    TextView tvContent;
    @BindView(R.id.healthIndex_tv_time)
    TextView tvTime;
    @BindView(R.id.healthIndex_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.healthIndex_tv_value)
    TextView tvValue;
    //图表
    @BindView(R.id.healthIndex_lineChart)
    LineChart lineChart;
    /**
     * Created in initView around lineChart and used by setBloodChart to draw the data.
     */
    LineChartBloodPressureManager lineChartBloodPressureManager;

    public static BloodPressureFragment newInstance() {
        return new BloodPressureFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_health_index;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {

        lineChartBloodPressureManager = new LineChartBloodPressureManager(context, lineChart);

    }

    @Override
    protected void initListener() {
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The cast relies on each chart Entry carrying a BloodChartBean as its data.
                BloodPressureBean.BloodChartBean bean = (BloodPressureBean.BloodChartBean) e.getData();
                tvValue.setText("收缩压:" + bean.getSystolic_pressure() + " mmHg 舒张压:" + bean.getDiastolic_pressure() + " mmHg");
                tvTime.setText("诊断时间：" + bean.getTime());
                tvContent.setText("诊断提醒：" + bean.getFriendly_reminder());
                // The tag is hidden only when suggest equals "0"; TextUtils.equals treats null as
                // unequal, so a null suggest shows the tag.
                tvTag.setVisibility(TextUtils.equals("0", bean.getSuggest()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Only the first lazy load fetches data, so the fragment does not reload when it becomes
        // visible again.
        if (isFirst) {
            presenter.getBloodChart(page);
        }
    }

    @Override
    public HealthPresenterContract.IndexViewPresenter initPresenter() {
        return new HealthPresenterContract.IndexViewPresenter();
    }

    @Override
    public void setKeyIndicators(BloodSugarBean bean) {
        //血压不用
    }

    @Override
    public void setMetricsData(UserMetricsListBean bean) {
        //血压不用
    }


    @Override
    public void noNetWork() {
        super.noNetWork();
        // The no-network screen covers the content only before data has loaded.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            // After the first result, loading falls back to the base class indicator, so a drawn
            // chart is not replaced by the loading screen.
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void apiException(ApiException apiException) {
        // After data has loaded, an API error leaves the existing chart and panel untouched.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void setBloodChart(BloodPressureBean bloodChart) {
        isFirst = false;
        // A null bean, a null list or an empty list all lead to the Empty state.
        if (bloodChart != null && bloodChart.getBlood_chart() != null && bloodChart.getBlood_chart().size() > 0) {
            loadingLayout.setStatus(LoadingLayout.Success);
            lineChartBloodPressureManager.showLineChart(bloodChart);
            lineChartBloodPressureManager.setDescription("时间");

            // The panel starts with element 0 of the chart list until the user taps another point.
            BloodPressureBean.BloodChartBean bean = bloodChart.getBlood_chart().get(0);
            tvTitle.setText("血压");

            tvValue.setText("收缩压:" + bean.getSystolic_pressure() + " mmHg 舒张压:" + bean.getDiastolic_pressure() + " mmHg");
            tvTime.setText("诊断时间：" + bean.getTime());
            tvContent.setText("诊断提醒：" + bean.getFriendly_reminder());
            tvTag.setVisibility(TextUtils.equals("0", bean.getSuggest()) ? View.GONE : View.VISIBLE);
            // Needs at least two basic_data entries. Index 1's A1 is printed first, then index
            // 0's, so A1 values "90" and "140" give "参考值：90 mmHg - 140 mmHg".
            tvReference.setText("参考值：" + bloodChart.getBasic_data().get(1).getA1() + " mmHg - " + bloodChart.getBasic_data().get(0).getA1() + " mmHg");
        } else {
            loadingLayout.setStatus(LoadingLayout.Empty);
        }
    }
}
