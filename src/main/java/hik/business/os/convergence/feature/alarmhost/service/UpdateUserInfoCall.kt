/*
 * Updates the information of one user on a device. deviceId, id and req are captured when
 * constructed, and invoke sends them through the API resolved from its OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.UserInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 更新用户信息
 */
class UpdateUserInfoCall(
    private val deviceId: String,
    private val id: Int,
    private val req: UserInfo
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<ResponseStatus> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
        // This calls updateUserInfo, unlike UpdateUserCall, which calls updateUser.
        return api.updateUserInfo(deviceId, id, req)
    }
}
