package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.KeypadModReq
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Takes no item id, unlike the keypad config function. The call carries only deviceId and req.
 */
class SetKeypadModeFunction(
    private val deviceId: String,
    private val req: KeypadModReq
) : (OblatixInfoBean) -> f0<*> {

    override fun invoke(it: OblatixInfoBean): f0<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setKeypadMode(deviceId, req)
    }
}
