/*
 * Maps isolator status codes such as "powerShortCircuit" to enum entries with display string
 * resources, and decides whether a reported list of status codes counts as abnormal.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

/**
 * 隔离设备状态
 */
enum class IsolatorStatusEnum(val status: String, val resId: Int) {
    NORMAL("normal", R.string.ax_alarm_status_normal),
    POWER_SHORT_CIRCUIT("powerShortCircuit", R.string.ax_alarm_isolator_power_short_circuit_status),
    POWER_OVER_VOLTAGE("powerOvervoltage",  R.string.ax_alarm_isolator_power_overvoltage_status),
    POWER_FAULT("powerFault",  R.string.ax_alarm_isolator_power_fault_status),
    SIGNAL_SHORT_CIRCUIT("signalShortCircuit",  R.string.ax_alarm_isolator_signal_short_circuit_status),
    SIGNAL_OVER_VOLTAGE("signalOvervoltage",  R.string.ax_alarm_isolator_signal_overvoltage_status),
    SIGNAL_FAULT("signalFault",  R.string.ax_alarm_isolator_signal_fault_status);

    companion object {
        fun getStatus(status: String?): IsolatorStatusEnum? {
            // The match is exact and case-sensitive on the status code, so null or an unknown code
            // returns null.
            return entries.find { it.status == status }
        }

        fun isAbnormalStatus(isolatorStatus: List<String>): Boolean {
            // Returns true whenever "normal" is absent from the list. An empty list gives true,
            // ["powerFault"] gives true, and ["normal"] gives false.
            return !isolatorStatus.contains("normal")
        }
    }
}
