/*
 * Requests the network test capability for one deviceId and simId pair, both fixed at
 * construction, and saves each emitted response through NetTestCapSaveCap.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.NetTestCap
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class NetTestCapGetApi(private val deviceId: String, private val simId: Int) :
    (OblatixInfoBean) -> ObservableSource<NetTestCap> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<NetTestCap> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getNetTestCap(deviceId, simId)
            .doOnNext { NetTestCapSaveCap(it) }
    }

}
