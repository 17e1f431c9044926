/*
 * Click handler for the repeater matching screen. Mode 0 goes back; other modes send a start
 * request through Axiom2HttpUtil and pass the response to RepeatersMatchResultObserver.
 */
package ezpm.repeater

import android.view.View

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchReq
import com.hikvision.hikconnect.axiom2.setting.zone.test.matcher.RepeatersMatchActivity

/**
 * Mode 0 goes back; any other mode starts repeater matching when the
 * button still shows the start text.
 */
class RepeatersMatchClickListener(
    private val activity: RepeatersMatchActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                RepeatersMatchActivity.DEFAULT_VALUE
                activity.onBackPressed()
            }
            else -> {
                val binding = activity.binding
                // The button label acts as the state: if it shows anything other than the start
                // text, the click does nothing.
                if (binding.startButton.text.toString() == activity.getString(R.string.zone_test_start)) {
                    // Without a presenter, the click is ignored and no waiting dialog appears.
                    val presenter = activity.presenter ?: return
                    presenter.view.showWaitingDialog()
                    val req = RepeatersMatchReq()
                    req.repeatersMatch = RepeatersMatchReq.RepeatersMatch()
                    // The request carries only the operation "start"; the device id comes from the
                    // presenter.
                    req.repeatersMatch?.operation = "start"
                    presenter.subscribeAsync(
                        Axiom2HttpUtil.operateRepeatersMatch(presenter.deviceId, req),
                        RepeatersMatchResultObserver(presenter, presenter.view)
                    )
                }
            }
        }
    }
}
