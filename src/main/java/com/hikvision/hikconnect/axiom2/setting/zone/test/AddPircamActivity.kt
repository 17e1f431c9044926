/*
 * Screen for adding a PIRCAM camera to a zone. It reads the zone ID from its launch intent in
 * onCreate, and requestPircamAddStatus sends an add mode for that zone to the current device. The
 * request runs on the IO scheduler, and its result comes back on the main thread to a
 * PresenterObserver bound to this activity. onCreate must run first, or the request carries the
 * default zone ID of -1.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.os.Bundle
import android.view.View
import app.listeners.PresenterObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityAddPircamAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.PircamAddStatusResp

class AddPircamActivity : BaseActivity() {

    /**
     * Stays -1 when the launching intent has no zone extra, and that value is then sent as it is.
     */
    private var zoneId: Int = -1
    internal var pendingStatus: Int = -1

    lateinit var binding: ActivityAddPircamAxiom2ComponentBinding

    internal var countDownTimer: PircamAddCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddPircamAxiom2ComponentBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Title bar title
        binding.e.setTitleRes(R.string.ax2_add_camera)
        // Back button closes this screen
        binding.e.addBackButton(View.OnClickListener { finish() })
        // Switch button
        binding.d.setOnClickListener { doPircamSwitch() }

        // Read zone ID from intent
        zoneId = intent.getIntExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", -1)
    }

    private fun doPircamSwitch() {
    }

    fun killActivity() {
        finish()
    }

    /**
     * Sends the given PIRCAM add [mode] for the current zone to the device.
     */
    fun requestPircamAddStatus(mode: String) {
        showWaitingDialog()

        val resp = PircamAddStatusResp()
        resp.mode = mode
        resp.zoneID = zoneId

        // The device is looked up at call time, so the request goes to whichever device the cache
        // holds then.
        val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
        Axiom2HttpUtil.setPircamAddStatus(deviceId, resp)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PresenterObserver(this, 21))
    }
}
