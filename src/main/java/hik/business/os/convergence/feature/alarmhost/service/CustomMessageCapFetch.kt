/*
 * Builds the custom message capability request for deviceId; doOnNext hands every emitted reply to
 * CustomMessageCapSaver, so storing happens only once the observable is subscribed.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CustomMessageCapFetch(private val deviceId:String) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(info:OblatixInfoBean) : ObservableSource<*> {
        val deviceCap = Axiom2RetrofitClient2.getInstance().getApi(info).getCustomMessageCap(deviceId)
            .doOnNext(CustomMessageCapSaver()::invoke)
        return deviceCap
    }
}
