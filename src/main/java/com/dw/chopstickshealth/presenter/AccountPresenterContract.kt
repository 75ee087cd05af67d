/*
 * Presenters fetch account data from the API_V2 service and pass the results to the
 * AccountContract views. Each request builds a parameter map and runs it through
 * DefaultTransformer. It then subscribes with an RxSubscriber whose callbacks forward to the
 * attached view when that view is not null. The two paged lists each keep their own pageindex. It
 * is reset to 1 on refresh and advances only after a non-null page arrives.
 */
package com.dw.chopstickshealth.presenter

import android.text.TextUtils
import com.dw.chopstickshealth.api.FactoryInters
import com.dw.chopstickshealth.bean.response.AccountInformation
import com.dw.chopstickshealth.bean.response.IntegralRule
import com.dw.chopstickshealth.bean.response.ModuleGetIntegral
import com.dw.chopstickshealth.bean.response.TradingRecord
import com.dw.chopstickshealth.iview.AccountContract
import com.rxmvp.basemvp.BasePresenter
import com.rxmvp.http.ServiceFactory
import com.rxmvp.http.ServiceFactory.API_V2
import com.rxmvp.http.exception.ApiException
import com.rxmvp.subscribers.RxSubscriber
import com.rxmvp.transformer.DefaultTransformer

interface AccountPresenterContract {
    // 交易记录
    class TradingRecordresenter : BasePresenter<AccountContract.TradingRecordView>(){
        /**
         * Next page to request. It moves only in onNext, so after a failed load the next call asks
         * for the same page again. For example, a refresh followed by two successful loads leaves
         * it at 3.
         */
        var pageindex = 1
        fun tradingRecord(raderID:String, orgid:String, refresh:Boolean){
            // A refresh restarts from the first page. Otherwise the call continues from wherever
            // the last success left pageindex.
            if (refresh){
                pageindex = 1
            }
            var map = mutableMapOf<String, Any?>()
            map["raderID"] = if (TextUtils.isEmpty(raderID)) "" else raderID
            map["orgid"] = if (TextUtils.isEmpty(orgid)) "" else orgid
            map["pageindex"] = pageindex
            map["pagesize"] = 10

            ServiceFactory.createService(API_V2, FactoryInters::class.java)
                .getTradingRecord(map)
                .compose(DefaultTransformer())
                .subscribe(object : RxSubscriber<TradingRecord>(mView,true){
                    override fun onNext(data: TradingRecord?) {
                        if (mView != null && data != null){
                            // The counter is advanced before the callback, so the view receives
                            // page n while pageindex already points at n+1. A null body neither
                            // advances the page nor notifies the view.
                            pageindex++
                            mView!!.tradingRecordSuccess(data, refresh)
                        }
                    }

                    override fun onError(ex: ApiException?) {
                        // Base handling runs first. Then the view gets the failure with the same
                        // refresh flag.
                        super.onError(ex)
                        if (mView != null){
                            mView!!.tradingRecordFailed(refresh)
                        }
                    }
                })
        }

    }
    // inquire integral of account and the list integral rule
    class InquireIntegralPresenter : BasePresenter<AccountContract.MyAccountView>(){
        var pageindex = 1

        /**
         * There is no onError override, so failures get only RxSubscriber's own handling.
         */
        fun inquireAccountIntegral(pid:String){
            ServiceFactory.createService(API_V2, FactoryInters::class.java)
                .getAccountInformation(pid)
                .compose(DefaultTransformer())
                .subscribe(object : RxSubscriber<AccountInformation>(mView,false){
                    override fun onNext(data: AccountInformation?) {
                        mView?.getAccountInformation(data)
                    }
                })
        }
        fun getIntegralRuleItems(refresh:Boolean){
            if (refresh){
                pageindex = 1
            }
            var map = mutableMapOf<String, Any?>()
            // Scene type is always sent as "1". Paging works as in tradingRecord, with the page
            // size fixed at 10.
            map["scenetype"] = "1"
            map["pageindex"] = pageindex
            map["pagesize"] = 10
            ServiceFactory.createService(API_V2, FactoryInters::class.java)
                .getIntegralRuleItems(map)
                .compose(DefaultTransformer())
                .subscribe(object : RxSubscriber<IntegralRule>(mView,false){
                    override fun onNext(data: IntegralRule?) {
                        if (mView != null && data != null){
                            pageindex++
                            mView!!.getIntegralRuleSuccess(data, refresh)
                        }
                    }

                    override fun onError(ex: ApiException?) {
                        super.onError(ex)
                        if (mView != null){
                            mView!!.getIntegralRuleFailed(refresh)
                        }
                    }
                })
        }
        /**
         * Sends scene_code to moduleGetIntegral and hands the result to the view. Errors get only
         * the base RxSubscriber handling.
         */
        fun doIntergralMoudle(scene_code:Int){
            var map = mutableMapOf<String, Any?>()
            map["scene_code"] = scene_code
            ServiceFactory.createService(API_V2, FactoryInters::class.java)
                .moduleGetIntegral(map)
                .compose(DefaultTransformer())
                .subscribe(object : RxSubscriber<ModuleGetIntegral>(mView,true){
                    override fun onNext(data: ModuleGetIntegral) {
                        mView?.doMoudleSuccess(data)
                    }
                })
        }
    }
}
