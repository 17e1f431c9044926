/*
 * Maps the device's voltage output status strings to localized labels. Matching is exact and
 * case-sensitive.
 */
package hik.common.os.axalarmmodule.constant

import android.content.Context
import hik.common.os.axalarmmodule.R

enum class VoltageOutputEnum(val status: String, val stringId: Int) {
    Open("open", R.string.ax_alarm_status_on), Close("close", R.string.ax_alarm_status_off), DisarmedClose("disarmedClose", R.string.ax_alarm_transmitter_voltage_output_disarmed_close);

    companion object {
        private fun getStatus(status: String?): VoltageOutputEnum? {
            for (t in values()) {
                if (t.status == status) {
                    return t
                }
            }
            return null
        }

        /**
         * Returns an empty string when context is null or the status is null or unknown. Otherwise
         * it returns the matching resource string; for example, "disarmedClose" gives the
         * disarmed-close label.
         */
        fun getStatusDesc(context: Context?, status: String?): String {
            val statusEnum = getStatus(status)
            context?.let {
                statusEnum?.let {
                    return context.getString(statusEnum.stringId)
                }
            }
            return ""
        }
    }
}
