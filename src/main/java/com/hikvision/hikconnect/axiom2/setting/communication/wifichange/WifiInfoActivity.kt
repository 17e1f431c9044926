/*
 * Shows the details of one Wi-Fi network passed in through the intent and opens a password dialog
 * whose length limits come from the device's cached wireless capability. onCreate reads the
 * WifiNetInfo extra, fills the fields and builds the title. It also hands that same object to the
 * click dispatcher. showPasswordDialog reads the key-length range from DeviceCapStore and falls
 * back to 8 to 63. It shares its minimum with WifiInfoInputCallback through a Ref.IntRef.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityWifiInfoAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.WirelessNetCap
import ezpm.callback3.CallbackListener
import ezpm.callback3.WifiInfoInputCallback
import app.ui.click.ClickHandler
import app.model.DeviceCapStore
import ezpm.dialog9.EditTextDialogBuilder
import ezpm.onehikid.ViewClickDispatcher2
import kotlin.jvm.internal.Ref

class WifiInfoActivity : BaseActivity(), CallbackListener {

    lateinit var binding: ActivityWifiInfoAxiom2ComponentBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var presenter: WifiConnectPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiInfoAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = WifiConnectPresenter(this)
        binding.g.setTitleRes(R.string.wifi_setting)
        binding.g.addBackButton(ClickHandler(this, 6))
        // A missing extra, or one of another type, gives null through as?, so no field is filled
        // and no click listener is set.
        val wifiNetInfo = intent.getSerializableExtra("com.hikvision.hikconnectEXTRA_INFO") as? WifiNetInfo
        if (wifiNetInfo != null) {
            binding.f.setContent(wifiNetInfo.ssid)
            binding.b.setContent(wifiNetInfo.channel)
            binding.e.setContent(wifiNetInfo.signalStrength.toString())
            binding.d.setContent(WifiSecurityEnum.getTypeDesc(this, wifiNetInfo.securityMode))
            // The connected field is nullable, so only an explicit true adds the status to the
            // title and hides c.
            if (wifiNetInfo.connected == true) {
                binding.g.setTitleText("${wifiNetInfo.ssid}(${getString(R.string.internet_normal)})")
                binding.c.visibility = View.GONE
            } else {
                binding.g.setTitleText(wifiNetInfo.ssid)
            }
            binding.c.setOnClickListener(ViewClickDispatcher2(15, wifiNetInfo, this))
        }
    }

    fun showPasswordDialog(wifiNetInfo: WifiNetInfo, password: String?) {
        // If no WirelessNetCap is cached, this is null and the 8 to 63 defaults stay in place.
        val capData = DeviceCapStore.capsByClassName[WirelessNetCap::class.java.name] as IsapiData?
        val wifiNetCap = capData as WirelessNetCap?
        var passwordDigitList: List<String>?
        val minLength = Ref.IntRef()
        // The minimum is held in a shared IntRef so that WifiInfoInputCallback reads the same
        // value that is set below.
        minLength.element = 8
        var maxLength = 63
        // The device reports the allowed key length range as "min,max"
        passwordDigitList = when {
            // This prefix matches both WPA-personal and WPA2-personal, so both use the WPA key
            // range.
            wifiNetInfo.securityMode?.startsWith("WPA") == true -> {
                wifiNetCap?.wirelessSecurity?.wpa?.wpaKeyLength?.opt?.split(',')
            }
            wifiNetInfo.securityMode?.startsWith(WifiSecurityEnum.WEP.type) == true -> {
                wifiNetCap?.wirelessSecurity?.wep?.wepKeyLength?.opt?.split(',')
            }
            else -> {
                null
            }
        }
        // For "8,20" the range becomes 8 to 20. For "8" the size is 1, so the defaults are kept.
        // For "x,20" the minimum falls back to 8 and the maximum becomes 20.
        if (passwordDigitList?.isNotEmpty() == true && passwordDigitList.size == 2) {
            minLength.element = passwordDigitList[0].toIntOrNull() ?: 8
            maxLength = passwordDigitList[1].toIntOrNull() ?: 63
        }
        val hintFormat = getString(R.string.name_hint_format, minLength.element, maxLength)
        EditTextDialogBuilder(
            this,
            WifiInfoInputCallback(minLength, this, hintFormat, wifiNetInfo)
        ).apply {
            setTitle(wifiNetInfo.ssid ?: "")
            setNegativeButton(R.string.hc_public_cancel)
            setPositiveButton(R.string.ax2_wifi_connect)
            hintText = hintFormat
            inputType = 224
            passwordMode = true
            allowEmptyFlag = true
            // The this qualifier is needed because the local maxLength would otherwise shadow the
            // builder's property inside apply.
            this.maxLength = maxLength
            // The dialog is built first and then opened with the given password, or an empty
            // string if there is none.
            createDialog()
        }.showWithText(password ?: "")
    }
}
