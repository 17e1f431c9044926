/*
 * Packages a subsystem-config search as an OblatixInfoBean-to-ObservableSource function, with
 * deviceId and req captured once at construction.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SearchSubSysConfigApi(
    private val deviceId: String,
    private val req: SubsysConfigSearchReq
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * Each call resolves the API from its bean and sends the same captured pair.
     */
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .searchSubSysConfig(deviceId, req)
    }
}
