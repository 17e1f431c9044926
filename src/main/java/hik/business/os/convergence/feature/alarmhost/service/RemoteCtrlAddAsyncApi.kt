package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo

import io.reactivex.Observable as a0
import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 异步增加遥控器
 */
class RemoteCtrlAddAsyncApi(
    private val deviceId: String
) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(it: OblatixInfoBean): a0<ConfigRemoteCtrlInfo> {
        // The reply is typed as ConfigRemoteCtrlInfo; no saver is attached, so nothing is stored.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getRemoteCtrlAddAsync(deviceId)

    }
}
