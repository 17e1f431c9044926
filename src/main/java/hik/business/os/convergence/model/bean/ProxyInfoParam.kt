package hik.business.os.convergence.model.bean

/**
 *Description:单台设备通道对应关系数据接口
 *
 */
data class ProxyInfoParam(
    /**
     * 设备序列号
     */
    val deviceSerial: String
)
