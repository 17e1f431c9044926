/*
 * Turns the repository's property reads, table-list paging, shadow writes and single-item commands
 * into HTTP calls on URLs from OTAPConsts.generateHCTUrl. The target device and identifiers travel
 * in X- headers; only the batch calls also send a body. Each call goes through the service that
 * createService builds. On success the typed reply is converted into the shared model, and on
 * failure the exception held by the CommonResult.Error is passed on unchanged. setupRequest sends
 * nothing itself; it only returns the method, URL and headers for a single-item call.
 */
package hik.common.os.otapclient.kmp.repository

import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.consts.OTAPConsts
import hik.common.os.otapclient.kmp.consts.OTAPType
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetReqModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetShadowRespModel
import hik.common.os.otapclient.kmp.entity.OTAPParam.OTAPParamHCT
import hik.common.os.otapclient.kmp.entity.PropReqModel
import hik.common.os.otapclient.kmp.entity.listmode.QueryPropByPageCommonReq
import hik.common.os.otapclient.kmp.entity.listmode.QueryPropByPageCommonResp
import hik.common.os.otapclient.kmp.request.HppMultiPropSetReqItem
import hik.common.os.otapclient.kmp.request.MultiPropSetReqItem
import hik.common.os.otapclient.kmp.request.PropReqItem
import hik.common.os.otapclient.kmp.response.OblatixSaasPropDataResp
import hik.common.os.otapclient.kmp.response.QueryPropByPageSaasOblatixResp
import hik.common.os.otapclient.kmp.response.SaasOblatixShadowSetResult
import hik.common.os.otapclient.kmp.service.BaseRequestService
import hik.common.os.otapclient.kmp.service.SaasRequestService

class OTAPHCTRepository(param: OTAPParamHCT) : OTAPCloudRepository(param) {
    override fun createService(): BaseRequestService {
        val item = (param as OTAPParamHCT)
        return SaasRequestService(item.httpClient, param.concurrencyLimit)
    }

    override fun getDeviceSerial(): String {
        return (param as OTAPParamHCT).deviceSerial
    }

    override suspend fun getMultiProps(
        req: List<PropReqModel>,
        isSharedChild: Boolean
    ): CommonResult<MultiPropRespModel> {
        // Each PropReqModel is copied into a fresh PropReqItem so the body is sent in the item
        // form, not the model form.
        val mappedReq = req.map {
            PropReqItem().copy(it)
        }
        // The header carries this repository's serial, not the serials inside req; the reply is
        // instead split by the deviceSerial that each reply entry carries.
        val headers = mutableMapOf(
            "X-Devserial" to getDeviceSerial()
        )
        val url = OTAPConsts.generateHCTUrl("/api/v3/device/otap/multi/prop/get/by/shadow")
        // list serializer of the shrunk serialization library
        val serializer = ListSerializer(OblatixSaasPropDataResp.serializer())
        return service
            .request(HttpMethod.Post, url, mappedReq, headers, serializer)
            .let { result ->
                if (result.isSuccess) {
                    val resp = MultiPropRespModel()
                    resp.result = mutableMapOf()
                    result.getOrNull()?.forEach {
                        // A device whose propResps is null still gets an entry, with an empty
                        // list, rather than being dropped.
                        val resultList = it.propResps?.map { propResp ->
                            propResp.convert()
                        }?.toMutableList() ?: mutableListOf()
                        // Entries are keyed by serial, so a later entry with the same serial (or a
                        // second null serial, both turned into the same key by orEmpty) replaces
                        // the earlier list.
                        resp.result?.put(it.deviceSerial.orEmpty(), resultList)
                    }
                    // A success whose body is null still yields a model, with an empty map rather
                    // than a null result.
                    CommonResult.success(resp)
                } else {
                    CommonResult.error((result as CommonResult.Error<List<OblatixSaasPropDataResp>>).exception)
                }
            }
    }

    override suspend fun getTableList(req: QueryPropByPageCommonReq): CommonResult<QueryPropByPageCommonResp> {
        val url = StringBuilder().run {
            // 设置url
            append(OTAPConsts.generateHCTUrl("/api/service/device/otap/table/list"))
            // url参数
            append("?pageIndex=${req.pageIndex}")
            // pageSize is added only when set; for example pageIndex 2 with pageSize null gives
            // just "...table/list?pageIndex=2".
            if (null != req.pageSize) {
                append("&pageSize=${req.pageSize}")
            }
            toString()
        }

        // 设置Header
        val headers = mutableMapOf(
            "X-Devserial" to req.deviceSerial,
            "X-LocalIndex" to "${req.localIndex}",
            "X-DomainIdentifier" to req.domainId,
            "X-listIdentifier" to req.identifier,
            "X-ResourceCategory" to req.resourceType
        )
        val serializer = QueryPropByPageSaasOblatixResp.serializer()

        // GET with no body: paging travels in the query string and everything else in the headers
        // built above.
        return service
            .request(HttpMethod.Get, url, null, headers, serializer)
            .let { result ->
                if (result.isSuccess) {
                    // If the body is null, this is a success that wraps null rather than an error.
                    CommonResult.success(result.getOrNull()?.convert())
                } else {
                    CommonResult.error((result as CommonResult.Error<QueryPropByPageSaasOblatixResp>).exception)
                }
            }
    }

    override suspend fun setMultiPropsToShadow(req: List<MultiPropSetReqModel>): CommonResult<MultiPropSetShadowRespModel> {
        // groupBy keeps serials in first-seen order and items in their original order; for example
        // serials A, B, A give two entries: A with the first and third items, then B with the
        // second.
        val mappedReq: List<HppMultiPropSetReqItem> = req.groupBy {
            it.deviceSerial
        }.map {
            HppMultiPropSetReqItem().also { d ->
                d.deviceSerial = it.key
                d.propReqs = it.value.map { propReq ->
                    MultiPropSetReqItem().copy(propReq)
                }.toMutableList()
            }
        }
        // As in getMultiProps, the header is this repository's serial, while each grouped entry
        // names its own device.
        val headers = mutableMapOf(
            "X-Devserial" to getDeviceSerial()
        )
        val url = OTAPConsts.generateHCTUrl("/api/v3/device/otap/multi/prop/put/by/shadow")
        // list serializer of the shrunk serialization library
        val serializer = ListSerializer(SaasOblatixShadowSetResult.serializer())
        return service.request(HttpMethod.Put, url, mappedReq, headers, serializer)
            .let { result ->
                if (result.isSuccess) {
                    val resp = MultiPropSetShadowRespModel()
                    resp.result = mutableListOf()
                    // Replies are converted one by one in the order the server returned them; a
                    // null body leaves an empty list.
                    result.getOrNull()?.forEach {
                        resp.result?.add(it.convert())
                    }
                    CommonResult.success(resp)
                } else {
                    CommonResult.error((result as CommonResult.Error<List<SaasOblatixShadowSetResult>>).exception)
                }
            }
    }

    override fun setupRequest(
        type: OTAPType,
        direct: Boolean,
        deviceSerial: String,
        resourceType: String,
        localIndex: Int,
        domain: String,
        function: String,
        headers: Map<String, String>
    ): Triple<HttpMethod, String, MutableMap<String, String>> {
        // Copying leaves the caller's map unchanged, and the four keys set next overwrite any
        // caller value under the same name.
        val mutableMap = headers.toMutableMap()
        mutableMap["X-Devserial"] = deviceSerial
        mutableMap["X-ResourceCategory"] = resourceType
        mutableMap["X-LocalIndex"] = "$localIndex"
        mutableMap["X-DomainIdentifier"] = domain
        val method: HttpMethod
        val url: String
        // Both vals are assigned in every branch, and the when has no else, so adding an OTAPType
        // value would require a new branch here.
        when (type) {
            // Property get and set share the same path, chosen by direct, and differ only in the
            // HTTP method.
            OTAPType.ATTRIBUTE_GET -> {
                url = OTAPConsts.generateHCTUrl(
                    if (direct) "/api/v3/device/otap/prop/direct"
                    else "/api/v3/device/otap/prop"
                )
                method = HttpMethod.Get
                mutableMap["X-PropIdentifier"] = function
            }

            OTAPType.ATTRIBUTE_SET -> {
                url = OTAPConsts.generateHCTUrl(
                    if (direct) "/api/v3/device/otap/prop/direct"
                    else "/api/v3/device/otap/prop"
                )
                method = HttpMethod.Put
                mutableMap["X-PropIdentifier"] = function
            }

            // Commands ignore direct and name the function in X-ActionIdentifier instead of
            // X-PropIdentifier.
            OTAPType.OPERATE -> {
                url = OTAPConsts.generateHCTUrl("/api/v3/device/otap/action")
                method = HttpMethod.Put
                mutableMap["X-ActionIdentifier"] = function
            }
        }
        return Triple(method, url, mutableMap)
    }

}
