/*
 * Serves dynamic capability requests for one device from a local store when it can, and stores
 * fresh network answers for later reuse. intercept first works out an identifier, either from the
 * OTAP action headers or from the DynamicCapability URL path, and reads the request body for
 * GetFunctions. With an identifier, it asks getDynamicIdentifierResultSync whether caching is off;
 * otherwise it looks up FlutterAppDatabase under a key built from device type, version and, for
 * bypass work modes, the work mode. A hit becomes a synthetic 200 response. A miss forwards the
 * request, stores a successful body and returns a rebuilt response, while requests without an
 * identifier pass through untouched.
 */
package hik.business.os.convergence.feature.device.remoteconfig

import app.log.Logger2
import ezpm.util3.MiscUtils.appendAndLog
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.otap.OtapResponse
import hik.business.os.convergence.model.bean.otap.OtapResponseUtils
import hik.business.os.convergence.model.db.FlutterAppDatabase
import hik.common.os.otapclient.ktx.resDataConvertNew
import hik.common.os.otapclient.param.DataConvertType
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONObject

/**
 * deviceModel supplies the sub type, serial, type and version that decide caching and form the
 * store key. convertResponse switches both how a stored hit is rewritten through resDataConvertNew
 * and how a network result is reshaped before it is stored.
 */
class DynamicCapabilityInterceptor(
    private val deviceModel: SiteDeviceModel,
    private val convertResponse: Boolean
) : Interceptor {
    /**
     * 处理 OTAP 相关网络请求的拦截器
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request() // 获取原始请求
        val url = request.url.toUrl().toString() // 获取 URL 字符串

        // 判断是否为网桥设备或动态能力子类型
        val isNeedDynamicCapability = (DeviceTypeUtils.isNetBridgeSubType(deviceModel.deviceSubType)
                || DeviceTypeUtils.isDynamicCapabilitySubType(deviceModel.deviceSubType)
                )

        // An empty identifier means the request is not cacheable and goes straight through at the
        // end. requestBodyString stays null unless the body was drained, and that later decides
        // whether the request must be rebuilt.
        var identifier = ""
        var requestBodyString: String? = null

        // 情况1：访问 OTAP 动作接口
        if (url.contains("device/otap/action")) {
            // Other domains or actions leave identifier empty. GetDomains and GetModelFile use the
            // action name itself as the identifier. GetFunctions uses the body's "identifier"
            // field, so its results are stored per body identifier value.
            val domainIdentifier = request.header("domainidentifier")
            val actionIdentifier = request.header("actionidentifier") ?: ""

            // 如果是动态能力相关接口，读取请求体内容
            if (domainIdentifier == "DynamicCapability" &&
                (actionIdentifier == "GetDomains" || actionIdentifier == "GetModelFile")
            ) {
                identifier = actionIdentifier
            } else if (domainIdentifier == "DynamicCapability" &&
                actionIdentifier == "GetFunctions"
            ) {
                // writeTo drains the body into the buffer, and the UTF-8 copy is kept so the
                // request can be rebuilt before it is forwarded. getString throws JSONException
                // when the field is missing, and that exception leaves intercept.
                val buffer = Buffer()
                request.body?.writeTo(buffer)
                requestBodyString = buffer.readUtf8()
                identifier = JSONObject(requestBodyString).getString("identifier")
            }
        }
        // 情况2：访问动态能力 URL（通过URL匹配）
        else if (url.contains("/iot/global/0-global/model/service/operate/DynamicCapability/GetDomains")) {
            // These URL matches are only tried when the URL is not an otap/action URL.
            identifier = "GetDomains"
        } else if (url.contains("/iot/global/0-global/model/service/operate/DynamicCapability/GetModelFile")) {
            identifier = "GetModelFile"
        } else if (url.contains("/iot/global/0-global/model/service/operate/DynamicCapability/GetFunctions")) {
            val buffer = Buffer()
            request.body?.writeTo(buffer)
            requestBodyString = buffer.readUtf8()
            identifier = JSONObject(requestBodyString).getString("identifier")
        }

        // 上述设备子类型请求 GetDomains 接口时，不使用缓存
        val realIdentifier = if ((isNeedDynamicCapability && identifier == "GetDomains")) "" else identifier

        // 获取到 identifier 时，走缓存处理
        if (realIdentifier.isNotEmpty()) {
            Logger2.debug(
                TAG,
                "dynamicIdentifierCallback begin identifier = $realIdentifier"
            )

            // 判断是否使用无缓存模式（同步阻塞）
            val noCache = getDynamicIdentifierResultSync(
                realIdentifier,
                deviceModel.deviceSubType.value,
                deviceModel.deviceType
            )

            Logger2.debug(
                TAG,
                "dynamicIdentifierCallback end----- identifier = $realIdentifier, noCache = $noCache"
            )

            // 尝试从缓存中读取
            val apiResult = if (noCache == true) {
                // Only an explicit true forces a miss; a false or null answer still consults the
                // store.
                null
            } else {
                val deviceSerial = deviceModel.deviceSerial
                // With no serial, no work mode is looked up and the key is type-version only. For
                // example, type X, version 1.0 and work mode "Bypass" give "X-1.0-Bypass", while
                // any mode not containing "bypass" in any letter case gives "X-1.0".
                val workMode = if (deviceSerial.isNotEmpty()) {
                    FlutterAppDatabase.findWorkMode(deviceModel.deviceSerial)
                } else null

                // 构造缓存key
                val deviceType = if (null != workMode && workMode.lowercase(Locale.getDefault()).contains("bypass")) {
                    "${deviceModel.deviceType}-${deviceModel.deviceVersion}-$workMode"
                } else {
                    "${deviceModel.deviceType}-${deviceModel.deviceVersion}"
                }
                FlutterAppDatabase.findDynamicCapability(deviceType, realIdentifier)
            }

            // 日志记录
            appendAndLog(
                StringBuilder("[").append(deviceModel.deviceSerial).append("] [").append(realIdentifier)
                    .append("] resp: "),
                apiResult,
                TAG
            )

            // 若缓存命中，直接返回缓存结果
            if (apiResult != null) {
                // With convertResponse, the stored text goes through resDataConvertNew before it
                // is served; otherwise it is served verbatim.
                val dataResult = if (convertResponse) {
                    apiResult.resDataConvertNew(
                        false,
                        DataConvertType.EXPOSED_TYPE,
                        false
                    )
                } else {
                    apiResult
                }
                // A hit never reaches the network. It gets a synthetic HTTP/1.1 200 response bound
                // to the original request, carrying the stored text as application/json.
                return Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body(
                        ResponseBody.create("application/json".toMediaTypeOrNull(), dataResult)
                    )
                    .build()
            }

            // 如果之前有读取请求体内容，重新构造请求
            var proceedRequest = request
            // The original body was drained by writeTo, so it is replaced with a new
            // application/json body built from the saved text, keeping the same method. Requests
            // whose body was never read go on unchanged.
            if (requestBodyString != null) {
                proceedRequest = request.newBuilder()
                    .method(request.method,
                        RequestBody.create("application/json".toMediaTypeOrNull(), requestBodyString))
                    .build()
            }

            // 继续执行请求
            val response = chain.proceed(proceedRequest)
            val body = response.body

            if (body != null) {
                // string() consumes the body, so the response is rebuilt from result. The returned
                // response keeps the network status and headers, with only this body.
                val result = body.string()

                // 日志记录网络响应结果
                appendAndLog(
                    StringBuilder("[").append(deviceModel.deviceSerial).append("] [").append(realIdentifier)
                        .append("] result: "),
                    result,
                    TAG
                )

                // Any failure while parsing or storing is only logged, and the network result is
                // still returned to the caller.
                try {
                    // 构造保存到数据库的 key
                    val deviceSerial = deviceModel.deviceSerial
                    val workMode = if (deviceSerial.isNotEmpty()) {
                        FlutterAppDatabase.findWorkMode(deviceModel.deviceSerial)
                    } else null

                    // This rebuilds the key exactly as the lookup does, so writes land where later
                    // reads look.
                    val deviceType = if (null != workMode && workMode.lowercase(Locale.getDefault()).contains("bypass")) {
                        "${deviceModel.deviceType}-${deviceModel.deviceVersion}-$workMode"
                    } else {
                        "${deviceModel.deviceType}-${deviceModel.deviceVersion}"
                    }

                    // 数据转换后保存缓存
                    if (convertResponse) {
                        val newObj = JSONObject(result)
                        // opt returns the raw parsed value, so this matches only an integer status
                        // of 200. The data object is kept and its envelope is replaced.
                        if (newObj.opt("status") == 200) {
                            val dataObj = newObj.optJSONObject("data")
                            // The stored text becomes {"meta": this fixed success block, "data":
                            // data}. If data is missing, optJSONObject yields null and put removes
                            // the key, so only meta is stored.
                            val siteDeviceMetaJson =
                                "{\n" +
                                        "\t\t\"code\": 200,\n" +
                                        "\t\t\"message\": \"Succeeded.\",\n" +
                                        "\t\t\"moreInfo\": {\n" +
                                        "\t\t\t\"deviceMeta\": {\n" +
                                        "\t\t\t\t\"code\": \"0x00000000\",\n" +
                                        "\t\t\t\t\"errorMsg\": \"Succeeded.\"\n" +
                                        "\t\t\t}\n" +
                                        "\t\t}\n" +
                                        "\t}"
                            val siteDeviceMetaObj = JSONObject(siteDeviceMetaJson)
                            val objConvert = JSONObject()
                            objConvert.put("meta", siteDeviceMetaObj)
                            objConvert.put("data", dataObj)
                            val resultConvert = objConvert.toString()
                            FlutterAppDatabase.insertDynamicCapability(deviceType, realIdentifier, resultConvert)
                        }
                    }
                    // 请求成功时直接保存缓存
                    else {
                        // Without conversion, the raw body is stored only when isSuccess accepts
                        // the parsed envelope. Failed answers are not stored, so the next call
                        // goes to the network again.
                        val otapResponse: OtapResponse<*> = GsonUtils.GSON.fromJson(
                            result,
                            OtapResponse::class.java
                        )
                        if (OtapResponseUtils.isSuccess(otapResponse)) {
                            FlutterAppDatabase.insertDynamicCapability(deviceType, realIdentifier, result)
                        }
                    }

                } catch (e: Exception) {
                    Logger2.error(TAG, "saveCap error: $e")
                }

                // 返回网络响应结果
                return response.newBuilder()
                    .body(
                        ResponseBody.create("application/json".toMediaTypeOrNull(), result)
                    )
                    .build()
            }
        }

        // 若未命中缓存或 identifier 为空，走原始请求流程
        return chain.proceed(request)
    }

    companion object {
        private const val TAG = "OtapSwitchInterceptor"
    }
}
