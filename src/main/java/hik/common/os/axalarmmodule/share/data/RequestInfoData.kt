package hik.common.os.axalarmmodule.share.data

/**
 * 分享权限页的请求参数：设备、来源、被分享人的邮箱/手机号、分享时的设备信息
 */
data class RequestInfoData(
    val deviceId: String,
    val shareFrom: String?,
    val email: String?,
    val phone: String?,
    val shareDeviceInfo: String?,
)
