package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * mode goes to factoryReset unchanged; the OblatixInfoBean passed in selects the API client.
 */
class Axiom2HttpServiceImplFactoryResetApi(private val deviceId: String, private val mode: String): (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).factoryReset(deviceId, mode)
    }
}
