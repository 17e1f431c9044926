/*
 * Hosts a web page that discovers devices on the local network and drives adding them, linking
 * that page to LocalDeviceAddPresenter through a shared JavaScript bridge. A connectivity receiver
 * registered in onAttach and removed in onDetach reruns discovery when Wi-Fi moves to a different
 * SSID. refreshDeviceInfo keeps the web view hidden behind a tips panel while discovery runs, and
 * onWebFinished swaps them back. Page callbacks either open the batch add screen, ask the activity
 * to switch tabs for site selection, or post work to the main thread, and onDestroy releases the
 * web view.
 */
package hik.business.os.convergence.feature.device.add.manual

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import ui.bridge.DispatchRunnable
import ezpm.device2.DeviceAddMarker
import ezpm.devicewebview.WebJsBridge
import app.ui.manualadd.LocalDeviceAddRunnable
import app.ui.manualadd.MultiCallback
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import ezpm.webresource.ServerRunnable as WebViewTask
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseFragment2
import hik.business.os.convergence.databinding.AddDeviceBySadpFragmentBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.manual.contract.ILocalDeviceAddContract
import hik.business.os.convergence.feature.device.add.manual.contract.LocalDeviceAddPresenter
import hik.business.os.convergence.feature.device.batchadd.DeviceBatchAddActivity
import hik.business.os.remoteconfig.RemoteConfigWebView
import hik.business.os.remoteconfig.model.ViewType
import org.json.JSONObject

class LocalDeviceAddFragment : BaseFragment2<ViewBinding>(),
        ILocalDeviceAddContract.View {
    var presenter: LocalDeviceAddPresenter? = null
    var activityCallback: DeviceAddMarker? = null;
    private var networkReceiver: NetWorkChangeBroadcastReceiver? = null
    /**
     * Keeps its value across view re-creation, which is why onBindingCreated checks for the prefix
     * before rebuilding it.
     */
    private var webUrl = ""
    /**
     * This prefix marks that the language parameter has already been added to webUrl.
     */
    private val activeMode = "active"
    /**
     * Holds the SSID recorded by the last discovery start, and the receiver compares new SSIDs
     * against it.
     */
    var wifiSsid = ""
    var sequence = ""

    companion object {
        @JvmField var lastSiteId: String = ""
    }

    inner class NetWorkChangeBroadcastReceiver : BroadcastReceiver() {
        /**
         * Discovery reruns only when a connectivity broadcast arrives with an active network,
         * Wi-Fi connected, and an SSID different from wifiSsid. For example, moving from HomeNet
         * to Office triggers a refresh, but reconnecting to HomeNet does not.
         */
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action
            if (action == null) {
                return
            }
            if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
                val systemService = ContextCompat.getSystemService(
                    context.applicationContext,
                    ConnectivityManager::class.java
                )
                var activeNetwork: NetworkInfo? = null
                if (systemService != null) {
                    activeNetwork = systemService.activeNetworkInfo
                }
                if (activeNetwork != null && CommonUtils2.isWifiConnected(context)) {
                    val currentSsid = CommonUtils2.getCurrentSsid(context)
                    if (currentSsid != wifiSsid) {
                        refreshDeviceInfo()
                    }
                }
            }
        }
    }

    /**
     * Marks the shared local web server for batch add and then opens DeviceBatchAddActivity with
     * the page's JSON and a from_local_add flag.
     */
    override fun onCustomWebRoute(jsonStr: String) {
        // The binding types web_view as a plain WebView; the page's view is a RemoteConfigWebView.
        ((binding as AddDeviceBySadpFragmentBinding?)?.webView as RemoteConfigWebView?)?.setShareLocalWebServer(
            ViewType.BatchAdd
        )
        val intent = Intent(context, DeviceBatchAddActivity::class.java)
        intent.putExtra("json_string", jsonStr)
        intent.putExtra("from_local_add", true)
        // The static host is set before the activity starts, so the batch screen can find this
        // fragment through MultiCallback.
        DeviceBatchAddActivity.sHost = MultiCallback(this, 0)
        context?.startActivity(intent)
    }

    override fun onSelectSite(jsonStr: String) {
        // JSONObject throws JSONException for malformed input, and a missing sequence becomes an
        // empty string.
        val obj = JSONObject(jsonStr)
        sequence = obj.optString("sequence", "")
        addDevice()
    }

    /**
     * Runs method(jsonStr) in the page on the main thread; jsonStr is inserted unquoted, as in
     * DeviceBatchAddActivity.callJsMethod.
     */
    fun callJsFunction(jsonStr: String, method: String) {
        // evaluateJavascript must run on the UI thread; if the fragment has no activity, nothing
        // is evaluated.
        activity?.runOnUiThread {
            (binding as AddDeviceBySadpFragmentBinding?)?.webView?.evaluateJavascript("$method($jsonStr)", null)
        }
    }

    private fun addDevice() {
        if (!LoginServer.getInstance().hasPermission0Or7()) {
            NoSiteManagePop.show(requireContext())
        } else {
            // This uses tab 2, whereas the IP/domain fragment's selectSite uses tab 1.
            activityCallback?.selectTab(2)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is paired with the unregister call in onDetach, so the receiver lives from attach
        // to detach.
        networkReceiver = NetWorkChangeBroadcastReceiver()
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        this.context?.registerReceiver(networkReceiver, filter)
    }

    fun refreshDeviceInfo() {
        (binding as AddDeviceBySadpFragmentBinding?)?.apply {
            // Each refresh hides the page behind the tips panel until onWebFinished shows it
            // again.
            webView.visibility = View.GONE
            mTipsLayout.visibility = View.VISIBLE
            // Without Wi-Fi there is no spinner, only the not-in-LAN message, and no discovery
            // starts.
            if (CommonUtils2.isWifiAvailable().not()) {
                mLoading.visibility = View.GONE
                mTips.text = getString(R.string.kOSCVGNotInLAN)
            } else {
                mLoading.visibility = View.VISIBLE
                mTips.text = getString(R.string.kOSCVGGettingDeviceInfo)
                // The SSID is recorded before discovery, so the receiver ignores later broadcasts
                // for the same network.
                wifiSsid = CommonUtils2.getCurrentSsid(context)
                presenter?.apply {
                    // The flag is set before startDiscovery is called.
                    needsFirstRefresh = true
                    startDiscovery()
                }
            }
        }
    }


    override fun ViewBinding.onBindingCreated(savedInstanceState: Bundle?) {
        val binding = this
        (binding as AddDeviceBySadpFragmentBinding).apply {
            // A new presenter is created on every view creation, with the fragment as its view.
            presenter = LocalDeviceAddPresenter(this@LocalDeviceAddFragment)

            // Chinese falls back to English for the page language
            var language = SystemUtils.getLanguageCode()
            if ("zh" == language) {
                language = "en"
            }
            // For example, an empty webUrl with language fr has no "?" and so becomes
            // "active?lan=fr". A later bind sees the prefix and leaves it unchanged.
            if (!webUrl.startsWith(activeMode)) {
                val languageUrl = if (webUrl.contains("?") && webUrl.contains("=")) {
                    "$webUrl&lan=$language"
                } else {
                    "$webUrl?lan=$language"
                }
                webUrl = activeMode + languageUrl
            }
            val sdkPresenter = presenter!!
            // The bridge is created only once per presenter and wraps that presenter.
            if (sdkPresenter.webJsBridge == null) {
                sdkPresenter.webJsBridge = WebJsBridge(sdkPresenter)
            }
            val bridge = sdkPresenter.webJsBridge!!
            // The same bridge object is exposed to the page under five names, so calls made
            // through any of them reach the same presenter.
            webView.addJavascriptInterface(bridge, "sadp")
            webView.addJavascriptInterface(bridge, "app")
            webView.addJavascriptInterface(bridge, "hcnetsdk")
            webView.addJavascriptInterface(bridge, "batchconfig")
            webView.addJavascriptInterface(bridge, "statistics")
        }
        // This runs before loadPage, so the web view stays hidden behind the tips until
        // onWebFinished.
        refreshDeviceInfo()
        ((binding as AddDeviceBySadpFragmentBinding).webView as RemoteConfigWebView).loadPage(
            ViewType.BatchAdd,
            webUrl
        )
        // This cast requires the host activity to implement DeviceAddMarker.
        activityCallback = activity as DeviceAddMarker
    }


    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = AddDeviceBySadpFragmentBinding.bind(inflater.inflate(R.layout.add_device_by_sadp_fragment, container, false));


    override fun onWebFinished() {
        (binding as AddDeviceBySadpFragmentBinding?)?.apply {
            mTipsLayout.visibility = View.GONE
            webView.visibility = View.VISIBLE
        }
    }

    override fun showTips(text: String, showLoading: String) {
        // The loading flag and text are handed to DispatchRunnable, which runs on the main thread.
        activity?.runOnUiThread(DispatchRunnable(showLoading, text, this))
    }

    override fun onBatchConfigureAddedDevicesIndex() {
        activity?.runOnUiThread(LocalDeviceAddRunnable(this, 0))
    }

    override fun onRefreshRequested() {
        // This is posted through the view rather than the activity, so it is skipped once the view
        // is gone.
        view?.post(LocalDeviceAddRunnable(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        (binding as AddDeviceBySadpFragmentBinding?)?.let {
            (it.webView as RemoteConfigWebView).release()
            if (RemoteConfigWebView.sharedServer != null) {
                // Shared-server cleanup runs on a background pool, off the main thread, and only
                // while a shared server exists.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(WebViewTask(it.webView as RemoteConfigWebView, 0))
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Unregistering a receiver that was never registered throws IllegalArgumentException.
        context?.unregisterReceiver(networkReceiver)
    }
}
