package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The reply to an arm with fault check (JSON): the subsystems the operation applied to and, under
 * "ArmFault", the fault check result as SystemFaultResp reports it.
 */
@Keep
class ArmAndDisarmFaultResp : BaseResponseStatusResp() {
    var subSysList: List<Int>? = null
    @SerializedName("ArmFault")
    var armFault: SystemFaultResp.ArmFault? = null
}
