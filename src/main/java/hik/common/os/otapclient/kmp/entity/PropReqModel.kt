package hik.common.os.otapclient.kmp.entity

/**
 * OTAP属性请求Model
 * @param deviceSerial 设备序列号
 * @param resourceType 资源类型，默认global
 * @param localIndex 独立通道编号，默认0
 * @param domain 属性所属domain
 * @param function 具体要查询的属性function
 */
data class PropReqModel(
    val deviceSerial: String,
    val resourceType: String = "global",
    val localIndex: Int = 0,
    val domain: String,
    val function: String
)
