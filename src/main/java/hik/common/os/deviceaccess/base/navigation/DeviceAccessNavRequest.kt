package hik.common.os.deviceaccess.base.navigation

import android.os.Bundle
import hik.common.os.deviceaccess.base.ap.ApConfigInfo
import java.io.Serializable

/**
 * 设备接入步骤跳转请求。
 *
 * - `step`：目标步骤
 * - `extras`：附带参数（透传给页面/路由解析器）
 * - `routePathOverride`：若路由表已将该步骤替换为新页面，这里可指定新路由 path
 */
data class DeviceAccessNavRequest(
    val step: DeviceAccessStep,
    val apConfigInfo: ApConfigInfo? = null,
    val apDeviceInfo: Serializable? = null,
    val extras: Bundle = Bundle(),
    val requestCode: Int? = null,
    val flags: Int? = null,
    val routePathOverride: String? = null
)
