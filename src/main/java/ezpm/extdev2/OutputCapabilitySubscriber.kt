/*
 * Collects several response types from one stream into OutputModulePresenter, then builds the list
 * when the stream ends. onNext dispatches on the runtime type of each item and ignores any other
 * type. onComplete dismisses the waiting dialog and then calls buildItems, so the list is built
 * from whatever fields have arrived by then. onError shows the error page instead.
 */
package ezpm.extdev2

import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.extdev.extset.ExtDevSettingListActivity
import com.hikvision.hikconnect.axiom2.extdev.extset.OutputModulePresenter
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputConfigSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import ezpm.subscriber.BaseISAPISubscriber

class OutputCapabilitySubscriber(private val presenter: OutputModulePresenter, activity: ExtDevSettingListActivity) : BaseISAPISubscriber<Any>(activity) {
    override fun finally_() {
        presenter.mView.dismissWaitingDialog()
    }

    override fun onNext(result: Any) {
        when (result) {
            is OutputModuleCapabilityResp -> {
                presenter.outputModuleCapabilityResp = result
            }
            is OutputCapResp -> {
                presenter.outputCapResp = result
            }
            is OutputConfigSearchResp -> {
                // Takes the first output in the list, whatever its id. If the list is empty or
                // absent, currentOutputInfo becomes null.
                presenter.currentOutputInfo = result.OutputSearch?.List?.firstOrNull()?.Output
            }
            is SubsysConfigResp -> {
                val cache = DeviceConfigCache.getInstance()
                // The subsystem list goes to the process-wide DeviceConfigCache instance, not to
                // the presenter.
                cache.subsysList = result.List
            }
        }
    }

    override fun onComplete() {
        // The dialog closes before buildItems runs, so it is gone even if building throws.
        finally_()
        presenter.buildItems()
    }

    override fun onError(e: Throwable) {
        // The base class handles the error first, then the view switches to its error page.
        super.onError(e)
        presenter.mView.showErrorPage()
    }
}
