/*
 * Carries one serializable page of a property query and maps it onto QueryPropByPageCommonResp via
 * convert(), copying the paging counters unchanged.
 */
package hik.common.os.otapclient.kmp.response

import hik.common.os.otapclient.kmp.entity.listmode.QueryPropByPageCommonResp
import kotlinx.serialization.Serializable

@Serializable
class QueryPropByPageSaasOblatixResp {
    /**
     * 当前页的位置
     */
    var pageIndex: Int? = null

    var pageSize: Int? = null

    var records: List<String>? = null

    /**
     * 总记录数
     */
    var totalElements: Int? = null

    /**
     * 总页数
     */
    var totalPages: Int? = null


    fun convert(): QueryPropByPageCommonResp {
        val resp = QueryPropByPageCommonResp()
        resp.pageIndex = pageIndex
        resp.pageSize = pageSize
        resp.totalElements = totalElements
        resp.totalPages = totalPages
        // When records is null, resultList keeps whatever value the new object was created with;
        // otherwise a fresh mutable list receives a copy of the strings.
        records?.let { rs ->
            resp.resultList = mutableListOf<String>()
            resp.resultList?.addAll(rs)
        }
        return resp
    }
}
