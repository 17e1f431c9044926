package hik.business.os.convergence.model.bean.maintain

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * @Description 设备维护能力
 *
 */
@NoArg
class MaintainCapability (
    @SerializedName("deviceIsGetList")
    val deviceIsGetList: List<MaintainDeviceCapability>?,
    // 空闲时长
    @SerializedName("theFreeTime")
    val freeTime: Int
)
