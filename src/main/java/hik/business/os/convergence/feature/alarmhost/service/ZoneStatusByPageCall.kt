/*
 * Fetches zone status in pages: the device id and ZoneCondReq query are fixed at construction, and
 * invoking with a bean sends them through that bean's API.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ZoneCondReq
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class ZoneStatusByPageCall(
    private val deviceId: String,
    private val req: ZoneCondReq
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .getZoneStatusByPage(deviceId, req)
}
