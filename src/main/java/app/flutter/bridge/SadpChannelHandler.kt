/*
 * Registers a "c_os_sadpplugin" MethodChannel for each attached messenger in the shared channels
 * map, with no handler for incoming calls.
 */
package app.flutter.bridge

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

object SadpChannelHandler : FlutterRenderBridge() {
    override fun attachMessenger(messenger: BinaryMessenger) {
        val methodChannel = MethodChannel(messenger, "c_os_sadpplugin")
        channels[messenger] = methodChannel
    }


}
