package hik.business.os.convergence.model.bean.arpanel

/**
 * @description 基本信息（设备型号、IP、状态）
 */
data class BasicInfo (
    val deviceModel: String,
    val deviceIp: String?,
    val isOnline: Boolean,
    val isAuthorized: Boolean
){


}
