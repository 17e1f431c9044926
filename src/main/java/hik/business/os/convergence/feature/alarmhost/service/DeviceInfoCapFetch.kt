/*
 * Builds the device information capability request for deviceId; doOnNext sends every reply to
 * DeviceInfoCapSaver, and a failed request emits no item, so nothing is saved.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class DeviceInfoCapFetch(private val deviceId:String) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(info:OblatixInfoBean) : ObservableSource<*> {
        val deviceCap = Axiom2RetrofitClient2.getInstance().getApi(info).getDeviceInfoCap(deviceId)
            .doOnNext(DeviceInfoCapSaver()::invoke)
        return deviceCap
    }
}
