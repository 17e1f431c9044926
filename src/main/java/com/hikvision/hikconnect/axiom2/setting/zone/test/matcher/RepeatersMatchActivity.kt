/*
 * Runs a repeater pairing-mode test screen. It reads the target device id from the intent, then
 * asks the presenter to fetch match progress, and handleProgress reacts to each result. The first
 * result only decides whether a countdown starts, while later ones end in success, failure or
 * another query. Starting the countdown hides the switch button, which makes back-press ask for
 * confirmation. The timer is cancelled in onDestroy.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test.matcher

import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityRepeatersMatchAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchProgressResp

import ezpm.accountui.ActionClickListener
import app.timer.CountDownTimer2

class RepeatersMatchActivity : BaseActivity() {

    companion object {
        internal const val DEFAULT_VALUE = 0
    }

    internal lateinit var binding: ActivityRepeatersMatchAxiom2ComponentBinding

    internal var countDownTimer: CountDownTimer2? = null

    /**
     * Counts re-queries made after a non-final status. handleProgress stops retrying once this
     * reaches 3, and nothing resets it.
     */
    internal var retryCount = DEFAULT_VALUE
    /**
     * Stays 0 when the intent carries no extra. It picks this device's entry out of the progress
     * match list.
     */
    private var matchId: Int? = null

    internal var statusCode = DEFAULT_VALUE
    internal var presenter: RepeatersMatchPresenter? = null
    /**
     * Stays true until the first handleProgress call, so the first response is handled apart from
     * later ones.
     */
    private var isFirstProgress = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRepeatersMatchAxiom2ComponentBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        binding.titleBar.apply {
            setTitleRes(R.string.ax2_repeater_match_test)
            addBackButton {
                finish()
            }
        }
        matchId = intent.getIntExtra("ext_dev_id_key", DEFAULT_VALUE)
        presenter = RepeatersMatchPresenter(this)
        binding.testSwitchBtn.setOnClickListener {
            presenter?.queryProgress()
        }
        binding.matchDevSizeLl.setOnClickListener(ActionClickListener(this, 21))
        // The response to this first query is the one handled while isFirstProgress is true.
        presenter?.queryProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onBackPressed() {
        // The switch button is hidden while the pairing mode test is running
        if (!binding.testSwitchBtn.isVisible) {
            AlertDialog.Builder(this)
                .setMessage(R.string.ax2_stop_pairing_mode_test_confirm)
                .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                    finish()
                }
                .setNegativeButton(R.string.hc_public_cancel, null)
                .show()
        } else {
            super.onBackPressed()
        }
    }


    fun handleProgress(progress: RepeatersMatchProgressResp.RepeatersMatchProgress?) {
        if (isFirstProgress) {
            isFirstProgress = false
            if (progress?.status == "success") {
            } else if (progress?.status == "processing") {
                // A null remainingTime becomes 0 seconds, so the countdown starts with zero
                // length.
                startCountdown(progress.remainingTime ?: DEFAULT_VALUE)
            }
        } else {
            if (progress?.status == "success") {
                // If no entry has a matching id, matchInfo is null, neither branch below matches,
                // and nothing is shown.
                val matchInfo = progress.matchList?.firstOrNull { it.id == matchId }
                if (matchInfo?.status == "success") {
                    showToast(R.string.ax2_pairing_success)
                    setResult(RESULT_OK)
                    finish()
                } else if (matchInfo?.status == "failed") {
                    showToast(R.string.ax2_pairing_failed)
                }
            } else if (progress?.status == "routeFailed") {
                showToast(R.string.ax2_pairing_route_failed)
            } else {
                // Any other status, including a null progress, lands here. Starting from 0, three
                // re-queries run (count 1, 2, 3), and the fourth such result shows the failure
                // toast instead.
                if (retryCount >= 3) {
                    showToast(R.string.ax2_pairing_failed)
                } else {
                    retryCount++
                    presenter?.queryProgress()
                }
            }
        }
    }

    internal fun startCountdown(remainingSecond: Int) {
        binding.testingLl.isVisible = true
        // onBackPressed checks this button's visibility, so hiding it here turns on the stop-test
        // confirmation.
        binding.testSwitchBtn.isInvisible = true
        binding.signalTestBgIv.setImageResource(R.drawable.ax2_img_device_list_pairing_mode_on)
        // Seconds are turned into milliseconds with a Long factor, so the product is computed as
        // Long. For example, 90 seconds gives 90000L.
        countDownTimer = CountDownTimer2(this, remainingSecond * 1000L, 6)
        countDownTimer?.start()
    }
}
