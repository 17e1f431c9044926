/*
 * Builds the device information request for deviceId and returns the observable unchanged, so no
 * reply is stored by this class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class DeviceInfoFetch(private val deviceId:String) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(info:OblatixInfoBean) : ObservableSource<*> {
        val deviceCap = Axiom2RetrofitClient2.getInstance().getApi(info).getDeviceInfo(deviceId)
        return deviceCap
    }
}
