/*
 * Adapts the cloud OTAP repository to a device-open HTTP service. Each operation builds a relative
 * path and a string parameter map, sends them through the inherited service with a serializer for
 * the expected body, then converts the result into the shared models. Errors are passed through
 * with only the payload type changed. Batch property reads and shadow writes use the v3 prefix,
 * while table listing uses the older prefix. setupRequest only assembles the method, path and
 * parameters for single property or action calls and sends nothing itself.
 */
package hik.common.os.otapclient.kmp.repository

import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import hik.common.os.commonlogic.kmp.CommonResult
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
import hik.common.os.otapclient.kmp.service.OblatixOpenRequestService

/**
 * @param param 参数
 */
internal class OTAPOblatixRepository(
    param: OTAPParam.OTAPParamOblatix,
) : OTAPCloudRepository(param) {
    /**
     * Keeps the constructor argument typed as the Oblatix variant so createService can read its
     * fields without a cast, whereas getDeviceSerial casts the base class's param instead.
     */
    private val oblatixParam: OTAPParam.OTAPParamOblatix = param

    /**
     * 设备序列号
     */
    override fun getDeviceSerial(): String = (param as OTAPParam.OTAPParamOblatix).deviceSerial

    /**
     * Each call builds a new service from the parameter's HTTP client, concurrency limit and
     * access token.
     */
    override fun createService(): BaseRequestService {
        return OblatixOpenRequestService(
            oblatixParam.httpClient,
            oblatixParam.concurrencyLimit,
            oblatixParam.accessToken,
        )
    }

    override suspend fun setMultiPropsToShadow(
        req: List<MultiPropSetReqModel>,
    ): CommonResult<MultiPropSetShadowRespModel> {
        // Groups the models by their own deviceSerial and keeps input order inside each group. For
        // example, models for A, B, A give two items: A with two property requests, then B with
        // one, since mutableMapOf keeps first-insertion order.
        val deviceId2Reqs = mutableMapOf<String, MutableList<MultiPropSetReqModel>>()
        req.forEach {
            val deviceId = it.deviceSerial
            if (!deviceId2Reqs.containsKey(deviceId)) {
                deviceId2Reqs[deviceId] = mutableListOf()
            }
            deviceId2Reqs[deviceId]?.add(it)
        }
        val reqItems = deviceId2Reqs.map { (deviceSerial, items) ->
            HppMultiPropSetReqItem().apply {
                this.deviceSerial = deviceSerial
                // Each model in a group is converted with MultiPropSetReqItem.copy, and the body
                // becomes a list with one entry per device.
                this.propReqs = items.map { MultiPropSetReqItem().copy(it) }.toMutableList()
            }
        }

        // The parameter map always carries this repository's serial, even when the grouped body
        // names other devices.
        val rawReq = mutableMapOf<String, String>(
            "deviceSerial" to getDeviceSerial(),
        )
        val result = service.request(
            HttpMethod.Put,
            "${OTAP_API_PREFIX_V3}/multi/prop/put/by/shadow",
            reqItems,
            rawReq,
            ListSerializer(SaasOblatixShadowSetResult.serializer())
        )
        // A successful call with a null body still returns a model whose result is an empty list,
        // never null.
        if (result.isSuccess) {
            val returnList = MultiPropSetShadowRespModel().apply {
                this.result = ArrayList()
            }
            result.getOrNull()?.forEach {
                returnList.result?.add(it.convert())
            }
            return CommonResult.success(returnList)
        } else {
            // When isSuccess is false, the result is cast to Error and its exception is rewrapped
            // so the payload type matches this method's return type.
            return CommonResult.error((result as CommonResult.Error<List<SaasOblatixShadowSetResult>>).exception)
        }
    }

    override suspend fun getTableList(req: QueryPropByPageCommonReq): CommonResult<QueryPropByPageCommonResp> {
        // pageSize is appended only when it is set. For example, pageIndex 2 with pageSize 20
        // gives "/table/list?pageIndex=2&pageSize=20", and a null size gives just "?pageIndex=2".
        val url = buildString {
            append("$OTAP_API_PREFIX/table/list")
            append("?pageIndex=${req.pageIndex}")
            req.pageSize?.let { append("&pageSize=${it}") }
        }
        // The other list filters go into the parameter map rather than the query string.
        val rawReq = mutableMapOf(
            "deviceSerial" to req.deviceSerial,
            "localIndex" to req.localIndex.toString(),
            "domainIdentifier" to req.domainId,
            "listIdentifier" to req.identifier,
            "resourceCategory" to req.resourceType,
        )
        val result = service.request(HttpMethod.Get, url, null, rawReq, QueryPropByPageSaasOblatixResp.serializer())
        if (result.isSuccess) {
            // A null body yields a success that carries a null value.
            return CommonResult.success(result.getOrNull()?.convert())
        } else {
            return CommonResult.error((result as CommonResult.Error<QueryPropByPageSaasOblatixResp>).exception)
        }
    }

    override suspend fun getMultiProps(
        req: List<PropReqModel>,
        isSharedChild: Boolean,
    ): CommonResult<MultiPropRespModel> {
        val params = req.map { PropReqItem().copy(it) }
        val rawReq = mutableMapOf<String, String>(
            "deviceSerial" to getDeviceSerial(),
        )
        val result = service.request(
            HttpMethod.Post,
            "${OTAP_API_PREFIX_V3}/multi/prop/get/by/shadow",
            params,
            rawReq,
            ListSerializer(OblatixSaasPropDataResp.serializer())
        )
        if (result.isSuccess) {
            val returnList = MultiPropRespModel().apply {
                this.result = mutableMapOf()
            }
            // Results are keyed by each entry's deviceSerial, so a later entry with the same
            // serial replaces the earlier one. A missing propResps list becomes an empty list.
            result.getOrNull()?.forEach {
                val value = it.propResps.orEmpty().map(OblatixSaasPropDataResp.PropItemResp::convert)
                returnList.result?.set(it.deviceSerial.orEmpty(), ArrayList(value))
            }
            return CommonResult.success(returnList)
        } else {
            return CommonResult.error((result as CommonResult.Error<List<OblatixSaasPropDataResp>>).exception)
        }
    }

    /**
     * 生成URL
     * @param type [OTAPType]
     * @param direct 是否直连
     * @param function 功能码
     * @param headers 请求头
     */
    override fun setupRequest(
        type: OTAPType,
        direct: Boolean,
        deviceSerial: String,
        resourceType: String,
        localIndex: Int,
        domain: String,
        function: String,
        headers: Map<String, String>,
    ): Triple<HttpMethod, String, MutableMap<String, String>> {
        // Caller headers are copied first, so any caller key named like one of the four fixed keys
        // is overwritten by the method arguments.
        val rawFinalHeaders = mutableMapOf<String, String>().apply {
            putAll(headers)
            put("deviceSerial", deviceSerial)
            put("resourceCategory", resourceType)
            put("localIndex", localIndex.toString())
            put("domainIdentifier", domain)
        }
        val url: String
        val model: HttpMethod
        when (type) {
            OTAPType.ATTRIBUTE_GET -> {
                // GET and SET share the same paths and differ only in the HttpMethod value. The direct
                // flag only picks the path.
                url = if (direct) "$OTAP_API_PREFIX_V3/prop/direct" else "$OTAP_API_PREFIX_V3/prop"
                model = HttpMethod.Get
                rawFinalHeaders.put("propIdentifier", function)
            }

            OTAPType.ATTRIBUTE_SET -> {
                url = if (direct) "$OTAP_API_PREFIX_V3/prop/direct" else "$OTAP_API_PREFIX_V3/prop"
                model = HttpMethod.Put
                rawFinalHeaders.put("propIdentifier", function)
            }

            // Actions ignore the direct flag and always use the action path. They send the
            // function under actionIdentifier instead of propIdentifier.
            OTAPType.OPERATE -> {
                url = "$OTAP_API_PREFIX_V3/action"
                model = HttpMethod.Put
                rawFinalHeaders.put("actionIdentifier", function)
            }
        }
        // The triple is ordered as method, path, then parameter map.
        return Triple(model, url, rawFinalHeaders)
    }

    override fun close() {
        service.close()
    }

    private companion object {
        /**
         * Only getTableList in this class uses the older prefix; all other paths here use the v3
         * prefix.
         */
        private const val OTAP_API_PREFIX = "/api/service/device/otap"
        private const val OTAP_API_PREFIX_V3 = "/api/v3/device/otap"
    }
}
