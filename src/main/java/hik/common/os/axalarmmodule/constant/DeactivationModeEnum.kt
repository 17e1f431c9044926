/*
 * Maps a deactivation mode string onto an entry that holds its label resource id, so the mode can
 * be shown by name.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

enum class DeactivationModeEnum(val status: String, val resId: Int) {

    off("off", R.string.ax_alarm_status_off),
    lidOnly("lidOnly", R.string.ax_alarm_deactivation_lid_only_mode),
    entirely("entirely", R.string.ax_alarm_deactivation_entirely_mode),
    alarmOnly("alarmOnly", R.string.ax_alarm_deactivation_alarmonly);

    companion object {
        /**
         * The lookup on status is case-sensitive, so "LidOnly" or null returns null rather than
         * falling back to off.
         */
        @JvmStatic
        fun getMode(status: String?): DeactivationModeEnum? {
            return DeactivationModeEnum.entries.find {
                it.status == status
            }
        }
    }

}
