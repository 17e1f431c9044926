/*
 * Builds the request for the device's current time through the API picked from the
 * OblatixInfoBean; unlike TimeCapabilitiesInvoker, it caches nothing.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取设备时间信息
 */
class TimeInvoker(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<*>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getTime(deviceId)
    }
}
