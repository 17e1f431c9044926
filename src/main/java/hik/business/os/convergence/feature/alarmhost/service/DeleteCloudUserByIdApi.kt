/*
 * Function object that deletes one cloud user chosen by userId. It calls the deleteCloudUser
 * overload that takes an Int, while DeleteCloudUserReqApi uses the overload taking a
 * DeleteCloudUserReq.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 功    能：删除单个云用户
 */
class DeleteCloudUserByIdApi(private val deviceId: String, private val userId: Int): (OblatixInfoBean) -> ObservableSource<BaseResponseStatusResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfo)
            .deleteCloudUser(deviceId, userId)
    }

}
