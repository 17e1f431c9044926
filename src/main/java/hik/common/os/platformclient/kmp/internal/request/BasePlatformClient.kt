/*
 * Gives each platform client one HTTP core, built lazily, and two ways to reach the server:
 * sendRequest for raw calls and createKtorfit for typed services. Both use the same HttpClient and
 * resolve paths against the provider's base URL with one slash between them. sendRequest never
 * throws for request failures. It returns them as error results, and only cancellation escapes.
 */
package hik.common.os.platformclient.kmp.internal.request

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.Converter

import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.platformclient.kmp.client.PlatformClient
import hik.common.os.platformclient.kmp.config.PlatformConfig
import hik.common.os.platformclient.kmp.exception.ExceptionMapper
import hik.common.os.platformclient.kmp.internal.core.ClientCore
import hik.common.os.platformclient.kmp.provider.IPlatformProvider

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import kotlin.coroutines.cancellation.CancellationException

/**
 * Shared part of the platform clients: one [ClientCore] per client (built on first use from the
 * subclass's [config] and the provider's engine configuration), the plain request call and the
 * Ktorfit builder on the provider's base URL. The subclasses give only the platform config.
 */
abstract class BasePlatformClient(val provider: IPlatformProvider) : PlatformClient {

    abstract val config: PlatformConfig

    /**
     * The core is built on first access. This means the subclass's overridden config is read after
     * the subclass has finished constructing, not during the base constructor.
     */
    private val core: ClientCore by lazy { provideValue(this) }

    override fun httpClient(): HttpClient = core.client()

    override suspend fun sendRequest(
        uri: String,
        method: String,
        headers: Map<String, String>,
        body: Any?
    ): CommonResult<ByteArray> {
        return try {
            val response = httpClient().request {
                url(resolveUrl(uri))
                // The method name matches in any case, so "post" parses as POST.
                this.method = HttpMethod.parse(method.uppercase())
                // Ktor does not take Content-Type as an ordinary header, so that key, matched in
                // any case, sets the content type instead.
                headers.forEach { (key, value) ->
                    if (key.equals(HttpHeaders.ContentType, ignoreCase = true)) {
                        contentType(ContentType.parse(value))
                    } else {
                        header(key, value)
                    }
                }
                // A null body sends the request without a body.
                if (body != null) {
                    setBody(body)
                }
            }
            CommonResult.success(response.readRawBytes())
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            CommonResult.error(ExceptionMapper.map(t))
        }
    }

    override fun getPlatformConfig(): PlatformConfig = config

    override fun createKtorfit(vararg converters: Converter.Factory): Ktorfit {
        return Ktorfit.Builder()
            .baseUrl(baseUrlWithSlash())
            .httpClient(httpClient())
            .converterFactories(*converters)
            .build()
    }

    /** A full URL is used as given; a path is taken relative to the provider's base URL. */
    private fun resolveUrl(uri: String): String {
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            return uri
        }
        return baseUrlWithSlash() + uri.trimStart('/')
    }

    private fun baseUrlWithSlash(): String {
        val base = provider.baseUrl
        // Ktorfit requires its base URL to end with a slash, and resolveUrl relies on it too.
        return if (base.endsWith("/")) base else "$base/"
    }

    companion object {
        @JvmStatic
        internal fun provideValue(client: BasePlatformClient): ClientCore {
            return ClientCore(client.config, client.provider.engineConfig)
        }
    }
}
