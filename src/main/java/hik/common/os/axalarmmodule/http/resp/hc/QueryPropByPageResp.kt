/*
 * Holds one page of a paged property query: the raw JSON records, the objects built from them and
 * the paging counters. The counters pageIndex, pageSize, totalPages and totalElements are all
 * nullable Ints.
 */
package hik.common.os.axalarmmodule.http.resp.hc

/**
 * 分页查询设备属性列表响应
 */
class QueryPropByPageResp {
    var page: PageItem? = null

    class PageItem {
        var pageIndex: Int? = null
        var pageSize: Int? = null
        var totalPages: Int? = null
        var totalElements: Int? = null

        /**
         * 设备返回的原始记录(JSON)
         */
        var resultList: MutableList<String>? = null

        /**
         * 由 resultList 按 domainId、propId 转换得到的对象，转换失败的记录不在其中
         */
        var resultObjList: MutableList<Any>? = null
        var domainId: String? = null
        var propId: String? = null

        /**
         * 资源类型
         */
        var resourceType: String? = null
    }
}
