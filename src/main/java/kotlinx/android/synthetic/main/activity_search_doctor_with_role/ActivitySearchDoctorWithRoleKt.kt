// Stand-in for the Kotlin Android Extensions accessors of layout activity_search_doctor_with_role (its compiler plugin is not available).
package kotlinx.android.synthetic.main.activity_search_doctor_with_role

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import com.dw.chopstickshealth.R

val Activity.edt_search_doctor: EditText
    get() = findViewById<EditText>(R.id.edt_search_doctor)!!

val Activity.recyclerView: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recyclerView)!!
