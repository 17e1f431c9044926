/*
 * Watches network availability changes and, 30 ms after each change, schedules a
 * WifiStateCheckTask that reports whether the device is off targetSsid.
 */
package ezpm.apconfig

import android.app.Activity
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import ezpm.tokens.ProvidedValueFactory
import app.widget.IndexedHandler

class WifiNetworkCallback(val targetSsid: String, val context: Activity, val resultCallback: IndexedHandler) : ConnectivityManager.NetworkCallback() {
  /**
   * Created on the first callback, and the cast below needs its value to be a Handler.
   */
  val handler = lazy(ProvidedValueFactory(20))
  /**
   * Availability schedules type 1, loss schedules type 0, and the task reads targetSsid, context
   * and resultCallback from this instance.
   */
  override fun onAvailable(network: Network) {
    (handler.value as Handler).postDelayed(WifiStateCheckTask(this, 1), 30L)
  }

  override fun onLost(network: Network) {
    (handler.value as Handler).postDelayed(WifiStateCheckTask(this, 0), 30L)
  }
}
