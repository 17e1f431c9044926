/*
 * Starts the asynchronous add of a remote control on deviceId and returns the device's
 * ConfigRemoteCtrlInfo reply as an observable. Nothing is stored locally.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo

import io.reactivex.Observable
import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 异步增加遥控器
 */
class RemoteCtrlAddAsyncApi(
    private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): Observable<ConfigRemoteCtrlInfo> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getRemoteCtrlAddAsync(deviceId)

    }
}
