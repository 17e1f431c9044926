/*
 * Shows a screen that tells the user to switch the device into hotspot mode or WLAN mode, choosing
 * the title, hint and picture from one flag. newInstance stores the device model and that flag in
 * companion fields before the fragment exists, and initView reads them back, so newInstance must
 * be called first. When the flag is false, initView also starts returning the phone to the stored
 * Wi-Fi.
 */
package hik.business.os.convergence.feature.device.config.ui.axhybrid

import android.os.Build
import android.util.Log
import android.view.View

import ezpm.launcher.ActivityLauncher
import ezpm.hotspot.HotSpotSwitchClickListener
import ezpm.packages.unbindNetworkProcess

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.mvp.BaseFragment
import hik.business.os.convergence.component.utils.wifi.WiFiConnecter
import hik.business.os.convergence.databinding.AxHybridSwitchHotspotFragmentBinding
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel

class AxHybridSwitchHotSpotFragment : BaseFragment() {
    internal val mSsidPrefix = "EXAMPLE_"

    override fun getLayoutId(): Int {
        return R.layout.ax_hybrid_switch_hotspot_fragment
    }

    override fun initView(view: View) {
        val bind = AxHybridSwitchHotspotFragmentBinding.bind(view)
        with(bind) {
            with(titleBar) {
                hiPortalTitleText.text = getString(if (hotspotMode) R.string.kOSCVGOpenHotTitle else R.string.kOSCVGWLANMode)
                hiPortalTitleLeftImage.setOnClickListener(HotSpotSwitchClickListener(this@AxHybridSwitchHotSpotFragment, 1))
            }
            axHybridTip.text = getString(if (hotspotMode) R.string.kOSCVGAxHybridProAPModeHint else R.string.kOSCVGDeviceSwitchToWLANMode)
            imageTips.setBackgroundResource(if (hotspotMode) R.drawable.image_96_96_wlan_to_hotspot else R.drawable.image_96_96_hotspot_to_wlan)
            axHybridSwitchHotspotButton.setOnClickListener(HotSpotSwitchClickListener(this@AxHybridSwitchHotSpotFragment, 0))
            // Hotspot mode stops after setting the views, and only WLAN mode touches the network.
            // deviceModel!! throws if the model is null, for example when newInstance was never
            // called.
            if (!hotspotMode) {
                // Reconnect the phone to the Wi-Fi the device was configured with
                val wifiName = deviceModel!!.wifiName
                val wifiPwd = deviceModel!!.wifiPwd
                val context = App.sInstance
                val sdkVersion = Build.VERSION.SDK_INT
                Log.d("WifiConnectManager", "connectBack sdk version: $sdkVersion")
                // Android 10 (API 29) and later take a separate path
                if (sdkVersion >= 29) {
                    // On API 29 and above only unbindNetworkProcess runs, so the stored name and
                    // password go unused. The return leaves initView itself, because the with
                    // blocks are inline.
                    unbindNetworkProcess(context!!)
                    return
                }
                // Below API 29 the stored name and password go to WiFiConnecter. context!! throws
                // if App.sInstance is null.
                WiFiConnecter(context!!).connect(wifiName, wifiPwd, ActivityLauncher(20))
            }
        }
    }

    /**
     * These fields are shared by every instance, so a later newInstance call overwrites the model
     * and mode seen by any fragment whose initView runs afterwards.
     */
    companion object {
        var deviceModel: AddDeviceModel? = null
        var hotspotMode = true

        fun newInstance(
            deviceModel: AddDeviceModel,
            hotspotMode: Boolean
        ): AxHybridSwitchHotSpotFragment {
            Companion.deviceModel = deviceModel
            // This mutates the caller's own model object, so the flag stays false for anyone else
            // holding it.
            deviceModel.isNeedCheckActivate = false
            this.hotspotMode = hotspotMode
            return AxHybridSwitchHotSpotFragment()
        }
    }
}
