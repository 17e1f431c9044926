package shared.wifi

import io.flutter.plugin.common.MethodChannel

/**
 * The method channel of each attached foundation plugin, one per Flutter engine, keyed by the
 * plugin instance: a plugin adds its channel on attach and removes it on detach, and an event sent
 * from one engine is forwarded through the channels of the others.
 */
object PluginChannelRegistry {
    @JvmField
    val channels = LinkedHashMap<Any, MethodChannel>()
}
