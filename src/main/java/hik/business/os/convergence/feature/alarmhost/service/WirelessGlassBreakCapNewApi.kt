/*
 * Requests a glass-break capability for one zone, with the same response type as the device-wide
 * request but without caching it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class WirelessGlassBreakCapNewApi(private val deviceId: String,private val zoneId: Int) :
    Function1<OblatixInfoBean, ObservableSource<WirelessGlassBreakCapResp>>{
    /**
     * zoneId is sent along with deviceId.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<WirelessGlassBreakCapResp> =
        Axiom2RetrofitClient2.getInstance().getApi(it).getWirelessGlassBreakCapNew(deviceId,zoneId)
}
