/*
 * Batch of messages plus two flags, hasMore and resume, that callers read alongside the list.
 */
package hik.business.os.hppaialarmmodule.kmp.entities.model

data class AiAlarmMessageDomainPage(
    val messageList: List<AiAlarmMessageDomainItem>,
    val hasMore: Boolean,
    val resume: Boolean
)
