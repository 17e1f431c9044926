package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoResp

import io.reactivex.Observable as a0
import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

class PublicSubsystemConfigApi(
    private val deviceId: String
) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(it: OblatixInfoBean): a0<PublicSubsystemInfoResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it)
        // No saver is attached here, so this config response is returned but never stored.
        return api.getPublicSubsystemConfig(deviceId)
    }
}
