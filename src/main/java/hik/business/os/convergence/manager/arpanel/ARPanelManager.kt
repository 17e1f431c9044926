package hik.business.os.convergence.manager.arpanel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.torvarex.AppHelper
import com.google.gson.Gson
import ezpm.result.PathSuccess
import ezpm.callback4.ProviderSupplier
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.common.os.arinfodisplay.callback.ICaptureCallback
import hik.common.os.arinfodisplay.callback.IImageCallback
import hik.common.os.arinfodisplay.callback.IModifyDeviceNameCallback
import hik.common.os.arinfodisplay.callback.ISwitchCallback
import hik.common.os.arinfodisplay.switchboard.DeviceNameEncodeType
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * AR databoard manager that handles navigation and setup.
 *
 * @see ARSwitherCallback The ISwitchCallback implementation that calls Flutter
 */
object ARPanelManager : ISwitchCallback {

    /**
     * The leading slash is optional, and matches() needs the whole page string to match, so
     * "arPanel/home" and "/arPanel/home" are handled but "/arPanel/home/x" is not.
     */
    private val route = Regex("/?arPanel/home")

    var assetDownloading = false

    /**
     * Keyed by device serial and read by deviceNameEncodeType, where a "gbk" value selects GBK
     * name encoding.
     */
    var vendor: Map<String, String> = emptyMap()

    /**
     * Download assets for AR
     *
     * @param contextOrActivity Can be a [FragmentActivity] or a [Context], if the [contextOrActivity] is [FragmentActivity], the download request will cancel when [contextOrActivity] being destroied.
     */
    fun downloadAssets(contextOrActivity: Context) {
        // Both !! lookups throw here, before anything is launched, if the cache URL or version
        // name is null.
        val baseUrl = CloudRetrofitClient.getInstance().cacheUrl!!
        val appVersion = SystemUtils.getAppVersionName()!!
        // A FragmentActivity ties the download to its lifecycle, while any other Context falls
        // back to a MainScope that nothing here cancels.
        val scope = (contextOrActivity as? FragmentActivity)?.lifecycleScope ?: MainScope()
        scope.launch {
            assetDownloadCoroutine(contextOrActivity, baseUrl, appVersion, false, null)
        }
    }

    /**
     * Wait download assets for AR, returns the module path the download reported last (its
     * callers open the AR module from that path), or null when it reported none.
     */
    suspend fun awaitAssetDownload(context: Context, baseUrl: String, appVersion: String, forceDownload: Boolean): String? {
        var result: String? = null
        // Suspends until the flow completes; progress and error items leave the result as it is.
        assetDownloadFlow(context, baseUrl, appVersion, forceDownload).collect {
            if (it is PathSuccess) result = it.path
        }
        return result
    }

    fun handleRoute(page: String, arguments: String?): Boolean {
        if (route.matches(page)) {
            // The route is still reported as handled when no FragmentActivity is in front, even
            // though nothing is opened.
            val host = AppHelper.getInstance().currentActivity as? FragmentActivity ?: return true
            host.lifecycleScope.launch { handleRouteCoroutine(host, arguments.orEmpty()) }
            return true
        }
        return false
    }

    /**
     * Every ISwitchCallback method is forwarded unchanged to ARSwitherCallback.
     */
    override fun capture(deviceSerial: String, isExtranet: Boolean, captureCallback: ICaptureCallback) =
        callback.capture(deviceSerial, isExtranet, captureCallback)

    override fun deviceNameEncodeType(deviceSerial: String): DeviceNameEncodeType =
        callback.deviceNameEncodeType(deviceSerial)

    override fun finishScannedSwitch(switchSerial: String) = callback.finishScannedSwitch(switchSerial)

    override fun getPortDeviceImageByDeviceMode(deviceSerial: String, deviceMode: String, imageCallback: IImageCallback) =
        callback.getPortDeviceImageByDeviceMode(deviceSerial, deviceMode, imageCallback)

    override fun getWifiSsid(): String? = callback.getWifiSsid()

    override fun gotoOfficialSite() = callback.gotoOfficialSite()

    override fun gotoPortDeviceDetail(deviceSerial: String, switchSerial: String) =
        callback.gotoPortDeviceDetail(deviceSerial, switchSerial)

    override fun gotoSwitchDetail(switchSerial: String) = callback.gotoSwitchDetail(switchSerial)

    override fun gotoSwitchTopology(switchSerial: String) = callback.gotoSwitchTopology(switchSerial)

    override fun hasScannedSwitch(switchSerial: String) = callback.hasScannedSwitch(switchSerial)

    /**
     * The parameter named callback shadows the property, so the delegate must be reached through
     * this.
     */
    override fun modifyDeviceName(deviceName: String, deviceSerial: String, callback: IModifyDeviceNameCallback) =
        this.callback.modifyDeviceName(deviceName, deviceSerial, callback)

    private val callback = ARSwitherCallback

    internal var currentPage = ""

    private val downloadMutex by lazy { Mutex() }

    /**
     * The Gson of the AR panel data (the switch port config, the port infos from Flutter): the
     * shared Gson plus the switchboard enum and string adapters, built by ProviderSupplier 23 on
     * first use.
     */
    @Suppress("UNCHECKED_CAST")
    internal val gson: Gson by lazy(ProviderSupplier(23) as () -> Gson)

}
