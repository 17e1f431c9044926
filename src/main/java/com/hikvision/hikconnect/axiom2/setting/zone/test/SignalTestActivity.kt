/*
 * Drives a signal test screen for one wireless peripheral of an alarm host. It reads the device's
 * identity and any known signal values from the launching intent, then shows a signal icon and a
 * strength tip, or asks the host for the device's status when those values are missing. The
 * activity passes itself to SignalTestPresenter and to its click listeners, and its public methods
 * show new readings, run a wake-up countdown, or reset the screen when detection ends. The
 * countdown keeps its state in remainingSeconds and posts delayed messages through the main-looper
 * handler. Every path that starts, ends or destroys the countdown clears that handler's queue.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivitySignalTestAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.http.bean.SignalStrengthResp
import app.core.MessageDispatchHandler
import app.filelist.DialogClickListener
import app.model.DeviceCapStore
import ezpm.strings.TextUtils2
import ezpm.strings.StringUtils
import app.timer.CountDownTimer2
import app.axiom2.zonetest.SignalStatusSubscriber
import app.axiom2.zonetest.SignalTestClickListener

class SignalTestActivity : BaseActivity() {
    lateinit var binding: ActivitySignalTestAxiom2ComponentBinding
    var countDownTimer: CountDownTimer2? = null

    var rotateAnimation: Animation? = null
    var presenter: SignalTestPresenter? = null
    /**
     * Seconds left in the wake-up countdown, shown as minutes and seconds by updateCountdown.
     */
    var remainingSeconds = 0
    var testButton: Button? = null
    val alarmHostCap: AlarmHostCap?
    var signalType: String? = null
    var retryCount = 0
    var testReady = true
    var handler: MessageDispatchHandler? = null

    init {
        // Read once, when the activity is built, from the shared capability store keyed by the
        // class name. It stays null if the store has no entry, and then the strength tip is never
        // shown.
        alarmHostCap = DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?
        handler = MessageDispatchHandler(this, Looper.getMainLooper(), 11)
    }

    /**
     * When autoSet is true the activity closes whether or not a response came back. A null
     * response leaves the screen as it is. Otherwise the screen returns to idle: the testing
     * layout is hidden, the rotation stops, the button reads "start" again and any timer is
     * cancelled.
     */
    fun onDetectionFinished(detectionResp: DetectionResp?, autoSet: Boolean) {
        if (autoSet) {
            finish()
            return
        }
        if (detectionResp == null) {
            return
        }
        binding.testingLl.visibility = View.GONE
        binding.signalTestBgIv.setImageResource(R.drawable.axiom2_signal_testing_bg_dis)
        binding.signalTestBgIv.clearAnimation()
        binding.testSwitchBtn.text = getString(R.string.zone_test_start)
        if (countDownTimer != null) countDownTimer!!.cancel()
    }

    /**
     * 返回信号强度
     *
     * @param signalStrengthResp 信号强度结果
     */
    fun showSignalStrength(signalStrengthResp: SignalStrengthResp?) {
        // Marks the test as ready again before the reading is checked, so a null response still
        // resets the flag.
        testReady = true
        val signal =
            signalStrengthResp?.result?.signal
        setSignalIcon(signal)
        // A missing result or value becomes -1, which hides the tip below.
        val realSignal: Int =
            signalStrengthResp?.result?.realSignal ?: -1
        // The tip needs a real reading of 0 or more, host capabilities, and a known signal type
        // from the intent.
        if (realSignal >= 0 && alarmHostCap != null && signalType != null) {
            binding.signalStrengthTv.visibility = View.VISIBLE

            // The threshold depends on the signal type. For "R3" it is minR3Signal, or 80 if the
            // host does not report it; for any other type it is minRXSignal, or 100. Example: type
            // "R3" with no securityCPCap gives 80.
            var minSignal: Int
            val isR3Signal = "R3" == signalType
            val securityCPCap = alarmHostCap.securityCPCap
            if (isR3Signal) {
                minSignal = securityCPCap?.minR3Signal ?: 80
            } else {
                minSignal = securityCPCap?.minRXSignal ?: 100
            }
            binding.signalStrengthTv.text = getString(
                R.string.ax2_device_signal_test_tip,
                signalStrengthResp?.result?.realSignal.toString(),
                minSignal.toString()
            )
        }
    }

    /**
     * 根据不通的信号强度值设置对应的图标
     *
     * @param signal 信号强度值
     */
    fun setSignalIcon(signal: Int?) {
        var signalIconResId: Int
        // A null value leaves the current icon untouched.
        if (signal == null) {
            return
        }
        var `val` = signal
        // The branches are checked in order, so their overlapping bounds resolve like this: 0
        // gives icon 0, 1 to 80 give icon 1, 81 to 120 give icon 2, and 121 to 255 give icon 3.
        // Example: 95 fails the first two tests and lands on icon 2.
        if (`val` == 0) {
            signalIconResId = R.drawable.icon_signal_strength_0_56px
        } else if (0 <= `val` && `val` < 81) {
            signalIconResId = R.drawable.icon_signal_strength_1_56px
        } else if (80 <= `val` && `val` < 121) {
            signalIconResId = R.drawable.icon_signal_strength_2_56px
        } else if (120 <= `val` && `val` < 256) {
            signalIconResId = R.drawable.icon_signal_strength_3_56px
        } else {
            signalIconResId = R.drawable.icon_signal_strength_3_56px
        }
        binding.signalTestBgRunningIv.setImageResource(signalIconResId)
    }

    /**
     * 开始倒计时
     *
     * @param wakeTime 唤醒时间
     */
    fun startCountdown(wakeTime: Int) {
        // Shows the wake-up instructions and disables the test button until stopCountdown runs.
        // The title bar's refresh button is shown only while the countdown lasts.
        remainingSeconds = wakeTime
        binding.testingLl.visibility = View.GONE
        binding.scrollViewSleep.visibility = View.VISIBLE
        if (testButton != null) testButton!!.visibility = View.VISIBLE
        binding.testSwitchBtn.isEnabled = false
        // Clears any message still pending from an earlier countdown, so two timers cannot run
        // side by side.
        handler?.removeCallbacksAndMessages(null)
        updateCountdown()
    }

    /**
     * 更新倒计时
     */
    fun updateCountdown() {
        val builder =
            StringBuilder(getString(R.string.ax2_wake_up_text1)).append("\n\n").append(
                getString(
                    R.string.ax2_wake_up_text2
                )
            ).append("\n")
        // Splits the seconds for display. Example: 125 gives minutes 2 and seconds 5. Each part
        // below 10 goes through concatIntToString with "0", and larger parts are printed as they
        // are.
        val minutes = remainingSeconds / 60
        val seconds = remainingSeconds % 60
        val time = StringUtils.concat(
            if (minutes < 10) TextUtils2.run { minutes.concatIntToString("0") } else minutes.toString(),
            ":",
            if (seconds < 10) TextUtils2.run { seconds.concatIntToString("0") } else seconds.toString()
        )

        builder.append(getString(R.string.ax2_wake_up_step1, time)).append("\n")
            .append(getString(R.string.ax2_wake_up_step2))
        binding.tvSleepTip.text = builder.toString()
        // The text is set even on the last call, so the final time shown is 0 or below before the
        // countdown view is hidden.
        if (remainingSeconds <= 0) {
            handler?.removeCallbacksAndMessages(null)
            stopCountdown()
            return
        }
        // Each call that does not end the countdown posts empty message 0 to the handler with a
        // one-second delay.
        handler?.sendEmptyMessageDelayed(
            0,
            1000
        )
    }

    /**
     * Undoes startCountdown: hides the wake-up instructions and the refresh button, enables the
     * test button again, and drops pending messages.
     */
    fun stopCountdown() {
        binding.scrollViewSleep.visibility = View.GONE
        binding.testSwitchBtn.isEnabled = true
        if (testButton != null) testButton!!.visibility = View.GONE
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onBackPressed() {
        // The button's label doubles as the test state. Any label other than the "start" string
        // means a test is running, so the user must confirm before leaving. Otherwise back works
        // as usual.
        if (binding.testSwitchBtn.text.toString() != getString(R.string.zone_test_start)) {
            AlertDialog.Builder(this)
                .setMessage(R.string.ax2_stop_singal_test)
                .setPositiveButton(
                    R.string.hc_public_ok, DialogClickListener(
                        this,
                        3
                    )
                )
                .setNegativeButton(R.string.hc_public_cancel, null)
                .show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivitySignalTestAxiom2ComponentBinding.inflate(
                layoutInflater
            )
        setContentView(binding.getRoot())
        binding.titleBar.setTitleRes(R.string.ax2_singal_test)
        binding.titleBar.addBackButton(SignalTestClickListener(this, 0))
        this.testButton =
            binding.titleBar.addRightButton(
                R.drawable.title_setting_wifi_refresh,
                SignalTestClickListener(this, 1)
            )
        this.testButton!!.visibility = View.GONE
        // Missing extras fall back to device id 0, an empty type, strength 0 (icon 0) and real
        // signal -1.
        val deviceId = this.intent.getIntExtra("ext_dev_id_key", 0)
        val deviceType = this.intent.getStringExtra("ext_dev_type_key") ?: ""
        val signalStrength =
            this.intent.getIntExtra("ext_signal_strength", 0)
        this.setSignalIcon(signalStrength)
        this.presenter = SignalTestPresenter(deviceId, deviceType, this)
        val signal = this.intent.getIntExtra("ext_real_signal", -1)
        this.signalType = this.intent.getStringExtra("ext_signal_type")
        // Without a real signal, host capabilities or a signal type, the tip cannot be built from
        // the intent, so the device's status is requested from the host.
        if (signal <= -1 || this.alarmHostCap == null || this.signalType == null) {
            val presenter = this.presenter
            if (presenter != null) {
                val infoParam = AlarmHostStatusCondInfo()
                infoParam.alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()
                val numberList = mutableListOf(deviceId)
                // Sets only the flag and number list that match the device type, with the device
                // id as the single entry. For an unknown type no flag is set, but the request is
                // still sent.
                if ("transmitter" == deviceType) {
                    infoParam.alarmHostStatusCond?.transmitter = true
                    infoParam.alarmHostStatusCond?.transmitterNo = numberList
                } else if ("keyPad" == deviceType) {
                    infoParam.alarmHostStatusCond?.keypad = true
                    infoParam.alarmHostStatusCond?.keypadNo = numberList
                } else if ("repeater" == deviceType) {
                    infoParam.alarmHostStatusCond?.repeater = true
                    infoParam.alarmHostStatusCond?.repeaterNo = numberList
                } else if ("outputModule" == deviceType) {
                    infoParam.alarmHostStatusCond?.outputMod = true
                    infoParam.alarmHostStatusCond?.outputModNo = numberList
                } else if ("zone" == deviceType) {
                    infoParam.alarmHostStatusCond?.zoneStatus = true
                    infoParam.alarmHostStatusCond?.zoneNo = numberList
                } else if ("siren" == deviceType) {
                    infoParam.alarmHostStatusCond?.siren = true
                    infoParam.alarmHostStatusCond?.sirenNo = numberList
                } else if ("cardReader" == deviceType) {
                    infoParam.alarmHostStatusCond?.cardReader = true
                    infoParam.alarmHostStatusCond?.cardReaderNo = numberList
                }
                // The request runs on the io scheduler, and SignalStatusSubscriber receives the
                // result on the main thread.
                Axiom2HttpUtil.getExternalDeviceStatus(presenter.deviceId, infoParam)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(
                        SignalStatusSubscriber(
                            deviceType,
                            presenter,
                            presenter.view
                        )
                    )
            }
        } else {
            // Uses the same threshold rule as showSignalStrength, applied to the values from the
            // intent.
            val minSignal: Int
            val isR3Signal = "R3" == this.signalType
            if (isR3Signal) {
                minSignal = this.alarmHostCap.securityCPCap?.minR3Signal ?: 80
            } else {
                minSignal = this.alarmHostCap.securityCPCap?.minRXSignal ?: 100
            }

            binding.signalStrengthTv.visibility = View.VISIBLE
            binding.signalStrengthTv.text = getString(
                R.string.ax2_device_signal_test_tip, signal.toString(), minSignal.toString()
            )
        }

        // fillAfter keeps the view at the end of the rotation when the animation stops.
        this.rotateAnimation =
            AnimationUtils.loadAnimation(this, R.anim.anim_rotate_test)
        this.rotateAnimation?.setFillAfter(true)
        binding.testSwitchBtn.setOnClickListener(SignalTestClickListener(this, 2))

        //查询是否正在唤醒
        this.presenter?.queryZoneWakeupStatus(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer and clears pending messages, then drops the handler. Any later
        // handler?. call becomes a no-op.
        if (this.countDownTimer != null) this.countDownTimer!!.cancel()
        if (handler != null) handler!!.removeCallbacksAndMessages(null)
        handler = null
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
