/*
 * Turns an OblatixInfoBean into the system management capability request for a fixed device,
 * storing each response through GetSystemManageCapSaveCap.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class GetSystemManageCapApi(private val deviceId : String) : (OblatixInfoBean)-> ObservableSource<SystemManageCapResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<SystemManageCapResp> {
        // doOnNext saves each item before it reaches subscribers.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getSystemManageCap(deviceId)
            .doOnNext { GetSystemManageCapSaveCap(it) }
    }
}
