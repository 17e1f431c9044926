/*
 * Requests the cloud user management capability of deviceId via the API selected by the given
 * OblatixInfoBean, and feeds each emitted response to CloudUserManageCapSaveCap so it is stored
 * before reaching subscribers.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CloudUserManageCapApi(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<CloudUserManageCapResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<CloudUserManageCapResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it).getCloudUserManageCap(deviceId).doOnNext { CloudUserManageCapSaveCap(it) }
        return api
    }
}
