package hik.business.os.convergence.model.bean.device

/**
 * desc   : 设备详细信息
 */
data class HealthPoolDeviceInfo(
    val deviceName: String? = null,
    val deviceSerial: String? = null,
    val deviceType: String? = null,
    val deviceCategory: Int? = null,
    val subType: Int? = null,
    val siteId: String? = null,
    val siteName: String? = null,
    val siteOwnerName: String? = null,
    val status: Boolean = false,
    val supportIsapi: Int? = null,
    val supportOTAP: Int? = null
)
