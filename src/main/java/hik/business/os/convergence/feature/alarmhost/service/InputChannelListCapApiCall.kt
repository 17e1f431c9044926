/*
 * Requests the input channel list capability; doOnNext runs InputChannelListCapSaver on each
 * response before subscribers get it, so an exception while saving becomes onError.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class InputChannelListCapApiCall(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<*>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getInputChannelListCap(deviceId)
            .doOnNext { InputChannelListCapSaver(it) }
    }
}
