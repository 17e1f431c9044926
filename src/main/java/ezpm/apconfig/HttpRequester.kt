/*
 * Sends one asynchronous HTTP request per call through a single shared OkHttp client, with an
 * optional JSON body and the caller's headers, and hands the two caller lambdas to a
 * CallbackAdapter. The client is built once, when the object is first used, and every request
 * reuses it.
 */
package ezpm.apconfig

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import ezpm.audio4.ModeHandler
import ezpm.dispatch6.CallbackAdapter
import java.util.concurrent.TimeUnit
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

object HttpRequester {
    @JvmField
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30L, TimeUnit.SECONDS)
        .writeTimeout(30L, TimeUnit.SECONDS)
        .readTimeout(30L, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .addNetworkInterceptor(HttpLoggingInterceptor(ModeHandler(10)).apply {
            // BODY level logs headers and full bodies of requests and responses, and as a network
            // interceptor it sees each request as actually sent, including redirects.
            setLevel(HttpLoggingInterceptor.Level.BODY)
        })
        .build()

    @JvmStatic
    fun request(
        url: String,
        json: String?,
        method: String,
        headerMap: LinkedHashMap<String, String>?,
        onSuccess: (Any?) -> Any?,
        onError: (Any?) -> Any?
    ) {
        // A null json means no body, and OkHttp's method() throws IllegalArgumentException for GET
        // or HEAD with a body and for POST, PUT or PATCH without one, so json has to match method.
        val requestBody = if (json != null) json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()) else null
        val requestBuilder = Request.Builder()
            .url(url)
            .method(method, requestBody)

        // A null map becomes an empty header set, so only the headers OkHttp adds on its own are
        // sent.
        val headers = if (headerMap != null) headerMap.toHeaders() else HashMap<String, String>(1).toHeaders()

        val request = requestBuilder.headers(headers).build()
        // enqueue returns at once and the call runs on OkHttp's dispatcher threads, with the
        // Firebase Performance wrapper recording its network metrics.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), CallbackAdapter(25, onError, false, onSuccess))
    }
}
