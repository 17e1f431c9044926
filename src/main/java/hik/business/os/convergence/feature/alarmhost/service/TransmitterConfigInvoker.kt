/*
 * Builds the transmitter configuration request from the device id and the caller's
 * TransmitterParam; one invoker instance sends the same param on every call, and the response is
 * not cached.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取转发器配置
 */
class TransmitterConfigInvoker(private val deviceId: String, private val param: TransmitterParam) : Function1<OblatixInfoBean, ObservableSource<*>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getTransmitterConfig(deviceId, param)
    }
}
