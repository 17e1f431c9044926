/*
 * Requests the async zone capability through getZoneAsyncCap and saves each response in
 * AxiomCapCache under the ZoneModCapResp class before subscribers receive it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ZoneModCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore as AxiomCapCache
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**异步添加防区的能力集**/
class ZoneAddAsyncCapApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<ZoneModCapResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<ZoneModCapResp> =
        Axiom2RetrofitClient2.getInstance().getApi(it).getZoneAsyncCap(deviceId).doOnNext{ data ->
            val database: AXProDatabase = AxiomCapCache.database!!
            AxiomCapCache.saveCap(ZoneModCapResp::class.java, data)
        }
}
