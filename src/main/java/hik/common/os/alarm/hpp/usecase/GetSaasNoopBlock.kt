/*
 * Request-builder function that leaves the HttpRequestBuilder it receives entirely unchanged.
 */
package hik.common.os.alarm.hpp.usecase

import io.ktor.client.request.HttpRequestBuilder

object GetSaasNoopBlock : (HttpRequestBuilder) -> Unit {
    override fun invoke(ctx: HttpRequestBuilder) {
    }
}
