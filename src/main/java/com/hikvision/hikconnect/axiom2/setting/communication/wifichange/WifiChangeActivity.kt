/*
 * Lists the Wi-Fi networks a device sees and asks for a password to join one. onCreate creates a
 * WifiChangePresenter bound to this activity. It wires the title bar buttons, the add button and
 * the list footer to WifiChangeClickListener instances, which are told apart by an index. It then
 * binds WifiNetAdapter over wifiList and starts the load. showPasswordDialog takes key length
 * bounds from the cached WirelessNetCap and hands the entered text to WifiChangeInputCallback.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityWifiChangeAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.WirelessNetCap
import ezpm.callback3.CallbackListener
import ezpm.callback3.WifiChangeClickListener
import ezpm.callback3.WifiChangeInputCallback
import ezpm.callback3.WifiChangeItemListener
import ezpm.callback3.WifiNetAdapter
import ezpm.dialog9.EditTextDialogBuilder
import app.model.DeviceCapStore
import kotlin.jvm.internal.Ref

class WifiChangeActivity : BaseActivity(), CallbackListener {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private lateinit var binding: ActivityWifiChangeAxiom2ComponentBinding
    internal lateinit var mPresenter: WifiChangePresenter
    internal lateinit var mAdapter: WifiNetAdapter
    /**
     * Backing list of the adapter, which is built over this same instance, not a copy.
     */
    internal val wifiList: ArrayList<WifiNetInfo> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiChangeAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = WifiChangePresenter(this)
        with(binding) {
            titleBar.setTitleRes(R.string.ax2_wifi_setting)
            titleBar.addBackButton(WifiChangeClickListener(this@WifiChangeActivity, 0))
            titleBar.addRightButton(
                R.drawable.title_setting_wifi_refresh,
                WifiChangeClickListener(this@WifiChangeActivity, 1)
            )
            tvAddWifi.setOnClickListener(
                WifiChangeClickListener(
                    this@WifiChangeActivity,
                    2
                )
            )

            mAdapter = WifiNetAdapter(R.layout.adapter_wifi_change_axiom2_component, wifiList as MutableList<Any?>)
            wifiRv.layoutManager = LinearLayoutManager(this@WifiChangeActivity)
            wifiRv.adapter = mAdapter
            mAdapter.onItemChildClickListener =
                WifiChangeItemListener(this@WifiChangeActivity)
            mAdapter.onItemClickListener =
                WifiChangeItemListener(this@WifiChangeActivity)
            val footView =
                LayoutInflater.from(this@WifiChangeActivity)
                    .inflate(R.layout.layout_add_wifi_footer_axiom2_component, null)
            mAdapter.addFooterView(footView)
            footView.findViewById<RelativeLayout>(R.id.addWifiRl)
                .setOnClickListener(WifiChangeClickListener(this@WifiChangeActivity, 3))

            // Runs last, once mAdapter and wifiList exist, because the presenter was created with
            // this activity as its view.
            mPresenter.loadWifiList()
        }
    }

    //显示连接dialog
    fun showPasswordDialog(wifiNetInfo: WifiNetInfo, errorMessage: String?) {
        //获取安全密码长度
        val cap =
            DeviceCapStore.capsByClassName[WirelessNetCap::class.java.name] as WirelessNetCap?
        val minLength = Ref.IntRef()
        // The defaults 8 and 63 stay when the capability is missing, when the mode is neither WPA
        // nor WEP, or when the option string does not split into exactly two parts. The minimum is
        // kept in an IntRef because the same box is passed to WifiChangeInputCallback below.
        minLength.element = 8
        var maxLength = 63
        var wpaKeyLength: String? = null
        // WPA is tested first, so a mode naming both gets the WPA bounds.
        if (wifiNetInfo.securityMode?.contains("WPA") == true) {
            wpaKeyLength = cap?.wirelessSecurity?.wpa?.wpaKeyLength?.opt
        } else if (wifiNetInfo.securityMode?.contains("WEP") == true) {
            wpaKeyLength = cap?.wirelessSecurity?.wep?.wepKeyLength?.opt
        }
        val lengthArray = wpaKeyLength?.split(',')
        // For example "8,63" gives 8 and 63, and "8" alone keeps both defaults. "x,20" gives 8 and
        // 20, since each side falls back on its own.
        if (lengthArray?.size == 2) {
            minLength.element = lengthArray[0].toIntOrNull() ?: 8
            maxLength = lengthArray[1].toIntOrNull() ?: 63
        }
        // The same hint text goes to the callback and into the dialog.
        val inputInfString = getString(R.string.name_hint_format, minLength.element, maxLength)
        EditTextDialogBuilder(
            this@WifiChangeActivity,
            WifiChangeInputCallback(minLength, this, inputInfString, wifiNetInfo)
        ).run {
            setTitle(wifiNetInfo.ssid ?: "")
            setNegativeButton(R.string.hc_public_cancel)
            setPositiveButton(R.string.ax2_wifi_connect)
            hintText = inputInfString
            allowEmptyFlag = true
            // this. is needed because the local maxLength would otherwise shadow the builder's
            // property.
            this.maxLength = maxLength
            inputType = InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
            passwordMode = true
            createDialog()
            // A null errorMessage is passed as an empty string.
            showWithText(errorMessage ?: "")
        }
    }


}
