/*
 * Binds a device id, simId and request up front, and later sends netTestControlMode through the
 * API chosen for the bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.NetTestReq
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class NetTestControlModeCall(
    private val deviceId: String,
    private val simId: Int,
    private val req: NetTestReq
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * The bean only selects the API instance to use.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .netTestControlMode(deviceId, simId, req)
}
