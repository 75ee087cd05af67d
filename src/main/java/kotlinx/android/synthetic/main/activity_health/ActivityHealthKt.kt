// Stand-in for the Kotlin Android Extensions accessors of layout activity_health (its compiler plugin is not available).
package kotlinx.android.synthetic.main.activity_health

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dw.chopstickshealth.R
import com.loper7.base.widget.TitleBar

/**
 * Each accessor calls findViewById on every read, with no caching, and !! throws a
 * NullPointerException when the activity's current layout has no view with that id. title_bar is
 * also declared in the activity_custom_health_plan package, so importing both packages by wildcard
 * makes the name ambiguous.
 */
val Activity.title_bar: TitleBar
    get() = findViewById<TitleBar>(R.id.title_bar)!!

val Activity.refreshLayout: SwipeRefreshLayout
    get() = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!

val Activity.tv_more_plan: TextView
    get() = findViewById<TextView>(R.id.tv_more_plan)!!

/**
 * The ll_ rows and tv_measure_ texts come in pairs, one pair for each of blood pressure, blood
 * sugar, blood oxygen, body weight and body temperature.
 */
val Activity.ll_blood_pressure: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_blood_pressure)!!

val Activity.tv_measure_blood_pressure: TextView
    get() = findViewById<TextView>(R.id.tv_measure_blood_pressure)!!

val Activity.ll_blood_sugar: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_blood_sugar)!!

val Activity.tv_measure_blood_sugar: TextView
    get() = findViewById<TextView>(R.id.tv_measure_blood_sugar)!!

val Activity.ll_blood_oxygen: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_blood_oxygen)!!

val Activity.tv_measure_blood_oxygen: TextView
    get() = findViewById<TextView>(R.id.tv_measure_blood_oxygen)!!

val Activity.ll_body_weight: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_body_weight)!!

val Activity.tv_measure_body_weight: TextView
    get() = findViewById<TextView>(R.id.tv_measure_body_weight)!!

val Activity.ll_body_temperature: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_body_temperature)!!

val Activity.tv_measure_body_temperature: TextView
    get() = findViewById<TextView>(R.id.tv_measure_body_temperature)!!
