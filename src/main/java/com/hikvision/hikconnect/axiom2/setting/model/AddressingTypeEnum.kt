package com.hikvision.hikconnect.axiom2.setting.model

/** How a network interface gets its IPv4 address, with the addressingType value the panel uses. */
enum class AddressingTypeEnum(val key: String) {
    dynamic("dynamic"),
    static("static")
}
