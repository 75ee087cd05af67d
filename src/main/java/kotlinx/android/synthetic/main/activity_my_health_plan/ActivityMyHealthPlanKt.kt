// Stand-in for the Kotlin Android Extensions accessors of layout activity_my_health_plan (its compiler plugin is not available).
package kotlinx.android.synthetic.main.activity_my_health_plan

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.dw.chopstickshealth.R
import com.loper7.base.widget.TitleBar

val Activity.title_bar: TitleBar
    get() = findViewById<TitleBar>(R.id.title_bar)!!

val Activity.plan_1: LinearLayout
    get() = findViewById<LinearLayout>(R.id.plan_1)!!

val Activity.tv_custom_plan: TextView
    get() = findViewById<TextView>(R.id.tv_custom_plan)!!
