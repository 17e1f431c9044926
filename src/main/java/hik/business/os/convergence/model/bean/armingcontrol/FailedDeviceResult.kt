package hik.business.os.convergence.model.bean.armingcontrol

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * Gson fills hasVelraVio from the JSON key "velraVio". errorCode is text, while
 * isapiErrorCode is numeric.
 */
@NoArg
class FailedDeviceResult(
    val deviceName: String,
    val deviceSerial: String,
    val errorCode: String,
    val isapiErrorCode: Int,
    val siteId: String,
    val siteName: String,
    @SerializedName("velraVio")
    val hasVelraVio: Boolean
)
