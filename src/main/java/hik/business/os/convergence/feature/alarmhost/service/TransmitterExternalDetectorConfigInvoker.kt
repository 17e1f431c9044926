/*
 * Builds the configuration request for a transmitter's external detector from the device id and
 * the held TransmitterParam, using the API picked from the OblatixInfoBean; the response is passed
 * back without caching.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取转发器外部探测器配置
 */
class TransmitterExternalDetectorConfigInvoker(private val deviceId: String, private val param: TransmitterParam) : Function1<OblatixInfoBean, ObservableSource<*>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getTransmitterExternalDetectorConfig(deviceId, param)
    }
}
