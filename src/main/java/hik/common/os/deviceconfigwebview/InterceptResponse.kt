package hik.common.os.deviceconfigwebview

/**
 * 对应[InterceptRequestListener]的拦截返回
 * @param statusCode Int
 * @param response String
 * @param header String
 */
data class InterceptResponse(val statusCode: Int, val response: String, val header: String = "")
