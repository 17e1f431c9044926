/*
 * Requests the configuration of one remote control, selected by id, from deviceId. The observable
 * emits ConfigRemoteCtrlInfo, the same type that the asynchronous add request returns.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo

import io.reactivex.Observable
import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 配置遥控器，根据ID获取遥控器信息
 */
class RemoteCtrlInfoByIdApi(
    private val deviceId: String,
    private val id: Int
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): Observable<ConfigRemoteCtrlInfo> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getRemoteCtrlInfoById(deviceId, id)
    }
}
