package hik.common.os.localserver.model

/**
 * OBLATIX OpenAPI 信息：请求的服务地址与访问令牌; headers are extra request headers (none when
 * null).
 */
data class OpenAPIInfo(
    val serverUrl: String,
    val accessToken: String,
    val headers: Map<String, String>? = null
)
