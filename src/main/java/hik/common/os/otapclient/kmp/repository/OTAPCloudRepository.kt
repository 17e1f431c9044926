/*
 * Implements the OTAPClient calls on top of a BaseRequestService, leaving the device serial,
 * request construction and the batch and paged queries to subclasses. Single-property calls build
 * a device serial from the child id, ask setupRequest for the HTTP method, a request string and
 * headers, and pass these to service.request. In list mode, getMultiAttribute fetches the first
 * page of each requested property concurrently. It then works out the remaining page count from
 * totalElements, fetches those pages concurrently and merges their rows into the first pages,
 * grouped by device serial. Other modes delegate to getMultiProps, and the service is created once
 * during construction.
 */
package hik.common.os.otapclient.kmp.repository

import io.ktor.http.HttpMethod
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.OTAPClient
import hik.common.os.otapclient.kmp.consts.MultiAttributeMode
import hik.common.os.otapclient.kmp.consts.OTAPType
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetReqModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetShadowRespModel
import hik.common.os.otapclient.kmp.entity.OTAPParam
import hik.common.os.otapclient.kmp.entity.PropReqModel
import hik.common.os.otapclient.kmp.entity.listmode.QueryPropByPageCommonReq
import hik.common.os.otapclient.kmp.entity.listmode.QueryPropByPageCommonResp
import hik.common.os.otapclient.kmp.entity.listmode.QueryPropByPageRespModel
import hik.common.os.otapclient.kmp.entity.listmode.TableListRespModel
import hik.common.os.otapclient.kmp.service.BaseRequestService
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Subclasses supply the serial, the service, URL building and the raw multi-property and paged
 * endpoints; this class only composes them.
 */
abstract class OTAPCloudRepository(val param: OTAPParam) : OTAPClient {
    val service: BaseRequestService

    /**
     * Page size for the list-mode fan-out only; getTableListByPage uses the caller's page size
     * instead.
     */
    private val pageSize = 100

    init {
        // createService runs inside the base constructor, before any subclass property
        // initializers, so it must not depend on subclass state.
        service = createService()
    }

    abstract fun getDeviceSerial(): String
    abstract fun createService(): BaseRequestService
    abstract suspend fun getMultiProps(
        req: List<PropReqModel>,
        isSharedChild: Boolean = false
    ): CommonResult<MultiPropRespModel>

    abstract suspend fun getTableList(req: QueryPropByPageCommonReq): CommonResult<QueryPropByPageCommonResp>

    abstract suspend fun setMultiPropsToShadow(req: List<MultiPropSetReqModel>): CommonResult<MultiPropSetShadowRespModel>
    /**
     * The returned triple is read positionally by every caller: HTTP method, request string, then
     * headers.
     */
    abstract fun setupRequest(
        type: OTAPType,
        direct: Boolean,
        deviceSerial: String,
        resourceType: String,
        localIndex: Int,
        domain: String,
        function: String,
        headers: Map<String, String>
    ): Triple<HttpMethod, String, Map<String, String>>

    // "global" addresses the device itself; any other child id is appended to the serial
    fun buildDeviceSerial(childId: String): String {
        // For example, a serial of ABC with child id 2 yields ABC-2.
        return if (childId != "global") "${getDeviceSerial()}-$childId" else getDeviceSerial()
    }

    override suspend fun <T> operate(
        domain: String,
        function: String,
        requestBody: Any?,
        childId: String,
        localIndex: Int,
        resourceType: String,
        headers: Map<String, String>,
        kSerializer: KSerializer<T>?
    ): CommonResult<T> {
        // Operations always pass true as the direct flag, unlike attribute calls, which forward
        // the caller's flag.
        val (first, second, third) = setupRequest(
            OTAPType.OPERATE,
            true, buildDeviceSerial(childId), resourceType,
            localIndex, domain, function, headers
        )
        return service.request(
            first, second, requestBody, third,
            kSerializer
        )
    }

    override suspend fun <T> getAttribute(
        domain: String,
        function: String,
        childId: String,
        localIndex: Int,
        resourceType: String,
        isFromDevice: Boolean,
        headers: Map<String, String>,
        kSerializer: KSerializer<T>?
    ): CommonResult<T> {
        val (first, second, third) = setupRequest(
            OTAPType.ATTRIBUTE_GET, isFromDevice,
            buildDeviceSerial(childId), resourceType, localIndex, domain, function, headers
        )
        // Gets send no body, and the response is decoded with the caller's serializer.
        return service.request(first, second, null, third, kSerializer)
    }

    override suspend fun setAttribute(
        domain: String,
        function: String,
        requestBody: Any?,
        childId: String,
        localIndex: Int,
        resourceType: String,
        isSetToDevice: Boolean,
        headers: Map<String, String>
    ): CommonResult<Unit> {
        val (first, second, third) = setupRequest(
            OTAPType.ATTRIBUTE_SET,
            isSetToDevice, buildDeviceSerial(childId), resourceType,
            localIndex, domain, function, headers
        )
        // The response is decoded as Unit, so only success or failure reaches the caller.
        return service.request(
            first, second, requestBody, third,
            Unit.serializer()
        )
    }

    override suspend fun getMultiAttribute(
        req: List<PropReqModel>,
        mode: MultiAttributeMode
    ): CommonResult<MultiPropRespModel> {
        if (mode == MultiAttributeMode.LIST_MODE) {
            // Every first-page request starts at once. awaitAll waits for all of them, and a
            // returned error result does not cancel the others; only a thrown exception would.
            val accResult: CommonResult<MultiPropRespModel> = coroutineScope {
                val firstPageJobs = req.map { propApiModel ->
                    async {
                        val req = QueryPropByPageCommonReq(
                            deviceSerial = propApiModel.deviceSerial,
                            localIndex = propApiModel.localIndex,
                            resourceType = propApiModel.resourceType,
                            domainId = propApiModel.domain,
                            identifier = propApiModel.function,
                            pageIndex = 1,
                            pageSize = pageSize
                        )
                        // Each request asks for page 1 with pageSize rows for one property.
                        val firstPageResult = getTableList(req)
                        if (firstPageResult.isSuccess) {
                            val firstPage = firstPageResult.getOrNull()
                            if (firstPage != null) {
                                // The request's identity is stamped onto the page because grouping
                                // by serial and merging later pages both read these fields rather
                                // than the request.
                                firstPage.domainId = propApiModel.domain
                                firstPage.propId = propApiModel.function
                                firstPage.resourceType = propApiModel.resourceType
                                firstPage.deviceSerial = propApiModel.deviceSerial
                                firstPage.localIndex = propApiModel.localIndex
                            }
                        }
                        firstPageResult
                    }
                }
                val firstPageResults = firstPageJobs.awaitAll()
                val firstError = firstPageResults.firstOrNull { commonResult ->
                    commonResult.isError
                }

                // The first error in request order fails the whole call, and every successful page
                // fetched so far is discarded.
                if (firstError != null) {
                    return@coroutineScope CommonResult.error(
                        (firstError as CommonResult.Error<QueryPropByPageCommonResp>).exception
                    )
                }
                // Entries are keyed by device serial.
                val respModelMap = mutableMapOf<String, QueryPropByPageRespModel>()
                val nextPageReqs = mutableListOf<QueryPropByPageCommonReq>()
                firstPageResults.forEach { commonResult ->
                    if (commonResult.isSuccess && commonResult.getOrNull() != null) {
                        val firstPageRes = commonResult.getOrNull()!!
                        // The first page for a serial creates the map entry; later properties of
                        // the same serial are appended to its propList in request order.
                        respModelMap.getOrPut(firstPageRes.deviceSerial) {
                            QueryPropByPageRespModel().also { it.propList = mutableListOf() }
                        }.propList?.add(firstPageRes)
//                        并发分页(total > pageSize) 生成pageIndex 请求
                        if ((firstPageRes.totalElements ?: 0) > pageSize) {
//                            一共有多少页
                            val countPage = (firstPageRes.totalElements!! - pageSize).let {
                                // Pages after the first are counted from the remainder. With 250
                                // elements the remainder is 150, which gives 1 full page plus 1
                                // partial, plus the first page: 3 pages, so pages 2 and 3 are
                                // queued. With 200 elements the count is 2, and with 100 or fewer
                                // no pages are queued.
                                it / 100 + if ((it - it / 100 * 100) > 0) 1 else 0
                            } + 1
//                            生成模型
                            for (i in 2..countPage) {
                                nextPageReqs.add(
                                    QueryPropByPageCommonReq(
                                        deviceSerial = firstPageRes.deviceSerial,
                                        localIndex = firstPageRes.localIndex,
                                        resourceType = firstPageRes.resourceType,
                                        domainId = firstPageRes.domainId,
                                        identifier = firstPageRes.propId,
                                        pageIndex = i,
                                        pageSize = pageSize
                                    )
                                )
                            }
                        }
                    }
                }
                // All follow-up pages across all properties are fetched together in a second
                // concurrent wave, which only starts after every first page has returned.
                if (nextPageReqs.isNotEmpty()) {
                    val nextPageResults = nextPageReqs.map { pageReq ->
                        async {
                            val pageResult = getTableList(pageReq)
                            if (pageResult.isSuccess) {
                                val page = pageResult.getOrNull()
                                if (page != null) {
                                    // Copied from the page request so the page can be matched back
                                    // to its first-page entry.
                                    page.domainId = pageReq.domainId
                                    page.propId = pageReq.identifier
                                    page.resourceType = pageReq.resourceType
                                    page.deviceSerial = pageReq.deviceSerial
                                    page.localIndex = pageReq.localIndex
                                }
                            }
                            pageResult
                        }
                    }.awaitAll()
                    val nextError = nextPageResults.firstOrNull { commonResult ->
                        commonResult.isError
                    }
                    // As with first pages, any failed follow-up page fails the whole call.
                    if (nextError != null) {
                        return@coroutineScope CommonResult.error(
                            (nextError as CommonResult.Error<QueryPropByPageCommonResp>).exception
                        )
                    }
                    nextPageResults.forEach { tableListCommonRes ->
                        if (tableListCommonRes.isSuccess && tableListCommonRes.getOrNull() != null) {
                            val tableListRes = tableListCommonRes.getOrNull()!!
                            // The first-page entry for this serial was created above, so a lookup
                            // only misses if the page came back with no body.
                            val propList = respModelMap[tableListRes.deviceSerial]?.propList
                            val resultList = tableListRes.resultList
                            if (resultList != null) {
                                // Later pages are merged into the first-page entry of the same
                                // device with matching domainId, propId, localIndex and
                                // resourceType. The first such entry wins, and rows with no match
                                // are dropped.
                                val model =
                                    propList?.firstOrNull { model -> model.domainId == tableListRes.domainId && model.propId == tableListRes.propId && model.localIndex == tableListRes.localIndex && model.resourceType == tableListRes.resourceType }
                                model?.resultList?.addAll(resultList)
                            }
                        }
                    }

                }
                // The result maps each device serial to its converted property entries, in the
                // order the serials first appeared.
                CommonResult.success(
                    MultiPropRespModel().also { mutableModel ->
                        mutableModel.result = mutableMapOf()
                        respModelMap.forEach { (key, value) ->
                            val list = value.propList?.map { it.convert() }?.toMutableList() ?: mutableListOf()
                            mutableModel.result?.put(key, list)
                        }
                    }
                )
            }
            return accResult
        } else {
            // Every non-list mode goes to getMultiProps; only SHARED_CHILD_DEVICE sets the
            // shared-child flag.
            val iSharedChildDevice = mode == MultiAttributeMode.SHARED_CHILD_DEVICE
            return getMultiProps(req, iSharedChildDevice)
        }
    }

    /**
     * Passes the request straight through to the subclass implementation.
     */
    override suspend fun setMultiAttributeToShadow(req: List<MultiPropSetReqModel>): CommonResult<MultiPropSetShadowRespModel> {
        return setMultiPropsToShadow(req)
    }

    override suspend fun getTableListByPage(
        req: PropReqModel,
        pageIndex: Int,
        pageSize: Int
    ): CommonResult<TableListRespModel> {
        // Fetches exactly one page with the caller's index and size; no further pages are
        // requested.
        val result = getTableList(
            QueryPropByPageCommonReq(
                deviceSerial = req.deviceSerial,
                localIndex = req.localIndex,
                resourceType = req.resourceType,
                domainId = req.domain,
                identifier = req.function,
                pageIndex = pageIndex,
                pageSize = pageSize
            )
        )
        if (result.isSuccess) {
            val propByPage = result.getOrNull()
            var tableList: TableListRespModel? = null
            if (propByPage != null) {
                // The request identity is stamped onto the page before convert, as in list mode.
                propByPage.deviceSerial = req.deviceSerial
                propByPage.domainId = req.domain
                propByPage.propId = req.function
                propByPage.resourceType = req.resourceType
                propByPage.localIndex = req.localIndex
                tableList = TableListRespModel(
                    propByPage.pageIndex,
                    propByPage.pageSize,
                    propByPage.totalElements,
                    propByPage.totalPages,
                    propByPage.convert()
                )
            }
            // A successful call with no body still succeeds, with a null table list.
            return CommonResult.success(tableList)
        }
        // Any result that is not a success is treated as an Error, and its exception is passed on.
        return CommonResult.error((result as CommonResult.Error<QueryPropByPageCommonResp>).exception)
    }
}
