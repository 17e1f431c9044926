/*
 * Turns an OblatixInfoBean into a request for the subsystem configuration of a fixed device.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class GetSubsysConfigApi(private val deviceId : String) : (OblatixInfoBean)-> ObservableSource<SubsysConfigResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<SubsysConfigResp> {
        // No response is stored; the client's observable is returned directly.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getSubsysConfig(deviceId)
    }
}
