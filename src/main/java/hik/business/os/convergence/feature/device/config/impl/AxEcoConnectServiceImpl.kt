/*
 * A routed network-connection service that connects nothing. Opening the config closes the calling
 * activity, and configureNetwork ignores its arguments.
 */
package hik.business.os.convergence.feature.device.config.impl

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalsabex.b_os_apnetworkconfigplugin.IConnectNetworkService

@Route(path = "/device/AxEcoConnectService")
class AxEcoConnectServiceImpl : IConnectNetworkService {
    override fun init(context: Context?) {
    }

    override fun openNetworkConfig(activity: Activity) {
        activity.finish()
    }

    /**
     * Callers must not invoke connect or disconnect, because both always throw
     * UnsupportedOperationException.
     */
    override fun disconnectNetwork() {
        throw UnsupportedOperationException()
    }

    override fun connectNetwork() {
        throw UnsupportedOperationException()
    }

    override fun configureNetwork(activity: Activity, ssid: Int, deviceSerial: String) {

    }

}
