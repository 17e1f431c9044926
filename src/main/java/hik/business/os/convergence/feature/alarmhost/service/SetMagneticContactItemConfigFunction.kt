package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Implements (OblatixInfoBean) -> ObservableSource<*>, so it can be passed wherever such a function is expected.
 */
class SetMagneticContactItemConfigFunction(
    private val deviceId: String,
    private val id: Int,
    private val req: MagneticContactItemResp
) : (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setMagneticContactItemConfig(deviceId, id, req)
    }
}
