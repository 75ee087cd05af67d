// Stand-in for the Kotlin Android Extensions accessors of layout activity_health_plan (its compiler plugin is not available).
package kotlinx.android.synthetic.main.activity_health_plan

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.dw.chopstickshealth.R
import com.haibin.calendarview.CalendarView
import com.loper7.base.widget.TitleBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Each getter calls findViewById on every read and caches nothing; the !! throws
 * NullPointerException when the activity's current content has no view with that id, for instance
 * before setContentView.
 */
val Activity.title_bar: TitleBar
    get() = findViewById<TitleBar>(R.id.title_bar)!!

/**
 * The view under this id is cast to SmartRefreshLayout where it is read, so a view of another type
 * fails with ClassCastException.
 */
val Activity.refreshLayout: SmartRefreshLayout
    get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!

val Activity.tv_month_day: TextView
    get() = findViewById<TextView>(R.id.tv_month_day)!!

val Activity.calendarView: CalendarView
    get() = findViewById<CalendarView>(R.id.calendarView)!!

val Activity.recyclerView: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recyclerView)!!
