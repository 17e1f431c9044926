/*
 * Shows and edits a device's remote log collection setting. onCreate builds the screen, five
 * duration presets and a main-thread handler, and when a device_serial extra is present it asks
 * for that serial's mandate log info through the presenter. applyLogInfo takes the result, picks
 * the matching preset, sets the switch state and starts a countdown of the time left. The
 * countdown is a chain: updateCountdown renders remainingSeconds and posts tickRunnable one second
 * later on the handler. applyLogInfo and onDestroy clear that handler, so pending ticks neither
 * pile up nor outlive the screen.
 */
package com.hikvision.hikconnect.axiom2.setting.remotelog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityRemoteLogCollectionAxiom2ComponentBinding

import ezpm.remotelog.MetricsSnapshot
import ezpm.remotelog.RemoteLogPermissionObserver
import ezpm.remotelog.RemoteLogSwitchListener
import ezpm.remotelog.StatsCallback
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import app.ui.manualadd.MultiCallback
import ezpm.dispatch16.TaskRunnable
import com.alibaba.android.arouter.launcher.ARouter

import hik.common.os.switchlanguage.util.CommonUtil as FormatStringUtils

import java.util.Calendar

import kotlin.math.max

class RemoteLogCollectionActivity : BaseActivity(), StatsCallback {

    internal lateinit var binding: ActivityRemoteLogCollectionAxiom2ComponentBinding

    internal val presenter: RemoteLogCollectionPresenter by lazy {
        RemoteLogCollectionPresenter(this)
    }
    internal var remoteLogInfo: ActionSheetListDialog2? = null
    internal var switchOn: Boolean = false
    /**
     * Preset shown in the collection time row. It becomes null when applyLogInfo finds no preset
     * whose minutes equal the saved duration.
     */
    internal var selectedDuration: NamedValue? = null
    internal val collectionCallback = MultiCallback(this, 25)

    internal var deviceSerial: String? = null

    /**
     * Handler driving the countdown second ticks.
     */
    private var handler: Handler? = null

    /**
     * Selectable collection durations; each value is the length in minutes.
     */
    internal val durationOptions = mutableListOf<NamedValue>()

    /**
     * Captured once, when the activity is constructed. Remaining time is measured from this
     * instant, not from when the info arrives.
     */
    private val startTimeMillis = Calendar.getInstance().timeInMillis

    /**
     * Seconds left in the collection window. applyLogInfo clamps it to zero or above.
     */
    internal var remainingSeconds: Long = 0L
    private val tickRunnable = TaskRunnable(this, 21)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityRemoteLogCollectionAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitleRes(R.string.remote_log_config_key)
        binding.titleBar.addDefaultBackButton()
        binding.collectionTimeTv.setOnClickListener(RemoteLogSwitchListener(this, 0))
        binding.ableToRemoteLogSwitch.setOnClickListener(RemoteLogSwitchListener(this, 1))
        binding.saveResult.setOnClickListener(RemoteLogSwitchListener(this, 2))
        handler = Handler(Looper.getMainLooper())
        deviceSerial = intent?.getStringExtra("device_serial")

        // Build collection duration options: 6/12/24/48/72 hours, stored as minutes.
        durationOptions += NamedValue().apply {
            title = getString(R.string.switch_running_time_hour, 6)
            subtitle = "360"
        }
        durationOptions += NamedValue().apply {
            title = getString(R.string.switch_running_time_hour, 12)
            subtitle = "720"
        }
        durationOptions += NamedValue().apply {
            title = getString(R.string.switch_running_time_hour, 24)
            subtitle = "1440"
        }
        durationOptions += NamedValue().apply {
            title = getString(R.string.switch_running_time_hour, 48)
            subtitle = "2880"
        }
        durationOptions += NamedValue().apply {
            title = getString(R.string.switch_running_time_hour, 72)
            subtitle = "4320"
        }
        selectedDuration = durationOptions[2] // default 24 hour

        // Without a serial no request is made, so applyLogInfo never runs and the 24-hour default
        // stays selected.
        deviceSerial?.let { serial ->
            val view = presenter.view
            (view as BaseActivity).showWaitingDialog()
            presenter.subscribeAsync(
                ARouter.getInstance().navigation(Axiom2Service::class.java).getMandateLogInfo(serial),
                RemoteLogPermissionObserver(presenter, view, 1)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending tick so the countdown chain ends with the activity.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Shows the remaining collection time as HH:MM:SS and schedules the next tick.
     */
    internal fun updateCountdown() {
        // Example: 3725 seconds gives h=1, m=(3725%3600)/60=2 and s=5, so the text is "01:02:05".
        // Any negative value shows as zeros.
        val countdownText = if (remainingSeconds < 0) {
            "00:00:00"
        } else {
            val h = remainingSeconds / 3600
            val m = (remainingSeconds % 3600) / 60
            val s = remainingSeconds % 60
            String.format("%02d:%02d:%02d", h, m, s)
        }
        setCollectionTimeText(countdownText, true)
        // Each call posts one more tick. A caller must remove the pending tick first, as
        // applyLogInfo does, or two chains would run at once.
        handler?.postDelayed(tickRunnable, 1000L)
    }

    private fun setCollectionTimeText(str: String?, isVisible: Boolean) {
        if (isVisible) {
            val contentResId = R.string.collection_time_content
            // Chooses the placeholder style of the localized string: "{1}" goes through the
            // language util and "%s" through standard formatting. A string with neither keeps its
            // old text, but the layout is still shown. A null str is passed on as "null".
            if (getString(contentResId).contains("{1}")) {
                binding.collectionTimeContentTv.text =
                    FormatStringUtils.getFormatString(this, contentResId, str.toString())
            } else if (getString(contentResId).contains("%s")) {
                binding.collectionTimeContentTv.text = getString(contentResId, *arrayOf<Any?>(str))
            }
            binding.collectionTimeContentLayout.visibility = View.VISIBLE
            return
        }
        binding.collectionTimeContentLayout.visibility = View.GONE
    }

    internal fun refreshSwitchState() {
        // The duration row is visible only while the switch is on. Its label comes from
        // selectedDuration, so a null preset leaves it blank.
        if (switchOn) {
            binding.ableToRemoteLogSwitch?.setImageResource(R.drawable.autologin_on)
            binding.collectionTimeLayout?.visibility = View.VISIBLE
            binding.collectionTimeTv?.text = selectedDuration?.title
        } else {
            binding.ableToRemoteLogSwitch?.setImageResource(R.drawable.autologin_off)
            binding.collectionTimeLayout?.visibility = View.GONE
        }
    }

    /**
     * Applies the mandate log info returned from the API.
     */
    fun applyLogInfo(info: MetricsSnapshot?) {
        if (info != null) {
            // Select the preset whose minute value matches the saved duration.
            try {
                selectedDuration = durationOptions.firstOrNull {
                    // A non-numeric subtitle throws, and the catch keeps the previous selection.
                    // If no preset matches, the selection becomes null.
                    it.subtitle!!.toInt() == info.count
                }
            } catch (e: Exception) {
            }
            // Only index 1 counts as on.
            switchOn = info.index == 1
            val startTimeMillis = info.timeMillis
            val durationMinutes = info.count

            // Cancel any existing tick and compute remaining seconds.
            handler?.removeCallbacks(tickRunnable)
            val endTimeMillis = startTimeMillis + durationMinutes * 60 * 1000
            // this.startTimeMillis is the activity's creation time, which the local copy above
            // shadows. Example: count 1440 gives an end of timeMillis + 86,400,000 ms. If the
            // activity opened 2 hours after timeMillis, the result is (86,400,000 − 7,200,000) /
            // 1000 = 79,200 s, shown as "22:00:00".
            remainingSeconds = max(0L, (endTimeMillis - this.startTimeMillis) / 1000)
            updateCountdown()
        } else {
            // Missing info is treated as collection off, and the countdown row is hidden.
            switchOn = false
            setCollectionTimeText("", false)
        }
        // Runs in both branches, so the switch image and the duration row always follow switchOn.
        refreshSwitchState()
    }

    companion object {
        internal const val defaultValue = 0
    }
}
