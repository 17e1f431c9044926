/*
 * Defers the Flutter reply for a failed Wi-Fi disconnect.
 */
package ezpm.apconfig

import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode
import ezpm.channel3.ResultRunnable
import io.flutter.plugin.common.MethodChannel

class WifiDisconnectHandler(val plugin: ApNetworkConfigPlugin, val result: MethodChannel.Result) {
  fun failed(errorCode: DisconnectionErrorCode) {
    // The error code is ignored, and the reply is posted to the plugin's mainHandler to run after
    // 3000 ms.
    plugin.mainHandler.postDelayed(ResultRunnable(2, result), 3000L)
  }
}
