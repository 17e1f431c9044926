package hik.common.os.alarm.entiies.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 告警推送设置实体类
 */
@Serializable
data class AlarmUserPushParam(

    @SerialName("ID")
    val id: Int? = null,
    /**
     * 云端推送
     */
    val cloudPush: List<Int>? = null,
    /**
     * 联系人电话列表
     */
    val phoneNumList: List<String>? = null,
    /**
     * 短信推送
     */
    val phonePush: List<Int>? = null,
    /**
     * 过滤间隔
     */
    val filteringIntervalTime: Int? = null,
    /**
     * 消息推送
     */
    val messagePush: List<Int>? = null
)
