package ezpm.util6

/**
 * AP 加密配置信息
 */
data class APEncryptInfo(
    val authorization: String,
    val password: String,
    val iv: String
)
