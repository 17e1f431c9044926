/*
 * Holds a user permission plan search result: its status, the match counts and the matched plans.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 用户权限时间计划查询结果
 */
class SearchUserPermissionPlanResp {
    var responseStatus: String? = null
    var numOfMatches: Int? = null
    var totalMatches: Int? = null
    var matchResults: List<UserPermissionPlanResp>? = null
}
