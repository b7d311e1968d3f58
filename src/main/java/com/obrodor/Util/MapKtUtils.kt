/*
 * Reads fields of AddViewBean entries looked up by key in a form map, and checks required entries
 * for blank values. When a value is missing, it shows an error toast that names the entry's title.
 * getValue and isMust feed the has* checks, and every blank test goes through isEmpty, so a value
 * that is whitespace-only or the text "null" counts as missing.
 */
package com.obrodor.Util

import com.obrodor.JavaBean.AddViewBean

class MapKtUtils {

    companion object {

        /**
         * A missing key gives "", otherwise the bean's value is passed through null2Empty.
         */
        fun getValue(map: Map<String, AddViewBean>, key: String): String {
            if (map[key] != null) {
                return StringUtils.null2Empty(map[key]?.value)
            }
            return ""
        }

        /**
         * Gives false both when the key is absent and when the bean's must is null.
         */
        fun isMust(map: Map<String, AddViewBean>, key: String): Boolean {
            return if (map[key] != null) {
                map[key]?.must ?: false
            } else false
        }

        fun getContent(map: Map<String, AddViewBean>, key: String): String {
            if (map[key] != null) {
                return StringUtils.null2Empty(map[key]?.content)
            }
            return ""
        }

        /**
         * Returns true when the value is blank, after showing a select prompt with the title; it
         * ignores must.
         */
        fun hasValue(map: Map<String, AddViewBean>, key: String): Boolean {
            if (isEmpty(getValue(map, key))) {
                ToastUtil.error("请先选择" + map[key]?.title)
                return true
            }
            return false
        }

        /**
         * Only keys marked must are checked: a blank required value shows the prompt and returns
         * true, and anything else returns false.
         */
        fun hasMustValue(map: Map<String, AddViewBean>, key: String): Boolean {
            if (isMust(map, key)) {
                if (isEmpty(getValue(map, key))) {
                    ToastUtil.error("请先选择" + map[key]?.title)
                    return true
                }
            }
            return false
        }

        /**
         * Stops at the first required key with a blank value, because the return inside forEach is
         * non-local and leaves the whole function with true. The prompt asks for input when the
         * bean has a non-null etContent, and for a selection otherwise. For keys ("a", "b") where
         * only b is required and blank, the result is true with b's title.
         */
        fun hasMustValue(map: Map<String, AddViewBean>, vararg keys: String): Boolean {
            keys.apply {
                forEach {
                    if (isMust(map, it)) {
                        if (isEmpty(getValue(map, it))) {
                            if (map[it]?.etContent != null) {
                                ToastUtil.error("请先输入" + map[it]?.title)
                                return true
                            } else {
                                ToastUtil.error("请先选择" + map[it]?.title)
                                return true
                            }
                        }
                    }
                }
            }

            return false
        }


        /**
         * Blank means null, empty, the literal "null", or text made only of space, tab, carriage
         * return and line feed; "\t \n" is blank, " x" is not.
         */
        fun isEmpty(input: String?): Boolean {
            if (input == null || "" == input || "null" == input) return true

            var i = 0
            val length = input.length
            while (i < length) {
                val c = input[i]
                if (c.toInt() != 0x20 && c.toInt() != 0x09 && c.toInt() != 0x0D && c.toInt() != 0x0A) {
                    return false
                }
                i++
            }
            return true
        }

        fun isNotEmpty(input: String?): Boolean {
            return !isEmpty(input)
        }
    }
}
