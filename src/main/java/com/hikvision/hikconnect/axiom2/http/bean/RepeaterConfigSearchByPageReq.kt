package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import hik.common.os.axalarmmodule.http.req.SearchByPageReq

/**
 * A paged search of repeater configurations; buildRequest(id) asks for the one repeater id (all when it
 * is null).
 */
@Keep
class RepeaterConfigSearchByPageReq : SearchByPageReq() {
    var repeaterList: MutableList<Id>? = null

    override fun setId(id: Int?) {
        repeaterList = if (id == null) null else arrayListOf(Id().apply { this.id = id })
    }
}
