/*
 * Holds a required chatId plus ts and pageSize, which default to null when omitted.
 */
package hik.business.os.hppaialarmmodule.kmp.entities.model

data class AiAlarmMessageDomainQuery(
    val chatId: String,
    val ts: Long? = null,
    val pageSize: Int? = null,
)
