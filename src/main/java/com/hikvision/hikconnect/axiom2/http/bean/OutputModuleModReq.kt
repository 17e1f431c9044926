package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The body of setOutputModuleMode: the add mode (enter/exit the output module registration).
 */
@Keep
class OutputModuleModReq {
    var outputModulesMode: AsyncAddModeReq? = null
}
