package hik.business.os.convergence.model.bean.armingcontrol

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * deviceSerial and the Int fields are non-null, but name, type and site fields may be null.
 * "velraVio" maps to hasVelraVio.
 */
@NoArg
data class GroupDevice(val deviceName: String?,
                       val deviceSerial: String,
                       val deviceType: String?,
                       val deviceCategory:Int,
                       val deviceSubType: Int,
                       val siteId: String?,
                       val siteName: String?,
                       val configPermission: Int,
                       @SerializedName("velraVio")
                       val hasVelraVio: Boolean)
