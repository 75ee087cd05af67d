// Stand-in for the Kotlin Android Extensions accessors of layout popup_chose_area (its compiler plugin is not available).
package kotlinx.android.synthetic.main.popup_chose_area.view

import android.support.v7.widget.RecyclerView
import android.view.View
import com.dw.chopstickshealth.R

val View.recycler_left: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recycler_left)!!

val View.recycler_middle: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recycler_middle)!!

val View.recycler_right: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recycler_right)!!
