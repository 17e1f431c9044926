/*
 * Builds the capability request for a transmitter's external detector, identified by the device id
 * plus a TransmitterParam, and caches each emitted response in DeviceCapStore.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import app.model.DeviceCapStore
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取转发器外部探测器能力集
 */
class TransmitterExternalDetectorCapInvoker(private val deviceId: String, private val param: TransmitterParam) : Function1<OblatixInfoBean, ObservableSource<*>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getTransmitterExternalDetectorCap(deviceId, param)
            .doOnNext {
                val db = DeviceCapStore.database
                // The save runs inside doOnNext, so it happens only after the returned Observable
                // is subscribed and a response arrives; a failed request stores nothing.
                DeviceCapStore.saveCap(TransmitterExternalDetectorCapResp::class.java, it)
            }
    }
}
