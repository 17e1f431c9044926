/*
 * Collects plugin registrations and their configuration blocks for an HTTP client, keyed by
 * PluginKey. installPlugin records one install action per key and chains every configure block
 * given for that key. mergeFrom copies another config's flags and maps over this one.
 */
package app.http.client

import ezpm.contract.ChatBaseContract
import ezpm.util.ClientVersion
import ezpm.util.PluginKey

class ClientConfig {
    val plugins = mutableMapOf<PluginKey, (Any?) -> Unit>()

    val pluginConfigs = mutableMapOf<PluginKey, (Any?) -> Unit>()

    val pluginInstallers = mutableMapOf<Any?, Any?>()

    var defaultConfigure: (Any?) -> Unit = {}

    var useDefaultTransformers: Boolean = true

    var useDefaultValidators: Boolean = true

    init {
        // The value is read but not used.
        @Suppress("UNUSED_VARIABLE")
        val version = ClientVersion.code
    }

    /**
     * Same-key entries from other replace those here, including whole chained configure blocks;
     * defaultConfigure is left unchanged.
     */
    fun mergeFrom(other: ClientConfig) {
        useDefaultTransformers = other.useDefaultTransformers
        useDefaultValidators = other.useDefaultValidators

        plugins.putAll(other.plugins)
        pluginConfigs.putAll(other.pluginConfigs)
        pluginInstallers.putAll(other.pluginInstallers)
    }

    fun <TConfig : Any> installPlugin(
        plugin: ChatBaseContract,
        configure: TConfig.() -> Unit = {},
    ) {
        @Suppress("UNCHECKED_CAST")
        val untyped = configure as (Any?) -> Unit
        // Wrapping the previous block keeps call order: installPlugin(p){a} then
        // installPlugin(p){b} runs a, then b.
        val prev = pluginConfigs[plugin.key]
        pluginConfigs[plugin.key] = { pluginConfig ->
            prev?.invoke(pluginConfig)
            @Suppress("UNCHECKED_CAST")
            untyped(pluginConfig as TConfig)
        }
        // A repeat install of the same key only adds configuration; the first install action is
        // kept.
        if (plugin.key in plugins) return
        plugins[plugin.key] = { scope -> plugin.install(scope) }
    }
}
