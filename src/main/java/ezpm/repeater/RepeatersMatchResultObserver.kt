/*
 * Handles the answer to the repeater matching start request sent by RepeatersMatchClickListener.
 * Success resets the retry count and starts a countdown on the activity, and known failure codes
 * map to toasts. On error, one specific ISAPI code leads to a progress query.
 */
package ezpm.repeater

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchResultResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.matcher.RepeatersMatchActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.matcher.RepeatersMatchPresenter

import app.router.RouterFacade
import ezpm.subscriber.BaseISAPISubscriber

/**
 *   onNext: result "operRes":
 *     "success"                 → retryCount = 0, startCountdown(time)
 *     "existenceRepeaterOffline"→ showToast(axiom_wirelessRepeaterOffline)
 *     "noRepeaterOnline"        → showToast(ax2_pairing_no_repeater_online)
 *     "noExDevMatch"            → showToast(ax2_pairing_no_ex_dev_match)
 *     anything else             → showToast(ax2_pairing_failed)
 *   onError: if ISAPI error == REPEATER_MATCH_PATTERN, switch to queryProgress().
 */
class RepeatersMatchResultObserver(
    private val presenter: RepeatersMatchPresenter,
    view: RepeatersMatchActivity
) : BaseISAPISubscriber<RepeatersMatchResultResp>(view) {

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.dismissWaitingDialog()
        RouterFacade.getInstance()
        val service = RouterFacade.findProvider(Axiom2Service::class.java) as Axiom2Service
        // getISAPIError extracts the device error code from the throwable so it can be compared
        // with REPEATER_MATCH_PATTERN.
        val isapiErr = service.getISAPIError(e)
        if (isapiErr == ErrorHandler.ERROR_CODE.REPEATER_MATCH_PATTERN.errorCode) {
            // queryProgress is called only for this code; every other error ends once the waiting
            // dialog closes.
            presenter.queryProgress()
        }
    }

    override fun onNext(resp: RepeatersMatchResultResp) {
        presenter.view.dismissWaitingDialog()
        val matchResult = resp.repeatersMatchResult
        // A missing repeatersMatchResult makes operRes null, which falls through to the generic
        // failure toast.
        val operRes = matchResult?.operRes

        when {
            operRes == "success" -> {
                // retryCount is reset only on success; the failure branches leave it unchanged.
                presenter.view.retryCount = 0
                // A missing time gives a 0-second countdown; for example, a time of 60 calls
                // startCountdown(60).
                val seconds = matchResult?.time?.toInt() ?: 0
                presenter.view.startCountdown(seconds)
            }
            operRes == "existenceRepeaterOffline" -> {
                presenter.view.showToast(R.string.axiom_wirelessRepeaterOffline)
            }
            operRes == "noRepeaterOnline" -> {
                presenter.view.showToast(R.string.ax2_pairing_no_repeater_online)
            }
            operRes == "noExDevMatch" -> {
                presenter.view.showToast(R.string.ax2_pairing_no_ex_dev_match)
            }
            else -> {
                presenter.view.showToast(R.string.ax2_pairing_failed)
            }
        }
    }
}
