/*
 * Per-plugin holder of an HttpClient, its configuration and the hooks registered for it. addHook
 * appends hook-handler pairs in call order, and nothing in this class runs them.
 */
package app.torvarex

import app.videodownload.callback.IntLazyFactory
import io.ktor.util.AttributeKey
import io.ktor.client.HttpClient

class PluginInstance<Conf : Any>(
    key: AttributeKey<*>,
    val client: HttpClient,
    val pluginConfig: Conf
) {
    val hooks = ArrayList<HookEntry<*>>()

    val attributes = IntLazyFactory(3)


    fun <Handler> addHook(
        hook: ClientHook<Handler>,
        block: Handler
    ) {
        val hookIt = HookEntry(hook, block)
        hooks += hookIt
    }


}
