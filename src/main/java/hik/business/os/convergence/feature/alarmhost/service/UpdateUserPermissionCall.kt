/*
 * Updates one user's permissions on a device. deviceId, id and req are fixed at construction, and
 * each invocation sends them through the API obtained for the given OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 更新用户权限
 */
class UpdateUserPermissionCall(
    private val deviceId: String,
    private val id: Int,
    private val req: UserPermission
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<ResponseStatus> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
        // The result arrives as a ResponseStatus, like the other user update calls.
        return api.updateUserPermission(deviceId, id, req)
    }
}
