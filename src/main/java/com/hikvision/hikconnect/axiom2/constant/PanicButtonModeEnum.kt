/*
 * Lists the two panic button modes, each with a display string resource and the type string it
 * stands for.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

enum class PanicButtonModeEnum(val nameResId: Int, val type: String) {
    Detector(R.string.detetor, "detector"), //作为设防防区
    AutoControl(R.string.ax2_panic_button_mode_control, "autoControl"); //自动化控制

    companion object {
        /**
         * A null or unknown type defaults to Detector instead of failing.
         */
        fun parseType(type: String?) =
            values().firstOrNull { it.type == type } ?: Detector
    }

}
