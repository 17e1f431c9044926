/*
 * Runs a find-me test for one device. The device type and ID come from the launching intent and go
 * to a FindMeTestPresenter, which sends the start or stop request. remainingSeconds is the shared
 * state: while it is above zero the test counts as running, so the operate button sends stop and
 * leaving the screen asks for confirmation first. stopCountDown sets it back to zero, restores the
 * idle image and start label, and cancels the timer. updateTimeDisplay shows it as minutes and
 * seconds.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import app.filelist.DialogClickListener
import app.timer.CountDownTimer2
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityFindMeTestAxiom2ComponentBinding

class FindMeTestActivity : BaseActivity() {

    internal var presenter: FindMeTestPresenter? = null
    var countDownTimer: CountDownTimer2? = null
    var remainingSeconds: Long = 0

    lateinit var binding: ActivityFindMeTestAxiom2ComponentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFindMeTestAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val devType = intent.getStringExtra("dev_type_key") ?: ""
        val devId = intent.getIntExtra("dev_id_key", 0)
        presenter = FindMeTestPresenter(this, this, devType, devId)

        // Title bar title
        binding.d.setTitleRes(R.string.ax2_findme_test)
        // Back button asks before leaving a running test
        binding.d.addBackButton(View.OnClickListener {
            confirmStopTest()
        })
        // Operate button starts or stops the test
        binding.f.setOnClickListener {
            presenter?.sendFindMeOperation(if (remainingSeconds > 0) "stop" else "start")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps the timer from firing after the screen is gone.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun stopCountDown() {
        remainingSeconds = 0
        binding.b.setImageResource(R.drawable.axiom2_img_device_list_find_me)
        binding.c.visibility = View.INVISIBLE
        binding.f.setText(R.string.zone_test_start)
        countDownTimer?.cancel()
        countDownTimer = null
    }

    internal fun confirmStopTest() {
        if (remainingSeconds > 0) {
            AlertDialog.Builder(this)
                .setMessage(R.string.ax2_stop_findme_test_confirm)
                .setTitle(R.string.hc_btn_ensure)
                .setNegativeButton(R.string.hc_public_cancel, null)
                .setPositiveButton(R.string.hc_public_ok,
                    DialogClickListener(this, 2))
                .create()
                .show()
        } else {
            finish()
        }
    }

    fun updateTimeDisplay() {
        // For 125 seconds this gives minutes 2 and seconds 5, shown as "02" and "05". Minutes are
        // not capped, so 6000 seconds shows "100".
        val minutes = remainingSeconds / 60
        val seconds = remainingSeconds % 60
        binding.e.text = String.format("%02d", minutes)
        binding.g.text = String.format("%02d", seconds)
    }

    override fun onBackPressed() {
        // While a test is running, ask before leaving
        confirmStopTest()
    }
}
