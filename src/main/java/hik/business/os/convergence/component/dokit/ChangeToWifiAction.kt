/*
 * Clears the shared BindNetworkManager.changeToMobile flag and logs a Wi-Fi switch; the Ethernet
 * action writes the same value.
 */
package hik.business.os.convergence.component.dokit

import app.log.Logger2
import hik.business.os.convergence.app.App
import hik.common.os.networkswitch.BindNetworkManager

internal object ChangeToWifiAction : () -> Unit {
    override fun invoke() {
        BindNetworkManager.changeToMobile = false
        Logger2.log(App.TAG, "切->Wifi Success")
    }
}
