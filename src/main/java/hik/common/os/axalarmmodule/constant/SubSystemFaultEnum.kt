/*
 * Maps subsystem fault type strings to display string resources; each entry's name equals its type
 * string, and a lookup resolves incoming types.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

enum class SubSystemFaultEnum(
    val type: String,
    val resId: Int
) {
    triggerTemper("triggerTemper", R.string.ax_alarm_fault_triggertemper),
    detectorOffline("detectorOffline", R.string.ax_alarm_detector_offline),
    detectorOvertime("detectorOvertime", R.string.ax_alarm_fault_detectorovertime),
    detectorBatteryLow("detectorBatteryLow", R.string.ax_alarm_fault_detectorbatterylow),
    detectorTrigger("detectorTrigger", R.string.ax_alarm_fault_detector_trigger),
    sensorFault("sensorFault", R.string.ax_alarm_hostmsg_sensor_trouble),
    occlude("occlude", R.string.ax_alarm_hostmsg_detector_shelter_alarm);

    companion object {
        /**
         * Scans the entries in declaration order with an exact, case-sensitive match; a null or
         * unknown type returns null, so faults without a matching entry have no text.
         */
        fun getSubSystemFaultEnum(type: String?): SubSystemFaultEnum? {
            for (ssfe in values()) {
                if (ssfe.type == type) {
                    return ssfe
                }
            }
            return null
        }
    }
}
