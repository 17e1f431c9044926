/*
 * Maps panic-button mode strings to entries with a display resource; one lookup returns the entry,
 * the other its localized text, and both compare the type exactly.
 */
package hik.common.os.axalarmmodule.constant

import android.content.Context
import hik.common.os.axalarmmodule.R

enum class PanicButtonModeEnum(
    val nameResId: Int,
    val type: String
) {
    Detector(R.string.ax_alarm_detetor, "detector"),
    AutoControl(R.string.ax_alarm_panic_button_mode_control, "autoControl");

    companion object {
        fun getPanicButtonMode(type: String?): PanicButtonModeEnum? {
            for (pbme in values()) {
                if (pbme.type == type) {
                    return pbme
                }
            }
            return null
        }

        /**
         * An unknown or null type gives an empty string instead of null, so this result is never
         * null, unlike getPanicButtonMode.
         */
        fun getPanicButtonModeDesc(type: String?, context: Context) = values().find { it.type == type }?.let { context.getString(it.nameResId) } ?: ""
    }
}
