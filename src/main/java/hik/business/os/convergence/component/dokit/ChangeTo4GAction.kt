/*
 * Sets the shared BindNetworkManager.changeToMobile flag to true, then logs that the switch to 4G
 * succeeded.
 */
package hik.business.os.convergence.component.dokit

import app.log.Logger2
import hik.business.os.convergence.app.App
import hik.common.os.networkswitch.BindNetworkManager

internal object ChangeTo4GAction : () -> Unit {
    override fun invoke() {
        BindNetworkManager.changeToMobile = true
        Logger2.log(App.TAG, "切->4G Success")
    }
}
