/*
 * Handles the back, wake-up query and start/stop buttons of the signal test screen. For
 * start/stop, the button label is the only state: the start text sends an "enter" detection
 * request, and any other text asks the presenter to stop. With a null presenter, the query, start
 * and stop do nothing.
 */
package app.axiom2.zonetest

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity

/**
 * action: 0 返回，1 查询唤醒状态，其他 开始/停止信号检测
 * */
class SignalTestClickListener(
    val activity: SignalTestActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                activity.presenter?.queryZoneWakeupStatus(true)
            }
            else -> {
                // SignalDetectionSubscriber mode 1 sets the label to the stop text on success. The
                // label stays "start" if the request fails.
                if (activity.binding.startBtn.text.toString() == activity.getString(R.string.zone_test_start)) {
                    activity.presenter?.let { presenter ->
                        val view = presenter.view
                        view.showWaitingDialog()
                        val req = DetectionSignalStrengthModeReq()
                        req.detection = DetectionSignalStrengthModeReq.SignalStrengthDetectionMode()
                        req.detection?.mode = "enter"
                        req.detection?.exDevType = presenter.devType
                        req.detection?.id = presenter.zoneId
                        // The subscriber gets mode 1 because this request's response is cast to
                        // DetectionResp there.
                        presenter.subscribeAsync(
                            Axiom2HttpUtil.startSignalStrengthDetection(presenter.deviceId, req),
                            SignalDetectionSubscriber(presenter, view, 1)
                        )
                    }
                } else {
                    activity.presenter?.stopSignalDetection(false, false)
                }
            }
        }
    }
}
