/*
 * Pairs each output status value string of an extension module with the string resource used to
 * display it.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

/**
 * @Description:扩展模块输出类型
 */
enum class OutputModuleStatusEnum(val status: String, val stringId: Int) {
    /**
     * status is the raw value string and lookups by it are case-sensitive. Spellings vary in case,
     * for example "ACLoss" against "batteryFault", so each must be kept exactly as written.
     */
    NormalOpen("normalOpen", R.string.ax2_mc_open),
    NormalClose("normalClose", R.string.ax2_mc_closed),
    Pulse("pulse", R.string.ax2_module_realy_mode_pulse),
    Latch("latch", R.string.ax2_module_realy_mode_latch),
    /**
     * Stay and Away reuse the host's stay-arm and away-arm display strings.
     */
    Stay("stay", R.string.host_home_organizedefence),
    Away("away", R.string.host_out_organizedefence),
    ACLoss("ACLoss", R.string.ax2_fault_acloss),
    BatteryFault("batteryFault", R.string.ax2_battery_disconnected_or_low_battery),
    CommunicationFault("communicationFault", R.string.ax2_fault_communication),
    ZoneAndExDevFault("zoneAndExDevFault", R.string.ax2_device_offline),
    ZoneAndExDevLowBattery("zoneAndExDevLowBattery", R.string.ax2_fault_undervoltage),
    IpcDisconnect("ipcDisconnect", R.string.ipc_disconnected);

    /**
     * The empty companion adds no members. It only gives companion extension functions something
     * to attach to.
     */
    companion object
}
