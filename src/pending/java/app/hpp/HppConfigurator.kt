package app.hpp

import app.callbacks2.SwitchFunction
import app.http.client.ClientConfig
import ezpm.headers.RequestHeaders
import io.ktor.http.ContentType
import ezpm.http.UrlTools
import ezpm.request.DefaultRequestSupport
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.accept
import hik.common.os.platformclient.kmp.provider.IHPPProvider

/**
 * Mode 0 configures the HTTP client, mode 1 fills in the default request for the HPP API.
 */
class HppConfigurator(
    @JvmField val provider: IHPPProvider,
    @JvmField val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                val clientConfig = o as ClientConfig
                // A second instance in mode 1 is passed as the default-request step, so every
                // request from this client gets the base URL and headers below.
                DefaultRequestSupport.defaultRequest(clientConfig, HppConfigurator(provider, 1))
                clientConfig.install(io.ktor.client.plugins.contentnegotiation.b.d_2, SwitchFunction(18))
            }
            else -> {
                val request = o as DefaultRequest.DefaultRequestBuilder
                // Trailing slashes are trimmed before "/hpp/" is appended, so "x//" and "x" both
                // give "x/hpp/".
                val baseUrl = "${provider.getBaseUrl().trimEnd('/')}/hpp/"
                val url = request.url
                UrlTools.setUrl(url, baseUrl)
                val mediaType = ContentType.Application.Json
                request.accept(mediaType)
                RequestHeaders.setType(request, mediaType)
                // Headers are looked up with the URL after it has been set. A null map adds no
                // headers.
                provider.getHeaders(url.toString())?.forEach { (key, value) -> RequestHeaders.header(request, key, value) }
            }
        }
    }
}
