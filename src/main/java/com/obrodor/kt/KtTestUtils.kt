/*
 * Holds one companion function that returns the Int sum of its two arguments.
 */
package com.obrodor.kt

class KtTestUtils {

    companion object {

        fun sum(a: Int, b: Int)= a + b
    }
}
