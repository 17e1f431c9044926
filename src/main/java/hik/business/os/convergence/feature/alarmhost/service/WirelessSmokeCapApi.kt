/*
 * Fetches the wireless smoke-detector capability of one device and records each emitted response
 * in AxiomCapCache before passing it on.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore as AxiomCapCache
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class WirelessSmokeCapApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<WirelessSmokeCapResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<WirelessSmokeCapResp> =
        Axiom2RetrofitClient2.getInstance().getApi(it).getWirelessSmokeCap(deviceId).doOnNext{ data ->
            val database: AXProDatabase = AxiomCapCache.database!!
            AxiomCapCache.saveCap(WirelessSmokeCapResp::class.java, data)
        }
}
