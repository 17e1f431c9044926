/*
 * Shows a zone test screen whose single button label doubles as the test state. Tapping the button
 * while it reads the start text only switches it to the stop text. Tapping it again, or confirming
 * the back-press dialog, sends a stop-detection request and closes the page once that request
 * ends. stopDetection is the one path to the device here, and it uses the zoneId read in onCreate.
 * The detector type from the intent only picks the illustration.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import app.util4.DeviceConfigCache
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityZoneTestAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DetectionZoneReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import app.timer.CountDownTimer2

@Deprecated("")
class ZoneTestActivity : BaseActivity() {

    internal lateinit var binding: ActivityZoneTestAxiom2ComponentBinding
    internal var zoneId: Int? = null
    var countDownTimer: CountDownTimer2? = null


    /**
     * Shows the waiting dialog, sends the stop request on an IO thread and handles the reply on
     * the main thread. Success and error both dismiss the dialog and run task, so the page closes
     * even when the stop request fails.
     */
    fun stopDetection(task: (() -> Unit)?) {
        showWaitingDialog()
        val req = DetectionZoneReq()
        req.detection = DetectionZoneReq.DetectionZone()
        req.detection?.operation = "stop"
        // A null zoneId falls back to DEFAULT_INT, which is 0.
        Axiom2HttpUtil.testZoneDetectionStop(DeviceConfigCache.getInstance().currentKeyOrEmpty, zoneId ?: DEFAULT_INT, req)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                dismissWaitingDialog()
                task?.invoke()
            }, {
                dismissWaitingDialog()
                task?.invoke()
            })
    }

    private fun killActivity() {
        finish()
    }

    override fun onBackPressed() {
        // Any label other than the start text counts as a running test, so the user must confirm
        // before the stop request is sent and the page is finished.
        if (binding.testSwitchBtn.text.toString() != getString(R.string.zone_test_start)) {
            AlertDialog.Builder(this)
                .setMessage(R.string.ax2_stop_zone_test)
                .setPositiveButton(R.string.hc_btn_ensure) { _, _ ->
                    stopDetection(::killActivity)
                }
                .setNegativeButton(R.string.hc_public_cancel, null)
                .show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityZoneTestAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setTitleRes(R.string.ax2_zone_test)
        binding.titleBar.addBackButton {
            onBackPressed()
        }
        // A missing extra leaves zoneId at 0.
        zoneId = intent.getIntExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", DEFAULT_INT)
        binding.testSwitchBtn.setOnClickListener {
            if (binding.testSwitchBtn.text.toString() == getString(R.string.zone_test_start)) {
                binding.testSwitchBtn.text = getString(R.string.zone_test_stop)
            } else {
                stopDetection {
                    finish()
                }
            }
        }
        val type = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE")
        DetectorType.getDetectorType(type).let {
            when (it) {
                DetectorType.PIRCAM_DETECTOR -> binding.zoneTestIv.setImageResource(R.drawable.img_defence_test_pircam_lg)
                DetectorType.MAGNETIC_CONTACT -> binding.zoneTestIv.setImageResource(R.drawable.img_device_list_mc_gate_test_lg)
                DetectorType.SLIM_MAGNETIC_CONTACT_DETECTOR -> binding.zoneTestIv.setImageResource(R.drawable.axiom2_device_list_slim_gate_test_lg)
                else -> binding.zoneTestIv.setImageResource(R.drawable.img_defence_test_curtain_lg)
            }
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
