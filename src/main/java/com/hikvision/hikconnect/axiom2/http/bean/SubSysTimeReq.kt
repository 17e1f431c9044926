package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/** The body of the subsystem time search: the ids of the subsystems whose schedules are asked for. */
@Keep
class SubSysTimeReq {
    var subSysList: MutableList<Id>? = null

    /** Asks for the one subsystem subSystemId (none when it is null); returns this request. */
    fun buildRequest(subSystemId: Int?): SubSysTimeReq {
        subSysList = ArrayList<Id>().also { list ->
            if (subSystemId != null) list.add(Id().apply { id = subSystemId })
        }
        return this
    }
}
