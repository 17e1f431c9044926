/*
 * Links each status device type string to the matching ExtDevType.
 */
package com.hikvision.hikconnect.axiom2.constant

enum class AlarmHostStatusDevTypeEnum(val extDevType: ExtDevType, val type:String) {

    cardReader(ExtDevType.CardReader, "cardReader"),

    keyPad(ExtDevType.KeyPad, "keypad"),

    siren(ExtDevType.Siren, "siren"),

    zone(ExtDevType.Detector, "zone"),

    outputModule(ExtDevType.OutputModule, "outputModule"),

    repeater(ExtDevType.Repeater, "repeater"),

    transmitter(ExtDevType.Transmitter, "transmitter"),

    extensionModule(ExtDevType.ExtensionModule, "extensionModule"),

    /**
     * The type string differs from the constant name here ("relay"), and in the remote and IPCZone
     * entries.
     */
    output(ExtDevType.Output, "relay"),

    remote(ExtDevType.RemoteControl, "remoteCtrl"),

    IPCZone(ExtDevType.IPCZone, "IPC");

    companion object {


    }

}
