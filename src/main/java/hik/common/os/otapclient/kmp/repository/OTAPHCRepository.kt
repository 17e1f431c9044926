/*
 * Reads and writes OTAP device properties through cloud HTTP endpoints under /v3 for a device
 * identified by serial. The class casts its param to OTAPParamHC to build a CloudRequestService
 * and to supply the device serial. Each suspend method builds a URL and body from the caller's
 * models, sends them through the shared service, and maps response DTOs back to models with
 * convert(). A failed call returns a CommonResult error carrying the service's exception.
 * setupRequest sends nothing: it picks the HTTP method and fills in the URL template for the
 * caller.
 */
package hik.common.os.otapclient.kmp.repository

import io.ktor.http.HttpMethod

import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.consts.OTAPConsts
import hik.common.os.otapclient.kmp.consts.OTAPType
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetReqModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetShadowRespModel
import hik.common.os.otapclient.kmp.entity.OTAPParam
import hik.common.os.otapclient.kmp.entity.PropReqModel
import hik.common.os.otapclient.kmp.entity.PropRespModel
import hik.common.os.otapclient.kmp.entity.listmode.QueryPropByPageCommonReq
import hik.common.os.otapclient.kmp.entity.listmode.QueryPropByPageCommonResp
import hik.common.os.otapclient.kmp.request.HCDeviceMultiPropSetReq
import hik.common.os.otapclient.kmp.request.HCMultiPropReq
import hik.common.os.otapclient.kmp.request.HCMultiPropSetReq
import hik.common.os.otapclient.kmp.request.MultiPropSetReqItem
import hik.common.os.otapclient.kmp.request.PropReqItem
import hik.common.os.otapclient.kmp.request.QueryPropByPageReq
import hik.common.os.otapclient.kmp.response.HCMultiPropResp
import hik.common.os.otapclient.kmp.response.HCMultiPropSetResp
import hik.common.os.otapclient.kmp.response.QueryPropByPageResp
import hik.common.os.otapclient.kmp.service.BaseRequestService
import hik.common.os.otapclient.kmp.service.CloudRequestService

internal class OTAPHCRepository(param: OTAPParam.OTAPParamHC) : OTAPCloudRepository(param) {
    override fun createService(): BaseRequestService {
        // param comes from the base-class property, whose declared type is wider, so it is cast
        // back to the HC variant to reach httpClient and concurrencyLimit.
        val param = param as OTAPParam.OTAPParamHC
        return CloudRequestService(param.httpClient, param.concurrencyLimit)
    }

    override fun getDeviceSerial(): String {
        val param = param as OTAPParam.OTAPParamHC
        return param.deviceSerial
    }

    override suspend fun getMultiProps(req: List<PropReqModel>, isSharedChild: Boolean): CommonResult<MultiPropRespModel> {
        // Serials are de-duplicated and comma-joined, so models for A, A, B give
        // deviceSerials=A,B. An empty req in the shared-child branch leaves the deviceSerial
        // parameter empty.
        val requestURL = if (!isSharedChild) {
            "/v3/otap/multi/prop/get/byShadow?deviceSerials={deviceSerials}".replace("{deviceSerials}", req.map { it.deviceSerial }.distinct().joinToString(","))
        } else {
            // a shared child is queried by the part of the first serial before "-"
            val parentSerial = req.firstOrNull()?.deviceSerial?.split("-")?.firstOrNull()
            "/v3/otap/multi/prop/child/device/get?deviceSerial={deviceSerials}".replace("{deviceSerials}", parentSerial ?: "")
        }

        val body = HCMultiPropReq()
        // Each model is copied into a fresh PropReqItem in input order, so the body holds one item
        // per model, including models that share a serial.
        body.multiDevicePropReqList = mutableListOf<PropReqItem>().apply {
            req.forEach { this.add(PropReqItem().copy(it)) }
        }

        val her = service.request(HttpMethod.Post, requestURL, body, kSerializer = HCMultiPropResp.serializer())

        if (her.isSuccess) {
            val result = MultiPropRespModel()
            result.result = mutableMapOf()

            // Each key of the response map gets its own list of converted entries. A null response
            // or result still yields success, with an empty map.
            her.getOrNull()?.result?.forEach {
                val list = mutableListOf<PropRespModel>()
                result.result?.put(it.key, list)

                it.value.forEach {
                    list.add(it.convert())
                }
            }

            return CommonResult.success(result)
        }
        // A result that is not a success is treated as an Error, and its exception is forwarded
        // unchanged.
        return CommonResult.error((her as CommonResult.Error<*>).exception)
    }

    /**
     * Every page request asks for 100 rows; the caller picks the page through req.pageIndex.
     */
    private val pageSize = 100
    override suspend fun getTableList(req: QueryPropByPageCommonReq): CommonResult<QueryPropByPageCommonResp> {
        val requestURL = OTAPConsts.generateHCUrl(
            "/v3/otap/list/page/query/{deviceSerial}/{localIndex}",
            deviceSerial = req.deviceSerial,
            localIndex = req.localIndex,
            domain = "",
            function = ""
        )

        val body = QueryPropByPageReq(req.resourceType, req.domainId, req.identifier, req.pageIndex, pageSize)

        val her = service.request(HttpMethod.Post, requestURL, body, kSerializer = QueryPropByPageResp.serializer())

        if (her.isSuccess) {
            // If the response or its page is null, this still reports success, with a null value.
            return CommonResult.success(her.getOrNull()?.page?.convert())
        }
        return CommonResult.error((her as CommonResult.Error<*>).exception)
    }

    override suspend fun setMultiPropsToShadow(req: List<MultiPropSetReqModel>): CommonResult<MultiPropSetShadowRespModel> {
        // The URL lists each serial once, while the body below carries one group per serial.
        val requestURL = "/v3/otap/multi/prop/put/byShadow?deviceSerials=" + req.map { it.deviceSerial }.distinct().joinToString(",")

        val body = HCMultiPropSetReq()
        body.multiRequest = mutableListOf()

        // groupBy keeps serials in order of first appearance and keeps input order inside each
        // group, so A1, B1, A2 becomes A:[A1, A2] then B:[B1].
        req.groupBy {
            it.deviceSerial
        }.forEach {
            body.multiRequest?.add(HCDeviceMultiPropSetReq().apply {
                this.deviceSerial = it.key
                this.request = mutableListOf<MultiPropSetReqItem>().apply {
                    it.value.forEach {
                        this.add(MultiPropSetReqItem().copy(it))
                    }
                }
            })
        }

        val her = service.request(HttpMethod.Put, requestURL, body, kSerializer = HCMultiPropSetResp.serializer())

        if (her.isSuccess) {
            val result = MultiPropSetShadowRespModel()
            result.result = mutableListOf()

            // A null result list gives success with an empty list.
            her.getOrNull()?.result?.forEach {
                result.result?.add(it.convert())
            }

            return CommonResult.success(result)
        }
        return CommonResult.error((her as CommonResult.Error<*>).exception)
    }

    override fun setupRequest(
        type: OTAPType,
        direct: Boolean,
        deviceSerial: String, resourceType: String, localIndex: Int, domain: String, function: String,
        headers: Map<String, String>): Triple<HttpMethod, String, Map<String, String>> {

        // ATTRIBUTE_GET uses GET, and OPERATE uses PUT on the action path, where direct has no
        // effect. Every other type uses PUT on the feature path, and direct switches to the
        // fromDevice path.
        val (method, baseURL) = when (type) {
            OTAPType.ATTRIBUTE_GET -> {
                val url = if (direct) "/v3/iot-feature/feature/fromDevice/{deviceSerial}/{resourceType}/{localIndex}/{domain}/{function}" else "/v3/iot-feature/feature/{deviceSerial}/{resourceType}/{localIndex}/{domain}/{function}"
                HttpMethod.Get to url
            }
            OTAPType.OPERATE -> {
                HttpMethod.Put to "/v3/iot-feature/action/{deviceSerial}/{resourceType}/{localIndex}/{domain}/{function}"
            }
            else -> {
                val url = if (direct) "/v3/iot-feature/feature/fromDevice/{deviceSerial}/{resourceType}/{localIndex}/{domain}/{function}" else "/v3/iot-feature/feature/{deviceSerial}/{resourceType}/{localIndex}/{domain}/{function}"
                HttpMethod.Put to url
            }
        }

        // The chosen template's placeholders are filled in here, and the headers go back to the
        // caller untouched.
        val url = OTAPConsts.generateHCUrl(
            baseURL,
            deviceSerial = deviceSerial,
            resourceType = resourceType,
            localIndex = localIndex,
            domain = domain,
            function = function
        )

        return Triple(method, url, headers)
    }
}
