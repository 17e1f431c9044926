/*
 * Handles each detection-progress response by refreshing the presenter's poll counter and
 * timestamp, then mapping the reported status onto toasts, the countdown and the progress text.
 */
package app.axiom2.zonetest

import android.os.SystemClock

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.DetectionProgressResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestModPresenter

import ezpm.subscriber.BaseISAPISubscriber

class DetectionProgressSubscriber(
    val presenter: ZoneTestModPresenter,
    detectorSpec: DetectorSpec
) : BaseISAPISubscriber<Any>(detectorSpec, false) {
    override fun onNext(t: Any) {
        val progressResp = t as DetectionProgressResp
        // Each successful response sets remainingPolls back to 2 and stamps lastUpdateTime with
        // elapsedRealtime, which keeps counting steadily even when the wall clock changes.
        presenter.remainingPolls = 2
        presenter.lastUpdateTime = SystemClock.elapsedRealtime();

        val activity = presenter.viewActivity
        // A null progress, or any status other than these three strings, matches no branch, so
        // nothing on screen changes.
        when (progressResp.detectionProgress?.status) {
            //测试失败
            "failed" -> {
                // The failure toast appears only while remainingTime is above zero, but the
                // countdown is stopped either way.
                if (activity.remainingTime > 0) {
                    activity.showToast(R.string.ax2_test_failed)
                }
                activity.stopCountDown()
            }
            "success" -> {
                activity.showToast(R.string.ax2_test_detector_success)
                activity.stopCountDown()
            }
            "processing" -> {
                activity.binding.tvDetectionProgress.setText(R.string.ax2_trigger_detector)
            }
        }

    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // An error sets the counter to 3, one more than a successful response does.
        presenter.remainingPolls = 3
    }

}
