/*
 * Fetches a device's security capability for the given OblatixInfoBean and caches each response
 * through SecurityCapSaver.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SecurityCapResp
import hik.business.os.convergence.model.bean.OblatixInfoBean
import io.reactivex.ObservableSource

class SecurityCapRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<SecurityCapResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<SecurityCapResp> {
        // A save that throws turns into onError, so subscribers see a failure rather than the
        // response.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getSecurityCap(deviceId).doOnNext { SecurityCapSaver(it) }
    }
}
