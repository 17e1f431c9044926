/*
 * Maps device-type strings used for firmware upgrades to their ExtDevType values.
 */
package com.hikvision.hikconnect.axiom2.constant

enum class UpgradeDeviceTypeEnum (val type: String, val devType: ExtDevType) {
    keypad("keypad",   ExtDevType.KeyPad),
    siren("siren", ExtDevType.Siren),
    repeater("repeater", ExtDevType.Repeater),
    detector("detector", ExtDevType.Detector),
    transmitter("transmitter", ExtDevType.Transmitter), //门磁模块
    remoteCtrl("remoteCtrl", ExtDevType.RemoteControl),//遥控器
    /**
     * relay maps to ExtDevType.Output, not to OutputModule. outputModule is a separate entry with
     * its own type.
     */
    relay("relay", ExtDevType.Output),//输出端,自身继电器(Output)
    extensionModule("extensionModule", ExtDevType.ExtensionModule),//扩展模块
    cardReader("cardReader", ExtDevType.CardReader), //读卡器
    outputModule("outputModule", ExtDevType.OutputModule); //输出模块

    companion object{
        /**
         * Matching is exact and case-sensitive. An unknown string returns null, so callers must
         * handle a missing match.
         */
        fun parseType(type:String) : UpgradeDeviceTypeEnum?{
            return values().firstOrNull { it.type == type }
        }

    }

}
