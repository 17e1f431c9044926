/*
 * Queries one page of device properties at a local index through the OTAP service and rebuilds the
 * result as a QueryPropByPageResp; an Error result becomes an AlarmException with its code and
 * data.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.req.ys.QueryPropByPageReq
import hik.common.os.axalarmmodule.http.resp.hc.QueryPropByPageResp
import hik.common.os.commonlogic.kmp.CommonResult

@Throws(AlarmException::class)
suspend fun queryPropByPage(devId: String, localIndex: Int, req: QueryPropByPageReq): QueryPropByPageResp {
    val result = HppApiService.otapService.queryPropByPage(
        HppApiService.getOtapContext(devId),
        localIndex = localIndex,
        req = req.toDto()
    )
    return when (result) {
        is CommonResult.Success -> {
            // Null data on Success throws IllegalStateException instead of producing an empty
            // page.
            val model = result.data ?: error("Expected TableListRespModel but data was null")
            // Paging fields are copied from the model and the original req is passed along, while
            // records come from parsing the JSON string in model.prop?.value as a list of strings,
            // so a missing prop hands null to the parser.
            HppApiService.buildQueryPropByPageResp(
                req = req,
                pageIndex = model.pageIndex,
                pageSize = model.pageSize,
                totalPages = model.totalPages,
                totalElements = model.totalElements,
                records = JsonUtils.fromJsonToList(model.prop?.value, String::class.java)
            )
        }
        is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
    }
}
