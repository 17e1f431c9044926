package hik.business.os.convergence.model.bean

/**
 *Description: 代理设备列表参数
 *
 */
data class ProxyDeviceParam(
    /**
     * 盒子序列号
     */
    val boxSerial: String
)
