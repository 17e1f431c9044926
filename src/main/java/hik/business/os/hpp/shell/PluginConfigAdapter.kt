/*
 * Sets up a Ktor client plugin whose behaviour is chosen by the kind given at construction. Kind 0
 * adds a request hook that cuts any http or https url with no host down to a relative path. Any
 * other kind adds a response exception handler. Both branches log through PlatformUserSubmitLog
 * under the same tag, and invoke always returns Unit.
 */
package hik.business.os.hpp.shell

import hik.common.os.usersubmitlog.kmp.PlatformUserSubmitLog
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.takeFrom

/**
 * The caller must pass a ClientPluginBuilder for kind 0 and an HttpCallValidatorConfig for any
 * other kind, or the cast fails.
 */
internal class PluginConfigAdapter(private val kind: Int) : (Any?) -> Any {
    override fun invoke(config: Any?): Any {
        when (kind) {
            // Repairs http(s) request urls that have no host
            0 -> (config as ClientPluginBuilder<*>).onRequest { request, _ ->
                val url = request.url
                // Urls that have a host, or whose scheme is not http or https, pass through
                // unchanged.
                if (url.host.isEmpty()) {
                    val scheme = url.protocolOrNull?.name
                    if (scheme == URLProtocol.HTTP.name || scheme == URLProtocol.HTTPS.name) {
                        // This is captured before takeFrom rewrites the builder, so the log shows
                        // both the old and the new form.
                        val original = url.toString()
                        // Keep only path, query and fragment so the url becomes relative again
                        url.takeFrom(
                            URLBuilder(
                                pathSegments = url.pathSegments,
                                parameters = url.parameters.build(),
                                fragment = url.fragment,
                                trailingQuery = url.trailingQuery
                            )
                        )
                        PlatformUserSubmitLog.w(
                            tag = "HPPKmpHttpClient",
                            msg = "Repair no-host KMP request url, original=$original, repaired=$url"
                        )
                    }
                }
            }
            // Logs every failed request
            else -> {
                (config as HttpCallValidatorConfig).handleResponseExceptionWithRequest { error, request ->
                    val message = error.message?.takeIf { !it.isBlank() } ?: "<empty-message>"
                    // For example, an IOException with a blank message gives "IOException:
                    // <empty-message>".
                    val cause = "${error::class.simpleName ?: "Throwable"}: $message"
                    PlatformUserSubmitLog.e(
                        tag = "HPPKmpHttpClient",
                        msg = "KMP request failed, method=${request.method.value}, url=${request.url}, cause=$cause",
                        throwable = error
                    )
                }
            }
        }
        return kotlin.Unit

    }
}
