package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Arms subsystems and asks the panel for the fault check in one request: the subsystems, each with
 * the arm type and, when the user gave one, the operation code.
 */
@Keep
class ArmAndDisarmFaultReq {
    @SerializedName("SubSysList")
    var subSysList: MutableList<ArmReq.ArmSubSysListItem>? = null

    /** The request for the subsystems ids; returns this request. */
    fun generateReq(ids: List<Int>?, armType: String?, moduleOperateCode: String?): ArmAndDisarmFaultReq {
        subSysList = ArmReq.generateArmReq(ids, armType, moduleOperateCode).subSysList
        return this
    }

    /** The request for the one subsystem id; returns this request. */
    fun generateReq(id: Int, armType: String?, moduleOperateCode: String?): ArmAndDisarmFaultReq =
        generateReq(listOf(id), armType, moduleOperateCode)
}
