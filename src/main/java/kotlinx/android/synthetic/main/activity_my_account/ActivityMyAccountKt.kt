// Stand-in for the Kotlin Android Extensions accessors of layout activity_my_account (its compiler plugin is not available).
package kotlinx.android.synthetic.main.activity_my_account

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.dw.chopstickshealth.R
import com.loper7.base.widget.TitleBar

/**
 * These names also appear in other layout packages, so the view type a call site gets depends on
 * which package it imports. Each read repeats the findViewById lookup.
 */
val Activity.title_bar: TitleBar
    get() = findViewById<TitleBar>(R.id.title_bar)!!

val Activity.img_head: ImageView
    get() = findViewById<ImageView>(R.id.img_head)!!

val Activity.tv_name: TextView
    get() = findViewById<TextView>(R.id.tv_name)!!

val Activity.tv_jifen: TextView
    get() = findViewById<TextView>(R.id.tv_jifen)!!

val Activity.tv_income: TextView
    get() = findViewById<TextView>(R.id.tv_income)!!

/**
 * Here refreshLayout is typed SwipeRefreshLayout, unlike the SmartRefreshLayout of the health plan
 * accessors. A caller importing this package fails with ClassCastException if its layout puts
 * another type under that id.
 */
val Activity.refreshLayout: SwipeRefreshLayout
    get() = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!

val Activity.recyclerView: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recyclerView)!!
