/*
 * Holds a team record read from JSON, with each property tied to its JSON key by @SerializedName,
 * including a nested list of OpspackUseVos entries.
 */
package hik.business.os.convergence.model.bean.device

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * Every property is a var, so any field can be reassigned after the object is built.
 */
@NoArg
data class DeviceOpspackTeam(
    @SerializedName("companyId")
    var companyId: String,
    @SerializedName("opspackUseVos")
    var opspackUseVos: List<OpspackUseVos>,
    @SerializedName("systemId")
    var systemId: String,
    @SerializedName("serviceType")
    var serviceType: Int,
    @SerializedName("userId")
    var userId: String,
    @SerializedName("enable")
    var enable:Boolean,
    @SerializedName("healthPool")
    var healthPool: Boolean,

)
