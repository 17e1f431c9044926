/*
 * Builds SaaS cloud requests for device property reads and writes, device actions and paged table
 * queries, and turns the typed responses into the shared result models. Each request carries an
 * X-Devserial header and, when the scene is a template configuration, an X-Config header with its
 * id. Paths come from OTAPConsts.generateSaasUrl combined with the current scene. The batch and
 * table methods send through the service from createService, while setupRequest only returns the
 * method, path and headers for a single property or action call. A failed call is passed on as
 * CommonResult.error carrying the service's exception.
 */
package hik.common.os.otapclient.kmp.repository

import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.consts.CloudScene
import hik.common.os.otapclient.kmp.consts.OTAPConsts
import hik.common.os.otapclient.kmp.consts.OTAPType
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetReqModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetShadowRespModel
import hik.common.os.otapclient.kmp.entity.OTAPParam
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

/**
 * SAAS平台仓库实现
 */
class OTAPSaasRepository(param: OTAPParam.OTAPParamSaas) : OTAPCloudRepository(param) {

    // The base class holds the parameter as OTAPParam; this repository is always built with the SaaS variant
    private val sceneType: CloudScene
        get() = (param as OTAPParam.OTAPParamSaas).sceneType

    /**
     * The client and its concurrency limit both come from the SaaS parameter that this repository
     * is constructed with.
     */
    override fun createService(): BaseRequestService {
        return SaasRequestService((param as OTAPParam.OTAPParamSaas).httpClient, param.concurrencyLimit)
    }

    override fun getDeviceSerial(): String {
        return (param as OTAPParam.OTAPParamSaas).deviceSerial
    }

    /**
     * 多设备属性值获取
     */
    override suspend fun getMultiProps(req: List<PropReqModel>, isSharedChild: Boolean): CommonResult<MultiPropRespModel> {
        // Each PropReqModel is copied field by field into a PropReqItem, the request body type
        // that goes over the wire.
        val request = req.map { PropReqItem().copy(it) }
        val headers = mutableMapOf("X-Devserial" to getDeviceSerial())
        // The getter is read once so the same scene drives both the X-Config header and the URL.
        val sceneType = sceneType
        (sceneType as? CloudScene.TemplateConfig)?.let { headers["X-Config"] = it.templateConfigId }

        val apiPath = "/api/v3/device/otap/multi/prop/get/by/shadow"
        val path = OTAPConsts.generateSaasUrl(apiPath, sceneType)

        // The response body is a JSON list with one entry per device.
        val serializer = ListSerializer(OblatixSaasPropDataResp.serializer())

        val result = service.request(HttpMethod.Post, path, request, headers, serializer)
        if (result.isSuccess) {
            val respModel = MultiPropRespModel().apply {
                this.result = mutableMapOf()
                // Entries are keyed by device serial, and a null serial becomes the empty key.
                // Because put replaces, two entries with the same serial keep only the later one's
                // properties.
                result.getOrNull()?.forEach { resp ->
                    val serial = resp.deviceSerial ?: ""
                    val list = resp.propResps?.map { it.convert() } ?: emptyList()
                    this.result?.put(serial, list.toMutableList())
                }
            }
            return CommonResult.success(respModel)
        }
        // Any non-success result is assumed to be CommonResult.Error; another subtype would throw
        // ClassCastException here.
        return CommonResult.error((result as CommonResult.Error).exception)
    }

    /**
     * 属性列表条件查询
     */
    override suspend fun getTableList(req: QueryPropByPageCommonReq): CommonResult<QueryPropByPageCommonResp> {
        val urlBuilder = StringBuilder()
        val sceneType = sceneType
        val path = OTAPConsts.generateSaasUrl("/api/service/device/otap/table/list", sceneType)
        urlBuilder.append(path)
        // pageIndex is always sent, but pageSize only when it is non-null. For example, pageIndex
        // 1 with no size gives "…/table/list?pageIndex=1".
        urlBuilder.append("?pageIndex=${req.pageIndex}")
        req.pageSize?.let { urlBuilder.append("&pageSize=$it") }

        // The list filter (domain, list identifier, resource category, local index) travels in
        // headers, not in the query string.
        val headers = mutableMapOf(
            "X-Devserial" to req.deviceSerial,
            "X-LocalIndex" to req.localIndex.toString(),
            "X-DomainIdentifier" to req.domainId,
            "X-listIdentifier" to req.identifier,
            "X-ResourceCategory" to req.resourceType
        ).apply {
            (sceneType as? CloudScene.TemplateConfig)?.let { this["X-Config"] = it.templateConfigId }
        }

        val serializer = QueryPropByPageSaasOblatixResp.serializer()
        val result = service.request(HttpMethod.Get, urlBuilder.toString(), null, headers, serializer)
        if (result.isSuccess) {
            // A success with an empty body yields success(null) rather than an error.
            return CommonResult.success(result.getOrNull()?.convert())
        }
        return CommonResult.error((result as CommonResult.Error).exception)
    }

    /**
     * 多资源模型属性多资源属性值设置
     */
    override suspend fun setMultiPropsToShadow(req: List<MultiPropSetReqModel>): CommonResult<MultiPropSetShadowRespModel> {
        // groupBy keeps the order in which serials first appear and the order within each group.
        // For example, requests for A, B, A become two items: A with two props and B with one.
        val groupedReq = req.groupBy { it.deviceSerial }
        val requestItems = groupedReq.map { entry ->
            HppMultiPropSetReqItem().apply {
                this.deviceSerial = entry.key
                this.propReqs = entry.value.map { MultiPropSetReqItem().copy(it) }.toMutableList()
            }
        }

        // The header holds the repository's own serial, while each item in the body names its own
        // device.
        val headers = mutableMapOf("X-Devserial" to getDeviceSerial())
        val sceneType = sceneType
        (sceneType as? CloudScene.TemplateConfig)?.let { headers["X-Config"] = it.templateConfigId }

        val apiPath = "/api/v3/device/otap/multi/prop/put/by/shadow"
        val path = OTAPConsts.generateSaasUrl(apiPath, sceneType)

        val serializer = ListSerializer(SaasOblatixShadowSetResult.serializer())
        val result = service.request(HttpMethod.Put, path, requestItems, headers, serializer)
        if (result.isSuccess) {
            val respModel = MultiPropSetShadowRespModel().apply {
                // Results are converted in the order the server returns them, one per list
                // element.
                this.result = mutableListOf<MultiPropSetShadowRespModel.ShadowSetResult>()
                result.getOrNull()?.forEach {
                    this.result?.add(it.convert())
                }
            }
            return CommonResult.success(respModel)
        }
        return CommonResult.error((result as CommonResult.Error).exception)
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
    ): Triple<HttpMethod, String, Map<String, String>> {
        var method = HttpMethod.Get
        var path = ""

        val sceneType = sceneType
        // The caller's headers are copied, and the fixed keys below overwrite any caller entries
        // with the same name.
        val finalHeaders = headers.toMutableMap().apply {
            put("X-Devserial", deviceSerial)
            put("X-ResourceCategory", resourceType)
            put("X-LocalIndex", localIndex.toString())
            put("X-DomainIdentifier", domain)
            (sceneType as? CloudScene.TemplateConfig)?.let { this["X-Config"] = it.templateConfigId }
        }

        // For gets and sets, direct selects the /prop/direct path, and the two differ only by
        // method. OPERATE ignores direct and names the action in X-ActionIdentifier instead of
        // X-PropIdentifier.
        when (type) {
            OTAPType.ATTRIBUTE_GET -> {
                method = HttpMethod.Get
                val apiPath = if (direct) "/api/v3/device/otap/prop/direct" else "/api/v3/device/otap/prop"
                path = OTAPConsts.generateSaasUrl(apiPath, sceneType)
                finalHeaders["X-PropIdentifier"] = function
            }
            OTAPType.OPERATE -> {
                method = HttpMethod.Put
                val apiPath = "/api/v3/device/otap/action"
                path = OTAPConsts.generateSaasUrl(apiPath, sceneType)
                finalHeaders["X-ActionIdentifier"] = function
            }
            OTAPType.ATTRIBUTE_SET -> {
                method = HttpMethod.Put
                val apiPath = if (direct) "/api/v3/device/otap/prop/direct" else "/api/v3/device/otap/prop"
                path = OTAPConsts.generateSaasUrl(apiPath, sceneType)
                finalHeaders["X-PropIdentifier"] = function
            }
        }

        // The method and path defaults above are always replaced, since every branch assigns both.
        return Triple(method, path, finalHeaders)
    }
}
