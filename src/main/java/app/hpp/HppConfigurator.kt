/*
 * Sets up a Ktor HTTP client for the HPP API in two steps, picked by mode. Mode 0 takes the
 * HttpClientConfig, then installs a default-request hook and content negotiation. Any other mode
 * takes each DefaultRequestBuilder and fills in the base URL, JSON types and the provider's
 * headers. The mode-0 step creates the second step itself, with the same provider.
 */
package app.hpp

import app.callbacks2.SwitchFunction
import io.ktor.client.HttpClientConfig
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.accept
import io.ktor.client.request.header
import hik.common.os.platformclient.kmp.provider.IHPPProvider

/**
 * Mode 0 configures the HTTP client, mode 1 fills in the default request for the HPP API.
 */
class HppConfigurator(
    @JvmField val provider: IHPPProvider,
    @JvmField val mode: Int,
) : (Any?) -> Unit {

    /** The client configuration step (mode 0), as HppAiChatSaasNetworkPort builds it. */
    constructor(provider: IHPPProvider) : this(provider, 0)

    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                val clientConfig = o as HttpClientConfig<*>
                val defaultStep = HppConfigurator(provider, 1)
                // defaultRequest runs this block with the request builder as receiver, so passing
                // this sends each request through the non-zero branch below.
                clientConfig.defaultRequest { defaultStep(this) }
                @Suppress("UNCHECKED_CAST")
                clientConfig.install(ContentNegotiation, SwitchFunction(18) as ContentNegotiationConfig.() -> Unit)
            }
            else -> {
                val request = o as DefaultRequest.DefaultRequestBuilder
                val baseUrl = "${provider.baseUrl.trimEnd('/')}/hpp/"
                val url = request.url
                request.url(baseUrl)
                val mediaType = ContentType.Application.Json
                request.accept(mediaType)
                request.contentType(mediaType)
                // The provider picks headers from the URL text; if it returns null, no extra
                // headers are added.
                provider.getHeaders(url.toString())?.forEach { (key, value) -> request.header(key, value) }
            }
        }
    }
}
