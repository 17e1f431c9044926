/*
 * Holds paged property query parameters, defaulting to global resources, twenty per page.
 */
package hik.common.os.alarm.usecase.dto.otap

data class QueryPropByPageReqDto(
    val domainId: String,
    val identifier: String,
    val resourceType: String = "global",
    val pageSize: Int = 20,
    val pageIndex: Int = 0
)
