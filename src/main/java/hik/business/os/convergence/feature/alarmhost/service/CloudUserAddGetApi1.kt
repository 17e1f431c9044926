/*
 * Binds a device id and a CloudUserManageReq, and invoke resolves the API from the OblatixInfoBean
 * and returns the cloudUserAdd source, typed AddUserResp rather than a plain status.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.AddUserResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 添加云用户
 */
class CloudUserAddGetApi1(
    private val deviceId: String,
    private val req: CloudUserManageReq
) : Function1<OblatixInfoBean, ObservableSource<AddUserResp>> {
    /**
     * The response type comes straight from the API method, and nothing here converts it.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<AddUserResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).cloudUserAdd(deviceId, req)
    }
}
