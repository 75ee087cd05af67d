// Stand-in for the Kotlin Android Extensions accessors of layout activity_trading_record (its compiler plugin is not available).
package kotlinx.android.synthetic.main.activity_trading_record

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.dw.chopstickshealth.R

val Activity.refreshLayout: SwipeRefreshLayout
    get() = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!

val Activity.recyclerView: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recyclerView)!!
