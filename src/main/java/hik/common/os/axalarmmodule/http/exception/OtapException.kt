package hik.common.os.axalarmmodule.http.exception

/**
 * 设备透传(OTAP)接口错误：code 为设备或平台返回的错误码，data 为随错误返回的数据
 */
class OtapException(
    val code: String?,
    message: String? = null,
    val data: Any? = null
) : Exception(message)
