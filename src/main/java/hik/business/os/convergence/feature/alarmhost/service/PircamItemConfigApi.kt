/*
 * Requests the PIR Cam configuration for one id on one device. An instance is a function from
 * OblatixInfoBean to an observable, so it can be passed on as a request factory.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp

import io.reactivex.Observable
import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取 PIR Cam 配置
 */
class PircamItemConfigApi(
    private val deviceId: String,
    private val id: Int
) : (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): Observable<PircamItemResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getPircamItemConfig(deviceId, id)
    }
}
