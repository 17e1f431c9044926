/*
 * Shows a wired network settings screen for one device, identified by the "device_serial" intent
 * extra. onCreate binds the layout and attaches the click listeners and text watchers. It then
 * starts loadSecurityAndNetwork, which fetches admin access and network interface data in parallel
 * and passes the paired result to a QuasaRiaSubscriber through the presenter. setAutoLoginState
 * changes the switch icon and which address fields can be edited, and it relies on the lateinit
 * fields that onCreate assigns.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.quasaria

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityQuasaRiaBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import app.channel2.NetworkConfigModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ezpm.textinput.ConfigTextWatcher
import app.quasaria.ModelBase
import app.quasaria.QuasaRiaClickListener
import app.quasaria.QuasaRiaSubscriber

class QuasaRiaActivity : BaseActivity(),ModelBase {
    lateinit var binding: ActivityQuasaRiaBinding
    /**
     * Created on first use, which happens in loadSecurityAndNetwork; the presenter keeps this
     * activity as its view.
     */
    val presenter: QuasaRiaPresenter by lazy { QuasaRiaPresenter(this) }
    var deviceSerial: String? = null

    var requestTracker: NetworkConfigModel = NetworkConfigModel()
    /**
     * Holds the last value given to setAutoLoginState; it is false until then.
     */
    var autoLogin = false
    lateinit var etIpAddress: EditText
    lateinit var etMask: EditText
    lateinit var etGateway: EditText
    lateinit var etMac: EditText
    lateinit var etDns1: EditText
    lateinit var etDns2: EditText
    lateinit var etHttpPort: EditText

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuasaRiaBinding.bind(layoutInflater.inflate(R.layout.activity_wired_network, null, false))
        setContentView(binding.root)
        binding.titleBar.setTitleRes(R.string.ax2_wired_network)
        binding.titleBar.addDefaultBackButton()
        // All three click listeners use one class and are told apart by a code: 0 for the switch,
        // 1 for save and 2 for the error text.
        binding.ivSwitch.setOnClickListener(QuasaRiaClickListener(this,0))

        etIpAddress = findViewById(R.id.et_ip_address)
        etIpAddress.addTextChangedListener(ConfigTextWatcher(this,etIpAddress))

        etMask = findViewById(R.id.et_mask)
        etMask.addTextChangedListener(ConfigTextWatcher(this,etMask))

        etGateway = findViewById(R.id.et_gateway)
        etGateway.addTextChangedListener(ConfigTextWatcher(this,etGateway))

        etMac = findViewById(R.id.et_mac)
        etMac.addTextChangedListener(ConfigTextWatcher(this,etMac))

        etDns1 = findViewById(R.id.et_dns1)
        etDns1.addTextChangedListener(ConfigTextWatcher(this,etDns1))

        etDns2 = findViewById(R.id.et_dns2)
        etDns2.addTextChangedListener(ConfigTextWatcher(this,etDns2))

        etHttpPort = findViewById(R.id.et_http_port)
        etHttpPort.addTextChangedListener(ConfigTextWatcher(this,etHttpPort))

        val tvSave: TextView = findViewById(R.id.tv_save)
        tvSave.setOnClickListener(QuasaRiaClickListener(this,1))

        binding.wiredNetTvError.setOnClickListener(QuasaRiaClickListener(this,2))

        // Read before the load starts, because loadSecurityAndNetwork returns early when there is
        // no serial.
        this.deviceSerial = intent?.getStringExtra("device_serial")
        loadSecurityAndNetwork()
    }

    // Loads the admin access settings and the network interfaces together.
    fun loadSecurityAndNetwork() {
        val deviceSerial = this.deviceSerial ?: return

        val presenter = this.presenter
        // The presenter's view is this activity, so the cast to BaseActivity holds here.
        val view = presenter.view
        (view as BaseActivity).showWaitingDialog()
        val securityAdminAccesses = Axiom2HttpUtil.getSecurityAdminAccesses(deviceSerial)
        val scheduler = Schedulers.io()
        // zip pairs the first item of each request, so the subscriber receives nothing until both
        // responses arrive, and an error from either request ends the combined stream.
        val combined = Observable.zip(
            securityAdminAccesses.subscribeOn(scheduler).observeOn(scheduler),
            Axiom2HttpUtil.getNetworkInterfaces(deviceSerial).subscribeOn(scheduler).observeOn(scheduler)
        ) { adminAccesses, networkInterfaces -> Pair(adminAccesses, networkInterfaces) }
        presenter.subscribeAsync(combined, QuasaRiaSubscriber(presenter, view))
    }


    fun setAutoLoginState(on: Boolean) {
        autoLogin = on
        binding.ivSwitch.setImageResource(if (on) R.drawable.autologin_on else R.drawable.autologin_off)
        // When on, the IP, mask, gateway and both DNS fields are locked, and when off they can be
        // edited again; the HTTP port field keeps its state in both cases.
        if (autoLogin) {
            etIpAddress.isEnabled = false
            etMask.isEnabled = false
            etGateway.isEnabled = false
            etDns1.isEnabled = false
            etDns2.isEnabled = false
        }else {
            etIpAddress.isEnabled = true
            etMask.isEnabled = true
            etGateway.isEnabled = true
            etDns1.isEnabled = true
            etDns2.isEnabled = true
        }
        // The MAC field stays read-only whatever the switch state.
        etMac.isEnabled = false
    }

}
