/*
 * Builds OkHttpClient instances that wrap every response body in a ProgressResponseBody, so the
 * caller's lambda receives ProgressInfo updates as the body is read, throttled to 1000 ms. The two
 * functions differ only in their base client: one starts from
 * DownloadHttpRequest.getOkHttpClient(), the other from the download client bound to
 * NetworkSwitchManager's WAN network. Each call creates a new client and interceptor. Progress is
 * reported only while someone actually reads the body.
 */
package hik.common.os.commondownload.body

import hik.common.os.commondownload.repository.DownloadHttpRequest
import hik.common.os.networkswitch.NetworkSwitchManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object BodyWrapper{

    /**
     * 基于下载客户端构建带进度回调的 OkHttpClient
     */
    fun addProgressResponseListener(listener: (ProgressInfo) -> Unit) : OkHttpClient {
        val httpClient = DownloadHttpRequest.builder(DownloadHttpRequest.getOkHttpClient())
            .addNetworkInterceptor(Interceptor { chain ->
                val originResponse: Response = chain.proceed(chain.request())
                // A response without a body is returned unchanged, so no progress is reported for
                // it.
                val responseBody = originResponse.body?:return@Interceptor originResponse
                // No ProgressInfo is passed, so each wrapped body gets a fresh one whose id is the
                // current time in milliseconds.
                originResponse.newBuilder().body(ProgressResponseBody(responseBody, 1000, listener=object : ProgressResponseBody.Listener{
                    override fun onProgress(progressInfo: ProgressInfo) {
                        listener(progressInfo)
                    }
                })).build()
            }).build()
        return httpClient
    }

    /**
     * 基于 WAN 网络下载客户端构建带进度回调的 OkHttpClient
     */
    fun addProgressResponseListenerByNetworkSwitch(listener: (ProgressInfo) -> Unit) : OkHttpClient {
        val httpClient = DownloadHttpRequest.builder(DownloadHttpRequest.getDownloadClient(NetworkSwitchManager.getWANNetwork()))
            .addNetworkInterceptor(Interceptor { chain ->
                val originResponse: Response = chain.proceed(chain.request())
                val responseBody = originResponse.body?:return@Interceptor originResponse
                val newResponse = originResponse.newBuilder().body(ProgressResponseBody(responseBody, 1000, listener=object : ProgressResponseBody.Listener{
                    override fun onProgress(progressInfo: ProgressInfo) {
                        listener(progressInfo)
                    }
                })).build()
                newResponse
            }).build()
        return httpClient
    }
}
