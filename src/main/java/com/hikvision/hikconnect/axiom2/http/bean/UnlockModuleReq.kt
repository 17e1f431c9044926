package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The body of unlockModule: the operation (operType, e.g. "unlock") and the modules it applies
 * to, each given by id and type ("keypad", "cardReader").
 */
@Keep
class UnlockModuleReq {
    var operType: String? = null
    var list: MutableList<ModuleInfoItem>? = null

    @Keep
    class ModuleInfoItem {
        var moduleInfo: ModuleInfo? = null
    }

    @Keep
    class ModuleInfo {
        var id: Int? = null
        var type: String? = null
    }
}
