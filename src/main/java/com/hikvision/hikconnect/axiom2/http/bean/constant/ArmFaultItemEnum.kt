/*
 * Maps panel fault item names received as strings to enum constants, each carrying the string
 * resource id used to show that fault; getType turns a name into its constant.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import com.hikvision.hikconnect.axiom2.R

/**
 * 主机故障
 *
 */
enum class ArmFaultItemEnum(val resId: Int) {
    tamperEvident(R.string.ax2_device_lid),
    offline(R.string.ax2_device_offline),
    undervoltage(R.string.ax2_fault_undervoltage),
    trigger(R.string.ax2_fault_trigger),
    power(R.string.ax2_main_power_lost),
    communication(R.string.ax2_fault_communication),
    ipcDisconnection(R.string.axiom_ipc_check),
    batteryFault(R.string.ax2_panel_batteryfault_check),
    LANFault(R.string.ax2_lan_detection),
    WiFiFault(R.string.ax2_wifi_detection),
    cellularFault(R.string.ax2_cellular_detection),
    RFFault(R.string.ax2_jamming_check),
    ATSAbnormal(R.string.ax2_arc_check),
    batteryLost(R.string.ax2_panel_battery_lost),
    batteryLow(R.string.host_electricity_low),
    peripheralPower(R.string.ax2_peripheral_power_fault);

    companion object {

        @JvmStatic
        fun getType(name: String?): ArmFaultItemEnum? {
            values().forEach {
                if (it.name == name) {
                    return it
                }
            }
            return null
        }
    }
}
