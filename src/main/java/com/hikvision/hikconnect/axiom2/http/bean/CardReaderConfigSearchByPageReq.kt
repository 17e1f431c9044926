package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import hik.common.os.axalarmmodule.http.req.SearchByPageReq

/**
 * A paged search of card reader configurations; buildRequest(id) asks for the one card reader id (all when it
 * is null).
 */
@Keep
class CardReaderConfigSearchByPageReq : SearchByPageReq() {
    var cardReaderList: MutableList<Id>? = null

    override fun setId(id: Int?) {
        cardReaderList = if (id == null) null else arrayListOf(Id().apply { this.id = id })
    }
}
