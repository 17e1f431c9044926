package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Holds the device, subsystem id and code request until an OblatixInfoBean picks which API client
 * sends the disarm.
 */
class Axiom2HttpServiceImplDisarmSubSysWithPwdApi(private val deviceId: String, private val id: String, private val req: OperateCodeReq): (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).disarmSubSysWithPwd(deviceId, id, req)
    }
}
