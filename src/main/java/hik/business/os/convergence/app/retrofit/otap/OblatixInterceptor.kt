package hik.business.os.convergence.app.retrofit.otap

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the Oblatix access token as the "accessToken" header of every request, the header
 * OtapHeaderInterceptor sets for the per-device OTAP client. [accessToken] is read anew for each
 * request, so a token refreshed in the repository is sent from the next request on.
 */
class OblatixInterceptor(private val accessToken: () -> String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any accessToken value already on the request.
        val request = chain.request().newBuilder()
            .header("accessToken", accessToken())
            .build()
        return chain.proceed(request)
    }
}
