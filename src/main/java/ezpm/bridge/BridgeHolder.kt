package ezpm.bridge

import app.flutter.bridge.FlutterRenderBridge
import ezpm.channel.HpcChannelBridge

/**
 * Holds the native → Flutter channel bridge for the Flutter container pages, which send their page
 * events (such as "flutterVCDealloc" with the page's route) through it.
 */
object BridgeHolder {

    @JvmField
    val channelBridge: FlutterRenderBridge = HpcChannelBridge
}
