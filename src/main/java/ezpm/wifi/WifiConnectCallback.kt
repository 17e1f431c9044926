/*
 * Turns a Wi-Fi connection listener into a Flutter method result. It answers once: 1 on success, 0
 * when the user cancelled, and -1 for any other error.
 */
package ezpm.wifi

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode
import app.timepicker.WifiConnectCallback as WifiConnectListener
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.flutter.plugin.common.MethodChannel

class WifiConnectCallback(private val result: MethodChannel.Result) : WifiConnectListener {

  // Only the first outcome is reported to the result.
  var connected = false

  override fun onError(errorCode: ConnectionErrorCode) {
    if (connected) {
      return
    }
    // This is set before replying, so any later success or error returns early and the result is
    // answered only once.
    connected = true
    UserSubmitLog.d("NetworkHelper", "connectWifi errorCode= " + errorCode.name)
    if (errorCode == ConnectionErrorCode.USER_CANCELLED) {
      result.success(0)
    } else {
      result.success(-1)
    }
  }

  override fun success() {
    if (connected) {
      return
    }
    connected = true
    result.success(1)
  }
}
