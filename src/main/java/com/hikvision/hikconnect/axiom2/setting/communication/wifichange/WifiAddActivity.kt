/*
 * Screen where the user types in a Wi-Fi network by hand: SSID, password, security mode and a
 * connect button. onCreate binds the layout, creates the WifiConnectPresenter and routes the back
 * button and each row to a WifiAddClickListener tagged 0 to 4. showInputDialog opens a text dialog
 * for the SSID or password row. It takes the length limits from the cached WirelessNetCap and
 * falls back to fixed defaults when that data is missing. refreshNextButtonState enables the
 * connect button only when every required row is filled.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityWifiAddAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.WirelessNetCap
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout
import ezpm.callback3.CallbackListener
import ezpm.callback3.WifiAddClickListener
import ezpm.callback3.WifiAddInputCallback
import ezpm.dialog9.EditTextDialogBuilder
import app.model.DeviceCapStore
import kotlin.jvm.internal.Ref

class WifiAddActivity : BaseActivity(), CallbackListener {
    /**
     * Chooses which key-length capability applies: values starting with "WPA" or "WEP" pick that
     * branch, and any other value, including null, gives the 8–63 default.
     */
    @JvmField
    var securityType: String? = null
    @JvmField
    val wirelessNetCap: WirelessNetCap? = run {
        // touch the store so it is initialised before the lookup
        DeviceCapStore.database
        val capData = DeviceCapStore.capsByClassName[WirelessNetCap::class.java.name] as IsapiData?
        if (capData != null) capData as WirelessNetCap else null
    }
    lateinit var binding: ActivityWifiAddAxiom2ComponentBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiAddAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = WifiConnectPresenter(this)
        binding.titleBar.setTitleRes(R.string.ax2_custom_wifi)
        binding.titleBar.addBackButton(WifiAddClickListener(this, 0))
        binding.ssidAIL.setOnClickListener(WifiAddClickListener(this, 1))
        binding.pwdAIL.contentView.inputType = InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
        binding.pwdAIL.contentView.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.pwdAIL.setOnClickListener(WifiAddClickListener(this, 2))
        binding.safeModeAIL.setOnClickListener(WifiAddClickListener(this, 3))
        binding.connectBtn.setOnClickListener(WifiAddClickListener(this, 4))
    }

    fun showInputDialog(arrowItemLayout: ArrowItemLayout, content: String?) {
        // True only when the SSID row is being edited while the password row is visible and still
        // empty. In that case the positive button shows "next" instead of "ok".
        val needSecurityMode = TextUtils.isEmpty(binding.pwdAIL.content) && binding.pwdAIL.visibility == View.VISIBLE && arrowItemLayout == binding.ssidAIL
        // Kept in a Ref.IntRef so the same holder can be passed to WifiAddInputCallback along with
        // the dialog settings.
        val minLen = Ref.IntRef()
        val maxLen: Int
        if (arrowItemLayout == binding.ssidAIL) {
            // Without SSID capability data, SSID lengths default to 1 through 32.
            minLen.element = wirelessNetCap?.ssid?.min ?: 1
            maxLen = wirelessNetCap?.ssid?.max ?: 32
        } else {
            var lenOpt: String? = null
            if (securityType?.startsWith("WPA") == true) {
                lenOpt = wirelessNetCap?.wirelessSecurity?.wpa?.wpaKeyLength?.opt
            } else if (securityType?.startsWith("WEP") == true) {
                lenOpt = wirelessNetCap?.wirelessSecurity?.wep?.wepKeyLength?.opt
            }
            // The option is read as "min,max": "8,63" gives 8 and 63. A bad number such as "x,64"
            // gives 8 and 64, and a string without exactly one comma uses both defaults.
            val split = lenOpt?.split(',')
            if (split != null && split.size == 2) {
                minLen.element = (split[0].toIntOrNull() ?: 8)
                maxLen = (split[1].toIntOrNull() ?: 63)
            } else {
                minLen.element = 8
                maxLen = 63
            }
        }
        // The hint is built from the final limits, so it matches the dialog's maxLength.
        val inputTips = getString(R.string.name_hint_format, minLen.element, maxLen)

        val dialog = EditTextDialogBuilder(this, WifiAddInputCallback(minLen, this, inputTips, arrowItemLayout, needSecurityMode))
        dialog.setTitle(arrowItemLayout.title)
        dialog.setNegativeButton(R.string.hc_public_cancel)
        dialog.setPositiveButton(if (needSecurityMode) R.string.hc_public_next_button_txt else R.string.hc_public_ok)
        dialog.hintText = inputTips
        // The dialog itself accepts an empty entry. The minimum length only goes to the callback.
        dialog.allowEmptyFlag = true
        dialog.maxLength = maxLen
        if (arrowItemLayout == binding.pwdAIL) {
            dialog.passwordMode = true
            dialog.inputType = InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
        }
        dialog.createDialog()
        // Prefills the dialog with the given text, or with the row's current content when null.
        dialog.showWithText(content ?: arrowItemLayout.content)
    }

    lateinit var presenter: WifiConnectPresenter

    companion object {
        const val initialFlag = 0

        @JvmStatic
        fun refreshNextButtonState(activity: WifiAddActivity) {
            // Enabled only when the SSID is non-blank, the password is either hidden or non-blank,
            // and a security mode is set. With the password row hidden, an empty password does not
            // block connecting.
            activity.binding.connectBtn.isEnabled = !activity.binding.ssidAIL.content.isNullOrBlank() &&
                    (activity.binding.pwdAIL.visibility != View.VISIBLE || !activity.binding.pwdAIL.content.isNullOrBlank())
                    && !activity.binding.safeModeAIL.content.isNullOrBlank()
        }
    }
}
