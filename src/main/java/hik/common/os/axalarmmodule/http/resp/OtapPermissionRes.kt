package hik.common.os.axalarmmodule.http.resp

import androidx.annotation.Keep

/**
 * 设备分享权限配置：各页面项的权限，以及可分配的区域
 */
@Keep
data class OtapPermissionRes internal constructor(
    val deviceSerial: String,
    val pageDisplays: List<PageDisplayItem>,
    internal val areas: List<Areas>
)
