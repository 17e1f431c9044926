/*
 * One chat message, in which the five trailing fields default to null, so callers may leave them
 * out when they have no value.
 */
package hik.business.os.hppaialarmmodule.kmp.entities.model

data class AiAlarmMessageDomainItem(
    val id: String,
    val role: Int,
    val content: String,
    val createTime: Long,
    val costTime: Long? = null,
    val isLiked: Int? = null,
    val comment: String? = null,
    val status: Int? = null,
    val messageType: Int? = null
)
