package hik.business.os.convergence.model.bean

/**
 * @param deviceName String 设备名称
 * @param failReason String 失败原因
 */
data class InspectionFailedBean(
    val deviceName: String,
    val failReason: String
)
