package hik.business.os.convergence.model.bean

/**
 * 二维码类型的设备
 */
data class TemplateQrCodeDevicesReq (
    /**
     * 设备序列号
     */
    val deviceSerial: String?,
    /**
     * 设备类型
     */
    val deviceType: Int?,
    /**
     * 设备子系统列表
     */
    val subSystems: List<TemplateSubSystemReq>?
)
