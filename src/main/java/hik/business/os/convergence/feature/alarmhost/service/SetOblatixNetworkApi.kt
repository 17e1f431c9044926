package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.NetworkOBLATIXBean

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetOblatixNetworkApi(
        private val deviceId: String,
        private val req: NetworkOBLATIXBean
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * The class name says Oblatix, but the client method it calls is spelled setOBLATIXNetwork.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setOBLATIXNetwork(deviceId, req)
    }
}
