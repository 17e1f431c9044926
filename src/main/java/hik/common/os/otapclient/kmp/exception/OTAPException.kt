package hik.common.os.otapclient.kmp.exception

/**
 * OTAP客户端异常
 * @property code 错误码
 * @property errorMsg 错误信息
 * @property data 错误数据
 */
@Deprecated("使用CommonLogic中的CommonException替代", level = DeprecationLevel.WARNING)
data class OTAPException(
    val code: String = "",
    val errorMsg: String = "",
    val data: Any? = null,
) : Throwable()
