/*
 * Holds a shared OkHttp Dispatcher whose cap on concurrent requests can be changed at run time.
 */
package hik.common.os.isapiclient.config

import okhttp3.Dispatcher

object UniversalConfig {
    private var concurrentRequestNumLimit = 5

    internal val dispatcher = Dispatcher()

    fun setConcurrentRequestNumLimit(maxLimit: Int) {
        concurrentRequestNumLimit = maxLimit
        dispatcher.maxRequests = maxLimit
    }
}
