/*
 * Passes each request through unchanged; its internal constructor limits creation to this module.
 */
package hik.common.os.networkswitch.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkSwitchInterceptor internal constructor() : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
