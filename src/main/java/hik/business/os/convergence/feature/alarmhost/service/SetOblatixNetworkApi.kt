package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.NetworkOBLATIXBean

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetOblatixNetworkApi(
        private val deviceId: String,
        private val req: NetworkOBLATIXBean
) : (OblatixInfoBean) -> f0<*> {
    /**
     * The class name says Oblatix, but the client method it calls is spelled setOBLATIXNetwork.
     */
    override fun invoke(it: OblatixInfoBean): f0<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setOBLATIXNetwork(deviceId, req)
    }
}
