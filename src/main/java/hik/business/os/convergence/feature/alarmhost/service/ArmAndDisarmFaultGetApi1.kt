package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ArmAndDisarmFaultReq
import com.hikvision.hikconnect.axiom2.http.bean.ArmAndDisarmFaultResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取布撤防故障
 */
class ArmAndDisarmFaultGetApi1(
    private val deviceId: String,
    private val req: ArmAndDisarmFaultReq
) : Function1<OblatixInfoBean, ObservableSource<ArmAndDisarmFaultResp>> {
    /**
     * The client is fetched on every invoke rather than stored, so the OblatixInfoBean decides which
     * API instance answers.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<ArmAndDisarmFaultResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).armAndDisarmFault(deviceId, req)
    }
}
