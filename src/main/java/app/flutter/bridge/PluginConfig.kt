package app.flutter.bridge

import app.channel.DeviceManagerChannel
import app.channel.SiteManagerChannel
import ezpm.channel.DeviceUpgradeChannel
import ezpm.channel.FirmwareQueryChannel
import ezpm.channel.HpcChannelBridge
import ezpm.channel.HpcFlutterChannel
import ezpm.channel.IsapiHttpRequestPlugin
import ezpm.channel.RalmeNoPlugin

/**
 * The native side of the app's own Flutter channels: every bridge here is attached to the
 * messenger of each Flutter host (activity or fragment) when its engine is configured, and
 * detached when the host goes away.
 */
class PluginConfig private constructor() {
    val channels: List<FlutterRenderBridge> = listOf(
        PortalChannelHandler,
        PointServiceChannelHandler,
        TimeZoneChannelHandler,
        SadpChannelHandler,
        ezpm.channel.SadpChannelHandler,
        HpcChannelBridge,
        HpcFlutterChannel,
        DeviceUpgradeChannel,
        FirmwareQueryChannel,
        IsapiHttpRequestPlugin,
        RalmeNoPlugin,
        DeviceManagerChannel.instance,
        SiteManagerChannel.instance,
    )

    companion object {
        @JvmField
        val instance = PluginConfig()

        @JvmStatic
        val plugins: List<FlutterRenderBridge>
            get() = instance.channels
    }
}
