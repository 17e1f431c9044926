package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItemResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Holds the target and payload. Nothing is sent until invoke receives an OblatixInfoBean to pick the
 * API.
 */
class SetHeatDetectorItemConfigFunction(
    private val deviceId: String,
    private val id: Int,
    private val req: HeatDetectorItemResp
) : (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setHeatDetectorItemConfig(deviceId, id, req)
    }
}
