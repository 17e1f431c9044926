/*
 * Turns an OblatixInfoBean into a subsystem status request for a fixed device via the client's
 * parallel API.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class GetSubsysStatusParallelApi(private val deviceSerial : String, private val deviceId : String) : (OblatixInfoBean)-> ObservableSource<SubSystemResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<SubSystemResp> {
        // deviceSerial and the bean pick the parallel API handle; deviceId goes into the request.
        return Axiom2RetrofitClient2.getInstance().getParallelApi(deviceSerial,it)
            .getSubsysStatus(deviceId)
    }
}
