package hik.business.os.convergence.model.bean.armingcontrol

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * ax2设备
 */
@NoArg
data class Ax2Device(
    val configPermission: Int,
    val deviceCategory: Int,
    val deviceName: String,
    val deviceSerial: String,
    val deviceStatus: Int,
    val deviceSubType: Int,
    val deviceType: String,
    val siteAddress: String,
    val siteName: String,
    @SerializedName("isAddFlag")
    val addFlag: Int
)
