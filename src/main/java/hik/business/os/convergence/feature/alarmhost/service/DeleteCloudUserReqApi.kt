/*
 * Function object that deletes cloud users described by a DeleteCloudUserReq. invoke resolves the
 * API from the given OblatixInfoBean and calls the deleteCloudUser overload taking the request
 * body, not the single-id form used by DeleteCloudUserByIdApi.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DeleteCloudUserReq
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 功    能：删除云用户
 */
class DeleteCloudUserReqApi(private val deviceId: String, private val req: DeleteCloudUserReq): (OblatixInfoBean) -> ObservableSource<BaseResponseStatusResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfo)
            .deleteCloudUser(deviceId, req)
    }

}
