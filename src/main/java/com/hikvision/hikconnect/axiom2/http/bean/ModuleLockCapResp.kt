package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The module lock capability (ISAPI/System/moduleLock/config/capabilities, JSON): the range of the
 * time (seconds) a module may be locked for.
 */
@Keep
class ModuleLockCapResp : IsapiData {
    @SerializedName("ModuleLockCap")
    var moduleLockCap: ModuleLockCap? = null

    @Keep
    class ModuleLockCap {
        var lockedTime: RangeResp? = null
    }
}
