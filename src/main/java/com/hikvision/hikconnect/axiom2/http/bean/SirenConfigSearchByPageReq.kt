package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import hik.common.os.axalarmmodule.http.req.SearchByPageReq

/**
 * A paged search of siren configurations; buildRequest(id) asks for the one siren id (all when it
 * is null).
 */
@Keep
class SirenConfigSearchByPageReq : SearchByPageReq() {
    var sirenList: MutableList<Id>? = null

    override fun setId(id: Int?) {
        sirenList = if (id == null) null else arrayListOf(Id().apply { this.id = id })
    }
}
