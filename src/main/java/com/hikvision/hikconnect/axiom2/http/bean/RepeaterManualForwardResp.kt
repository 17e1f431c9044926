package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * A repeater's manual forwarding (JSON): the peripherals it already forwards and, per peripheral
 * type, those it could forward.
 */
@Keep
class RepeaterManualForwardResp : BaseResponseStatusResp() {
    var alreadyForwardModuleList: List<ModuleGroup>? = null
    var supportForwardModuleList: List<ModuleGroup>? = null

    /** The peripherals of one type. */
    @Keep
    class ModuleGroup {
        var moduleType: String? = null
        var list: List<ModuleItem>? = null
    }

    /** One peripheral: its type, number, model, name and radio protocol (e.g. "RX"). */
    @Keep
    class ModuleItem {
        var moduleType: String? = null
        var moduleID: Int? = null
        var moduleModel: String? = null
        var moduleName: String? = null
        var moduleProtocolType: String? = null
    }
}
