/*
 * Receives the alarm host status for the external device screen and forwards it to the presenter's
 * view with the value 1. On error, the presenter's silentLoading flag decides whether
 * pull-to-refresh is finished or the waiting dialog is dismissed, and the flag is then cleared.
 */
package app.detector.mapping

import com.hikvision.hikconnect.axiom2.external.ExternalDeviceActivity
import com.hikvision.hikconnect.axiom2.external.ExternalDevicePresenter
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import ezpm.subscriber.BaseISAPISubscriber

class AlarmHostStatusObserver(
    private val presenter: ExternalDevicePresenter,
    activity: ExternalDeviceActivity
) : BaseISAPISubscriber<Any>(activity) {

    override fun onError(error: Throwable) {
        super.onError(error)
        val activity = presenter.deviceView
        if (presenter.silentLoading) {
            activity.finishRefresh()
        } else {
            activity.dismissWaitingDialog()
        }
        presenter.silentLoading = false
    }

    override fun onNext(data: Any) {
        // Data must be an AlarmHostStatusResp whose alarmHostStatus is non-null. Otherwise the
        // cast or the non-null assertion throws.
        val response = data as AlarmHostStatusResp
        val activity = presenter.deviceView
        activity.updateAlarmHostStatus(response.alarmHostStatus!!, 1)
    }
}
