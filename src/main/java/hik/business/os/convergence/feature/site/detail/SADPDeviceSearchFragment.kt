/*
 * Shows the state of the local-network search for one site device and starts that search. Setup
 * reads the device from the arguments, finishing the activity when the device or its serial is
 * missing. It then wires back handling and the retry button and calls startSearch. startSearch
 * checks Wi-Fi, shows state 1 or 2 and starts polling on the host activity's presenter by serial.
 * A connectivity receiver, registered in onAttach and unregistered in onDetach, reruns the search
 * when Wi-Fi is lost or the SSID changes.
 */
package hik.business.os.convergence.feature.site.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import ezpm.ddns.RemoteConfigPresenter2
import ezpm.sitedetail2.SadpFragmentBackListener
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseFragment2
import hik.business.os.convergence.component.widget.SimpleTitleBar
import hik.business.os.convergence.databinding.SearchDeviceBySadpLayoutBinding
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

/**
 * 通过sadp搜索设备并登录
 */
class SADPDeviceSearchFragment :
    BaseFragment2<SearchDeviceBySadpLayoutBinding>() {

    private var siteDeviceModel: SiteDeviceModel? = null
    private var networkReceiver : NetWorkChangeBroadcastReceiver ?= null
   /**
    * SSID of the last search started by the receiver. "" after Wi-Fi loss makes the next connected
    * SSID count as new.
    */
   private var lastNetworkId : String = ""

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SearchDeviceBySadpLayoutBinding {
        return SearchDeviceBySadpLayoutBinding.inflate(layoutInflater)
    }


    override fun SearchDeviceBySadpLayoutBinding.onBindingCreated(
        savedInstanceState: Bundle?
    ) {
        searchDeviceTitle.setOnBackPressed(SadpFragmentBackListener(this@SADPDeviceSearchFragment)::onClick)
        // Acts only while resumed. The activity finishes only when SimpleTitleBar.clickBackPressed
        // is still false; the flag is then set, so later presses on this path do nothing until
        // something clears it.
        activity?.onBackPressedDispatcher?.addCallback {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (!SimpleTitleBar.clickBackPressed) {
                    SimpleTitleBar.clickBackPressed = true
                    activity?.finish()
                }
            }
        }
        // Uses the same key the activity wrote.
        siteDeviceModel =
            arguments?.getSerializable("siteDeviceModel") as SiteDeviceModel?
        if (siteDeviceModel == null || siteDeviceModel?.deviceSerial.isNullOrEmpty()) {
            activity?.finish()
        }
        retry.setOnClickListener {
            startSearch()
        }
        startSearch()
    }



    internal fun startSearch() {
        // Without Wi-Fi, state 1 (not in LAN) is shown and no polling starts.
        if (!CommonUtils2.isWifiAvailable()) {
            lastNetworkId = ""
            showSearchState(1)
            return
        }
        showSearchState(2)
        if (activity is SADPDeviceSearchActivity) {
            val searchDevicesActivity = activity as SADPDeviceSearchActivity
            val presenter =
                searchDevicesActivity.presenter ?: RemoteConfigPresenter2().apply {
                    attachView(searchDevicesActivity)
                }
            var serialNumber: String? = null
            // Access type 2 searches by deviceSdkSerial; any other type searches by deviceSerial.
            serialNumber =
                if (null != siteDeviceModel && siteDeviceModel?.accessType == 2) {
                    siteDeviceModel?.deviceSdkSerial
                }else {
                    siteDeviceModel?.deviceSerial
                }
            // Polling needs a non-null serial. The SADP listener is registered after polling
            // starts.
            presenter.startPolling(serialNumber!!)
            presenter.registerSadpListener()
        }
    }


    /**
     * 1 means not on the LAN, 2 means searching with the spinner, and 3 means not found with
     * retry. Any other value only hides the spinner and retry and keeps the old text. It returns
     * early when the view binding is gone.
     */
    fun showSearchState(what: Int) {
        val searchDeviceBySadpLayoutBinding = binding ?: return
        val retryView = searchDeviceBySadpLayoutBinding.retry
        val loadingView = searchDeviceBySadpLayoutBinding.loading
        val deviceContentView = searchDeviceBySadpLayoutBinding.contentTitle
        loadingView.visibility = View.GONE
        retryView.visibility = View.GONE
        when (what) {
            1 -> {
                deviceContentView.text = getString(R.string.kOSCVGNotInLAN)
            }
            3 -> {
                deviceContentView.text = getString(R.string.kOSCVGNotFindDevice)
                retryView.visibility = View.VISIBLE
            }
            2 -> {
                loadingView.visibility = View.VISIBLE
                deviceContentView.text = getString(R.string.kOSCVGSearchingDevice)
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        networkReceiver = NetWorkChangeBroadcastReceiver()
        val intent = IntentFilter()
        intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered on the attach context and unregistered from the fragment's context in
        // onDetach.
        context.registerReceiver(networkReceiver, intent)
    }

    override fun onDetach() {
        super.onDetach()
        context?.unregisterReceiver(networkReceiver)
    }

    /**
     * With no Wi-Fi it calls startSearch, which resets lastNetworkId and shows state 1. With Wi-Fi
     * connected and a non-empty SSID that differs from lastNetworkId, it records the SSID and
     * searches. For example, after a loss ("" stored), joining network A searches once, and
     * further broadcasts for A are ignored.
     */
    private inner class NetWorkChangeBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action
            if (CommonUtils2.isWifiAvailable()) {
                if (action != null && action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    val connectivityManager = ContextCompat.getSystemService(
                        context.applicationContext,
                        ConnectivityManager::class.java
                    )
                    val info = connectivityManager?.activeNetworkInfo
                    if (info == null || !CommonUtils2.isWifiConnected(context)) {
                        return
                    }
                    val newWifiId = CommonUtils2.getCurrentSsid(context)
                    if (newWifiId.isEmpty()) {
                        return
                    } else {
                        if (newWifiId != lastNetworkId) {
                            lastNetworkId = newWifiId
                            startSearch()
                            return
                        }
                    }
                }
            }else {
                startSearch()
            }
        }

    }

}
