/*
 * Fetches the zone alarm time filter capability for one device and saves each emitted response
 * through AxiomCapCache, together with the ZoneAlarmTimeFilterCap class, as it passes downstream.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterCap
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore as AxiomCapCache
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**alarmtimefilter能力集**/
class ZoneAlarmTimeFilterCapApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<ZoneAlarmTimeFilterCap>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<ZoneAlarmTimeFilterCap> =
        Axiom2RetrofitClient2.getInstance().getApi(it).getZoneAlarmTimeFilterCap(deviceId).doOnNext{ data ->
            val database: AXProDatabase = AxiomCapCache.database!!
            AxiomCapCache.saveCap(ZoneAlarmTimeFilterCap::class.java, data)
        }
}
