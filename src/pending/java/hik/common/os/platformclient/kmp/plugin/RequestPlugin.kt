package hik.common.os.platformclient.kmp.plugin

import ezpm.httpclient.c
import ezpm.zv0.z
import hik.common.os.platformclient.kmp.internal.process.ISend
import io.ktor.client.call.a
import kotlin.reflect.typeOf
import kotlin.time.Clock

class RequestPlugin(
    val senderProc: ISend,
) {

    suspend fun process(sender: z, request: c): a {
        senderProc.prepare(request)

        val requestSender = sender
        val requestBuilder = request
        // Taken before the first attempt and passed to tryReLogin.
        val requestTime = Clock.System.now().toEpochMilliseconds()
        return try {
            // False on the first attempt, so ResponsePlugin checks its response for a re-login
            // need.
            requestBuilder.f_2.f(RetryAttribute, false)
            send(requestSender, requestBuilder)
        } catch (e: Exception) {
            if (senderProc.shouldReLogin(e)) {
                if (senderProc.tryReLogin(requestTime)) {
                    // retry
                    requestBuilder.f_2.f(RetryAttribute, true)
                    // Only one retry: the attribute is now true so its response skips the re-login
                    // check, and a failure here is not caught.
                    send(requestSender, requestBuilder)
                } else {
                    // Rethrows the cause when present.
                    throw e.cause ?: e
                }
            } else {
                throw e
            }
        }
    }

    private suspend fun send(sender: z, request: c): a {
        // Headers supplied by the send processor replace any existing values
        senderProc.getHeaders(request)?.forEach {
            request.c_2.l(it.key)
            request.c_2.g(it.key, it.value)
        }
        return sender.a(request)
    }

    companion object {

        internal val RetryAttribute: ezpm.ex0.a<Boolean> = ezpm.ex0.a(
            "firstSend",
            ezpm.lx0.a(
                Boolean::class,
                // Type information is left out when reflection cannot provide it
                try {
                    typeOf<Boolean>()
                } catch (e: Throwable) {
                    null
                }
            )
        )

    }
}
