package hik.business.os.hpp.domain.model

/**
 * 设备异常错误信息
 */
data class HPPDeviceErrorMessage(
    val errorCode: Int? = null,
    val message: String? = null,
)
