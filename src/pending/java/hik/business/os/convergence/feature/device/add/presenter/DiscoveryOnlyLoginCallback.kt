package hik.business.os.convergence.feature.device.add.presenter

import app.log.Logger2 as LogUtil
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class DiscoveryOnlyLoginCallback(
    private val device: SADPDeviceModel,
    private val onFailure: (() -> Unit),
    private val presenter: UnbindDevicePresenter,
) : (Map<String, Any>) -> Unit {

    override fun invoke(result: Map<String, Any>) {
        LogUtil.d(
            "UnbindDevicePresenter",
            "discovery-only login fallback callback serial=${device.serialNo} " +
                "result=$result"
        )
        // Any non-null errorCode means failure, whatever its value; a result without that key
        // counts as success.
        if (result["errorCode"] != null) {
            LogUtil.e(
                "UnbindDevicePresenter",
                "discovery-only login fallback failed serial=${device.serialNo} " +
                    "errorCode=${result["errorCode"]}"
            )
            // On failure the capability cache wait is never started.
            onFailure.invoke()
            return
        }
        // Restart the wait for the capability cache, dropping any earlier wait
        presenter.job?.cancel()
        // Each call makes a fresh IO scope; keeping its job on the presenter lets the next
        // callback cancel it.
        presenter.job = CoroutineScope(Job() + Dispatchers.IO).launch {
            waitForDiscoveryOnlyCapabilityCache(presenter, device, onFailure)
        }
    }

}
