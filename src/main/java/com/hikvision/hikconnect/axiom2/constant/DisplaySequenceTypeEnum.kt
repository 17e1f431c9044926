/*
 * Links each display sequence type string to its ExtDevType. The entries and strings are the same
 * as in AlarmHostStatusDevTypeEnum and appear in the same order.
 */
package com.hikvision.hikconnect.axiom2.constant

enum class DisplaySequenceTypeEnum(val type:String, val devType:ExtDevType) {

    cardReader("cardReader", ExtDevType.CardReader),

    keypad("keypad", ExtDevType.KeyPad),

    siren("siren", ExtDevType.Siren),

    zone("zone", ExtDevType.Detector),

    outputModule("outputModule", ExtDevType.OutputModule),

    repeater("repeater", ExtDevType.Repeater),

    transmitter("transmitter", ExtDevType.Transmitter),

    extensionModule("extensionModule", ExtDevType.ExtensionModule),

    /**
     * relay maps to ExtDevType.Output.
     */
    relay("relay", ExtDevType.Output),

    remoteCtrl("remoteCtrl", ExtDevType.RemoteControl),

    IPCZone("IPC", ExtDevType.IPCZone);

    companion object {


    }
}
