/*
 * Maps each fault code string to the string resource shown for it and, for many peripheral faults,
 * to the ExtDevType of the device kind involved. Callers turn a code into an entry with
 * getFaultByValue, then read resId for display text and devType to group or route the fault by
 * device kind. The entries hold no mutable state. Lookup scans values() in declaration order and
 * compares against the value field, never against the constant name.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import android.text.TextUtils
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.ExtDevType

/**
 * value is the code string matched by getFaultByValue. It usually equals the constant name, but
 * not always. devType defaults to null when an entry passes none.
 */
enum class FaultInfoEnum(val value: String, val resId: Int, val devType: ExtDevType? = null) {

    /**
     * Entries with a devType let callers tell which kind of peripheral the fault belongs to. The
     * same ExtDevType often appears across tamper, offline, overtime and low-power variants.
     */
    wirelessOutputModTamperEvident("wirelessOutputModTamperEvident", R.string.axiom_wirelessOutputModTamperEvident, ExtDevType.OutputModule),
    wirelessRepeaterTamperEvident("wirelessRepeaterTamperEvident", R.string.ax2_fault_wirelessrepeatertamperevident, ExtDevType.Repeater),
    wirelessSirenTamperEvident("wirelessSirenTamperEvident", R.string.ax2_fault_wirelesssirentamperevident, ExtDevType.Siren),
    /**
     * devRemove passes no devType, so its devType reads null, like the panel entries below.
     */
    devRemove("devRemove", R.string.ax2_fault_devremove),
    wirelessOutputModOffline("wirelessOutputModOffline", R.string.axiom_wirelessOutputModOffline, ExtDevType.OutputModule),
    wirelessRepeaterOffline("wirelessRepeaterOffline", R.string.axiom_wirelessRepeaterOffline, ExtDevType.Repeater),
    wirelessSirenOffline("wirelessSirenOffline", R.string.ax2_fault_wirelesssirenoffline, ExtDevType.Siren),
    wOutputOvertime("wOutputOvertime", R.string.axiom_wOutputOvertime, ExtDevType.OutputModule),
    wRepeaterOvertime("wRepeaterOvertime", R.string.ax2_fault_wrepeaterovertime, ExtDevType.Repeater),
    wSirenOvertime("wSirenOvertime", R.string.ax2_fault_wsirenovertime, ExtDevType.Siren),
    keyfobLowPower("keyfobLowPower", R.string.ax2_fault_keyfoblowpower, ExtDevType.RemoteControl),
    sirenLowPower("sirenLowPower", R.string.ax2_fault_sirenlowpower, ExtDevType.Siren),

    // 主机故障
    lowBatteryVoltage("lowBatteryVoltage", R.string.ax2_fault_lowbatteryvoltage),
    /**
     * From lowBatteryVoltage through RS485WirelessacceptorTamperEvident, entries omit devType, so
     * it reads null.
     */
    batteryMiss("batteryMiss", R.string.ax2_fault_batterymiss),
    ACLoss("ACLoss", R.string.ax2_fault_acloss),
    wiredNetAbnormal("wiredNetAbnormal", R.string.ax2_fault_wirednetabnormal),
    GPRSAbnormal("GPRSAbnormal", R.string.ax2_fault_gprsabnormal),
    /**
     * The constant is named ThreeGAbnormal because a Kotlin identifier can't start with a digit,
     * while its value is "3GAbnormal". getFaultByValue("3GAbnormal") finds it, but
     * valueOf("3GAbnormal") throws IllegalArgumentException.
     */
    ThreeGAbnormal("3GAbnormal", R.string.ax2_fault_3gabnormal),
    SIMCardAbnormal("SIMCardAbnormal", R.string.ax2_fault_simcardabnormal),
    IPCIPconflict("IPCIPconflict", R.string.axiom_IPCIPconflict),
    wifiAbnormal("wifiAbnormal", R.string.ax2_fault_wifiabnormal),
    RFAbornal("RFAbornal", R.string.ax2_fault_rfabornal),
    dataTrafficOverflow("dataTrafficOverflow", R.string.axiom_dataTrafficOverflow),
    ipcDisconnect("ipcDisconnect", R.string.ipc_disconnected_fault),
    virtualDefenceBandit("virtualDefenceBandit", R.string.ax2_fault_virtualdefencebandit),
    virtualDefenceFire("virtualDefenceFire", R.string.ax2_fault_virtualdefencefire),
    virtualDefenceUrgent("virtualDefenceUrgent", R.string.panic_alarm_right),
    ARCUploadFailed("ARCUploadFailed", R.string.ax2_fault_arcuploadfailed),
    virtualDefenceMedicineAlarm("virtualDefenceMedicineAlarm", R.string.ax2_fault_virtualdefencemedicinealarm),
    RS485ZoneModTamperEvident("RS485ZoneModTamperEvident", R.string.axiom_RS485ZoneModTamperEvident),
    RS485WirelessacceptorTamperEvident("RS485WirelessacceptorTamperEvident", R.string.axiom_RS485WirelessacceptorTamperEvident),

    wirelessKeypadTamperEvident("wirelessKeypadTamperEvident", R.string.axiom_wirelessKeypadTamperEvident, ExtDevType.KeyPad),
    RS485ZoneModOffline("RS485ZoneModOffline", R.string.axiom_RS485ZoneModOffline),
    RS485OutputModOffline("RS485OutputModOffline", R.string.axiom_RS485OutputModOffline),
    RS485WirelessacceptorOffline("RS485WirelessacceptorOffline", R.string.axiom_RS485WirelessacceptorOffline),
    wirelessKeypadOffline("wirelessKeypadOffline", R.string.axiom_wirelessKeypadOffline, ExtDevType.KeyPad),
    telLineBroken("telLineBroken", R.string.axiom_telLineBroken),
    RS485DisConnect("RS485DisConnect", R.string.axiom_RS485DisConnect),
    wirelessCardReaderTamperEvident("wirelessCardReaderTamperEvident", R.string.axiom_wirelessCardReaderTamperEvident, ExtDevType.CardReader),
    wirelessCardReaderOffline("wirelessCardReaderOffline", R.string.axiom_wirelessCardReaderOffline, ExtDevType.CardReader),
    wKeypadOvertime("wKeypadOvertime", R.string.axiom_wKeypadOvertime, ExtDevType.KeyPad),
    wCardReaderOvertime("wCardReaderOvertime", R.string.axiom_wCardReaderOvertime, ExtDevType.CardReader),
    keypadLowPower("keypadLowPower", R.string.axiom_keypadLowPower, ExtDevType.KeyPad),
    cardReaderLowPower("cardReaderLowPower", R.string.axiom_cardReaderLowPower, ExtDevType.CardReader),
    /**
     * keypadTamperEvident shares its resId with wiredKeypadTamperEvident, so both codes show the
     * same text. keypadOffline and wiredKeypadOffline pair up the same way.
     */
    keypadTamperEvident("keypadTamperEvident", R.string.axiom_wired_keypadTamperEvident, ExtDevType.KeyPad),

    keypadOffline("keypadOffline", R.string.axiom_wired_keypadOffline, ExtDevType.KeyPad),
    IPconflict("IPconflict", R.string.hostmsg_ip_conflict),

    relayModOffline("relayModOffline", R.string.ax2_fault_relaymoduleoffline, ExtDevType.OutputModule),
    wallSwitchOffline("wallSwitchOffline", R.string.ax2_fault_wallswitchoffline, ExtDevType.OutputModule),
    smartPlugOffline("smartPlugOffline", R.string.ax2_fault_smartplugoffline, ExtDevType.OutputModule),
    relayModOvertime("relayModOvertime", R.string.ax2_fault_relaymoduleovertime, ExtDevType.OutputModule),
    wallSwitchOvertime("wallSwitchOvertime", R.string.ax2_fault_wallswitchovertime, ExtDevType.OutputModule),
    smartPlugOvertime("smartPlugOvertime", R.string.ax2_fault_smartplugovertime, ExtDevType.OutputModule),
    repeaterLowPower("repeaterLowPower", R.string.hostmsg_repeater_low_battery, ExtDevType.Repeater),
    repeaterBatteryMiss("repeaterBatteryMiss", R.string.hostmsg_repeater_battery_disconnected, ExtDevType.Repeater),
    repeaterACLoss("repeaterACLoss", R.string.hostmsg_repeater_power_lost, ExtDevType.Repeater),


    // 防区模块故障
    transmitterTamperEvident("transmitterTamperEvident", R.string.ax2_transmitter_tamper, ExtDevType.Transmitter),
    transmitterOffline("transmitterOffline", R.string.ax2_transmitter_offline, ExtDevType.Transmitter),
    transmitterOvertime("transmitterOvertime", R.string.ax2_transmitter_overtime, ExtDevType.Transmitter),
    transmitterLowPower("transmitterLowPower", R.string.ax2_transmitter_low_battery, ExtDevType.Transmitter),
    transmitterDisplacement("transmitterDisplacement", R.string.ax2_transmitter_displace, ExtDevType.Transmitter),
    transmitterACLoss("transmitterACLoss", R.string.ax2_transmitter_ac_loss, ExtDevType.Transmitter),
    transmitterBatteryMiss("transmitterBatteryMiss", R.string.ax2_transmitter_battery_miss, ExtDevType.Transmitter),

    // 有线键盘
    wiredKeypadTamperEvident("wiredKeypadTamperEvident", R.string.axiom_wired_keypadTamperEvident, ExtDevType.KeyPad),
    /**
     * Reuses the text of the panel entry ACLoss, so once the code is mapped, only devType Siren
     * tells the two apart.
     */
    sirenExternalACLoss("sirenExternalACLoss", R.string.ax2_fault_acloss, ExtDevType.Siren),
    IPCTrigger("IPCTrigger", R.string.ax2_ipc_trigger_fault, ExtDevType.IPCZone),
    wiredKeypadOffline("wiredKeypadOffline", R.string.axiom_wired_keypadOffline, ExtDevType.KeyPad),

    transmitterVoltageOutputShort("transmitterVoltageOutputShort", R.string.ax2_fault_transmitter_voltage_short, ExtDevType.Transmitter),
    // 有线警号防拆
    wiredSirenTamperEvident("wiredSirenTamperEvident", R.string.ax2_fault_wiredsirentamperevident),
    /**
     * The RS485 entries from here to the end leave devType null, unlike the transmitter and keypad
     * entries above.
     */
    RS485OutputModTamperEvident("RS485OutputModTamperEvident", R.string.ax2_rs485_output_mod_tamper_evident),
    RS485R3WirelessRecvOffline("RS485R3WirelessRecvOffline", R.string.ax2_rs485_r3_wireless_recv_offline),
    RS485R3WirelessRecvTamperEvident("RS485R3WirelessRecvTamperEvident", R.string.ax2_rs485_r3_wireless_recv_tamper_evident),
    RS485RXWirelessRecvOffline("RS485RXWirelessRecvOffline", R.string.ax2_rs485_rx_wireless_recv_offline),
    RS485RXWirelessRecvTamperEvident("RS485RXWirelessRecvTamperEvident", R.string.ax2_rs485_rx_wireless_recv_tamper_evident);


    companion object {

        /**
         * 根据故障的string 查询对应的故障实体类
         * @param value String
         * @return FaultInfoEnum?
         */
        @JvmStatic
        fun getFaultByValue(value: String?): FaultInfoEnum? {

            // The linear scan returns the first entry whose value matches in declaration order. A
            // later entry with a repeated value could never be returned.
            FaultInfoEnum.values().forEach {

                // TextUtils.equals treats two nulls as equal, but every value here is non-null, so
                // a null argument matches nothing and ends in null. The comparison is
                // case-sensitive, so "acloss" does not find ACLoss.
                if (TextUtils.equals(it.value, value)) {

                    return it
                }
            }

            // An unknown code yields null instead of throwing, so callers must handle a code with
            // no mapping.
            return null
        }
    }

}
