/*
 * Builds the time capability request for one device when invoked with an OblatixInfoBean, and
 * stores each emitted response with the Time class in DeviceCapStore.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.Time
import app.model.DeviceCapStore
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取设备时间能力集
 */
class TimeCapabilitiesInvoker(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<*>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getTimeCapabilities(deviceId)
            .doOnNext {
                val db = DeviceCapStore.database
                // The Time class token is passed along with the response, and the item itself
                // flows on unchanged.
                DeviceCapStore.saveCap(Time::class.java, it)
            }
    }
}
