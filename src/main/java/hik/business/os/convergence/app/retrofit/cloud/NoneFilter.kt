/*
 * Filter that answers false for every URL, turning detailed request logging off.
 */
package hik.business.os.convergence.app.retrofit.cloud

import okhttp3.HttpUrl

/**
 * none 过滤
 */
internal object NoneFilter : LoggingInterceptor.Filter {
    override fun filter(url: HttpUrl): Boolean {
        return false
    }
}
