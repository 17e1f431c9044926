package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RepeaterConfigSearchByPageReq

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * The client instance is looked up on every invoke and is never held by this class.
 */
class SearchRepeaterConfigByPageApi(
    private val deviceId: String,
    private val req: RepeaterConfigSearchByPageReq
) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(oblatixInfo: OblatixInfoBean): f0<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .searchRepeaterConfigByPage(deviceId, req)
    }
}
