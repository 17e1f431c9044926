package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.UnlockModuleReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 解锁模块
 */
class UnlockModuleCall(
    private val deviceId: String,
    private val req: UnlockModuleReq
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        // The API comes from oblatixInfo each time, so this object holds only deviceId and req.
        val api = Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
        return api.unlockModule(deviceId, req)
    }
}
