/*
 * Maps an integer volume status from 0 to 4 onto an entry that holds its label resource.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

enum class AlarmVolumeEnum(val status: Int, val resId: Int) {

    silent(0, R.string.ax_alarm_status_off),
    low(1, R.string.ax_alarm_sensitity_low),
    middle(2, R.string.ax_alarm_sensitity_middle),
    high(3, R.string.ax_alarm_loud),
    on(4, R.string.ax_alarm_status_on);
    companion object {
        /**
         * Matches the status exactly, so null or any value outside 0..4 returns null.
         */
        fun getAlarmVolume(status:Int?): AlarmVolumeEnum? {
            return AlarmVolumeEnum.entries.find {
                it.status == status
            }
        }
    }
}
