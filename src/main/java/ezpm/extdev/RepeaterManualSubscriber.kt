/*
 * Serves both sides of the repeater manual forward screen, with type choosing the side. With type
 * 0 it handles query results: a forward list is turned into rows by handleSet, a capability
 * response is stored, and on completion the row limit is set from that capability. Any other type
 * handles the result of saving the list: it closes the waiting dialog, returns RESULT_OK, posts a
 * DevTypeLabel event and finishes the activity.
 */
package ezpm.extdev

import android.app.Activity
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchPresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardResp
import ezpm.device7.DevTypeLabel
import org.greenrobot.eventbus.EventBus
import ezpm.areaselect.AreaSelectObserver
import io.reactivex.Observable
import ezpm.subscriber.BaseISAPISubscriber

class RepeaterManualSubscriber(
        val presenter: RepeaterManualMatchPresenter,
        activity: HostView,
        val type: Int
    ) : BaseISAPISubscriber<BaseResponseStatusResp>(activity) {

    /**
     * For type 0, response types other than the two checked here are ignored.
     */
    override fun onNext(result: BaseResponseStatusResp) {
        when(type) {
            0 -> {
                if (result is RepeaterManualForwardResp) {
                    // handleSet runs through subscribeAsync, with its result going to
                    // AreaSelectObserver with mode 4 (the rows become the list, all selected).
                    presenter.subscribeAsync(Observable.fromCallable { presenter.handleSet(result) }, AreaSelectObserver(presenter, 4))
                } else if (result is RepeaterManualForwardCapResp) {
                    // The capability is only stored here; it is read in onComplete.
                    presenter.capability = result
                }
            }
            else -> {
                (presenter.hostView as BaseActivity).dismissWaitingDialog()
                // This cast needs presenter.context to be an Activity.
                val activity = presenter.context as Activity
                activity.setResult(Activity.RESULT_OK)
                // The DevTypeLabel event is posted before finish so that listeners learn of the
                // change while this screen closes.
                EventBus.getDefault().post(DevTypeLabel(3, null))
                activity.finish()
            }
        }
    }

    /**
     * The base handling runs first, then the waiting dialog is closed for both types.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        (presenter.hostView as BaseActivity).dismissWaitingDialog()
    }

    override fun onComplete() {
        when(type) {
            0 -> {
                // When no capability arrived or maxRXDevNum is null, the limit is 8. The base
                // onComplete is not called for type 0.
                presenter.totalCount = presenter.capability?.maxRXDevNum ?: 8
            }
            else -> super.onComplete()
        }
    }
}
