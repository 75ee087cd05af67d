// Stand-in for the Kotlin Android Extensions accessors of layout activity_chose_role (its compiler plugin is not available).
package kotlinx.android.synthetic.main.activity_chose_role

import android.app.Activity
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.widget.TextView
import com.dw.chopstickshealth.R
import com.loper7.base.widget.TitleBar

val Activity.titleBar: TitleBar
    get() = findViewById<TitleBar>(R.id.titleBar)!!

val Activity.edt_search_doctor: TextView
    get() = findViewById<TextView>(R.id.edt_search_doctor)!!

val Activity.tabLayout: TabLayout
    get() = findViewById<TabLayout>(R.id.tabLayout)!!

val Activity.viewPager: ViewPager
    get() = findViewById<ViewPager>(R.id.viewPager)!!
