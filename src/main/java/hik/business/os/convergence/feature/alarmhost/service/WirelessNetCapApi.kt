/*
 * Fetches the wireless network capability for an id on one device and stores each emitted response
 * through AxiomCapCache on its way to the subscriber.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WirelessNetCap
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore as AxiomCapCache
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class WirelessNetCapApi(private val deviceId: String, private val id: Int) :
    Function1<OblatixInfoBean, ObservableSource<WirelessNetCap>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<WirelessNetCap> =
        Axiom2RetrofitClient2.getInstance().getApi(it).getWirelessNetCap(deviceId,id).doOnNext{ data ->
            val database: AXProDatabase = AxiomCapCache.database!!
            AxiomCapCache.saveCap(WirelessNetCap::class.java, data)
        }
}
