package hik.common.os.playersdk.model

/**
 * P2P 连接密钥信息：盐版本、盐索引、过期时间与链接密钥
 */
class P2pConfigInfo(
    val version: Int,
    val saltIndex: Int,
    val expireTime: Long,
    val data: String?
)
