/*
 * One page of chats, whose paging counts may each be null while the chat list itself is never
 * null.
 */
package hik.business.os.hppaialarmmodule.kmp.entities.model

data class AiAlarmDomainPage(
    val total: Int?,
    val page: Int?,
    val pageSize: Int?,
    val totalPage: Int?,
    val chatList: List<AiAlarmDomainItem>
)
