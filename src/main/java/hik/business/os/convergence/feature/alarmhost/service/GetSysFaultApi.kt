/*
 * Turns an OblatixInfoBean into a system fault query for a fixed device, sending the subsystem
 * list request body given at construction.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class GetSysFaultApi(private val deviceId : String, private val req : SubSysListReq) : (OblatixInfoBean)-> ObservableSource<SystemFaultResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<SystemFaultResp> {
        // The same req instance is sent on each invocation.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getSysFault(deviceId,req)
    }
}
