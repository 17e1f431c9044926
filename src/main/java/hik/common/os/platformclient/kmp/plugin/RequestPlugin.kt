/*
 * Sends each HTTP request after letting a send processor prepare it and supply headers. If a
 * failure is one the processor says needs re-login, it re-logs in and resends once. The retry
 * attribute marks whether a send is the first attempt or the resend, so response handling can tell
 * them apart.
 */
package hik.common.os.platformclient.kmp.plugin

import io.ktor.client.plugins.Sender
import hik.common.os.platformclient.kmp.internal.process.ISend
import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.AttributeKey
import kotlin.time.Clock

class RequestPlugin(
    val senderProc: ISend,
) {

    @OptIn(kotlin.time.ExperimentalTime::class)
    suspend fun process(sender: Sender, request: HttpRequestBuilder): HttpClientCall {
        senderProc.prepare(request)

        val requestSender = sender
        val requestBuilder = request
        // This is taken before the first send and handed to tryReLogin, so it reflects when this
        // request began rather than when it failed.
        val requestTime = Clock.System.now().toEpochMilliseconds()
        return try {
            requestBuilder.attributes.put(RetryAttribute, false)
            send(requestSender, requestBuilder)
        } catch (e: Exception) {
            if (senderProc.shouldReLogin(e)) {
                if (senderProc.tryReLogin(requestTime)) {
                    // retry
                    requestBuilder.attributes.put(RetryAttribute, true)
                    send(requestSender, requestBuilder)
                } else {
                    // When re-login does not succeed, the underlying cause is thrown if one is
                    // present, and otherwise the original exception is thrown.
                    throw e.cause ?: e
                }
            } else {
                throw e
            }
        }
    }

    private suspend fun send(sender: Sender, request: HttpRequestBuilder): HttpClientCall {
        // Headers supplied by the send processor replace any existing values
        senderProc.getHeaders(request)?.forEach {
            request.headers.remove(it.key)
            request.headers.append(it.key, it.value)
        }
        return sender.execute(request)
    }

    companion object {

        internal val RetryAttribute: AttributeKey<Boolean> = AttributeKey<Boolean>("firstSend")

    }
}
