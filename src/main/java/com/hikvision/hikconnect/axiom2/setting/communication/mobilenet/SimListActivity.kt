/*
 * Hosts the cellular network screen: it inflates its binding, lazily builds a SimListPresenter
 * bound to itself, asks it to load SIM data, and then offers methods that redraw the SIM rows, the
 * auto-login toggle and an error area. Clicks on the toggle, the retry button and the SIM setting
 * row all go to SimListClickListener, told apart by the codes 0, 1 and 2.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.mobilenet

import android.os.Bundle
import android.view.View

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivitySimListAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp

import fenvitro.ui.SimListClickListener
import fenvitro.ui.SimListView

class SimListActivity : BaseActivity(), SimListView {
    val presenter by lazy { SimListPresenter(this, this) }

    lateinit var binding: ActivitySimListAxiom2ComponentBinding
    var autoLoginEnable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before presenter.loadSimData below, because every other method
        // here reads it.
        binding = ActivitySimListAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setTitleRes(R.string.axiom_Cellular_Network)
        binding.titleBar.addDefaultBackButton()

        presenter.loadSimData()

        binding.mobileNetworkIv.setOnClickListener(SimListClickListener(this, 0))
        binding.loadError.areaRetry.setOnClickListener(SimListClickListener(this, 1))
    }

    fun showSimInfo(info: WirelessDialResp) {
        binding.mobileNetworkGl.visibility = View.VISIBLE
        binding.simLayout.visibility = View.VISIBLE
        binding.simSettingLabelTv.text = getString(R.string.ax2_sim_num, "1")
        binding.simSettingLl.setOnClickListener(SimListClickListener(this, 2))
    }

    fun showSimStatus(simStatus: String?) {
        binding.sim1MainTv.text = ""
        binding.sim2MainTv.text = ""
        // Both labels are blanked first, then at most one is marked; "1" is tested before "2", so
        // a status of "12" marks only SIM 1.
        if (!simStatus.isNullOrEmpty()) {
            if (simStatus.contains("1")) {
                binding.sim1MainTv.text = getString(R.string.ax2_in_use)
            } else if (simStatus.contains("2")) {
                binding.sim2MainTv.text = getString(R.string.ax2_in_use)
            }
        }
    }

    fun setAutoLoginState(autoLoginEnable: Boolean) {
        this.autoLoginEnable = autoLoginEnable
        if (this.autoLoginEnable) {
            binding.mobileNetworkIv.setImageResource(R.drawable.autologin_on)
            presenter.retryCount = 0
            // Enabling resets the presenter's retry counter and queues message 0 on its handler
            // after 5000 ms; disabling only clears the labels and leaves any queued message in
            // place.
            presenter.handler.sendEmptyMessageDelayed(0, 5000)
        } else {
            binding.mobileNetworkIv.setImageResource(R.drawable.autologin_off)
            binding.sim1MainTv.text = ""
            binding.sim2MainTv.text = ""
        }
    }

    // 设置加载错误界面
    fun showLoadError() {
        binding.mobileNetworkGl.visibility = View.GONE
        binding.simLayout.visibility = View.GONE
        binding.sim2Layout.visibility = View.GONE
        binding.loadError.rootLayout.visibility = View.VISIBLE
    }
}
