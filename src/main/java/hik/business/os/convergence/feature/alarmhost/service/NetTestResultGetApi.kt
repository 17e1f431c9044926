/*
 * Requests the network test result for the deviceId and simId given at construction. Each
 * invocation sends a fresh request with the same two values and no caching.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.NetTestResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class NetTestResultGetApi(private val deviceId: String, private val simId: Int) :
    (OblatixInfoBean) -> ObservableSource<NetTestResp> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<NetTestResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getNetTestResult(deviceId, simId)
    }

}
