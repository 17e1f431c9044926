/*
 * Serializable subsystem-group search request; pageIndex defaults to -1 and pageSize to 100, with
 * nested device-serial criteria.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

/**
 * 查询子系统分组请求DTO
 */
@Serializable
data class SearchSubsystemGroupsReqDto(
    val pageIndex: Int = -1,
    val pageSize: Int = 100,
    val searchCriteria: SearchCriteriaDto
) {
    @Serializable
    data class SearchCriteriaDto(
        val deviceSerials: String
    )
}
