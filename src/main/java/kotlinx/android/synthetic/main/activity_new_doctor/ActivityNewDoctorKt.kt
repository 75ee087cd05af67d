// Stand-in for the Kotlin Android Extensions accessors of layout activity_new_doctor (its compiler plugin is not available).
package kotlinx.android.synthetic.main.activity_new_doctor

import android.app.Activity
import android.widget.TextView
import com.dw.chopstickshealth.R
import com.jude.easyrecyclerview.EasyRecyclerView
import com.loper7.base.widget.TitleBar
import com.xw.repo.XEditText

val Activity.titleBar: TitleBar
    get() = findViewById<TitleBar>(R.id.titleBar)!!

val Activity.edt_search_doctor: XEditText
    get() = findViewById<XEditText>(R.id.edt_search_doctor)!!

val Activity.tv_area: TextView
    get() = findViewById<TextView>(R.id.tv_area)!!

val Activity.tv_org: TextView
    get() = findViewById<TextView>(R.id.tv_org)!!

val Activity.easyRecyclerView: EasyRecyclerView
    get() = findViewById<EasyRecyclerView>(R.id.easyRecyclerView)!!
