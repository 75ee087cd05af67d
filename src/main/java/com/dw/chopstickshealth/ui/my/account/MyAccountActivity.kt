/*
 * Shows the signed-in user's name, avatar and points balance above a list of ways to earn points,
 * and lets the user start a rule's task or open the transaction history. On every resume, a posted
 * refresh asks the presenter for the account points and the rule list. The presenter answers
 * through getAccountInformation, getIntegralRuleSuccess/Failed and doMoudleSuccess, and
 * hideLoading stops the spinner. initView assigns the lateinit swipeRefreshLayout and adapter, so
 * it must run before initListener or onResume use them.
 */
package com.dw.chopstickshealth.ui.my.account

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout

import com.allen.library.SuperTextView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dw.chopstickshealth.App
import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.adapter.account.IntegralRuleItemAdapter
import com.dw.chopstickshealth.bean.response.AccountInformation
import com.dw.chopstickshealth.bean.response.IntegralRule
import com.dw.chopstickshealth.bean.response.ModuleGetIntegral
import com.dw.chopstickshealth.iview.AccountContract
import com.dw.chopstickshealth.presenter.AccountPresenterContract
import com.dw.chopstickshealth.utils.CommonUtils
import com.dw.chopstickshealth.widget.HSelector
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.loper7.base.utils.img.ImageLoadTool
import com.rxmvp.basemvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_my_account.*

class MyAccountActivity : BaseMvpActivity<AccountContract.MyAccountView, AccountPresenterContract.InquireIntegralPresenter>(), AccountContract.MyAccountView, SuperTextView.OnSuperTextViewClickListener, SwipeRefreshLayout.OnRefreshListener {

    // Assigned only when getAccountInformation gets a non-null value, so reading it earlier
    // throws; isAccountLateinit tests for that.
    private lateinit var accountInformation:AccountInformation
    private var bankName:String?=null
    private var bankCard: String? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var integralRuleItemAdapter: IntegralRuleItemAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_my_account
    }


    override fun initPresenter(): AccountPresenterContract.InquireIntegralPresenter {
        return AccountPresenterContract.InquireIntegralPresenter()
    }

    // A null name or avatar leaves the layout's default in place, and the avatar load uses
    // ic_default_head as its placeholder.
    override fun initData() {
        App.getInstance().getUser_2().user_name?.let {
            tv_name.text = it
        }
        App.getInstance().getUser_2().im_Avatar?.let {
            ImageLoadTool.picassoLoad(context, img_head, it, R.mipmap.ic_default_head)
        }
    }



    override fun onResume() {
        // Runs on every resume, so coming back from TradingRecordActivity or from a rule's task
        // reloads both points and rules.
        super.onResume()
        // Show the refresh indicator and load once the layout is attached
        swipeRefreshLayout.run {
            post {
                isRefreshing = true
                onRefresh()
            }
        }
    }


    override fun initView() {
        title_bar.iv_back.setImageResource(R.drawable.ic_base_back_white)
        setStatusBar(R.color.colorAccent)
        swipeRefreshLayout = findViewById(com.zlsoft.fuyunhealth.R.id.refreshLayout)
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorAccent),
                ContextCompat.getColor(activity, R.color.colorBlack))
        integralRuleItemAdapter = IntegralRuleItemAdapter(mutableListOf())
        // Tapping tv_do sends that row's scenecode to the presenter, and a success comes back
        // through doMoudleSuccess; the !! throws if the position has no item.
        integralRuleItemAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.tv_do -> presenter.doIntergralMoudle(integralRuleItemAdapter.getItem(i)!!.scenecode)
            }

        }

        recyclerView.addItemDecoration(DividerDecoration(ContextCompat.getColor(context, R.color.line), SizeUtils.dp2px(1.0f)))
        CommonUtils.initRecyclerView(recyclerView, refreshLayout, integralRuleItemAdapter)

    }

    override fun initListener() {

        tv_income.setOnClickListener {
          val intent= Intent(this,TradingRecordActivity::class.java)
            backHelper.forward(intent)
        }

        // The activity is its own refresh listener, so a pull-to-refresh and the resume path both
        // go through onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this)
    }


    override fun onClickListener(view: SuperTextView) {}

    // Sends two independent requests; the true flag comes back unchanged in getIntegralRuleSuccess
    // or getIntegralRuleFailed and is passed on to CommonUtils.
    override fun onRefresh() {
        presenter.inquireAccountIntegral(App.getInstance().user.empi)
        presenter.getIntegralRuleItems(true)
    }

    override fun getAccountInformation(ai: AccountInformation?) {
        // A null response leaves the cached fields and the shown points text as they were.
        ai?.let {
            accountInformation=it
            bankCard=it.bank_card
            bankName=it.bank_name
            tv_jifen.text = "积分:${it.integral}"
        }
    }

    override fun getIntegralRuleSuccess(data: IntegralRule, refresh: Boolean) {
        CommonUtils.onSuccess(integralRuleItemAdapter, data.items, recyclerView, refreshLayout, refresh)
    }

    override fun doMoudleSuccess(data: ModuleGetIntegral) {
        // Reloads so the new balance shows; the popup appears only for an award of at least 1,
        // e.g. "5" shows "+5" while "0" shows nothing.
        onRefresh()
        if (data.integral.toDouble()>=1)
        HSelector.alert(context, "+${data.integral}")
    }

    override fun getIntegralRuleFailed(refresh: Boolean) {
        CommonUtils.onFailed(integralRuleItemAdapter, refreshLayout, refresh)
    }

    override fun hideLoading() {
        super.hideLoading()
        // Also stops the spinner that onResume turned on.
        swipeRefreshLayout.isRefreshing = false
    }

    private fun isAccountLateinit():Boolean{
        return this::accountInformation.isInitialized
    }



}
