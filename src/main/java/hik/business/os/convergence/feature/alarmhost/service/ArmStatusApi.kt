/*
 * Holds a deviceId and a SubSysListReq, and on each invoke asks the client chosen by the given
 * OblatixInfoBean for the arm status, returning that source unchanged.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class ArmStatusApi (val deviceId: String, val req: SubSysListReq) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getArmStatus(deviceId, req)
    }
}
