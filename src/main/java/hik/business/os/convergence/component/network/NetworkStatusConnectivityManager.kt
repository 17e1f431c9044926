/*
 * Supplies the ConnectivityManager, looked up from NetworkStatus.context on each call, or null if
 * there is none.
 */
package hik.business.os.convergence.component.network

import android.content.Context
import android.net.ConnectivityManager

private object NetworkStatusConnectivityManager :
    () -> ConnectivityManager? {
    override fun invoke() = NetworkStatus.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
}
