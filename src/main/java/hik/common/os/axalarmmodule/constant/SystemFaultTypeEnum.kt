/*
 * Maps each system fault code a panel reports to the string resource used to show it, and
 * getSystemFaultEnum turns a received code back into its entry. The codes cover tamper, offline,
 * report-timeout and low-power faults of wireless, wired and RS485 peripherals. They also cover
 * panel power and network faults; transmitter, repeater, relay, switch and plug faults; and
 * virtual-zone faults. Labels are not unique: ACLoss and sirenExternalACLoss share one resource.
 * virtualDefenceMedicineAlarm uses the same string as the MedicalAlarm push item, so displayed
 * text cannot identify a fault; always resolve by code.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

/**
 * 系统故障类型
 */
enum class SystemFaultTypeEnum(val type: String,
                               val resId: Int) {

    /** 无线输出模块防拆 */
    wirelessOutputModTamperEvident(
        "wirelessOutputModTamperEvident",
        R.string.ax_alarm_wireless_output_mod_tamper_evident
    ),

    /** 无线中继器防拆 */
    wirelessRepeaterTamperEvident(
        "wirelessRepeaterTamperEvident",
        R.string.ax_alarm_fault_wireless_repeater_tamper_evident
    ),

    /** 无线键盘防拆 */
    wirelessKeypadTamperEvident(
        "wirelessKeypadTamperEvident",
        R.string.ax_alarm_wireless_keypad_tamper_evident
    ),

    /** 无线读卡器防拆 */
    wirelessCardReaderTamperEvident(
        "wirelessCardReaderTamperEvident",
        R.string.ax_alarm_wireless_card_reader_tamper_evident
    ),

    /** 无线警号防拆 */
    wirelessSirenTamperEvident(
        "wirelessSirenTamperEvident",
        R.string.ax_alarm_fault_wireless_siren_tamper_evident
    ),

    /** 设备移除 */
    devRemove("devRemove", R.string.ax_alarm_fault_devremove),

    /** 无线输出模块离线 */
    wirelessOutputModOffline(
        "wirelessOutputModOffline",
        R.string.ax_alarm_wireless_output_mod_offline
    ),

    /** 无线中继器离线 */
    wirelessRepeaterOffline(
        "wirelessRepeaterOffline",
        R.string.ax_alarm_wireless_repeater_offline
    ),

    /** 无线键盘离线 */
    wirelessKeypadOffline(
        "wirelessKeypadOffline",
        R.string.ax_alarm_wireless_keypad_offline
    ),

    /** 无线读卡器离线 */
    wirelessCardReaderOffline(
        "wirelessCardReaderOffline",
        R.string.ax_alarm_wireless_card_reader_offline
    ),

    /** 无线警号离线 */
    wirelessSirenOffline(
        "wirelessSirenOffline",
        R.string.ax_alarm_fault_wireless_siren_offline
    ),

    /** 无线输出模块上报超时 */
    wOutputOvertime(
        "wOutputOvertime",
        R.string.ax_alarm_wireless_output_overtime
    ),

    /** 无线中继器上报超时 */
    wRepeaterOvertime(
        "wRepeaterOvertime",
        R.string.ax_alarm_fault_wireless_repeater_overtime
    ),

    /** 无线键盘上报超时 */
    wKeypadOvertime(
        "wKeypadOvertime",
        R.string.ax_alarm_wireless_keypad_overtime
    ),

    /** 无线读卡器上报超时 */
    wCardReaderOvertime(
        "wCardReaderOvertime",
        R.string.ax_alarm_wireless_card_reader_overtime
    ),

    /** 无线警号上报超时 */
    wSirenOvertime(
        "wSirenOvertime",
        R.string.ax_alarm_fault_wireless_siren_overtime
    ),

    /** 钥匙扣低电量 */
    keyfobLowPower("keyfobLowPower", R.string.ax_alarm_fault_keyfob_low_power),

    /** 键盘低电量 */
    keypadLowPower("keypadLowPower", R.string.ax_alarm_keypad_low_power),

    /** 读卡器低电量 */
    cardReaderLowPower("cardReaderLowPower", R.string.ax_alarm_card_reader_low_power),

    /** 警号低电量 */
    sirenLowPower("sirenLowPower", R.string.ax_alarm_fault_siren_low_power),

    /** 电池低电压 */
    lowBatteryVoltage("lowBatteryVoltage", R.string.ax_alarm_lowbatteryvoltage),

    /** 电池缺失 */
    batteryMiss("batteryMiss", R.string.ax_alarm_fault_batterymiss),

    /** 交流电丢失 */
    ACLoss("ACLoss", R.string.ax_alarm_fault_acloss),

    /** 有线网络异常 */
    wiredNetAbnormal(
        "wiredNetAbnormal",
        R.string.ax_alarm_fault_wired_net_abnormal
    ),

    /** GPRS网络异常 */
    GPRSAbnormal("GPRSAbnormal", R.string.ax_alarm_fault_gprs_abnormal),

    /** 3G网络异常 */
    ThreeGAbnormal("3GAbnormal", R.string.ax_alarm_fault_3g_abnormal),

    /** SIM卡异常 */
    SIMCardAbnormal(
        "SIMCardAbnormal",
        R.string.ax_alarm_fault_sim_card_abnormal
    ),

    /** IPC IP冲突 */
    IPCIPconflict(
        "IPCIPconflict",
        R.string.ax_alarm_ipc_ip_conflict
    ),

    /** WIFI异常 */
    wifiAbnormal("wifiAbnormal", R.string.ax_alarm_fault_wifi_abnormal),

    /** 射频异常 */
    RFAbornal("RFAbornal", R.string.ax_alarm_fault_rfabornal),

    /** 流量告警 */
    dataTrafficOverflow("dataTrafficOverflow", R.string.ax_alarm_data_traffic_overflow),

    /** IPC离线 */
    ipcDisconnect("ipcDisconnect", R.string.ax_alarm_ipc_disconnected_fault),

    /** 盗贼故障 */
    virtualDefenceBandit(
        "virtualDefenceBandit",
        R.string.ax_alarm_fault_virtual_defence_bandit
    ),

    /** 火警故障 */
    virtualDefenceFire(
        "virtualDefenceFire",
        R.string.ax_alarm_fault_virtual_defence_fire
    ),

    /** 紧急故障 */
    virtualDefenceUrgent(
        "virtualDefenceUrgent",
        R.string.ax_alarm_panic_alarm_right
    ),

    /** ARC上传故障 */
    ARCUploadFailed(
        "ARCUploadFailed",
        R.string.ax_alarm_fault_arc_upload_failed
    ),

    /** RS485 防区模块防拆 */
    RS485ZoneModTamperEvident(
            "RS485ZoneModTamperEvident",
            R.string.ax_alarm_RS485_zone_mod_tamper
    ),

    /** RS485 无线接收器防拆 */
    RS485WirelessacceptorTamperEvident(
            "RS485WirelessacceptorTamperEvident",
            R.string.ax_alarm_RS485_wireless_accept_or_tamper
    ),

    /** RS485 防区模块离线 */
    RS485ZoneModOffline(
            "RS485ZoneModOffline",
            R.string.ax_alarm_RS485_zone_mod_offline
    ),

    /** RS485 输出模块离线 */
    RS485OutputModOffline(
            "RS485OutputModOffline",
            R.string.ax_alarm_RS485_output_mod_offline
    ),

    /** RS485 无线接收器离线 */
    RS485WirelessacceptorOffline(
            "RS485WirelessacceptorOffline",
            R.string.ax_alarm_RS485_wireless_accept_or_offline
    ),

    /** 市话线损坏 */
    telLineBroken(
            "telLineBroken",
            R.string.ax_alarm_tel_line_broken
    ),

    /** RS485总线断开 */
    RS485DisConnect(
            "RS485DisConnect",
            R.string.ax_alarm_RS485_disconnect
    ),

    /** 变送器超时 */
    transmitterOvertime(
            "transmitterOvertime",
            R.string.ax_alarm_transmitter_overtime
    ),

    /** 变送器低电量 */
    transmitterLowPower(
            "transmitterLowPower",
            R.string.ax_alarm_transmitter_low_battery
    ),

    /** 变送器位移 */
    transmitterDisplacement(
            "transmitterDisplacement",
            R.string.ax_alarm_transmitter_displace
    ),

    /** 变送器防拆 */
    transmitterTamperEvident(
            "transmitterTamperEvident",
            R.string.ax_alarm_transmitter_tamper
    ),

    /** 变送器 外部供电断电 */
    transmitterACLoss(
            "transmitterACLoss",
            R.string.ax_alarm_transmitter_ac_loss
    ),

    /** 变送器 电池脱落 */
    transmitterBatteryMiss(
            "transmitterBatteryMiss",
            R.string.ax_alarm_transmitter_battery_miss
    ),

    /** 有线键盘防拆 */
    wiredKeypadTamperEvident(
            "wiredKeypadTamperEvident",
            R.string.ax_alarm_wired_keypad_tamper_evident
    ),

    /** 有线键盘离线 */
    wiredKeypadOffline(
            "wiredKeypadOffline",
            R.string.ax_alarm_wired_keypad_offline
    ),

    /** IP冲突*/
    IPconflict(
            "IPconflict",
            R.string.ax_alarm_ip_conflict
    ),

    /** 医疗故障 */
    virtualDefenceMedicineAlarm(
            "virtualDefenceMedicineAlarm",
            R.string.ax_alarm_medical_alarm
    ),


    /** 变送器离线 */
    transmitterOffline("transmitterOffline", R.string.ax_alarm_transmitter_offline),

    /** 中继器 外部供电断电 */
    repeaterACLoss("repeaterACLoss", R.string.ax_alarm_hostmsg_repeater_power_lost),

    /** 中继器 电池低电压 */
    repeaterLowPower("repeaterLowPower", R.string.ax_alarm_hostmsg_repeater_low_battery),

    /** 中继器 电池脱落 */
    repeaterBatteryMiss("repeaterBatteryMiss", R.string.ax_alarm_hostmsg_repeater_battery_disconnected),

    /** 继电器离线 */
    relayModOffline("relayModOffline", R.string.ax_alarm_fault_relay_module_offline),

    /** 继电器超时 */
    relayModOvertime("relayModOvertime", R.string.ax_alarm_fault_relay_module_overtime),

    /** 墙壁开关离线 */
    wallSwitchOffline("wallSwitchOffline", R.string.ax_alarm_fault_wall_switch_offline),

    /** 墙壁开关超时 */
    wallSwitchOvertime("wallSwitchOvertime", R.string.ax_alarm_fault_wall_switch_overtime),

    /** 智能插座离线 */
    smartPlugOffline("smartPlugOffline", R.string.ax_alarm_fault_smart_plug_offline),

    /** 智能插座超时 */
    smartPlugOvertime("smartPlugOvertime", R.string.ax_alarm_fault_smart_plug_overtime),

    /** 外接警号交流电丢失 */
    sirenExternalACLoss("sirenExternalACLoss", R.string.ax_alarm_fault_acloss),

    /** IPC触发器故障 */
    IPCTrigger("IPCTrigger", R.string.ax_alarm_ipc_trigger_fault),

    /** 变送器电压输出短路 */
    transmitterVoltageOutputShort(
            "transmitterVoltageOutputShort",
            R.string.ax_alarm_fault_transmitter_voltage_short
    ),

    /** 有线警号防拆 */
    wiredSirenTamperEvident(
            "wiredSirenTamperEvident",
            R.string.ax_alarm_fault_wired_siren_tamper_evident
    ),

    /** RS485输出模块防拆 */
    RS485OutputModTamperEvident(
            "RS485OutputModTamperEvident",
            R.string.ax_alarm_rs485_output_mod_tamper_evident
    ),

    /** RS485 R3无线接收器离线 */
    RS485R3WirelessRecvOffline(
            "RS485R3WirelessRecvOffline",
            R.string.ax_alarm_rs485_r3_wireless_recv_offline
    ),

    /** RS485 R3无线接收器防拆 */
    RS485R3WirelessRecvTamperEvident(
            "RS485R3WirelessRecvTamperEvident",
            R.string.ax_alarm_rs485_r3_wireless_recv_tamper_evident
    ),

    /** RS485 RX无线接收器离线 */
    RS485RXWirelessRecvOffline(
            "RS485RXWirelessRecvOffline",
            R.string.ax_alarm_rs485_rx_wireless_recv_offline
    ),

    /** RS485 RX无线接收器防拆 */
    RS485RXWirelessRecvTamperEvident(
            "RS485RXWirelessRecvTamperEvident",
            R.string.ax_alarm_rs485_rx_wireless_recv_tamper_evident
    ),

    /** 警号位移 */
    sirenDisplacement(
            "sirenDisplacement",
            R.string.ax_alarm_siren_displacement
    ),

    /** 警号防撞 */
    sirenAnticollision(
            "sirenAnticollision",
            R.string.ax_alarm_siren_anti_coll
    ),

    /** 警号钻孔 */
    sirenDrilling(
            "sirenDrilling",
            R.string.ax_alarm_siren_drill
    );

    /**
     * The companion holds no state; the lookup depends only on the entry table above. A new fault
     * needs a code no other entry uses, since the lookup returns the first match and a duplicate
     * code would hide the later entry.
     */
    companion object {
        /**
         * Lookup goes through the type string, not Enum.valueOf. Every code equals its entry name
         * except ThreeGAbnormal, because a Kotlin identifier cannot start with a digit. So
         * valueOf("3GAbnormal") would throw IllegalArgumentException, while this method returns
         * ThreeGAbnormal. Unknown codes also give null here instead of an exception.
         */
        fun getSystemFaultEnum(type: String?): SystemFaultTypeEnum? {
            // values() returns a fresh copy of the entry array on each call, and the scan is
            // linear in declaration order. An unknown code is compared against every entry before
            // null is returned.
            values().forEach {
                // Comparison is exact, case-sensitive String equality. "ACLoss" matches but
                // "acloss" does not, and "IPconflict" and "IPCIPconflict" resolve to two different
                // entries. The code for RFAbornal is the string "RFAbornal" exactly. All codes are
                // distinct, so at most one entry can match.
                if (it.type == type) {
                    // Returning from inside the inline forEach ends the whole method at the first
                    // match; a labelled return@forEach would only move on to the next entry.
                    return it
                }
            }
            // Reached for null and for any code not in the table, e.g. "acloss" or "3G", so every
            // caller must handle a null result.
            return null
        }
    }
}
