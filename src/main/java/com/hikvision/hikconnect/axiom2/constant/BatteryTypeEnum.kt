package com.hikvision.hikconnect.axiom2.constant

/** A peripheral's battery kind, as the panel reports it: a rechargeable battery. */
enum class BatteryTypeEnum(val type: String) {
    RECHARGE("rechargeable")
}
