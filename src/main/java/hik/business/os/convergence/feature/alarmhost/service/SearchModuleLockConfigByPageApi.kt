package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockConfigSearchByPageReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Implements the function type, so it can be passed wherever an OblatixInfoBean-to-ObservableSource<*> function is
 * expected.
 */
class SearchModuleLockConfigByPageApi(
    private val deviceId: String,
    private val req: ModuleLockConfigSearchByPageReq
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .searchModuleLockConfigByPage(deviceId, req)
    }
}
