/*
 * Builds the temperature-humidity detector capability request for one device and detector id when
 * invoked with an OblatixInfoBean, and caches each response it emits.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorCapResp
import app.model.DeviceCapStore
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取温湿度探测器能力集
 */
class TemperatureHumidityDetectorCapInvoker(private val deviceId: String, private val id: Int) : Function1<OblatixInfoBean, ObservableSource<*>> {

    /**
     * The API is chosen from the given OblatixInfoBean, and deviceId and id are sent unchanged.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getTemperatureHumidityDetectorCap(deviceId, id)
            .doOnNext {
                val db = DeviceCapStore.database
                // doOnNext hands the item on unchanged, so subscribers still get the response;
                // nothing is saved until subscription, and nothing is saved if the request errors.
                DeviceCapStore.saveCap(TemperatureHumidityDetectorCapResp::class.java, it)
            }
    }
}
