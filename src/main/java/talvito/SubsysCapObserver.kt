/*
 * Loads subsystem capabilities: onNext caches the response on the presenter, and onComplete closes
 * the waiting dialog and applies the cached sub-system part.
 */
package talvito

import ezpm.subscriber.BaseISAPISubscriber
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingPresenter

class SubsysCapObserver(
    val presenter: Axiom2SubSettingPresenter
) : BaseISAPISubscriber<SubsysCapResp>() {

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.dismissWaitingDialog()
    }

    /**
     * If no item arrived, whatever cachedCap already held, possibly null, is applied.
     */
    override fun onComplete() {
        presenter.view.dismissWaitingDialog()
        val subCap = presenter.cachedCap?.subSysCap
        presenter.view.applySubsysCap(subCap)
    }

    override fun onNext(t: SubsysCapResp) {
        presenter.cachedCap = t
    }
}
