/*
 * Keeps deviceId for a later getAddRepeaterAsync call; the client comes from getApi with the
 * OblatixInfoBean passed to invoke, so nothing is requested before then.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImplGetAddRepeaterAsyncApi(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(info).getAddRepeaterAsync(deviceId)
    }
}
