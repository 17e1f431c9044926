package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/** The body of the output module search: the ids of the output modules asked for. */
@Keep
class OutputModuleSearchReq {
    var outputModuleList: MutableList<Id>? = null

    /** Asks for the one output module moduleId (none when it is null); returns this request. */
    fun buildRequest(moduleId: Int?): OutputModuleSearchReq {
        outputModuleList = ArrayList<Id>().also { list ->
            if (moduleId != null) list.add(Id().apply { id = moduleId })
        }
        return this
    }
}
