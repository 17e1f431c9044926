/*
 * Fixes deviceId, id and req at construction; invoke resolves the API from the given
 * OblatixInfoBean and forwards all three to setTemperatureHumidityDetectorItemConfig.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItemResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

import kotlin.jvm.functions.Function1

class SetTemperatureHumidityDetectorItemConfigApi(
    private val deviceId: String?,
    private val id: Int,
    private val req: TemperatureHumidityDetectorItemResp?
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {

    /**
     * The API is looked up on every call for the bean passed; a null deviceId or req is not
     * rejected.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .setTemperatureHumidityDetectorItemConfig(deviceId, id, req)
    }
}
