/*
 * Turns an OblatixInfoBean into the subsystem capability request for a fixed device, passing each
 * response to GetSubsystemCapSaveCap before subscribers see it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class GetSubsystemCapApi(private val deviceId : String) : (OblatixInfoBean)-> ObservableSource<SubsysCapResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<SubsysCapResp> {
        // Storing happens per emitted item via doOnNext.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getSubsystemCap(deviceId)
            .doOnNext { GetSubsystemCapSaveCap(it) }
    }
}
