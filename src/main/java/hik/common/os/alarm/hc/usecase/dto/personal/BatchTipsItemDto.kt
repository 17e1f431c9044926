package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 批量升级提示单项 DTO
 *
 * 注意：对外响应字段为 upgadeTip / upgadeDesc，此处用 @SerialName 与错别字对齐，
 * Kotlin 属性命名为 upgradeTip / upgradeDesc 以符合命名规范
 */
@Serializable
data class BatchTipsItemDto(
    val deviceSerial: String,
    val deviceType: String,
    val tipType: Int,
    val supportYsUpgrade: Int,
    val packageVersion: String,
    /** 安装包下载地址 */
    val packageUrl: String? = null,
    /** 安装包 md5 编码 */
    val packageMd5: String? = null,
    @SerialName("upgadeTip")
    val upgradeTip: String? = null,
    @SerialName("upgadeDesc")
    val upgradeDesc: String? = null,
    val fullPackSize: Int,
    val pkgLongSize: Int
)
