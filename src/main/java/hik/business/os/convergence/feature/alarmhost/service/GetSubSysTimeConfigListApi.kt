/*
 * Turns an OblatixInfoBean into a search for subsystem time configurations of a fixed device,
 * using the request body given at construction.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeSearchResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class GetSubSysTimeConfigListApi(private val deviceId : String, private val req :SubSysTimeReq) : (OblatixInfoBean)-> ObservableSource<SubSysTimeSearchResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<SubSysTimeSearchResp> {
        // The same req instance is reused for every invocation of this function.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getSubsysTimeConfigList(deviceId,req)
    }
}
