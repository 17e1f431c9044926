/*
 * Handles the Boolean outcome of a time-zone save, such as the true returned by TimeZoneSaveTask.
 * The waiting dialog is dismissed on success, on failure and on error. Only true copies the chosen
 * values into presenter.subscription, stores them through Axiom2Service.saveTimeZoneInfo and
 * refreshes the device info view.
 */
package ezpm.timezone

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.setting.system.SystemConfigActivity
import com.hikvision.hikconnect.axiom2.setting.system.SystemConfigPresenter
import ezpm.service.ServiceLocator
import ezpm.subscriber.BaseISAPISubscriber
import app.device2.TimeZoneInfo

class TimeZoneSaveObserver(
    private val presenter: SystemConfigPresenter,
    private val timeZoneConfig: TimeZoneInfo?,
    private val zoneCode: Int,
    private val dstFlag: Int,
    activity: SystemConfigActivity
) : BaseISAPISubscriber<Any>(activity, true) {

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.activityView.dismissWaitingDialog()
    }

    override fun onNext(o: Any) {
        val isSuccess = o as Boolean
        presenter.activityView.dismissWaitingDialog()
        if (isSuccess) {
            // A null subscription skips the whole update, including the save and the refresh.
            presenter.subscription?.apply {
                // On success timeZoneConfig must be non-null, or NullPointerException is thrown.
                val zoneConfig = this@TimeZoneSaveObserver.timeZoneConfig!!
                tzCode = zoneConfig.tzCode
                // zoneCode goes to daylightSavingTime and dstFlag to zoneNum, and saveTimeZoneInfo
                // gets the pair in that same order.
                daylightSavingTime = zoneCode
                zoneNum = dstFlag
                val service = ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service
                service.saveTimeZoneInfo(presenter.deviceId, zoneConfig.tzCode, zoneCode, dstFlag)
                presenter.activityView.showDeviceInfo(presenter.subscription!!)
            }
        }
    }

    /**
     * An empty body means completion adds no work beyond onNext.
     */
    override fun onComplete() {}
}
