/*
 * Packages a paged repeater-config search as a function of OblatixInfoBean, keeping deviceId and
 * req fixed from construction.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RepeaterConfigSearchByPageReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SearchRepeaterConfigByPageApi(
    private val deviceId: String,
    private val req: RepeaterConfigSearchByPageReq
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * The API is fetched again on each call, so one instance serves any bean passed in.
     */
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .searchRepeaterConfigByPage(deviceId, req)
    }
}
