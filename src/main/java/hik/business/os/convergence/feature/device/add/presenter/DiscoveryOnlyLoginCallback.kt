package hik.business.os.convergence.feature.device.add.presenter

import app.log.Logger2
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal class DiscoveryOnlyLoginCallback(
    private val device: SADPDeviceModel,
    private val onFailure: (() -> Any?),
    private val presenter: UnbindDevicePresenter,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val result = value as Map<*, *>
        Logger2.d(
            "UnbindDevicePresenter",
            "discovery-only login fallback callback serial=${device.serialNo} " +
                "result=$result"
        )
        // Any non-null errorCode means failure, whatever its value; a result without that key
        // counts as success.
        if (result["errorCode"] != null) {
            Logger2.e(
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

private const val CAPABILITY_WAIT_MS = 3000L
private const val CAPABILITY_POLL_MS = 100L

/**
 * Waits until the login has left the device's capability in DiscoveryOnlyDeviceManager's cache
 * (keyed by the trimmed uniformDevID), or [CAPABILITY_WAIT_MS] has passed, then runs [onResolved]
 * on the main thread; it reads the cache itself, so a capability still missing there means the
 * unbind support is unknown. The presenter's job cancels the wait (detachView, a newer callback).
 */
internal suspend fun waitForDiscoveryOnlyCapabilityCache(
    presenter: UnbindDevicePresenter,
    device: SADPDeviceModel,
    onResolved: () -> Any?
) {
    val uniformDevID = device.uniformDevID?.trim() ?: ""
    val cached = withTimeoutOrNull(CAPABILITY_WAIT_MS) {
        while (DiscoveryOnlyDeviceManager.getCapability(uniformDevID) == null) {
            delay(CAPABILITY_POLL_MS)
        }
        true
    } ?: false
    Logger2.d(
        "UnbindDevicePresenter",
        "discovery capability wait done serial=${device.serialNo} uniformDevID=$uniformDevID " +
            "cached=$cached attached=${presenter.isViewAttached()}"
    )
    withContext(Dispatchers.Main) {
        onResolved.invoke()
    }
}
