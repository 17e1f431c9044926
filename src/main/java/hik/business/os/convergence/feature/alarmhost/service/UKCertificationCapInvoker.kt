/*
 * Builds the UK certification capability request for one device; unlike the other capability
 * invokers here, it writes nothing to DeviceCapStore.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取UK认证能力集
 */
class UKCertificationCapInvoker(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<*>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getUKCertificationCap(deviceId)
    }
}
