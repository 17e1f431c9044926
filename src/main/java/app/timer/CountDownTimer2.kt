/*
 * Drives countdown screens and widgets from one CountDownTimer subclass: each instance stores an
 * integer kind and an owner object, and both callbacks branch on kind and cast the owner to the
 * matching type. On every tick a branch shows the remaining time and, for some kinds, starts a
 * network poll through the owner's presenter. On finish a branch resets the owner's display, or
 * sends a one-key alarm request. The cast follows kind alone, so a timer built with a kind that
 * does not match its owner's type throws ClassCastException on its first callback.
 */
package app.timer

import android.os.CountDownTimer
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.OneKeyAlarmReq
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestModActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.matcher.RepeatersMatchActivity
import com.hikvision.hikconnect.axiom2.widget.OneKeyAlarmDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.dispatch17.CallbackAdapter
import ezpm.dispatch15.ClosureDispatcher
import io.reactivex.disposables.CompositeDisposable
import app.format.CodeUtils
import app.listeners.PresenterObserver
import app.log.Logger2
import io.reactivex.schedulers.Schedulers
import app.util4.AppLogger
import app.axiom2.zonetest.DetectionProgressSubscriber
import app.axiom2.zonetest.SignalDetectionSubscriber
import hik.business.os.convergence.component.widget.ClearEditTextWithWarning
import hik.business.os.convergence.component.widget.CustomTextInputLayout
import java.math.BigDecimal
import hik.business.os.convergence.R as ConvergenceR
import ezpm.strings.TextUtils2.concatIntToString

// One timer shared by several screens; kind selects which owner it drives.
class CountDownTimer2 : CountDownTimer {
    /**
     * Picks the branch in onTick and onFinish. Either constructor fixes it, and it never changes
     * afterwards.
     */
    val kind: Int
    /**
     * Owner that the callbacks update. It is typed Any and cast per kind, so the constructor
     * caller must pass the type the kind expects.
     */
    val obj: Any

    /**
     * Ticks every 1000 ms for millisInFuture ms. The caller picks the kind, and any Activity or
     * View fits the KeyEvent.Callback parameter.
     */
    constructor(target: KeyEvent.Callback, millisInFuture: Long, kind: Int) : super(millisInFuture, 1000) {
        this.kind = kind
        this.obj = target
    }

    /**
     * Always runs 3000 ms with the caller's tick interval and fixes kind 7, the one-key alarm
     * dialog.
     */
    constructor(dialog: OneKeyAlarmDialog, interval: Long) : super(3000, interval) {
        this.kind = 7
        this.obj = dialog
    }

    // Kind 0 (the (DeviceDetailNavigator) constructor: a 60 s timeout of UnusedIPManager.getUnusedIPArray that reports reportResult("", pendingResult))
    // was written against another version of the unused-IP scan; the current ezpm.batchconfig.UnusedIpScan reports its result with no timer; nothing builds it.

    override fun onFinish() {
        // Kinds 1 to 8 have their own branches. Any other value, 0 included, falls to else and
        // casts the owner to CustomTextInputLayout.
        when(this.kind) {
            1 -> {
                (this.obj as FindMeTestActivity).stopCountDown()
            }
            2 -> {
                (this.obj as PircamCaptureTestActivity).showStart()
            }
            3 -> {
                val activity = this.obj as SignalTestActivity
                // Resets the display to 00:00 and retryCount to 0, so the next run's first tick
                // counts 1, an odd value, and does not poll.
                activity.binding.minuteText.setText("00")
                activity.binding.secondText.setText("00")
                activity.retryCount = 0
                activity.binding.startText.setText(R.string.zone_test_start)
                activity.binding.testingLayout.setVisibility(View.GONE)
                activity.binding.signalImage.setImageResource(R.drawable.axiom2_signal_testing_bg_dis)
                activity.binding.signalImage.clearAnimation()
                // Cancels whatever timer the activity keeps in countDownTimer; it does nothing
                // when that field is null.
                activity.countDownTimer?.cancel()
            }
            4 -> {
                val activity = this.obj as ZoneTestActivity
                activity.binding.minuteText.setText("00")
                activity.binding.secondText.setText("00")
                // A visibility of 0 is View.VISIBLE, which shows the start controls again.
                activity.binding.startLayout.setVisibility(0)
                activity.binding.testingLayout.setVisibility(View.GONE)
                activity.binding.startText.setText(R.string.zone_test_start)
            }
            5 -> {
                val activity = this.obj as ZoneTestModActivity
                // The failure toast appears only when a test had started; stopCountDown runs
                // either way.
                if(activity.hasStarted) {
                    activity.showToast(R.string.ax2_test_failed)
                }
                activity.stopCountDown()
            }
            6 -> {
                val activity = this.obj as RepeatersMatchActivity
                activity.binding.minuteText.setText("00")
                activity.binding.secondText.setText("00")
                activity.statusCode = 0
                activity.binding.startLayout.setVisibility(0)
                // A visibility of 4 is View.INVISIBLE, which hides the matching layout but keeps
                // its space.
                activity.binding.matchingLayout.setVisibility(4)
                activity.binding.pairingImage.setImageResource(R.drawable.ax2_img_device_list_pairing_mode_off)
                activity.countDownTimer?.cancel()
                // Asks the presenter for progress once the timer has finished; the call is skipped
                // when the presenter is null.
                activity.presenter?.queryProgress()
            }
            7 -> {
                val dialog = this.obj as OneKeyAlarmDialog
                val activity = dialog.alarmActivity
                if(activity != null) {
                    // The cast assumes lazyHelper holds a OneKeyAlarmPresenter; the presenter
                    // supplies the view, the device id and the subscription.
                    val presenter = activity.lazyHelper.value as OneKeyAlarmPresenter
                    val location = activity.location
                    val soundMode = activity.currentMode
                    val alarmView = presenter.alarmView
                    (alarmView as BaseActivity).showWaitingDialog()
                    // Sets up an empty alarm body first, so the sound mode and the coordinates
                    // below have an object to write into.
                    val req = OneKeyAlarmReq()
                    req.setOneKeyAlarm(OneKeyAlarmReq.OneKeyAlarm())
                    val oneKeyAlarm = req.getOneKeyAlarm()
                    if(oneKeyAlarm != null) {
                        oneKeyAlarm.setSoundMode(soundMode)
                    }

                    // Coordinates are sent only when a location exists; otherwise the request
                    // carries the sound mode alone.
                    if(location != null) {
                        try {
                            AppLogger.logDebug("latitude=" + location.getLatitude() + ", longitude=" + location.getLongitude())
                            // setScale(6, 4) rounds half up to six decimals, for example
                            // 51.50735089 becomes 51.507351, before the value is stored as a
                            // Float.
                            BigDecimal.valueOf(location.getLatitude()).setScale(6, 4).also {
                                AppLogger.logDebug(it.toString())
                                val latitudeAlarm = req.getOneKeyAlarm()
                                if(latitudeAlarm != null) {
                                    latitudeAlarm.setLatitude(it.toFloat())
                                }
                            }

                            BigDecimal.valueOf(location.getLongitude()).setScale(6, 4).also {
                                AppLogger.logDebug(it.toString())
                                val longitudeAlarm = req.getOneKeyAlarm()
                                if(longitudeAlarm != null) {
                                    longitudeAlarm.setLongitude(it.toFloat())
                                }
                            }
                        }
                        catch(e: Exception) {
                            // Clears both coordinates when either conversion fails, so a latitude
                            // set before a longitude error is not sent alone.
                            e.printStackTrace()
                            val latitudeAlarm = req.getOneKeyAlarm()
                            if(latitudeAlarm != null) {
                                latitudeAlarm.setLatitude(null)
                            }

                            val longitudeAlarm = req.getOneKeyAlarm()
                            if(longitudeAlarm != null) {
                                longitudeAlarm.setLongitude(null)
                            }

                        }
                    }

                    val deviceId = presenter.deviceId
                    // The observable comes from Axiom2HttpUtil.oneKeyAlarm and is handed to
                    // presenter.subscribeAsync, with a PresenterObserver that gets the presenter
                    // and the view.
                    presenter.subscribeAsync(Axiom2HttpUtil.oneKeyAlarm(deviceId, req), PresenterObserver(presenter, alarmView, 16))
                }

                // Dismisses the dialog whether or not it had an activity to send through.
                dialog.dismiss()
            }
            8 -> {
                val warning = this.obj as ClearEditTextWithWarning
                // Marks the countdown as stopped before the resend button is shown.
                warning.countDownStopped = true
                warning.showResendButton()
            }
            else -> {
                val layout = this.obj as CustomTextInputLayout
                // Lets the layout show its request-again state when its countdown ends.
                layout.showRequestAgain()
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when(this.kind) {
            // Kind 0 shows nothing on a tick.
            0 -> {
            }
            1 -> {
                val activity = this.obj as FindMeTestActivity
                // Integer division truncates, so 59 999 ms left shows as 59 seconds.
                activity.remainingSeconds = millisUntilFinished / 1000
                activity.updateTimeDisplay()
            }
            2 -> {
                val activity = this.obj as PircamCaptureTestActivity
                val seconds = millisUntilFinished / 1000
                activity.remainingSeconds = seconds
                val minutePart = seconds / 60
                val secondPart = seconds % 60
                // %02d zero-pads, so 65 seconds shows as 01 and 05.
                activity.binding.minuteText.setText(String.format("%02d", minutePart))
                activity.binding.secondText.setText(String.format("%02d", secondPart))
            }
            3 -> {
                val activity = this.obj as SignalTestActivity
                val retryCount = activity.retryCount
                // Both paths add one, because 0 becomes 1 and n becomes n+1. retryCount therefore
                // counts ticks since the last reset.
                if(retryCount == 0) {
                    activity.retryCount = 1
                }
                else {
                    activity.retryCount = retryCount + 1
                }
                // Splits the whole seconds into minutes and seconds, so 125 s gives 2 and 5.
                // Values under 10 go through concatIntToString with "0", and larger ones through
                // toString.
                val totalSeconds = (millisUntilFinished / 1000).toInt()
                val secondPart = totalSeconds % 60
                activity.binding.secondText.setText(if(secondPart < 10) secondPart.concatIntToString("0") else secondPart.toString())
                val minutePart = totalSeconds / 60
                activity.binding.minuteText.setText(if(minutePart < 10) minutePart.concatIntToString("0") else minutePart.toString())
                // Poll the signal strength on every second tick once the previous request is done
                if(activity.retryCount % 2 == 0 && activity.testReady) {
                    // Cleared before the request so that later even ticks skip polling until
                    // testReady is set to true again.
                    activity.testReady = false
                    val presenter = activity.presenter
                    if(presenter != null) {
                        if(presenter.disposable == null) {
                            // Creates the presenter's CompositeDisposable the first time it is
                            // found null.
                            presenter.disposable = CompositeDisposable()
                        }

                        // subscribeOn runs the request on the io scheduler, and observeOn delivers
                        // the result to SignalDetectionSubscriber on the main thread.
                        Axiom2HttpUtil.getSignalStrength(presenter.deviceId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doOnSubscribe(CallbackAdapter(ClosureDispatcher(presenter, 18), 22)).subscribe(SignalDetectionSubscriber(presenter, presenter.view, 0))
                    }
                }
            }
            4 -> {
                val totalSeconds = (millisUntilFinished / 1000).toInt()
                val secondPart = totalSeconds % 60
                val activity = this.obj as ZoneTestActivity
                activity.binding.secondText.setText(if(secondPart < 10) secondPart.concatIntToString("0") else secondPart.toString())
                val minutePart = totalSeconds / 60
                activity.binding.minuteText.setText(if(minutePart < 10) minutePart.concatIntToString("0") else minutePart.toString())
            }
            5 -> {
                val activity = this.obj as ZoneTestModActivity
                // Stores whole seconds left, and updateTimerDisplay formats them; no poll is made
                // until hasStarted is true.
                activity.remainingTime = millisUntilFinished / 1000
                activity.updateTimerDisplay()
                if(activity.hasStarted) {
                    val presenter = activity.presenter
                    val pollState = presenter.remainingPolls
                    // Request progress unless a request is running or the last answer is under two seconds old
                    if(pollState != 1 && (pollState != 2 || SystemClock.elapsedRealtime() - presenter.lastUpdateTime >= 2000L)) {
                        // Sets the state to 1 before sending, so ticks that arrive while this
                        // request runs fail the check. For example, with state 2, an answer 1500
                        // ms old skips a tick and one 2100 ms old sends again.
                        presenter.remainingPolls = 1
                        val deviceId = presenter.deviceId
                        val progress = Axiom2HttpUtil.getZoneDetectionProgress(deviceId, presenter.zoneId)
                        // Progress for the presenter's device and zone goes to
                        // DetectionProgressSubscriber through subscribeAsync.
                        presenter.subscribeAsync(progress, DetectionProgressSubscriber(presenter, presenter.viewActivity))
                    }
                }
            }
            6 -> {
                val activity = this.obj as RepeatersMatchActivity
                val statusCode = activity.statusCode
                // Counts ticks the same way as retryCount, going from 0 to 1 and then adding one;
                // onFinish resets it to 0.
                if(statusCode == 0) {
                    activity.statusCode = 1
                }
                else {
                    activity.statusCode = statusCode + 1
                }
                val totalSeconds = (millisUntilFinished / 1000).toInt()
                val secondPart = totalSeconds % 60
                activity.binding.secondText.setText(if(secondPart < 10) secondPart.concatIntToString("0") else secondPart.toString())
                val minutePart = totalSeconds / 60
                activity.binding.minuteText.setText(if(minutePart < 10) minutePart.concatIntToString("0") else minutePart.toString())
            }
            7 -> {
                val dialog = this.obj as OneKeyAlarmDialog
                val duration = dialog.duration
                // Fills the bar in proportion to elapsed time. With duration 3000, 1000 ms left
                // and maxProgress 100, it gives 2000/3000*100 = 66.67, shown as 66.
                val progress = (duration - millisUntilFinished).toFloat() / duration * dialog.maxProgress
                dialog.binding.progressBar.setProgress(progress.toInt())
                // Shows the whole seconds plus one, so 2400 ms gives 3 and 999 ms gives 1, and the
                // label never reads 0 during ticks.
                val remainingSeconds = (millisUntilFinished + 1000) / 1000
                dialog.binding.countdownText.setText(remainingSeconds.toString())
            }
            8 -> {
                val warning = this.obj as ClearEditTextWithWarning
                // Keeps the countdown view disabled while ticking, so it cannot be tapped until
                // onFinish shows the resend button.
                warning.verifyCountDownView.setEnabled(false)
                // Shows truncated seconds with an s suffix, so 42 900 ms reads "42s".
                val text = "${millisUntilFinished / 1000}s"
                warning.verifyCountDownView.setText(text)
                warning.verifyCountDownView.setTextColor(ContextCompat.getColor(warning.getContext(), ConvergenceR.color.form_tip_text_color))
            }
            else -> {
                val layout = this.obj as CustomTextInputLayout
                layout.countDownView.setEnabled(false)
                // Builds the label from the whole seconds and the suffix "s" in a new
                // StringBuilder.
                val text = CodeUtils.appendLongAndSuffix(millisUntilFinished / 1000L, "s", StringBuilder())
                layout.countDownView.setText(text)
                // Padding is adjusted after every tick, because the label's width changes as its
                // digit count drops, for example from "10s" to "9s".
                layout.adjustPadding(layout.getEditText(), text)
                layout.countDownView.setTextColor(ContextCompat.getColor(layout.getContext(), ConvergenceR.color.form_tip_text_color))
            }
        }
    }

    private fun ignoreTick(millis: Long) {
    }
}
