/*
 * Resolves a tamper input state from an enabled flag plus a mode string into OFF, NO or NC, each
 * with display text.
 */
package hik.common.os.axalarmmodule.constant

import androidx.annotation.StringRes
import hik.common.os.axalarmmodule.R
import kotlin.jvm.JvmStatic

enum class TamperInputModeEnum(
    val enabled: Boolean,
    val inputMode: String?,
    @StringRes val resId: Int
) {
    OFF(false, null, R.string.ax_alarm_status_off),
    NO(true, "NO", R.string.ax_alarm_status_open),
    NC(true, "NC", R.string.ax_alarm_status_close);

    companion object {

        @JvmStatic
        fun getMode(enabled: Boolean, inputMode: String): TamperInputModeEnum? {
            // When disabled the mode is ignored and OFF is returned; when enabled, only an exact
            // NO or NC matches, and anything else gives null.
            return if (enabled) {
                values().find { it.enabled && it.inputMode == inputMode }
            } else {
                return values().find { !it.enabled }
            }
        }
    }
}
