package com.obrodor.kt

import android.view.View

/**
 * Calling this throws NotImplementedError. Being private, it is visible only inside this file.
 */
private fun View.setOnClickListener() {
    TODO("Not yet implemented")
}
