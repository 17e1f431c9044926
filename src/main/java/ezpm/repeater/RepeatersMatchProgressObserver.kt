/*
 * Observer for a repeater matching progress query. It passes the progress, or null on failure, to
 * RepeatersMatchActivity and closes the activity's waiting dialog.
 */
package ezpm.repeater

import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchProgressResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.matcher.RepeatersMatchActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.matcher.RepeatersMatchPresenter

import ezpm.subscriber.BaseISAPISubscriber

/**
 * Forwards the repeater matching progress to handleProgress().
 */
class RepeatersMatchProgressObserver(
    private val presenter: RepeatersMatchPresenter,
    view: RepeatersMatchActivity
) : BaseISAPISubscriber<RepeatersMatchProgressResp>(view) {

    override fun onError(e: Throwable) {
        super.onError(e)
        // handleProgress receives null on failure, so it must accept a missing progress.
        presenter.view.handleProgress(null)
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(resp: RepeatersMatchProgressResp) {
        presenter.view.dismissWaitingDialog()
        presenter.view.handleProgress(resp.repeatersMatchProgress)
    }
}
