package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the arm operation: the subsystems to arm, each with its arm type (away, stay, ...).
 */
@Keep
class ArmReq {
    @SerializedName("SubSysList")
    var subSysList: MutableList<ArmSubSysListItem>? = null

    @Keep
    class ArmSubSysListItem {
        @SerializedName("SubSys")
        var subSys: ArmSubSys? = null
    }

    @Keep
    class ArmSubSys {
        var id: Int? = null
        var armType: String? = null
        var moduleOperateCode: String? = null
    }

    companion object {
        /**
         * A request that arms every subsystem of [ids] with [armType], each with the operation
         * code [moduleOperateCode] when one is given.
         */
        @JvmStatic
        @JvmOverloads
        fun generateArmReq(ids: List<Int>?, armType: String?, moduleOperateCode: String? = null): ArmReq {
            val req = ArmReq()
            req.subSysList = ids.orEmpty().map { subSysId ->
                ArmSubSysListItem().apply {
                    subSys = ArmSubSys().apply {
                        id = subSysId
                        this.armType = armType
                        this.moduleOperateCode = moduleOperateCode
                    }
                }
            }.toMutableList()
            return req
        }
    }
}
