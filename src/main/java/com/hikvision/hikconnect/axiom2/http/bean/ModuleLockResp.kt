package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The lock settings of the keypads and card readers (read and write): after maxTryTimes wrong
 * codes a module is locked for lockedTime seconds.
 */
@Keep
class ModuleLockResp {
    @SerializedName("List")
    var list: MutableList<ModuleLockItem>? = null

    @Keep
    class ModuleLockItem {
        @SerializedName("ModuleLock")
        var moduleLock: ModuleLock? = null
    }

    @Keep
    data class ModuleLock(
        var id: Int? = null,
        var type: String? = null, // "keypad", "cardReader"
        var status: String? = null, // "lock", "unlock"
        var maxTryTimes: Int? = null,
        var lockedTime: Int? = null // s
    )
}
