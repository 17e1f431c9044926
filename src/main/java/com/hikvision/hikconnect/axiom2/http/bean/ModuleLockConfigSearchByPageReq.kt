package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import hik.common.os.axalarmmodule.http.req.SearchByPageReq

/**
 * A paged search of module lock configurations: buildRequest(id, moduleType) asks for the lock of
 * one module (e.g. a "cardReader") by its id.
 */
@Keep
class ModuleLockConfigSearchByPageReq : SearchByPageReq() {
    var moduleType: String? = null
    var moduleList: MutableList<Id>? = null

    override fun setId(id: Int?) {
        moduleList = if (id == null) null else arrayListOf(Id().apply { this.id = id })
    }

    fun buildRequest(id: Int?, moduleType: String?): ModuleLockConfigSearchByPageReq {
        buildRequest(id)
        this.moduleType = moduleType
        return this
    }
}
