/*
 * Turns an OblatixInfoBean into the subsystem time capability request for a fixed device, storing
 * each response through GetSubsysTimeCapSaveCap before subscribers receive it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class GetSubsysTimeCapApi(private val deviceId : String) : (OblatixInfoBean)-> ObservableSource<SubSysTimeCapabilityResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<SubSysTimeCapabilityResp> {
        // The save runs in doOnNext for each emitted response.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getSubsysTimeCap(deviceId)
            .doOnNext { GetSubsysTimeCapSaveCap(it) }
    }
}
