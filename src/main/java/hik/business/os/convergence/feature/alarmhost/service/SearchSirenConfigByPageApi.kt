package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigSearchByPageReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * The request is fixed at construction. Each invoke pairs it with whichever OblatixInfoBean the
 * caller supplies.
 */
class SearchSirenConfigByPageApi(
    private val deviceId: String,
    private val req: SirenConfigSearchByPageReq
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .searchSirenConfigByPage(deviceId, req)
    }
}
