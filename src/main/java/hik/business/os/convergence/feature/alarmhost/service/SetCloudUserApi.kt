/*
 * Binds a cloud user update for deviceId and userId, sends it through the API for each bean, and
 * exposes the reply as a base status response.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetCloudUserApi(private val deviceId: String, private val userId: Int,private val req: CloudUserManageReq) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * Mapping with CloudUserManageRespMapper returns each response object itself, typed only as
     * BaseResponseStatusResp.
     */
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .setCloudUser(deviceId, userId,req).map(CloudUserManageRespMapper)
    }
}
