/*
 * Requests the async keypad-add capability via getKeypadAsyncCap; each response goes to
 * KeypadAddAsyncCapSaver inside doOnNext, and an exception there ends the stream with onError.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class KeypadAddAsyncCapApiCall(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<*>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getKeypadAsyncCap(deviceId)
            .doOnNext { KeypadAddAsyncCapSaver(it) }
    }
}
