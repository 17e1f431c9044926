package ezpm.wificallback

import app.flutter.bridge.OnceResult
import app.navigation.EntryProvider
import android.util.Log
import app.timepicker.WifiConnectCallback
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode

/**
 * The outcome of CommonServiceImpl.connectWifi's Wi-Fi connection, answered to Flutter once.
 * Written from its one caller: connectWifi answers {"result": "1"} and tells the native-to-Flutter
 * entry connectWifiResult(1) when the phone is already on the Wi-Fi, so a connection that succeeds
 * does the same; a failed one answers "0" (the
 * failure value the native channels put under "result") and logs the error code. kind is the
 * one form the tree builds (14).
 */
class WifiConnectListener(private val result: OnceResult, private val kind: Int) : WifiConnectCallback {

    override fun success() {
        // The same two steps connectWifi takes when the phone is already on the Wi-Fi.
        result.success(mapOf("result" to "1"))
        EntryProvider.getNativeToFlutterEntry().connectWifiResult(1)
    }

    override fun onError(connectionErrorCode: ConnectionErrorCode) {
        Log.d("connectWifi", "connect failed: $connectionErrorCode")
        result.success(mapOf("result" to "0"))
    }
}
