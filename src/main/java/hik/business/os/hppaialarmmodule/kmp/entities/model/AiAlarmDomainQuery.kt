/*
 * Paging request in which page and pageSize are required, while agentId and search may be null.
 */
package hik.business.os.hppaialarmmodule.kmp.entities.model

data class AiAlarmDomainQuery(
    val agentId: String?,
    val page: Int,
    val pageSize: Int,
    val search: String?
)
