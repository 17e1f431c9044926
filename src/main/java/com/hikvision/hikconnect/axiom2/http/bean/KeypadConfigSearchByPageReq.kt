package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import hik.common.os.axalarmmodule.http.req.SearchByPageReq

/**
 * A paged search of keypad configurations; buildRequest(id) asks for the one keypad id (all when it
 * is null).
 */
@Keep
class KeypadConfigSearchByPageReq : SearchByPageReq() {
    var keypadList: MutableList<Id>? = null

    override fun setId(id: Int?) {
        keypadList = if (id == null) null else arrayListOf(Id().apply { this.id = id })
    }
}
