package hik.business.os.convergence.model.bean

/**
 * <p>Description: 设备序列号请求参数 </p>
 */
data class DeviceSerialsParam(
    val deviceSerials: List<String>
)
