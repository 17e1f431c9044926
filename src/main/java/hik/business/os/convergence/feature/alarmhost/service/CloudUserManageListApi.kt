/*
 * Returns the cloud user management list request for deviceId on the API that
 * Axiom2RetrofitClient2 provides for the given OblatixInfoBean; unlike the capability calls,
 * nothing is saved along the way.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CloudUserManageListApi(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<CloudUserManageListResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<CloudUserManageListResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it).getCloudUserManageList(deviceId)
        return api
    }
}
