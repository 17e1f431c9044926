/*
 * Handles the device reply to a find-me start or stop request. A start reply loads the detection
 * time, shows the testing image and the stop label, and runs a countdown. A stop reply closes the
 * screen when the presenter's testing flag is set; otherwise it only stops the countdown.
 */
package app.axiom2.zonetest

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.FindMeResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestPresenter
import ezpm.subscriber.BaseISAPISubscriber
import app.timer.CountDownTimer2

class FindMeTestCallback(
    private val presenter: FindMeTestPresenter,
    private val action: String,
    activity: FindMeTestActivity
) : BaseISAPISubscriber<FindMeResp>(activity) {

    override fun onError(e: Throwable) {
        super.onError(e)
        // The flag is cleared on failure so that a later stop reply does not close the screen.
        presenter.testing = false
        presenter.testView.dismissWaitingDialog()
    }

    override fun onNext(t: FindMeResp) {
        val activity = presenter.testView
        activity.dismissWaitingDialog()
        if (action == "start") {
            activity.remainingSeconds = t.result?.detectionTime!!.toLong()
            activity.binding.c.visibility = View.VISIBLE
            activity.binding.b.setImageResource(R.drawable.axiom2_img_device_list_find_me_testing)
            activity.updateTimeDisplay()
            activity.binding.f.setText(R.string.stop_tv)
            // The timer length is in milliseconds, so a detection time of 30 gives 30000 ms.
            activity.countDownTimer = CountDownTimer2(activity,activity.remainingSeconds * 1000L,1)
            activity.countDownTimer?.start()
        } else {
            if (presenter.testing) {
                presenter.testing = false
                presenter.testView.finish()
            } else {
                activity.stopCountDown()
            }
        }
    }
}
