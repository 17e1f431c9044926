/*
 * Calls getAddKeypadList for deviceId on the client that getApi picks from the OblatixInfoBean
 * given to invoke, and returns the source without subscribing.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImplGetAddKeypadListApi(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(info).getAddKeypadList(deviceId)
    }
}
