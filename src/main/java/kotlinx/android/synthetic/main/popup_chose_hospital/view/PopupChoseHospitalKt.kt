// Stand-in for the Kotlin Android Extensions accessors of layout popup_chose_hospital (its compiler plugin is not available).
package kotlinx.android.synthetic.main.popup_chose_hospital.view

import android.support.v7.widget.RecyclerView
import android.view.View
import com.dw.chopstickshealth.R

val View.recycler_hospital: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recycler_hospital)!!
