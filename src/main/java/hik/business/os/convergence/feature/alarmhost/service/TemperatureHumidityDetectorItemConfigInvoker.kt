/*
 * Builds the configuration request for one temperature-humidity detector through the API picked
 * for the given OblatixInfoBean; the response is returned as is, with no DeviceCapStore write.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取温湿度探测器配置
 */
class TemperatureHumidityDetectorItemConfigInvoker(private val deviceId: String, private val id: Int) : Function1<OblatixInfoBean, ObservableSource<*>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getTemperatureHumidityDetectorItemConfig(deviceId, id)
    }
}
