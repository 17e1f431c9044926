/*
 * Immutable record of one chat, holding its identifiers, title and two Long timestamps.
 */
package hik.business.os.hppaialarmmodule.kmp.entities.model

data class AiAlarmDomainItem(
    val chatId: String,
    val title: String,
    val agentId: String,
    val createTime: Long,
    val updateTime: Long
)
