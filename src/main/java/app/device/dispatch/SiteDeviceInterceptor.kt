/*
 * Forwards requests caught from a device-config web view to the cloud server and returns the
 * status and body. interceptRequest builds one of three kinds of OkHttp request from the
 * intercepted path, adding the site fields from siteDeviceModel where a path needs them. It then
 * runs the request synchronously on the client taken from CloudRetrofitClient and wraps the result
 * in InterceptResponse.
 */
package app.device.dispatch

import ezpm.util6.GsonUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.reflect.TypeToken
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.common.os.deviceconfigwebview.InterceptRequestListener
import hik.common.os.deviceconfigwebview.InterceptResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class SiteDeviceInterceptor(val siteDeviceModel: SiteDeviceModel) : InterceptRequestListener {

    companion object {
        @JvmField val terminalApiPaths = listOf(
            "/deviceaccess/v1/switch/thirdpartyfirm/list",
            "/deviceaccess/v1/switch/terminal/list",
            "/deviceaccess/v1/switch/terminal/set",
            "/deviceaccess/v1/switch/terminal/type",
            "/ccbdatacom/terminalmgr/v1/terminal/info/batchcheck",
            "/ccbdatacom/terminalmgr/v3/terminal/type"
        )
    }

    val okHttpClient: OkHttpClient = CloudRetrofitClient.getInstance().okHttpClient

    /**
     * Blocks until the server answers. Network failures from execute propagate to the caller,
     * while any HTTP status, including an error status, is returned as it is.
     */
    override fun interceptRequest(
        requestMethod: String,
        interceptUrl: String,
        headers: Map<String, String>?,
        bodyJson: String?
    ): InterceptResponse {
        // Read on each call, so the next request uses any base URL change made on the client.
        // Every URL is cacheUrl + "hpp" + path, so a base ending in "/" yields
        // ".../hpp/deviceaccess/v1/...".
        val cacheUrl = CloudRetrofitClient.getInstance().cacheUrl
        val request = when {
            // The page's own body is ignored here: the server receives only the site id, device
            // serial and team flag.
            interceptUrl == "/deviceaccess/v1/switch/terminal/list" -> {
                // 以站点信息作为请求体
                val params = mapOf(
                    "siteId" to siteDeviceModel.siteId,
                    "deviceSerial" to siteDeviceModel.deviceSerial,
                    "isTeam" to siteDeviceModel.isTeamSite
                )
                val json = GsonUtils.GSON.toJson(params)
                Request.Builder()
                    .method(requestMethod, json.toRequestBody("application/json".toMediaType()))
                    .url(cacheUrl + "hpp" + interceptUrl)
                    .build()
            }

            // These paths get only siteId and isTeam; the device serial is not added.
            interceptUrl == "/deviceaccess/v1/switch/terminal/set" ||
                    interceptUrl == "/ccbdatacom/terminalmgr/v1/terminal/info/batchcheck" ||
                    interceptUrl == "/ccbdatacom/terminalmgr/v3/terminal/type" -> {
                // 站点参数：非 GET 合并进请求体，GET 附加为查询参数
                val requestBody = when (requestMethod) {
                    "GET" -> null
                    else -> {
                        var params : Map<String, Any?> = mapOf(
                            "siteId" to siteDeviceModel.siteId,
                            "isTeam" to siteDeviceModel.isTeamSite
                        )
                        // A null or empty body skips parsing, so the request carries just the two
                        // site fields.
                        if (!bodyJson.isNullOrEmpty()) {
                            try {
                                val originalJson = bodyJson
                                val originalMap = GsonUtils.GSON.fromJson<Map<String, Any?>>(
                                    originalJson,
                                    object : TypeToken<Map<String, Any?>>() {}.type
                                )
                                // A body holding the JSON literal null parses to null, which
                                // leaves params unchanged.
                                if (originalMap != null) {
                                    // On a duplicate key the page's value wins, because the
                                    // right-hand map of + overrides. For example, a body
                                    // {"siteId":"B"} sent from site A keeps siteId B.
                                    params = params + originalMap
                                }
                            } catch (e: Exception) {
                                // Unparseable JSON is not fatal: the error is printed and the
                                // request goes on with the site fields alone, so the page's data
                                // is dropped.
                                e.printStackTrace()
                            }
                        }
                        val json = GsonUtils.GSON.toJson(params)
                        json.toRequestBody("application/json".toMediaType())
                    }
                }
                // For GET the site fields are appended unencoded, so siteId 12 with isTeam false
                // gives "?siteId=12&isTeam=false".
                Request.Builder()
                    .method(requestMethod, requestBody)
                    .url(cacheUrl + "hpp" + interceptUrl + if (requestMethod == "GET") "?siteId=${siteDeviceModel.siteId}&isTeam=${siteDeviceModel.isTeamSite}" else "")
                    .build()
            }

            else -> {
                val requestBody = when {
                    // Any other path passes the page's body through untouched. GET or a null body
                    // sends no body, because OkHttp rejects a body on GET.
                    bodyJson == null || requestMethod == "GET" -> null
                    else -> bodyJson.toRequestBody("application/json".toMediaType())
                }
                Request.Builder()
                    .method(requestMethod, requestBody)
                    .url(cacheUrl + "hpp" + interceptUrl)
                    .build()
            }
        }

        val call = okHttpClient.newCall(request)
        // The Firebase Performance wrapper records the call as a network trace while still
        // executing it synchronously.
        val response = FirebasePerfOkHttpClient.execute(call)

        // string() reads the whole body into memory. A missing body becomes an empty string, so
        // the web view always gets text.
        val body = response.body?.string() ?: ""
        return InterceptResponse(response.code, body)
    }
}
