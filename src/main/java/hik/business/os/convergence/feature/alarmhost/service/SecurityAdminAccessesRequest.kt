/*
 * Fetches the security admin accesses of one device through the API picked for the given
 * OblatixInfoBean, returning the response unstored.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp
import hik.business.os.convergence.model.bean.OblatixInfoBean
import io.reactivex.ObservableSource

/**
 * deviceId is fixed at construction, so one instance always queries the same device.
 */
class SecurityAdminAccessesRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<SecurityAdminAccessesResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<SecurityAdminAccessesResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getSecurityAdminAccesses(deviceId)
    }
}
