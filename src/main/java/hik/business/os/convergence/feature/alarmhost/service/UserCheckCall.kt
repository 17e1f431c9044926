/*
 * Runs a user check on one device. Only deviceId is stored, so the call takes no request object
 * and relies on the OblatixInfoBean given to invoke for its API.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.UserCheckResponse

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 用户校验
 */
class UserCheckCall(
    private val deviceId: String
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<UserCheckResponse> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
        // The result is emitted as a UserCheckResponse.
        return api.userCheck(deviceId)
    }
}
