/*
 * Shows blood-glucose readings as a line chart, with a text panel that describes one reading,
 * inside a LoadingLayout that reflects the load state. initView builds the chart manager and asks
 * the presenter for key indicators with the arguments "1" and "1". setBloodSugar fills the chart
 * and the panel from the first reading in the list, and tapping a chart point refills the panel
 * from that point's reading. The inherited isFirst flag decides whether loading and network states
 * go to the LoadingLayout, which happens until data has been shown, or to the base class.
 */
package com.dw.chopstickshealth.ui.health.index;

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
import com.rxmvp.basemvp.BaseMvpFragment;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 血糖组件
 */
public class BloodSugarFragment extends BaseMvpFragment<HealthContract.IndexView, HealthPresenterContract.IndexViewPresenter> implements HealthContract.IndexView {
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
    /**
     * Wraps lineChart and is created in initView, so setBloodSugar must not run before initView or
     * it dereferences null.
     */
    LineChartKeyIndicatorsManager lineChartKeyIndicatorsManager;

    public static BloodSugarFragment newInstance() {
        return new BloodSugarFragment();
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
        // Needs the bound lineChart, so it is created here and not as a field initializer.
        lineChartKeyIndicatorsManager = new LineChartKeyIndicatorsManager(context, lineChart);
        presenter.getUserKeyIndicators("1", "1");
    }

    @Override
    protected void initListener() {
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The cast relies on the chart entry carrying a BloodGlucoseBean as its data; an
                // entry holding anything else throws ClassCastException.
                BloodSugarBean.BloodGlucoseBean bloodGlucoseBean = (BloodSugarBean.BloodGlucoseBean) e.getData();
                tvTitle.setText(bloodGlucoseBean.getTitle());
                tvTime.setText("诊断时间：" + bloodGlucoseBean.getTime());
                tvContent.setText(bloodGlucoseBean.getFriendly_reminder());
                // The tag is hidden only when suggest equals "0"; any other value, null included,
                // makes it visible.
                tvTag.setVisibility(TextUtils.equals("0", bloodGlucoseBean.getSuggest()) ? View.GONE : View.VISIBLE);
                tvReference.setText("参考值：接口未返回数据");
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    @Override
    public void setMetricsData(UserMetricsListBean userMetricsBean) {

    }

    @Override
    public void setKeyIndicators(BloodSugarBean bloodSugarBean) {

    }

    @Override
    public void setBloodChart(BloodPressureBean bloodPressureBean) {

    }

    /**
     * 显示外部传入的血糖数据
     * @param bloodSugarBean
     */
    public void setBloodSugar(BloodSugarBean bloodSugarBean){
        // A null bean, a null list or an empty list each show the Empty state and leave isFirst
        // unchanged, so later loading and network states still go to the LoadingLayout.
        if (bloodSugarBean == null
                || bloodSugarBean.getBlood_glucose() == null
                || bloodSugarBean.getBlood_glucose().size() <= 0) {
            loadingLayout.setStatus(LoadingLayout.Empty);
            return;
        }
        // From here on, showLoading defers to the base class and noNetWork no longer touches the
        // LoadingLayout.
        isFirst = false;
        lineChartKeyIndicatorsManager.showLineChart(bloodSugarBean, "血糖（mmol/L）", ContextCompat.getColor(context, R.color.colorAccent));
        lineChartKeyIndicatorsManager.setDescription("血糖");
        // The panel starts on the first reading; for example, with readings [a, b, c] it shows a
        // until the user taps another point.
        BloodSugarBean.BloodGlucoseBean bloodGlucoseBean = bloodSugarBean.getBlood_glucose().get(0);
        tvTitle.setText(bloodGlucoseBean.getTitle());
        tvTime.setText("诊断时间：" + bloodGlucoseBean.getTime());
        tvContent.setText(bloodGlucoseBean.getFriendly_reminder());
        tvTag.setVisibility(TextUtils.equals("0", bloodGlucoseBean.getSuggest()) ? View.GONE : View.VISIBLE);
        tvReference.setText("参考值：接口未返回数据");
    }

    @Override
    public HealthPresenterContract.IndexViewPresenter initPresenter() {
        return new HealthPresenterContract.IndexViewPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Only before the first data does a network failure replace the LoadingLayout content;
        // afterwards the base handling alone applies.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        // Before the first data, the spinner is shown inside the LoadingLayout and the base
        // indicator is skipped; after that, only the base indicator is used.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
            return;
        }
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Switches the LoadingLayout to Success on every hide, whatever isFirst is, before
        // delegating to the base class.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }
}
