package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockConfigSearchByPageReq

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Implements the function type, so it can be passed wherever an OblatixInfoBean-to-f0<*> function is
 * expected.
 */
class SearchModuleLockConfigByPageApi(
    private val deviceId: String,
    private val req: ModuleLockConfigSearchByPageReq
) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(oblatixInfo: OblatixInfoBean): f0<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .searchModuleLockConfigByPage(deviceId, req)
    }
}
