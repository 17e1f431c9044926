package ezpm.apconfig

import android.app.Activity
import android.net.ConnectivityManager

/**
 * The network listener that "registerNetworkListener" registers for the plugin: the activity it
 * was made for, the manager it is registered with and the callback, kept so that
 * "unRegisterNetworkListener" can unregister it.
 */
class NetworkCallbackHolder {
    var context: Activity? = null
    var connectivityManager: ConnectivityManager? = null
    var networkCallback: ConnectivityManager.NetworkCallback? = null
}
