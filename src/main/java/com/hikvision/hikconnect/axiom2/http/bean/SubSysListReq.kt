package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

/**
 * Body of the subsystem operations (arm status, disarm, clear alarm, fault check and fault
 * confirm): the subsystems that the operation is for.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class SubSysListReq {
    @SerializedName("SubSysList")
    var subSysList: MutableList<SubSysListItem>? = null

    companion object {
        /**
         * A request for [id], followed by the other ids of [ids]. [confirm] is sent as
         * preventFaultArm (false when not given).
         */
        @JvmStatic
        fun generateReq(
            id: Int,
            confirm: Boolean? = null,
            moduleOperateCode: String? = null,
            status: String? = null,
            ids: List<Int>? = null
        ): SubSysListReq {
            val all = mutableListOf(id)
            ids?.forEach { if (!all.contains(it)) all.add(it) }
            return generateReq(all, confirm, moduleOperateCode, status)
        }

        /**
         * A request for every id of [ids], in their order, each with the same flags.
         */
        @JvmStatic
        fun generateReq(
            ids: MutableList<Int>,
            confirm: Boolean? = null,
            moduleOperateCode: String? = null,
            status: String? = null
        ): SubSysListReq {
            val req = SubSysListReq()
            req.subSysList = ids.map { subSysId ->
                SubSysListItem().apply {
                    SubSys = SubSysInfo().apply {
                        this.id = subSysId
                        this.preventFaultArm = confirm ?: false
                        this.moduleOperateCode = moduleOperateCode
                        this.status = status
                    }
                }
            }.toMutableList()
            return req
        }
    }
}
