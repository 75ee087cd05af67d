/*
 * Shows a sport health-index screen: a line chart, five text fields for title, tag, reference,
 * content and time, and a loading layout. initView relies on the bound view fields being non-null,
 * since it sets the loading status and hands the chart to a LineChartKeyIndicatorsManager.
 */
package com.dw.chopstickshealth.ui.health.index;

import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.LineChartKeyIndicatorsManager;
import com.github.mikephil.charting.charts.LineChart;
import com.loper7.base.ui.BaseFragment;
import com.weavey.loading.lib.LoadingLayout;

public class SportFragment extends BaseFragment {
    /**
     * Factory with no arguments; it sets no bundle, so every instance starts in the same state.
     */
    public static SportFragment newInstance(){
        return new SportFragment();
    }

    @BindView(R.id.healthIndex_lineChart)
    LineChart lineChart;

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

    /**
     * Created in initView, so it stays null before that call.
     */
    LineChartKeyIndicatorsManager lineChartKeyIndicatorsManager;
    @Override
    protected void initView() {
        // The screen starts on the loading layout's empty view; no code in this class changes the
        // status afterwards.
        loadingLayout.setStatus(LoadingLayout.Empty);
        lineChartKeyIndicatorsManager = new LineChartKeyIndicatorsManager(context,lineChart);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_health_index;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
