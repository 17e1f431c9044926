/*
 * Builds the device time request for deviceId; the reply is returned unchanged and nothing is
 * saved, since no doOnNext step is attached.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class DeviceTimeFetch(private val deviceId:String) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(info:OblatixInfoBean) : ObservableSource<*> {
        val deviceCap = Axiom2RetrofitClient2.getInstance().getApi(info).getDeviceTime(deviceId)
        return deviceCap
    }
}
