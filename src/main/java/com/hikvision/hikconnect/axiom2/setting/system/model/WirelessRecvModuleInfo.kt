package com.hikvision.hikconnect.axiom2.setting.system.model

/**
 * One group of the receiver selection: a receiver module type, the device models it serves and
 * its receiver modules.
 */
class WirelessRecvModuleInfo {
    var recvModuleType: String? = null
    var deviceType: List<String>? = null
    var recvModuleItemInfo: List<WirelessRecvModuleItemInfo>? = null
}
