package hik.business.os.hppaialarmmodule.api.kmp.model

/**
 * HPP 会话列表项
 *
 * @property chatId 会话 ID
 * @property title 会话名
 * @property agentId AI 智能体 ID
 * @property createTime 创建时间
 * @property updateTime 更新时间
 */
data class AiAlarmItem(
    val chatId: String,
    val title: String,
    val agentId: String,
    val createTime: Long,
    val updateTime: Long
)
