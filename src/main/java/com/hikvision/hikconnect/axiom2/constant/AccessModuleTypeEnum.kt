/*
 * Maps each access-module kind to the type string that identifies it, plus two flags: whether it
 * appears in the main device list and whether it supports extension devices.
 */
package com.hikvision.hikconnect.axiom2.constant

/**
 * No entry sets both flags true; the five modules that support extension devices are all hidden
 * from the main device list.
 */
enum class AccessModuleTypeEnum(val type:String, val showMainDeviceList:Boolean, val supportExtDevice:Boolean) {

    RXRECEIVER("RS485RXWirelessRecv", true, false),

    R3RECEIVER("RS485R3WirelessRecv", true, false),

    TRANSMITTER("transmitter", false, false),

    LOCAL_TRANSMITTER("localTransmitter", true, false),

    MULTI_TRANSMITTER("multiTransmitter", false, true),

    LOCAL_ZONE("localZone", true, false),

    LOCAL_RELAY("localRelay", true, false),

    LOCAL_SIREN("localSiren", true, false),

    INPUT_MAIN_ZONE("inputMainZone", false, true),

    EIGHT_WIRED_ZONE("eightWiredZone", false, true),

    KEY_PAD("keypad", false, true),

    FOUR_WIRED_OUTPUT("fourWiredOutput", false, true);


    companion object {


    }
}
