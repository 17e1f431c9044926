/*
 * Handles a siren status response for the external device status screen. On an error it ends the
 * refresh and shows the error page. On a result, the siren info is shown and stored as
 * extDevStatus when the presenter is online, or kept in cachedStatus otherwise.
 */
package app.detector.mapping

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.external.ExtDeviceStatusActivity
import com.hikvision.hikconnect.axiom2.external.ExtDeviceStatusPresenter
import com.hikvision.hikconnect.axiom2.http.bean.SirenStatusInfoResp
import ezpm.subscriber.BaseISAPISubscriber

class SirenStatusObserver(
    private val presenter: ExtDeviceStatusPresenter,
    activity: ExtDeviceStatusActivity
) : BaseISAPISubscriber<SirenStatusInfoResp>(activity) {
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        presenter.activity.onRefreshComplete()
        presenter.activity.showErrorPage()
    }

    override fun onNext(sirenStatusInfoResp: SirenStatusInfoResp) {
        val view = presenter.activity
        if (presenter.onlineStatus) {
            val info = sirenStatusInfoResp.sirenInfo
            presenter.extDevStatus = info
            view.setTitleName(info?.name)
            view.updateDeviceInfo(presenter.extDevStatus?.deviceNo, presenter.extDevStatus?.version)
        } else {
            presenter.cachedStatus = sirenStatusInfoResp.sirenInfo
        }
        // This runs in both branches, so the sounder status list is built even when the title and
        // device info were not updated.
        presenter.addSounderStatus(
            sirenStatusInfoResp.sirenInfo,
            presenter.buildStatusList(ExtDevType.Siren)
        )
    }
}
