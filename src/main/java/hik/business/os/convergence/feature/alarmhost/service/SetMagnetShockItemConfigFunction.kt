package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetMagnetShockItemConfigFunction(
    private val deviceId: String,
    private val id: Int,
    private val req: MagnetShockItemResp
) : (OblatixInfoBean) -> f0<*> {

    /**
     * Each invoke calls the API again with the same captured deviceId, id and req.
     */
    override fun invoke(it: OblatixInfoBean): f0<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setMagnetShockItemConfig(deviceId, id, req)
    }
}
