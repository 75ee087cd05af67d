// Stand-in for the Kotlin Android Extensions accessors of layout activity_custom_health_plan (its compiler plugin is not available).
package kotlinx.android.synthetic.main.activity_custom_health_plan

import android.app.Activity
import android.widget.TextView
import com.dw.chopstickshealth.R
import com.loper7.base.widget.TitleBar

val Activity.title_bar: TitleBar
    get() = findViewById<TitleBar>(R.id.title_bar)!!

val Activity.tv_start_time: TextView
    get() = findViewById<TextView>(R.id.tv_start_time)!!
