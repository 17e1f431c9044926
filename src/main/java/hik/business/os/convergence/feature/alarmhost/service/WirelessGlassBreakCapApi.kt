/*
 * Fetches the wireless glass-break capability of one device and passes each emitted response to
 * AxiomCapCache before subscribers see it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore as AxiomCapCache
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class WirelessGlassBreakCapApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<WirelessGlassBreakCapResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<WirelessGlassBreakCapResp> =
        Axiom2RetrofitClient2.getInstance().getApi(it).getWirelessGlassBreakCap(deviceId).doOnNext{ data ->
            val database: AXProDatabase = AxiomCapCache.database!!
            AxiomCapCache.saveCap(WirelessGlassBreakCapResp::class.java, data)
        }
}
