/*
 * Shows an activity whose only setup is inflating the activity_kt_text_add layout after the base
 * onCreate.
 */
package com.obrodor.kt

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.obrodor.R

class KtTextAddActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kt_text_add)
    }
}
