/*
 * Updates one user on a device. deviceId, id and userInfo are bound at construction and sent
 * through the API obtained from the OblatixInfoBean passed to invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.UserInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 更新用户
 */
class UpdateUserCall(
    private val deviceId: String,
    private val id: Int,
    private val userInfo: UserInfo
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<ResponseStatus> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
        // UpdateUserInfoCall takes the same argument types but calls updateUserInfo instead.
        return api.updateUser(deviceId, id, userInfo)
    }
}
