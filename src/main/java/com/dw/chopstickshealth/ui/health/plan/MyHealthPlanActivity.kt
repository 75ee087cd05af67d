/*
 * Lists the user's health plans, with a calendar icon in the title bar menu; one plan item opens
 * the health calendar and the custom plan button opens the custom plan form.
 */
package com.dw.chopstickshealth.ui.health.plan

import android.content.Intent
import android.view.View

import com.dw.chopstickshealth.R
import com.loper7.base.ui.BaseActivity

import kotlinx.android.synthetic.main.activity_my_health_plan.*

class MyHealthPlanActivity : BaseActivity() {

    override fun getContentViewId(): Int = R.layout.activity_my_health_plan

    override fun initView() {
        title_bar.setNameText("我的计划")

        title_bar.setMenuVisible(View.VISIBLE)
        title_bar.setMenuImage(context, R.drawable.ic_health_calendar)
    }

    override fun initData() {
    }

    override fun initListener() {

        // Both launches go through backHelper.forward without extras, so the target screens get no
        // plan data from here.
        plan_1.setOnClickListener {
            backHelper.forward(
                Intent(context, HealthPlanActivity::class.java)
            )
        }

        tv_custom_plan.setOnClickListener {
            backHelper.forward(
                Intent(context, CustomHealthPlanActivity::class.java)
            )
        }
    }
}
