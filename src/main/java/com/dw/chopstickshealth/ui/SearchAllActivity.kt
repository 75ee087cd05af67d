/*
 * Shows the search screen by inflating its layout when created; it holds no state and wires no
 * listeners.
 */
package com.dw.chopstickshealth.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.dw.chopstickshealth.R

import org.jetbrains.annotations.Nullable

class SearchAllActivity : AppCompatActivity() {

    override fun onCreate(@Nullable savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_all)
    }

}
