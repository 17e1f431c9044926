package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The body of searchSubSysConfig: the ids of the subsystems whose configuration is asked for.
 */
@Keep
class SubsysConfigSearchReq {
    var subSysList: MutableList<Id>? = null
}
