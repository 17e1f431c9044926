/*
 * Holds the same two mode strings and resources as PanicButtonModeEnum, with a lookup that Java
 * callers can reach as a static method.
 */
package hik.common.os.axalarmmodule.constant

import androidx.annotation.StringRes
import hik.common.os.axalarmmodule.R
import kotlin.jvm.JvmStatic

enum class PanicButtonWorkMode(val mode: String, @StringRes val resId: Int) {
    DETECTOR("detector", R.string.ax_alarm_detetor),
    AUTO_CONTROL("autoControl", R.string.ax_alarm_panic_button_mode_control);

    companion object {
        /**
         * JvmStatic exposes from() as a static method to Java; a null or unmatched workMode
         * returns null.
         */
        @JvmStatic
        fun from(workMode: String?): PanicButtonWorkMode? {
            for (pw in values()) {
                if (pw.mode == workMode)
                    return pw
            }
            return null
        }

    }
}
