/*
 * Receives the untyped results of the two signal-strength requests and casts them by mode. Mode 0
 * updates the strength display and stops detection once the receiver is dormant. Mode 1 switches
 * the screen into the testing state, starts a CountDownTimer2 and saves a timestamp record through
 * the Axiom2Service provider. The mode must match the request, or the cast throws.
 */
package app.axiom2.zonetest

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.http.bean.SignalStrengthResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestPresenter
import app.router.RouterFacade
import ezpm.subscriber.BaseISAPISubscriber
import app.timer.CountDownTimer2
import org.json.JSONObject

/**
 * 进入模式信号强度检测，根据 mode 来区分：0 轮询信号强度，1 启动进入模式
 * */
class SignalDetectionSubscriber(
    val presenter: SignalTestPresenter,
    activity: SignalTestActivity,
    val mode: Int
) : BaseISAPISubscriber<Any>(activity) {

    override fun onNext(t: Any) {
        when (mode) {
            0 -> {
                // 信号强度
                t as SignalStrengthResp
                presenter.view.showSignalStrength(t)
                // A null wakeupRemainingTime counts as 0 and does not stop detection. Dormancy
                // with 30 left sets status to 30 before the stop.
                if (t.result?.rxWakeStatus == "dormancy" && (t.result?.wakeupRemainingTime ?: 0) > 0) {
                    presenter.status = t.result?.wakeupRemainingTime ?: 0
                    presenter.stopSignalDetection(false, true)
                }
            }
            else -> {
                t as DetectionResp
                presenter.view.dismissWaitingDialog()
                val view = presenter.view
                view.binding.testingLl.visibility = View.VISIBLE
                view.binding.signalTestBgIv.setImageResource(R.drawable.axiom2_signal_testing_bg)
                view.binding.signalTestBgIv.startAnimation(view.rotateAnimation)
                val detectionTime = t.result?.detectionTime ?: 0
                // detectionTime is in seconds, so 60 becomes 60000 ms; a missing value gives a 0
                // ms timer.
                view.countDownTimer = CountDownTimer2(view, detectionTime * 1000L, 3)
                view.countDownTimer?.start()
                view.binding.startBtn.setText(R.string.stop_tv)
                val remainingTime = t.result?.detectionTime ?: 0
                val obj = JSONObject()
                // The record holds the current epoch seconds, the remaining detection time and a
                // key that joins deviceId, devType and zoneId with no separator.
                obj.put("currentTime", System.currentTimeMillis() / 1000)
                obj.put("lastRemainingTime", remainingTime)
                obj.put("device_and_ext_id", presenter.deviceId + presenter.devType + presenter.zoneId)
                RouterFacade.getInstance()
                val service = RouterFacade.findProvider(Axiom2Service::class.java) as Axiom2Service
                service.saveSignalTestTimeSpByUser(view, obj.toString())
            }
        }
    }

    override fun onError(e: Throwable) {
        when (mode) {
            0 -> {
                // Both modes pass the error to the base class. Only mode 0 clears the strength
                // display, and only mode 1 dismisses the dialog.
                super.onError(e)
                presenter.view.showSignalStrength(null)
            }
            else -> {
                super.onError(e)
                presenter.view.dismissWaitingDialog()
            }
        }
    }
}
