/*
 * Shows the instruction screen for closing the device hotspot. The step-2 fragments add it for
 * WIRELESS_ALARM_HOST devices after assigning the static deviceModel, and initView throws if that
 * model is null. As soon as the view is built, it starts moving the phone back to the user's
 * Wi-Fi, using the network name and password stored on that model.
 */
package hik.business.os.convergence.feature.device.config.ui.wireless

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import ezpm.packages.unbindNetworkProcess
import app.text2.Helpers
import ezpm.wifi.WifiConnectListener
import app.wifi.ui.CloseHotBackListener
import app.wifi.ui.CloseHotRegisterListener

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.mvp.BaseFragment
import hik.business.os.convergence.component.utils.wifi.WiFiConnecter
import hik.business.os.convergence.component.widget.LoadingButton
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel

class CloseHotFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.wireless_open_or_close_hot_fragment
    }

    /**
     * Back and next clicks go to listener objects holding this fragment. Here the LoadingButton
     * serves only as a click target.
     */
    override fun initView(view: View) {
        val titleBar = view.findViewById<RelativeLayout>(R.id.title_bar)
        val titleText = titleBar.findViewById<TextView>(R.id.hi_portal_title_text)
        titleText.text = getString(R.string.kOSCVGCloseHotTitle)
        val ivTitleBack = titleBar.findViewById<ImageView>(R.id.hi_portal_title_left_image)
        ivTitleBack.setOnClickListener(
            CloseHotBackListener(
                this
            )
        )
        val tip1 = view.findViewById<TextView>(R.id.wireless_hot_tip1_text)
        tip1.text = getString(R.string.kOSCVGCloseHotTip1)
        val tip2 = view.findViewById<TextView>(R.id.wireless_hot_tip2_text)
        tip2.text = getString(R.string.kOSCVGCloseHotTip2)
        val nextBtn = view.findViewById<LoadingButton>(R.id.wireless_open_hot_button)
        nextBtn.setOnClickListener(
            CloseHotRegisterListener(
                this
            )
        )
        view.findViewById<ImageView>(R.id.image_tips)
            .setImageResource(R.drawable.icon_ap_model)

        val ssid = deviceModel!!.wifiName
        val pwd = deviceModel!!.wifiPwd

        // Return the phone to the user's Wi-Fi network
        val context = App.instance
        val sdkVersion = Build.VERSION.SDK_INT
        Helpers.logLong(sdkVersion.toLong(), "connectBack sdk version: ", "WifiConnectManager")
        // API 29 and above calls unbindNetworkProcess with the application context. Older versions
        // reconnect explicitly with the model's SSID and password, using listener tag 20.
        if (sdkVersion >= 29) {
            unbindNetworkProcess(context)
        } else {
            WiFiConnecter(context).connect(ssid, pwd, WifiConnectListener(20))
        }
    }

    /**
     * Static and shared, it must be assigned before this fragment is created and keeps its value
     * afterwards.
     */
    companion object {
        @JvmField
        var deviceModel: AddDeviceModel? = null
    }
}
