/*
 * Requests the capabilities of the keypad given by keypadId on deviceId; doOnNext hands each
 * response to KeypadCapSaver, so it is stored before subscribers receive it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class KeypadCapApiCall(
    private val deviceId: String,
    private val keypadId: Int
) : Function1<OblatixInfoBean, ObservableSource<*>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getKeypadCap(deviceId, keypadId)
            .doOnNext { KeypadCapSaver(it) }
    }
}
