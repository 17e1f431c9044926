package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.FindMeReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Holds the find-me request until an OblatixInfoBean arrives, because the API client depends on it.
 */
class Axiom2HttpServiceImplFindMeTestApi(private val deviceId: String, private val req: FindMeReq) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).findMeTest(deviceId, req)
    }
}
