package ezpm.extdev2

import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.extdev.extset.ExtDevSettingListActivity
import com.hikvision.hikconnect.axiom2.extdev.extset.OutputModulePresenter
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputConfigSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import ezpm.subscriber.BaseISAPISubscriber

/**
 * Same as the id-based loader, but also stores the module capability.
 */
class OutputCapabilitySubscriber(private val presenter: OutputModulePresenter, activity: ExtDevSettingListActivity) : BaseISAPISubscriber<Any>(activity) {
    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(result: Any) {
        when (result) {
            is OutputModuleCapabilityResp -> {
                presenter.moduleCapability = result
            }
            is OutputCapResp -> {
                presenter.outputCap = result
            }
            is OutputConfigSearchResp -> {
                // Takes the first output in the list, whatever its id. If the list is empty or
                // absent, outputInfo becomes null.
                presenter.outputInfo = result.OutputSearch?.List?.firstOrNull()?.Output
            }
            is SubsysConfigResp -> {
                val cache = DeviceConfigCache.getInstance()
                // Subsystem items go to the process-wide cache, not to the presenter.
                cache.subsysItems = result.List
            }
        }
    }

    override fun onComplete() {
        finally_()
        OutputModulePresenter.onDataLoaded(presenter)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.showErrorPage()
    }
}
