/*
 * Links a panel operation mode string to its title and introduction string resources.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import androidx.annotation.StringRes
import com.hikvision.hikconnect.axiom2.R

/**
 * Panel operation mode.
 *
 */
enum class OperationMode(val value: String, @StringRes val resId: Int, @StringRes val introduce: Int) {
    ANNOTATION_MODE("standard", R.string.ax2_standard, R.string.ax2_standard_tip),
    SIMPLE_MODE("simple", R.string.ax2_simple, R.string.ax2_simple_tip);

    companion object {

        /**
         * Matches on the value field, not the constant name: "simple" returns SIMPLE_MODE, while
         * "SIMPLE_MODE" or null returns null.
         */
        fun getValue(value: String?): OperationMode? {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
