/*
 * Lists the user's point transactions page by page. initView loads the first page, a
 * pull-to-refresh reloads from the first page, and scrolling to the list's end asks for the next
 * one. The refresh flag goes to the presenter and returns in tradingRecordSuccess or
 * tradingRecordFailed, which hand it to CommonUtils along with the adapter and views.
 */
package com.dw.chopstickshealth.ui.my.account

import com.dw.chopstickshealth.App
import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.adapter.account.TradingRecordAdapter
import com.dw.chopstickshealth.bean.response.TradingRecord
import com.dw.chopstickshealth.iview.AccountContract
import com.dw.chopstickshealth.presenter.AccountPresenterContract
import com.dw.chopstickshealth.utils.CommonUtils
import com.rxmvp.basemvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_trading_record.*

class TradingRecordActivity : BaseMvpActivity<AccountContract.TradingRecordView, AccountPresenterContract.TradingRecordresenter>(), AccountContract.TradingRecordView {

    override fun getContentViewId(): Int {
        return R.layout.activity_trading_record
    }

    private lateinit var tradingRecordAdapter: TradingRecordAdapter

    override fun initData() {

    }

    override fun initPresenter(): AccountPresenterContract.TradingRecordresenter {
        return AccountPresenterContract.TradingRecordresenter()
    }

    override fun initView() {
        tradingRecordAdapter = TradingRecordAdapter(mutableListOf())

        CommonUtils.initRecyclerView(recyclerView, refreshLayout, tradingRecordAdapter)
        // The first load runs here, so the adapter must be created before this call.
        presenter.tradingRecord(App.getInstance().user.empi, "", true)
    }

    override fun initListener() {
        refreshLayout.setOnRefreshListener {
            // Load-more is turned off so that a next-page request doesn't start while the first
            // page is being reloaded.
            tradingRecordAdapter.setEnableLoadMore(false)
            presenter.tradingRecord(App.getInstance().user.empi, "", true)
        }
        // Uses the same empi and empty second argument as a refresh; only the false flag marks
        // this as a request to append a page.
        tradingRecordAdapter.setOnLoadMoreListener({ presenter.tradingRecord(App.getInstance().user.empi, "", false) }, recyclerView)
    }

    override fun tradingRecordSuccess(data: TradingRecord, refresh: Boolean) {
        CommonUtils.onSuccess(tradingRecordAdapter, data.items, recyclerView, refreshLayout, refresh)
    }

    override fun tradingRecordFailed(refresh: Boolean) {
        CommonUtils.onFailed(tradingRecordAdapter, refreshLayout, refresh)
    }

    override fun hideLoading() {
        super.hideLoading()
        // Stops the pull-to-refresh spinner once the presenter reports that loading is done.
        refreshLayout?.isRefreshing = false
    }
}
