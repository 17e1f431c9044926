/*
 * Turns a port-configuration status string into localized display text.
 */
package hik.common.os.axalarmmodule.constant

import android.content.Context
import androidx.annotation.StringRes
import hik.common.os.axalarmmodule.R

enum class PortCfgEnum(val status: String, @StringRes val stringId: Int) {
    AntiMasking("antiMasking", R.string.ax_alarm_detector_anti_masking_enabled),
    Output("output", R.string.ax_alarm_transmitter_port_cfg_output),
    Close("close", R.string.ax_alarm_status_off);

    companion object {

        /**
         * Private, so callers get only text from this enum through getStatusDesc, never the entry.
         */
        private fun getStatus(status: String?) = values().find { it.status == status }

        /**
         * Gives an empty string when the status matches nothing or the context is null, so the
         * result is never null.
         */
        fun getStatusDesc(context: Context?, status: String?) = getStatus(status)?.let { context?.getString(it.stringId) } ?: ""
    }
}
