/*
 * Shows the custom plan form with today's date filled in as the start time.
 */
package com.dw.chopstickshealth.ui.health.plan

import com.blankj.utilcode.util.TimeUtils
import com.dw.chopstickshealth.R
import com.loper7.base.ui.BaseActivity

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.android.synthetic.main.activity_custom_health_plan.*

class CustomHealthPlanActivity : BaseActivity() {

    override fun getContentViewId(): Int = R.layout.activity_custom_health_plan

    override fun initView() {
        title_bar.setNameText("自定义健康计划")

        // The pattern zero-pads month and day to two digits and puts literal Chinese unit
        // characters between the fields.
        val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
        val now = TimeUtils.getNowString(sdf)
        tv_start_time.text = now

    }

    override fun initData() {
    }

    override fun initListener() {
    }

}
