/*
 * Passes the alarm host status response for the external device screen to the presenter's
 * activity. On error it ends whichever loading indicator the presenter's silentLoading flag
 * selects, then clears that flag.
 */
package app.detector.mapping

import com.hikvision.hikconnect.axiom2.external.ExternalDeviceActivity
import com.hikvision.hikconnect.axiom2.external.ExternalDeviceNewPresenter
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp

import ezpm.subscriber.BaseISAPISubscriber as BaseObserver

class AlarmHostStatusObserver2(
    @JvmField val presenter: ExternalDeviceNewPresenter,
    activity: ExternalDeviceActivity
) : BaseObserver<AlarmHostStatusResp>(activity) {

    override fun onError(e: Throwable) {
        super.onError(e)
        val presenter = this.presenter
        val activity = presenter.activity
        // When silentLoading is set, only the refresh indicator is ended; otherwise the waiting
        // dialog is dismissed.
        if (presenter.silentLoading) {
            activity.onRefreshComplete()
        } else {
            activity.dismissWaitingDialog()
        }
        // Cleared after use so a later request does not inherit silent mode.
        presenter.silentLoading = false
    }

    override fun onNext(t: AlarmHostStatusResp) {
        val activity = presenter.activity
        val alarmHostStatus = t.alarmHostStatus
        // The !! throws a NullPointerException if the response has no alarmHostStatus.
        activity.showAlarmHostStatus(alarmHostStatus!!, 1)
    }
}
