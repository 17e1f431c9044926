/*
 * Gathers responses for the one output whose id is outputId, storing each known type on
 * OutputModulePresenter or DeviceConfigCache. When the stream completes, it dismisses the waiting
 * dialog and rebuilds the list. On error it shows the error page instead. Unlike the capability
 * subscriber, it takes no module capability response.
 */
package ezpm.extdev2

import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.extdev.extset.ExtDevSettingListActivity
import com.hikvision.hikconnect.axiom2.extdev.extset.OutputModulePresenter
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputConfigSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import ezpm.subscriber.BaseISAPISubscriber

/**
 * outputId is compared with Output.id to choose the entry from a search response.
 */
class OutputInfoSubscriber(private val presenter: OutputModulePresenter, private val outputId: Int, activity: ExtDevSettingListActivity) : BaseISAPISubscriber<Any>(activity) {
    override fun finally_() {
        presenter.mView.dismissWaitingDialog()
    }

    override fun onNext(result: Any) {
        when (result) {
            is OutputCapResp -> {
                presenter.outputCapResp = result
            }
            is OutputConfigSearchResp -> {
                // Keeps the output whose id equals outputId. If none matches, currentOutputInfo is set
                // to null.
                presenter.currentOutputInfo = result.OutputSearch?.List?.firstOrNull { it?.Output?.id == outputId }?.Output
            }
            is SubsysConfigResp -> {
                val cache = DeviceConfigCache.getInstance()
                // Each SubsysConfigResp replaces the whole cached list.
                cache.subsysList = result.List
            }
        }
    }

    override fun onComplete() {
        // If no search response arrived, buildItems sees the currentOutputInfo left by earlier
        // calls.
        finally_()
        presenter.buildItems()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Shown after the base class has handled the error.
        presenter.mView.showErrorPage()
    }

}
