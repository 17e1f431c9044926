/*
 * Runs a signal test for one device: the presenter starts or stops detection and reports back
 * through the view callbacks, which switch the screen between idle, testing and sleeping states.
 * While testing, a CountDownTimer shows the remaining time and polls the presenter for signal
 * strength. While the device sleeps, a main-thread Handler counts down once a second until the
 * wake view returns. The start/stop button's label doubles as the record of whether a test is
 * running.
 */
package hik.common.os.axalarmmodule.config.operate.signal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.widget.TitleBar
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.DetectionResultResp
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

import kotlinx.android.synthetic.main.activity_signal_test_axalarmmodule.*

class SignalTestActivity : BaseActivity(), SignalTestContract.ISignalTestView {
    // Created in initView, so it stays null until onCreate has read the intent extras.
    private var mPresenter: SignalTestPresenter? = null
    private var devId: String? = null
    private var devType: String? = null
    // Read with a default of 0, so it is not null after initIntentExtra; it seeds the icon and tip
    // text before any live reading arrives.
    private var signalStrength: Int? = null

    private var subDeviceSerial = ""
    // 信号测试动效
    private var mAnimation: Animation? = null


    private var mTimer: CountDownTimer? = null
    private var titleRefreshWake: Button? = null

    // Seconds left in the sleep countdown; showSleepStatus sets it and the handler lowers it once
    // per message.
    private var mLeftTime = 0

    // The keys match those written by startActivity in the companion object; a missing type or
    // serial becomes an empty string.
    private fun initIntentExtra() {
        devId = intent.getStringExtra("intent_ext_dev_id")
        devType = intent.getStringExtra("intent_ext_dev_type") ?: ""
        subDeviceSerial = intent.getStringExtra("intent_sub_device_serial") ?: ""
        signalStrength = intent.getIntExtra("intent_signal_strength", 0)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Built here rather than at field init because it needs devId and subDeviceSerial, which
        // initIntentExtra has just filled.
        mPresenter = SignalTestPresenter(this, subDeviceSerial, devId, this)
        title_bar.setTitle(R.string.ax_alarm_device_singal_test)
        title_bar.addBackButton { onBackPressed() }
        titleRefreshWake = title_bar.addRightButton(R.drawable.title_setting_wifi_refresh) {
            mPresenter?.getWakeStatus(showToast = true)
        }
        // The wake refresh button stays hidden until showSleepStatus reveals it, and
        // showWakeStatus hides it again.
        titleRefreshWake?.visibility = View.GONE
        setSignalIcon(signalStrength)
        signal_strength_tv?.visibility = View.VISIBLE
        signal_strength_tv?.text = this.getFormatStringSafely(R.string.ax_alarm_signal_test_tip_format, signalStrength.toString(), "80")
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_test)
        mAnimation?.fillAfter = true
        // The label decides the action: the "start" text starts a test, and any other text stops
        // it without closing the screen.
        testSwitchBtn.setOnClickListener {
            if (testSwitchBtn.text.toString() == getString(R.string.ax_alarm_start)) {
                mPresenter?.startSignalTest()
            } else {
                mPresenter?.stopSignalTest(false)
            }
        }
        // First sleep check, with the loading indicator off; the answer arrives through
        // showSleepStatus or showWakeStatus.
        mPresenter?.getWakeStatus(false)
    }

    // Counts timer ticks since the countdown began; onTick uses its parity to poll on every second
    // tick.
    private var mTimeContinueSecond: Int = 0

    override fun onSignalStart(res: DetectionResp) {
        testingLl.visibility = View.VISIBLE
        signalTestBgIv.setImageResource(R.drawable.axiom2_signal_testing_bg)
        signalTestBgIv.startAnimation(mAnimation)
        // A missing detection time gives a zero-length countdown.
        val detectionTime = res.detectionTime ?: 0
        startTimer(detectionTime)
        testSwitchBtn.setText(R.string.ax_alarm_stop)
    }

    override fun onSignalStop(res: DetectionResp?, finish: Boolean) {
        // finish comes from the exit dialog as true and closes the screen; otherwise only a
        // non-null response resets the UI, so a null one leaves the testing view as it is.
        if(finish) {
            this.finish()
        } else if (res != null) {
            testingLl.visibility = View.GONE
            signalTestBgIv.setImageResource(R.drawable.axiom2_signal_testing_bg_dis)
            signalTestBgIv.clearAnimation()
            testSwitchBtn.setText(R.string.ax_alarm_start)
            mTimer?.cancel()
        }
    }

    override fun onSignalStrength(res: DetectionResultResp?) {
        // Re-arms polling so that the next even tick in onTick may ask for a new reading.
        mGetSignalResult = true
        setSignalIcon(res?.signalIntensityValue)
        res?.signalIntensityValue?.toInt()?.run {
            signal_strength_tv?.text = this@SignalTestActivity.getFormatStringSafely(R.string.ax_alarm_signal_test_tip_format, toString(), "80")
        }
    }

    override fun showSleepStatus(second: Int) {
        mLeftTime = second
        testingLl.visibility = View.GONE
        scroll_view_sleep.visibility = View.VISIBLE
        titleRefreshWake?.visibility = View.VISIBLE
        testSwitchBtn.isEnabled = false
        // Drops any pending countdown message, so repeated sleep reports still leave only one
        // once-per-second loop running.
        handler?.removeCallbacksAndMessages(null)
        showSleepTime()
    }

    override fun showWakeStatus() {
        scroll_view_sleep.visibility = View.GONE
        testSwitchBtn.isEnabled = true
        titleRefreshWake?.visibility = View.GONE
        handler?.removeCallbacksAndMessages(null)
    }

    // The when takes the first matching branch, so border values fall to the lower range: 60 and
    // 80 both give the level 1 icon, 85 gives level 2, and 130 gives level 3. A null signal leaves
    // the icon unchanged.
    private fun setSignalIcon(signal: Int?) {
        signal?.run {
            val signalResId = when (this) {
                0 -> R.drawable.icon_signal_strength_0_56px
                in 1..60 -> R.drawable.icon_signal_strength_1_56px
                in 60..80 -> R.drawable.icon_signal_strength_1_56px
                in 80..100 -> R.drawable.icon_signal_strength_2_56px
                in 100..120 -> R.drawable.icon_signal_strength_3_56px
                else -> R.drawable.icon_signal_strength_3_56px
            }
            signalTestBgRunningIv.setImageResource(signalResId)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSleepTime() {
        // With 125 seconds left this gives minute 2 and second 5, shown as 02:05.
        val minute = mLeftTime / 60
        val second = mLeftTime % 60
        val minuteStr = if (minute < 10) "0$minute" else minute.toString()
        val secondStr = if (second < 10) "0$second" else second.toString()
        tv_sleep_tip.text = getString(R.string.ax_alarm_wake_up_text1) + "\n\n" +
                getString(R.string.ax_alarm_wake_up_text2) + "\n" +
                this.getFormatStringSafely(R.string.ax_alarm_wake_up_step1,
                "$minuteStr:$secondStr") +
                "\n" + getString(R.string.ax_alarm_wake_up_step2)
        // Each pass schedules the next message one second later. handleMessage then decrements
        // mLeftTime and calls back here, so the loop ends only when the count reaches zero and the
        // wake view is restored.
        if (mLeftTime <= 0) {
            handler?.removeCallbacksAndMessages(null)
            showWakeStatus()
        } else {
            handler?.sendEmptyMessageDelayed(0, 1000)
        }
    }

    override fun onBackPressed() {
        // Any label other than "start" means a test is running, so leaving needs confirmation
        // first.
        if (testSwitchBtn.text.toString() != getString(R.string.ax_alarm_start)) {
            showConfirmExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signal_test_axalarmmodule)
        initIntentExtra()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops both countdowns; nulling the handler turns later handler calls into no-ops.
        mTimer?.cancel()
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun startTimer(second: Int) {
        // The duration is in milliseconds, with one tick per second.
        mTimer = object : CountDownTimer((second * 1000).toLong(), 1000.toLong()) {
            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                // Resets the digits, button and background to idle, the same state onSignalStop
                // sets for a stop response.
                testRemainingTimeMinuteTv.text = "00"
                testRemainingTimeSecondTv.text = "00"
                mTimeContinueSecond = 0
                testSwitchBtn.setText(R.string.ax_alarm_start)
                testingLl.visibility = View.GONE
                signalTestBgIv.setImageResource(R.drawable.axiom2_signal_testing_bg_dis)
                signalTestBgIv.clearAnimation()
                mTimer?.cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
                if (mTimeContinueSecond == 0) {
                    mTimeContinueSecond = 1
                } else {
                    mTimeContinueSecond++
                }
                // Example: 125400 ms left gives 125 seconds, shown as 02 and 05.
                val secondInt = (millisUntilFinished / 1000).toInt()
                val second = secondInt % 60
                testRemainingTimeSecondTv.text = if (second < 10) "0$second" else second.toString()
                val minute = secondInt / 60
                testRemainingTimeMinuteTv.text = if (minute < 10) "0$minute" else minute.toString()

                // Polls only on even ticks and only after the previous reading has come back
                // through onSignalStrength, so at most one strength request is outstanding from
                // here.
                if (mTimeContinueSecond % 2 == 0 && mGetSignalResult) {
                    mGetSignalResult = false
                    mPresenter?.getSignalStrength()
                }
            }
        }
        mTimer?.start()
    }
    // Starts true so that the first even tick can poll.
    private var mGetSignalResult = true

    companion object {
        /**
         * initIntentExtra reads these extras back under the same keys.
         */
        fun startActivity(activity: BaseActivity, devId: String? = null, devType: String = "zone", signalStrength: Int? = null, subDeviceSerial: String? = null) {
            val intent = Intent(activity, SignalTestActivity::class.java)
            intent.putExtra("intent_ext_dev_id", devId)
            intent.putExtra("intent_ext_dev_type", devType)
            intent.putExtra("intent_signal_strength", signalStrength)
            intent.putExtra("intent_sub_device_serial",subDeviceSerial)
            activity.startActivity(intent)
        }
    }

    // Drives the sleep countdown: each message lowers mLeftTime by one, never below zero, and
    // redraws through showSleepTime.
    private var handler: Handler? = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            if (mLeftTime > 0) {
                mLeftTime--
            }
            showSleepTime()
        }
    }

    private fun showConfirmExitDialog() {
        // Cancel only dismisses the dialog; OK stops the test with finish set to true, which
        // onSignalStop answers by closing the screen.
        PromptDialog.Builder(this)
                .showDialogWithType(DialogType.BASIC, "",
                        getString(R.string.ax_alarm_stop_singal_test),
                        listOf(getString(R.string.ax_alarm_public_cancel),
                                getString(R.string.ax_alarm_public_ok)),
                        listOf(
                                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                                DialogInterface.OnClickListener { dialog, _ ->
                                    mPresenter?.stopSignalTest(true)
                                    dialog.dismiss()
                                }
                        )
                )
                .build().show(supportFragmentManager)
    }
}
