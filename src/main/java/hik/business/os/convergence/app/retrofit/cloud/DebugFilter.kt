/*
 * Logging filter that returns false for every URL, so LoggingInterceptor skips detailed logging
 * for all requests.
 */
package hik.business.os.convergence.app.retrofit.cloud

import okhttp3.HttpUrl

/**
 * debug 环境日志过滤
 */
internal object DebugFilter : LoggingInterceptor.Filter {

    private val excludeUrls = arrayOf("company/security/v1/heartbeat")

    override fun filter(url: HttpUrl): Boolean {
        return false
    }
}
