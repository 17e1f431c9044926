/*
 * Finishes a signal detection request for the signal test screen. Either outcome dismisses the
 * waiting dialog and passes the response, or null on error, to the view with showMessage. Success
 * also drops the presenter's disposable, clears the strength display and can start a countdown
 * from presenter.status.
 */
package app.axiom2.zonetest

import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestPresenter
import ezpm.subscriber.BaseISAPISubscriber

class DetectionResultSubscriber(
    val presenter: SignalTestPresenter,
    val showMessage: Boolean, val shouldStartTimer: Boolean,
    activity: SignalTestActivity
) : BaseISAPISubscriber<DetectionResp>(activity) {

    override fun finally_() {
        // Cleared here rather than in onNext or onError, so the flag is reset on both outcomes.
        presenter.stopRequested = false
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.dismissWaitingDialog()
        presenter.view.onDetectionFinished(null, showMessage)
    }

    override fun onNext(t: DetectionResp) {
        presenter.view.dismissWaitingDialog()
        presenter.view.onDetectionFinished(t, showMessage)
        // Disposing and then nulling the disposable stops its results from reaching the view, and
        // leaves no stale reference.
        presenter.disposable?.dispose()
        presenter.disposable = null
        presenter.view.showSignalStrength(null)
        if (shouldStartTimer) {
            // The mode 0 strength poll in SignalDetectionSubscriber sets presenter.status to the
            // device's remaining wake-up time.
            presenter.view.startCountdown(presenter.status)
        }
    }
}
