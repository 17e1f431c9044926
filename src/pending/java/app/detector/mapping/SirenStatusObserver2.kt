/*
 * Passes the siren status response to the external device screen through the presenter's activity.
 * In finally_ it ends the loading indicator that the presenter's silentLoading flag selects, then
 * clears the flag.
 */
package app.detector.mapping

import com.hikvision.hikconnect.axiom2.external.ExternalDeviceActivity
import com.hikvision.hikconnect.axiom2.external.ExternalDeviceNewPresenter
import com.hikvision.hikconnect.axiom2.http.bean.SirenStatusInfoResp

import ezpm.subscriber.BaseISAPISubscriber as BaseObserver

class SirenStatusObserver2(
    @JvmField val presenter: ExternalDeviceNewPresenter,
    activity: ExternalDeviceActivity
) : BaseObserver<SirenStatusInfoResp>(activity) {

    override fun finally_() {
        val presenter = this.presenter
        val activity = presenter.activity
        // Silent loading is ended through onRefreshComplete; any other load is ended by dismissing
        // the waiting dialog.
        if (presenter.silentLoading) {
            activity.onRefreshComplete()
        } else {
            activity.dismissWaitingDialog()
        }
        // Reset so the next request starts in non-silent mode unless the presenter sets it again.
        presenter.silentLoading = false
    }

    override fun onNext(t: SirenStatusInfoResp) {
        val sirenInfo = t.sirenInfo
        presenter.activity.showSirenStatus(sirenInfo)
    }
}
