/*
 * Links each linkable device type string to its ExtDevType. These are the display-sequence types
 * without the repeater, extension module and remote control entries.
 */
package com.hikvision.hikconnect.axiom2.constant

enum class LinkExtDevTypeEnum(val devType:ExtDevType, val type:String) {

    Zone(ExtDevType.Detector, "zone"),

    Keypad(ExtDevType.KeyPad, "keypad"),

    Relay(ExtDevType.Output, "relay"),

    Siren(ExtDevType.Siren, "siren"),

    CardReader(ExtDevType.CardReader, "cardReader"),

    Transmitter(ExtDevType.Transmitter, "transmitter"),

    IPC(ExtDevType.IPCZone, "IPC"),

    OutputModule(ExtDevType.OutputModule, "outputModule");

    companion object {


    }
}
