package ezpm.client

import app.hpp.HppConfigurator
import app.hpp.Instances
import ezpm.api.HppApi
import io.ktor.client.HttpClient

/**
 * The SaaS client is the shared HPP platform client's HTTP client with the HPP API's default
 * request (HppConfigurator: the provider's base URL followed by "hpp/", and its headers), read on
 * first use: the platform client must be set up by then, or the read throws IllegalStateException
 * and the next read tries again.
 */
class HppApiImpl : HppApi {

    val saasClientLazy: Lazy<HttpClient> = lazy {
        Instances.helper.getPlatformClient().httpClient().config(HppConfigurator(Instances.helper.alarmModule!!))
    }
}
