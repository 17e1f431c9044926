/*
 * Returns the getCurrentRemoteCtrl request for deviceId as a ConfigRemoteCtrlInfo stream on the
 * API chosen by the given OblatixInfoBean; deviceId is fixed per instance, so every call targets
 * the same device.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CurrentRemoteCtrlApi(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<ConfigRemoteCtrlInfo>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<ConfigRemoteCtrlInfo> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it).getCurrentRemoteCtrl(deviceId)
        return api
    }
}
