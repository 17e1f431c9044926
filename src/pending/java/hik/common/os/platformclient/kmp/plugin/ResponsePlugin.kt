package hik.common.os.platformclient.kmp.plugin

import ezpm.http.response.replay.d
import hik.common.os.platformclient.kmp.exception.ReLoginException
import hik.common.os.platformclient.kmp.internal.process.IResponse
import hik.common.os.platformclient.kmp.internal.process.ReLoginResult
import io.ktor.client.call.a

class ResponsePlugin(
    val proc: IResponse,
) {

    val plugin = ezpm.uf.a.k("ResponseValidation") { clientPlugin ->

        clientPlugin.a(io.ktor.client.plugins.api.a.c_2) { _, response ->
            // Responses of the matching content type are passed through unchecked
            val acceptType = ezpm.uf.a.g(response)
            val fistAcceptType = acceptType
            if (fistAcceptType != null && fistAcceptType.g(ezpm.mw0.e.b)) {
                return@a
            }
            val apiResponse = response

            val accept = io.ktor.client.statement.a.c(apiResponse).headers.get("Accept")
            if (accept != null) {
                // Entries are trimmed before parsing, so a match in any listed type skips
                // validation, the same as a matching response type.
                val requestAcceptTypes = accept.split(",")
                requestAcceptTypes.forEach {
                    if (ezpm.l51.d.z(it.trim()).g(ezpm.mw0.e.b)) {
                        return@a
                    }
                }
            }
            val r = if (io.ktor.client.plugins.d.b(apiResponse)) {
                apiResponse
            } else {
                apiResponse.m1().a().e()
            }

            procResponse(r)
        }
    }

    suspend fun procResponse(response: d) {
        // A missing attribute counts as a first attempt.
        val b = io.ktor.client.statement.a.c(response).attributes.e(RequestPlugin.RetryAttribute) == true
        println("attributes retry: $b")
        // A retried response is never turned into ReLoginException; processWithResponse runs for
        // it directly.
        if (!b) {
            val rl = proc.shouldReLogin(response)
            if (rl is ReLoginResult.ShouldReLogin) {
                // Thrown before processWithResponse runs; RequestPlugin.process catches it and
                // lets senderProc decide on re-login.
                throw ReLoginException(rl.exception)
            }
        }
        proc.processWithResponse(response)
    }
}
