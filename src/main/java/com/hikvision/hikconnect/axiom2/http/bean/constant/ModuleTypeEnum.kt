package com.hikvision.hikconnect.axiom2.http.bean.constant

/**
 * The kind of output module an output search asks for (OutputCond.moduleType, sent by name).
 */
enum class ModuleTypeEnum {
    extendWireless
}
