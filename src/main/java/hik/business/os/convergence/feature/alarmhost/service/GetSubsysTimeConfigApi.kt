/*
 * Turns an OblatixInfoBean into a request for the subsystem time configuration of a fixed device.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class GetSubsysTimeConfigApi(private val deviceId : String) : (OblatixInfoBean)-> ObservableSource<SubSysTimeResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<SubSysTimeResp> {
        // Unlike the capability request, the response is not stored.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getSubsysTimeConfig(deviceId)
    }
}
