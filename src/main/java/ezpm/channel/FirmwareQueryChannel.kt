/*
 * Creates the firmware-query method channel for each attached messenger and stores it under that
 * messenger; this object sets no call handler on it.
 */
package ezpm.channel

import app.flutter.bridge.FlutterRenderBridge
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

object FirmwareQueryChannel : FlutterRenderBridge() {
  override fun attachMessenger(messenger: BinaryMessenger) {
    MethodChannel(messenger, "component_b_devicefirmwarequeryplugin").also {
      channels[messenger] = it
    }
  }
}
