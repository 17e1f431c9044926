package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemCapResp

import io.reactivex.Observable as a0
import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

class PublicSubsystemCapApi(
    private val deviceId: String
) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(it: OblatixInfoBean): a0<PublicSubsystemCapResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it)
        // Each response is also handed to PublicSubsystemCapSaver, so fetching the capability also
        // stores it.
        return api.getPublicSubsystemCap(deviceId)
            .doOnNext { PublicSubsystemCapSaver(it) }
    }
}
