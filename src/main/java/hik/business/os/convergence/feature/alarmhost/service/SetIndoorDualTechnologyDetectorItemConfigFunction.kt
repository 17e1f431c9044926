package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItemResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * The captured id is forwarded unchanged with deviceId and req, and invoke returns the ObservableSource<*> from the
 * API call.
 */
class SetIndoorDualTechnologyDetectorItemConfigFunction(
    private val deviceId: String,
    private val id: Int,
    private val req: IndoorDualTechnologyDetectorItemResp
) : (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setIndoorDualTechnologyDetectorItemConfig(deviceId, id, req)
    }
}
