/*
 * Reads the connected SIM from an alarm host status response. When the request ends, it either
 * schedules another check or shows the status.
 */
package fenvitro.ui

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.SimListActivity
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.SimListPresenter
import ezpm.subscriber.BaseISAPISubscriber

class SimListStatusSubscriber(
    private val presenter: SimListPresenter,
    view: SimListView
) : BaseISAPISubscriber<Any>(view) {

    override fun finally_() {
        // The retry check runs again 5 seconds later through handler message 0, while no SIM is
        // known and retryCount is below 3. This code does not increment retryCount.
        if (presenter.currentSimId.isNullOrEmpty() && presenter.retryCount < 3) {
            // Retry
            presenter.handler.sendEmptyMessageDelayed(0, 5000)
        } else {
            // Once retries are used up and no SIM is known, nothing is shown.
            if (presenter.currentSimId?.isNotEmpty() == true) {
                (presenter.view as SimListActivity).showSimStatus(presenter.currentSimId)
            }
        }
    }

    override fun onNext(t: Any) {
        val resp = t as AlarmHostStatusResp
        // A missing value at any level stores null, which finally_ treats as no SIM yet.
        presenter.currentSimId = resp.alarmHostStatus?.communiStatus?.connectedSIM
    }
}
