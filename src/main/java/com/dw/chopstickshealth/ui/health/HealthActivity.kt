/*
 * Hub screen for health monitoring: it sets up the title bar and refresh colours, then wires each
 * metric row and its measure button to a monitor screen. Each row opens the common monitor screen
 * and each measure button opens the manual input screen, both through backHelper.forward with the
 * same pair of extras, an integer type code and a display name. The measure screens are started
 * with a request code so they can hand a result back here. A notice alert is raised on every call
 * to initView.
 */
package com.dw.chopstickshealth.ui.health

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View

import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.ui.health.plan.MyHealthPlanActivity
import com.dw.chopstickshealth.ui.home.healthmanage.HealthManageActivity
import com.dw.chopstickshealth.ui.home.healthmanage.healthmonitor.HealthMonitorCommonActivity
import com.dw.chopstickshealth.ui.home.healthmanage.healthmonitor.HealthMonitorManualInputActivity
import com.dw.chopstickshealth.widget.HSelector
import com.loper7.base.ui.BaseActivity
import com.loper7.base.widget.TitleBar

import kotlinx.android.synthetic.main.activity_health.*

class HealthActivity : BaseActivity() {

    // Request code passed with every manual input launch; all five measure buttons share it, so a
    // returned result alone cannot tell which metric was measured.
    private val REQUEST_CODE_MANUAL_INPUT = 1001

    override fun getContentViewId(): Int = R.layout.activity_health

    override fun initView() {
        title_bar.setNameText("健康管理")
        // Makes the title bar menu visible and styles it as a text label; its click is handled in
        // initListener.
        title_bar.setMenuVisible(View.VISIBLE)
        title_bar.setMenuColor(R.color.colorAccent)
        title_bar.setMenuText("更多")
        HSelector.alert(context, "相关功能还在开发中...")

        // The refresh spinner alternates between the accent colour and black, resolved from
        // resource ids to colour ints by ContextCompat.
        refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(this, R.color.colorAccent),
            ContextCompat.getColor(this, R.color.black)
        )
    }

    override fun initData() {
    }

    override fun initListener() {
        title_bar.setOnMenuListener(object : TitleBar.OnMenuListener {
            override fun onMenuClick() {
                // 跳转到健康管理页面
                backHelper.forward(HealthManageActivity::class.java)
            }
        })

        // Opens the plan list without a request code, so no result is expected back.
        tv_more_plan.setOnClickListener {
            backHelper.forward(
                Intent(context, MyHealthPlanActivity::class.java)
            )
        }

        // Each metric has a row and a measure button that send identical type and typeName extras;
        // when adding or changing a metric, keep the two pairs in step, since the receiving
        // screens read them under these keys.
        ll_blood_pressure.setOnClickListener {
            backHelper.forward(
                Intent(context, HealthMonitorCommonActivity::class.java).apply {
                    putExtra("type", 3)
                    putExtra("typeName", "血压")
                }
            )
        }
        // Started with REQUEST_CODE_MANUAL_INPUT, unlike the row click, so the input screen's
        // result is routed back to this activity.
        tv_measure_blood_pressure.setOnClickListener {
            backHelper.forward(
                Intent(context, HealthMonitorManualInputActivity::class.java).apply {
                    putExtra("type", 3)
                    putExtra("typeName", "血压")
                }, REQUEST_CODE_MANUAL_INPUT
            )
        }

        ll_blood_sugar.setOnClickListener {
            backHelper.forward(
                Intent(context, HealthMonitorCommonActivity::class.java).apply {
                    putExtra("type", 1)
                    putExtra("typeName", "血糖")
                }
            )
        }
        tv_measure_blood_sugar.setOnClickListener {
            backHelper.forward(
                Intent(context, HealthMonitorManualInputActivity::class.java).apply {
                    putExtra("type", 1)
                    putExtra("typeName", "血糖")
                }, REQUEST_CODE_MANUAL_INPUT
            )
        }

        ll_blood_oxygen.setOnClickListener {
            backHelper.forward(
                Intent(context, HealthMonitorCommonActivity::class.java).apply {
                    putExtra("type", 8)
                    putExtra("typeName", "血氧")
                }
            )
        }
        tv_measure_blood_oxygen.setOnClickListener {
            backHelper.forward(
                Intent(context, HealthMonitorManualInputActivity::class.java).apply {
                    putExtra("type", 8)
                    putExtra("typeName", "血氧")
                }, REQUEST_CODE_MANUAL_INPUT
            )
        }

        ll_body_weight.setOnClickListener {
            backHelper.forward(
                Intent(context, HealthMonitorCommonActivity::class.java).apply {
                    putExtra("type", 6)
                    putExtra("typeName", "体重")
                }
            )
        }
        tv_measure_body_weight.setOnClickListener {
            backHelper.forward(
                Intent(context, HealthMonitorManualInputActivity::class.java).apply {
                    putExtra("type", 6)
                    putExtra("typeName", "体重")
                }, REQUEST_CODE_MANUAL_INPUT
            )
        }

        ll_body_temperature.setOnClickListener {
            backHelper.forward(
                Intent(context, HealthMonitorCommonActivity::class.java).apply {
                    putExtra("type", 5)
                    putExtra("typeName", "体温")
                }
            )
        }
        tv_measure_body_temperature.setOnClickListener {
            backHelper.forward(
                Intent(context, HealthMonitorManualInputActivity::class.java).apply {
                    putExtra("type", 5)
                    putExtra("typeName", "体温")
                }, REQUEST_CODE_MANUAL_INPUT
            )
        }
    }

}
