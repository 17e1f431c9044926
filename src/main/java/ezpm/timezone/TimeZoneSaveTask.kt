/*
 * A Callable that sends the chosen time zone for the presenter's device through
 * Axiom2Service.configDeviceTimeZone. It returns true once that call returns; an exception from
 * the service leaves call instead of a false result.
 */
package ezpm.timezone

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.setting.system.SystemConfigPresenter
import ezpm.service.ServiceLocator
import app.device2.TimeZoneInfo
import java.util.concurrent.Callable

class TimeZoneSaveTask(
    private val presenter: SystemConfigPresenter,
    private val timeZoneConfig: TimeZoneInfo?,
    private val zoneIndex: Int,
    private val dstEnabled: Int
) : Callable<Boolean> {

    override fun call(): Boolean {
        val service = ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service
        val deviceId = presenter.deviceId
        service.configDeviceTimeZone(
            deviceId,
            null,
            timeZoneConfig!!.tzCode,
            timeZoneConfig.tzValue,
            zoneIndex,
            dstEnabled
        )
        return true
    }
}
