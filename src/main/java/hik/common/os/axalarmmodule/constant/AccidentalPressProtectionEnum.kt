package hik.common.os.axalarmmodule.constant

import android.content.Context
import hik.common.os.axalarmmodule.R

/**
 * Accidental press protection of a panic button (the linkage parameter accidentalPressProtection):
 * the device value and the text that shows it.
 */
enum class AccidentalPressProtectionEnum(
    val resId: Int,
    val type: String
) {
    Double(R.string.ax_alarm_tigger_double, "double"),
    Delay(R.string.ax_alarm_tigger_delay, "delay"),
    Off(R.string.ax_alarm_status_off, "off");

    companion object {
        /**
         * Returns an empty string, never null, when no entry matches the device value.
         */
        fun getTypeDesc(type: String?, context: Context) = values().find { it.type == type }?.let { context.getString(it.resId) } ?: ""
    }
}
