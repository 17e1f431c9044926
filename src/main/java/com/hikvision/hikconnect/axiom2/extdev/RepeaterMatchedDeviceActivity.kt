/*
 * Shows a repeater's pairing list with an auto and a manual button whose clicks go to
 * RepeaterMatchedClick. onCreate reads the repeater ID and the support_manual_key flag, and hides
 * the manual button and its divider when the flag is false. It then loads match progress for the
 * key cached in DeviceConfigCache. The same load runs again whenever a screen started from here
 * returns RESULT_OK.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityRepeaterMatchedDeviceAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.extdev.adapter.MatchDeviceAdapter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import app.callback5.ListenerDispatcher
import ezpm.device.info.ExtDeviceInfo2
import app.dispatch9.DispatchFunction
import ezpm.extdev.RepeaterMatchProgressObserver
import ezpm.extdev.RepeaterMatchedClick
import app.util4.DeviceConfigCache
import java.util.ArrayList

class RepeaterMatchedDeviceActivity : BaseActivity() {

    companion object {

        const val defaultMode = 0
    }

    var adapter: MatchDeviceAdapter? = null

    /**
     * Read from the intent with 0 as default; loadMatchProgress does not use it, since the
     * progress request goes by deviceIdStr.
     */
    @JvmField
    var deviceId: Int = 0

    // The request code of the manual-match screen (RepeaterMatchedClick); onActivityResult reloads on any RESULT_OK, and the code's value is in no file.
    @JvmField
    val manualMatchRequestCode: Int = 0

    var supportManual = false

    lateinit var binding: ActivityRepeaterMatchedDeviceAxiom2ComponentBinding

    /**
     * Captured once when the activity is constructed, so a later key change in DeviceConfigCache
     * is not seen by this screen.
     */
    val deviceIdStr = DeviceConfigCache.getInstance().currentKeyOrEmpty

    val matchedList = ArrayList<ExtDeviceInfo2>()

    val modeAuto = 1
    val modeManual = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRepeaterMatchedDeviceAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        deviceId = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", 0)
        supportManual = intent.getBooleanExtra("support_manual_key", false)
        binding.titleBar.apply {
            setTitleRes(R.string.ax2_pairing_list)
            addDefaultBackButton()
        }
        binding.ibtnAuto.setOnClickListener(RepeaterMatchedClick(this, 0))
        binding.ibtnManual.setOnClickListener(RepeaterMatchedClick(this, 1))
        binding.rvDevice.layoutManager = LinearLayoutManager(this)
        if (supportManual) {
            binding.lineDivider.visibility = View.VISIBLE
            binding.ibtnManual.visibility = View.VISIBLE
        } else {
            binding.lineDivider.visibility = View.GONE
            binding.ibtnManual.visibility = View.GONE
        }

        loadMatchProgress()
    }
    /**
     * Shows the waiting dialog before subscribing; the request runs on the io scheduler, and
     * RepeaterMatchProgressObserver receives results on the main thread, where views can be
     * touched.
     */
    fun loadMatchProgress() {
        showWaitingDialog()
        Axiom2HttpUtil.getRepeatersMatchProgress(deviceIdStr)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSubscribe(ListenerDispatcher(DispatchFunction(this, 3), 16))
            .subscribe(RepeaterMatchProgressObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancel, leaves the list as it was and sends no request.
        if (resultCode == RESULT_OK) {
            loadMatchProgress()
        }
    }

}
