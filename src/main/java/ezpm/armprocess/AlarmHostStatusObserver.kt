/*
 * Takes one alarm-host status response and passes its host status, communication status and first
 * battery entry to the main view. It also marks communication status as requested on the
 * presenter. finally_ ends the activity's refresh.
 */
package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import ezpm.subscriber.BaseISAPISubscriber

class AlarmHostStatusObserver(
    val presenter: AXProMainPresenter,
    e: Axiom2MainView
) : BaseISAPISubscriber<Any>(e) {

    override fun finally_() {
        (presenter.view as Axiom2MainActivity).refreshComplete()
    }

    override fun onNext(value: Any) {
        val resp = value as AlarmHostStatusResp
        val view = presenter.view
        val alarmHostStatus = resp.alarmHostStatus
        // Each value is read through safe calls, so a missing status block or an empty battery
        // list passes null on instead of failing.
        val status = alarmHostStatus?.hostStatus
        val statusForCommuni = resp.alarmHostStatus
        val communiStatus = statusForCommuni?.communiStatus
        val statusForBattery = resp.alarmHostStatus
        val battery = statusForBattery?.batteryList?.firstOrNull()?.Battery
        Axiom2MainView.updateHostStatusDefault(view, status, communiStatus, battery, 0)
        val mainPresenter = presenter
        mainPresenter.communiStatusRequested = true
        val statusView = (view as Axiom2MainActivity).binding.deviceStatusView
    }
}
