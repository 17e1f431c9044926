/*
 * Builds the general device capability request for deviceId and, through doOnNext, saves each
 * emitted reply with DeviceCapSaver before passing it downstream.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class DeviceCapFetch(private val deviceId:String) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(info:OblatixInfoBean) : ObservableSource<*> {
        val deviceCap = Axiom2RetrofitClient2.getInstance().getApi(info).getDeviceCap(deviceId)
            .doOnNext(DeviceCapSaver()::invoke)
        return deviceCap
    }
}
