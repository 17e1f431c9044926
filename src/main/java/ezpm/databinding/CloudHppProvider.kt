/*
 * Supplies the platform client with the cloud base URL and the request headers, both taken from
 * CloudRetrofitClient's cached state. The headers carry the app version, a fixed clientsource, an
 * optional gray version and whatever cookies PlatformRequestService's cookie jar holds for the
 * request URL.
 */
package ezpm.databinding

import ezpm.devicesetup.DeviceTaskHandler
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.cloud.PlatformRequestService
import hik.common.os.platformclient.kmp.config.IEngineConfig
import hik.common.os.platformclient.kmp.provider.IHPPProvider
import okhttp3.HttpUrl.Companion.toHttpUrl

class CloudHppProvider : IHPPProvider {
    override val baseUrl: String
        get() = CloudRetrofitClient.getInstance().getCacheUrl()!!

    override fun saveSaasDate(date: String) {
    }

    override fun getHeaders(url: String): Map<String, String> {
        val headers = mutableMapOf<String, String>(
            "version" to SystemUtils.getAppVersionName(),
            "clientsource" to "0"
        )
        // This is read outside the try block, so a null value throws out of getHeaders, while an
        // empty one only leaves out the header.
        val xGrayVersion = CloudRetrofitClient.getInstance().getXGrayVersion()!!
        if (xGrayVersion.length>0) headers["x-gray-version"] = xGrayVersion
        // Any failure while resolving the URL or loading cookies leaves the headers without a
        // Cookie entry.
        try {
            val baseUrl = CloudRetrofitClient.getInstance().getCacheUrl()!!.trimEnd('/')
            // A base of B/ and a path of p give B/p; a URL that starts with http is used as it is.
            val fullUrl = if (!url.startsWith("http")) "$baseUrl/$url" else url
            val httpUrl = fullUrl.toHttpUrl()
            val cookies = PlatformRequestService.cookieJar.loadForRequest(httpUrl)
            if (cookies.isNotEmpty()) {
                val cookieHeader = cookies.joinToString("; ") { "${it.name}=${it.value}" }
                headers["Cookie"] = cookieHeader
            }
        } catch (e: Exception) {
        }
        return headers
    }

    override fun onTokenInvalid(code: String) {
    }

    override val engineConfig: IEngineConfig
        get() = DeviceTaskHandler(5)

    override suspend fun tryReLogin(sessionId: Long): Boolean {
        return false
    }

}
