/*
 * Serves the AR switchboard callbacks, which ARPanelManager forwards here, by turning each one
 * into a message to the Flutter side or a coroutine on the main thread. Navigation and polling
 * calls go through sendToFlutter, which sends one map keyed by "action" and expects no reply,
 * while sendAndAwait suspends until a reply arrives. hasScannedSwitch and finishScannedSwitch set
 * and clear pollingSerial, and finishing also empties the URI cache.
 */
package hik.business.os.convergence.manager.arpanel

import android.net.Uri
import android.util.LruCache
import app.torvarex.AppHelper
import app.device.dispatch.ResumeCallback
import ezpm.service.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import hik.business.os.convergence.entry.IHPPNativeToFlutterEntry
import hik.common.os.arinfodisplay.callback.ICaptureCallback
import hik.common.os.arinfodisplay.callback.IImageCallback
import hik.common.os.arinfodisplay.callback.IModifyDeviceNameCallback
import hik.common.os.arinfodisplay.callback.ISwitchCallback
import hik.common.os.arinfodisplay.switchboard.DeviceNameEncodeType
import hik.common.os.arinfodisplay.view.ARInfoDisplayActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * ISwitchCallback implementation.
 *
 * @see ARPanelManager Expose callback to outside
 */
internal object ARSwitherCallback: ISwitchCallback, CoroutineScope {

    /**
     * Holds at most 10 URIs keyed by string; finishScannedSwitch clears it all at once.
     */
    internal val cache = LruCache<String, Uri>(10)

    /**
     * Serial of the switch being polled from Flutter, cleared when polling finishes.
     * */
    var pollingSerial = ""

    /**
     * Each access builds a new SupervisorJob, so every launch here runs under its own job on the
     * main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    override fun capture(deviceSerial: String, isExtranet: Boolean, captureCallback: ICaptureCallback) {
        launch { captureInternal(isExtranet, deviceSerial, captureCallback) }
    }

    /**
     * Only a vendor value equal to "gbk" in any case, such as "GBK", selects GBK; a serial with no
     * vendor entry gives null, which does not match, so it falls back to UTF8.
     */
    override fun deviceNameEncodeType(deviceSerial: String): DeviceNameEncodeType {
        return if(ARPanelManager.vendor[deviceSerial].equals("gbk", ignoreCase = true))
            DeviceNameEncodeType.GBK
        else DeviceNameEncodeType.UTF8
    }

    override fun finishScannedSwitch(switchSerial: String) {
        pollingSerial = ""
        cache.evictAll()
        sendToFlutter("action" to "stopPolling", "deviceSerial" to switchSerial)
    }

    override fun getPortDeviceImageByDeviceMode(deviceSerial: String, deviceMode: String, imageCallback: IImageCallback) {
        launch { loadPortDeviceImage(deviceMode, deviceSerial, imageCallback) }
    }

    override fun getWifiSsid(): String? = null

    override fun gotoOfficialSite() = sendToFlutter("action" to "gotoOfficialWebsite")

    override fun gotoPortDeviceDetail(deviceSerial: String, switchSerial: String) {
        sendToFlutter(
            "action" to "gotoPortDeviceDetail",
            "deviceSerial" to deviceSerial,
            "switchSerial" to switchSerial
        )
    }

    override fun gotoSwitchDetail(switchSerial: String) {
        sendToFlutter("action" to "gotoSwitchDetail", "deviceSerial" to switchSerial)
    }

    /**
     * Closes the AR display activity, if one is found, before asking Flutter for the topology
     * page.
     */
    override fun gotoSwitchTopology(switchSerial: String) {
        val activity = AppHelper.getInstance().findActivity(ARInfoDisplayActivity::class.java)
        activity?.finish()
        sendToFlutter("action" to "gotoSwitchTopology", "deviceSerial" to switchSerial)
    }

    /**
     * The serial is stored before Flutter is told to start polling.
     */
    override fun hasScannedSwitch(switchSerial: String) {
        pollingSerial = switchSerial
        sendToFlutter("action" to "startPolling", "deviceSerial" to switchSerial)
    }

    override fun modifyDeviceName(deviceName: String, deviceSerial: String, callback: IModifyDeviceNameCallback) {
        launch { modifyDeviceNameInternal(deviceSerial, deviceName, callback) }
    }

    /**
     * The pairs become one map; if a key repeats, the later pair's value wins.
     */
    private fun sendToFlutter(vararg arguments: Pair<String, Any>) =
        ServiceLocator.find(IHPPNativeToFlutterEntry::class.java).arPanelNoCallback(mapOf(*arguments))

    /**
     * Suspends the caller until the ResumeCallback resumes it with Flutter's result.
     */
    internal suspend fun sendAndAwait(vararg arguments: Pair<String, Any?>): Any? =
        suspendCancellableCoroutine { co ->
            ARouter.getInstance().navigation(IHPPNativeToFlutterEntry::class.java)
                .sendMessageForResult(mapOf(*arguments), ResumeCallback(co, 1))
        }

}
