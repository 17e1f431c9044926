/*
 * Clears the shared BindNetworkManager.changeToMobile flag and logs an Ethernet switch; the Wi-Fi
 * action writes the same value.
 */
package hik.business.os.convergence.component.dokit

import app.log.Logger2
import hik.business.os.convergence.app.App
import hik.common.os.networkswitch.BindNetworkManager

internal object ChangeToEthAction : () -> Unit {
    override fun invoke() {
        BindNetworkManager.changeToMobile = false
        Logger2.log(App.TAG, "切->eth Success")
    }
}
