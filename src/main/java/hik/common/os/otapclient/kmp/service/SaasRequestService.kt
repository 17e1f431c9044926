package hik.common.os.otapclient.kmp.service

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.HttpClient

open class SaasRequestService(httpClient: HttpClient, concurrencyLimit: Int) :
    CloudRequestService(httpClient, concurrencyLimit) {

    /**
     * Marks each request with the CDN attribute; the parent's setup is not called.
     */
    override fun setupRequestAttributes(builder: HttpRequestBuilder) {
        // Flag the request as a SaaS OTAP CDN request in its attributes
        builder.attributes.put(SAAS_OTAP_CDN_ATTRIBUTE, true)
    }
}
