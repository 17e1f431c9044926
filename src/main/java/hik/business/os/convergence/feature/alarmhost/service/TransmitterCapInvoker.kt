/*
 * Builds the transmitter capability request for one device through the API picked from the
 * OblatixInfoBean, and saves each emitted response to DeviceCapStore.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import app.model.DeviceCapStore
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取转发器能力集
 */
class TransmitterCapInvoker(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<*>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getTransmitterCap(deviceId)
            .doOnNext {
                val db = DeviceCapStore.database
                // The save is a doOnNext side effect, so callers still receive each response
                // unchanged.
                DeviceCapStore.saveCap(TransmitterCapResp::class.java, it)
            }
    }
}
