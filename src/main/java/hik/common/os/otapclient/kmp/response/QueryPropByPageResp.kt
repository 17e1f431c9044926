/*
 * Holds a serializable paged property query response. Its optional page item converts into a
 * QueryPropByPageCommonResp by copying only the paging counts and the result list.
 */
package hik.common.os.otapclient.kmp.response

import hik.common.os.otapclient.kmp.entity.listmode.QueryPropByPageCommonResp
import kotlinx.serialization.Serializable

@Serializable
class QueryPropByPageResp {

    @Serializable
    class PageItem {
        var pageIndex: Int? = null
        var pageSize: Int? = null
        var totalPages: Int? = null
        var totalElements: Int? = null
        var resultList: List<String>? = null
        var domainId = ""
        var propId = ""
        var resourceType = "" // 资源类型
        var deviceSerial = ""
        var localIndex = 0

        /**
         * domainId, propId, resourceType, deviceSerial and localIndex are not copied to the
         * target.
         */
        fun convert() = QueryPropByPageCommonResp().apply {
            pageIndex = this@PageItem.pageIndex
            pageSize = this@PageItem.pageSize
            totalElements = this@PageItem.totalElements
            totalPages = this@PageItem.totalPages
            // When the source list is null, the target's resultList is not set here; otherwise its
            // entries are added to a new ArrayList.
            this@PageItem.resultList?.run {
                this@apply.resultList = arrayListOf()
                resultList?.addAll(this)
            }
        }
    }

    var page: PageItem? = null
}
