/*
 * Wraps the confirm-system-fault call for one device as a function object that returns an
 * ObservableSource. invoke resolves the API from the given OblatixInfoBean and attaches
 * ConfirmSysFaultCallback through doOnNext, so each emitted response is logged before subscribers
 * receive it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import io.reactivex.Observable
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 功    能：确认系统故障
 */
class ConfirmSysFaultApi(private val deviceId: String, private val req: SubSysListReq): (OblatixInfoBean) -> ObservableSource<BaseResponseStatusResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        val ret: Observable<BaseResponseStatusResp> = Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfo)
            .confirmSysFault(deviceId, req)
            .doOnNext(ConfirmSysFaultCallback(req, deviceId))
        return ret
    }
}
