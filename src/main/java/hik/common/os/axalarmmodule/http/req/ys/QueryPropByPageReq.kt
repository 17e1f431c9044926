package hik.common.os.axalarmmodule.http.req.ys

/**
 * 分页查询设备属性列表
 */
class QueryPropByPageReq {
    var domainId: String? = null
    var identifier: String? = null
    var resourceType: String? = null
    var pageSize: Int? = null
    var pageIndex: Int? = null
    /** The permission plan's change-sync query (WebConfigInterceptHandler's "ChangeSync" page); null elsewhere. */
    var planCode: String? = null
    var parameterNo: String? = null
}
