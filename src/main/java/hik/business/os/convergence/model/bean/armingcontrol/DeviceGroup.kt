package hik.business.os.convergence.model.bean.armingcontrol

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * 设备分组
 */
@NoArg
data class DeviceGroup(
    val companyId: String, @SerializedName("defenceNumber")
    val armingCount: Int,
    val groupId: String,
    val groupName: String,
    @SerializedName("offlineNumber")
    val offlineCount: Int,
    val remark: String?,
    @SerializedName("withdrawNumber")
    val disarmingCount: Int,
    @SerializedName("noConfigPermissionDeviceCount")
    val noPermissionCount: Int
)
