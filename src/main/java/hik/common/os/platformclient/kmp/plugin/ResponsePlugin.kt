/*
 * Installs a client plugin that checks each non-streaming response. Responses that are, or were
 * requested as, event streams are skipped. Others are saved and handed to the response processor.
 * On a first attempt that the processor flags for re-login, ReLoginException is raised instead. A
 * resent response skips that check.
 */
package hik.common.os.platformclient.kmp.plugin

import hik.common.os.platformclient.kmp.exception.ReLoginException
import hik.common.os.platformclient.kmp.internal.process.IResponse
import hik.common.os.platformclient.kmp.internal.process.ReLoginResult
import io.ktor.client.call.save
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.isSaved
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.contentType

class ResponsePlugin(
    val proc: IResponse,
) {

    val plugin = createClientPlugin("ResponseValidation") {

        onResponse { response ->
            // Responses of the matching content type are passed through unchecked
            val acceptType = response.contentType()
            val fistAcceptType = acceptType
            if (fistAcceptType != null && fistAcceptType.match(ContentType.Text.EventStream)) {
                return@onResponse
            }
            val apiResponse = response

            // The Accept header may list several comma-separated types, as in "application/json,
            // text/event-stream". If any of them is an event stream, the response is skipped.
            val accept = apiResponse.request.headers.get("Accept")
            if (accept != null) {
                val requestAcceptTypes = accept.split(",")
                requestAcceptTypes.forEach {
                    if (ContentType.parse(it.trim()).match(ContentType.Text.EventStream)) {
                        return@onResponse
                    }
                }
            }
            // Saving buffers the body so that the processor can read it without consuming it for
            // the caller.
            val r = if (apiResponse.isSaved) {
                apiResponse
            } else {
                apiResponse.call.save().response
            }

            procResponse(r)
        }
    }

    suspend fun procResponse(response: HttpResponse) {
        // Only an attribute set to true counts as a retry, so a missing attribute is treated like
        // a first send.
        val b = response.request.attributes.getOrNull(RequestPlugin.RetryAttribute) == true
        println("attributes retry: $b")
        if (!b) {
            val rl = proc.shouldReLogin(response)
            if (rl is ReLoginResult.ShouldReLogin) {
                throw ReLoginException(rl.exception)
            }
        }
        proc.processWithResponse(response)
    }
}
