package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * One page of the module lock config search: the lock settings of the matching modules.
 */
@Keep
class ModuleLockConfigSearchByPageResp {
    var matchResults: List<ModuleLockResp.ModuleLock>? = null
}
