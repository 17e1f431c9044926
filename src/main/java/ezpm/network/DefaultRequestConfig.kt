package ezpm.network

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header

/**
 * The default-request step of the cloud Ktor client (app.lazy.LazyValueProvider kind 20:
 * `httpClient.config(DefaultRequestConfig(baseUrlProvider, headersProvider, 0))`). Written from that
 * call site: every request gets the base URL and the default headers (a String map: version,
 * clientsource, x-gray-version), both read from their providers when the request is built, not
 * when the client is configured.
 */
class DefaultRequestConfig(
    private val baseUrl: () -> Any?,
    private val headers: () -> Any?,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val config = o as HttpClientConfig<*>
        config.defaultRequest {
            url(baseUrl() as String)
            @Suppress("UNCHECKED_CAST")
            (headers() as Map<String, String>).forEach { (key, value) -> header(key, value) }
        }
    }
}
