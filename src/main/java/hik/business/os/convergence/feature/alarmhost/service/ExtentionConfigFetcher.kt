package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

class ExtentionConfigFetcher (private val deviceId: String): (OblatixInfoBean) -> f0<*> {
    /**
     * The config response is returned as is; nothing is stored in DeviceCapStore.
     */
    override fun invoke(it: OblatixInfoBean): f0<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getExtentionConfig(deviceId)
    }
}
