/*
 * A one-second CountDownTimer that is built only through the two public constructors. Each
 * constructor fixes the mode and the objects that every callback casts view and target to. The
 * splash form takes the activity, a no-argument function run at finish, and a duration. The verify
 * code form always runs 60 seconds and uses the ApplyPinCodeActivity for string lookup. The timer
 * does nothing until start() is called.
 */
package app.splash

import android.os.CountDownTimer
import android.view.KeyEvent
import app.log.Logger2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.splash.SplashActivity
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.ApplyPinCodeActivity
import hik.common.os.commonwidget.edittext.PowerfulEditText

/**
 * Mode 0 counts down the splash skip button, mode 1 the resend button of a verify code field.
 */
class VerifyCodeCountdownTimer private constructor(
    val mode: Int,
    val view: KeyEvent.Callback,
    val target: Any,
    millis: Long
) :
    CountDownTimer(millis, 1000) {
    constructor(activity: SplashActivity, onFinished: () -> Unit, millis: Long) : this(0, activity, onFinished, millis)

    constructor(
        text: PowerfulEditText,
        activity: ApplyPinCodeActivity
    ): this(1, text, activity, 60 * 1000L)

    override fun onFinish() {
        when (mode) {
            0 -> {
                (target as Function0<*>).invoke()

                Logger2.info("SPLASH", "倒计时结束跳转")
            }

            else -> {
                val editText = view as PowerfulEditText

                editText.setVerifyCodeEnable(true)

                editText.setVerifyCodeContent((target as ApplyPinCodeActivity).getString(R.string.hpp_reset_pin_code_button))
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0 -> {
                val activity = view as SplashActivity

                // Integer division drops the remainder, so 4500 ms left shows 4. Anything under
                // 1000 ms gives 0, which leaves the label as it was.
                val seconds: Long = millisUntilFinished / 1000

                if (seconds != 0L) {
                    activity.binding.skipTv.setText(

                        activity.getString(R.string.kOSCVGSkip) + " " + seconds

                    )
                }
            }

            else -> {
                val editText = view as PowerfulEditText

                editText.setVerifyCodeEnable(false)

                // Each tick keeps the button disabled and shows the whole seconds left; for
                // example, 59000 ms gives "59s". onFinish re-enables the button.
                editText.setVerifyCodeContent((millisUntilFinished / 1000).toString() + "s")
            }
        }
    }
}
