/*
 * Holds deviceId until invoke gets an OblatixInfoBean, then asks the client chosen by getApi for
 * getAddZoneAsync and returns that source.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImplGetAddZoneAsyncApi(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(info).getAddZoneAsync(deviceId)
    }
}
