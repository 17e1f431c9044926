/*
 * Pairs paging counters with one PropRespModel; every field is optional, mutable and defaults to
 * null.
 */
package hik.common.os.otapclient.kmp.entity.listmode

import hik.common.os.otapclient.kmp.entity.PropRespModel

data class TableListRespModel(
    var pageIndex: Int?= null,
    var pageSize: Int? = null,
    var totalElements: Int? = null,
    var totalPages:Int? = null,
    var prop: PropRespModel? = null
)
