/*
 * Creates the component_b_lanupgradeplugin method channel for each messenger and stores it in the
 * inherited channels map under that messenger. No call handler is set here.
 */
package ezpm.channel

import app.flutter.bridge.FlutterRenderBridge
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

object RalmeNoPlugin :
    FlutterRenderBridge() {
    private val CHANNEL_NAME = "component_b_lanupgradeplugin"
    override fun attachMessenger(messenger: BinaryMessenger) {
        MethodChannel(messenger, CHANNEL_NAME).also {
            channels[messenger] = it
        }
    }
}
