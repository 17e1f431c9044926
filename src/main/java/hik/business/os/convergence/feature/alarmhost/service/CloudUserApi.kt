/*
 * Fetches one cloud user, picked by userId, from device deviceId; both values are fixed at
 * construction, so each user needs its own instance, while the OblatixInfoBean selects the API.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CloudUserApi(private val deviceId: String, private val userId: Int) : Function1<OblatixInfoBean, ObservableSource<CloudUserManageResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<CloudUserManageResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it).getCloudUser(deviceId, userId)
        return api
    }
}
