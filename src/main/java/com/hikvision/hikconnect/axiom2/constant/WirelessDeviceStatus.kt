package com.hikvision.hikconnect.axiom2.constant

/** The on/off state of a wireless output (relay) or switch, as the panel reports it. */
enum class WirelessDeviceStatus(val status: String) {
    ON("on"),
    OFF("off")
}
