/*
 * Polls the USSD remainder query. A "processing" status issues getUSSDRemainder again with a new
 * instance of this observer, and the waiting dialog stays open between polls. The dialog closes on
 * "failed", "success", any other status, or an error.
 */
package ezpm.uiactions

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.USSDResp
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDActivity
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDPresenter
import ezpm.subscriber.BaseISAPISubscriber

class UssdRemainderObserver(
    private val presenter: USSDPresenter,
    activity: USSDActivity
) : BaseISAPISubscriber<USSDResp>(activity) {

    override fun onNext(resp: USSDResp) {
        val v = presenter.view
        // A null status becomes "", which falls to the else branch and shows the failure toast.
        when (resp.ussdInfo.status ?: "") {
            "processing" -> presenter.subscribeAsync(Axiom2HttpUtil.getUSSDRemainder(presenter.deviceId),
                UssdRemainderObserver(presenter, v))
            "failed" -> {
                v.dismissWaitingDialog()
                val rem = resp.ussdInfo.remainder
                // A failed reply with remainder text shows that text as a failed result, and a
                // null or empty remainder shows the toast.
                if (!rem.isNullOrEmpty()) v.showResultDialog(resp.ussdInfo.remainder ?: "", false)
                else v.showToast(R.string.query_camera_fail)
            }
            "success" -> {
                v.dismissWaitingDialog()
                // A null remainder is shown as an empty success dialog.
                v.showResultDialog(resp.ussdInfo.remainder ?: "", true)
            }
            else -> { v.dismissWaitingDialog(); v.showToast(R.string.query_camera_fail) }
        }
    }

    override fun onError(t: Throwable) { super.onError(t); presenter.view.dismissWaitingDialog() }
}
