/*
 * Holds one chat message for kotlinx.serialization. Only id, role, content and createTime are
 * required, and every other field decodes as null when it is absent.
 */
package ezpm.alarm.dto

import kotlinx.serialization.Serializable

@Serializable
data class AiAlarmMessageItemDto (
    val id: String,
    /**
     * 消息角色
     */
    val role: Int,
    /**
     * 消息内容
     * */
    val content: String,
    /**
     * 消息创建时间戳
     */
    val createTime: Long,
    /**
     * 消息生成耗时
     */
    val costTime: Long? = null,
    /**
     * 是否已点赞/点踩
     * */
    val isLiked: Int? = null,
    /**
     * 消息评论内容
     * */
    val comment: String? = null,
    /**
     * 消息状态
     * */
    val status: Int? = null,
    /**
     * 消息类型
     * */
    val messageType: Int? = null
)
