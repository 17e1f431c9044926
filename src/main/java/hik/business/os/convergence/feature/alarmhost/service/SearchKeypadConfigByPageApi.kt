package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.KeypadConfigSearchByPageReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Holds deviceId and the paging request, then sends both with each OblatixInfoBean passed to invoke.
 */
class SearchKeypadConfigByPageApi(
    private val deviceId: String,
    private val req: KeypadConfigSearchByPageReq
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .searchKeypadConfigByPage(deviceId, req)
    }
}
