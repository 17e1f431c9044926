/*
 * Posts one zone's configuration: the device, zone id and config body are fixed at construction,
 * and each invoke sends them through the API picked for the bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class PostZoneConfigByIdCall(
    private val deviceId: String,
    private val zoneId: Int,
    private val req: ZoneItemConfigInfo
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .postZoneConfigById(deviceId, zoneId, req)
}
